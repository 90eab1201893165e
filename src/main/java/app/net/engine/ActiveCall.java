package app.net.engine;

/**
 * A call in flight as the dispatcher tracks it; AsyncCall is its queued, asynchronous form.
 */
public final class ActiveCall {

    public final class AsyncCall {
    }
}
