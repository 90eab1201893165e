/*
 * Container for AsyncCall, a Runnable that only forwards run to the work it was given.
 */
package app.net.engine;

/**
 * A call in flight as the dispatcher tracks it; AsyncCall is its queued, asynchronous form.
 */
public final class ActiveCall {

    /**
     * Inner class, so each instance holds the ActiveCall it was made from.
     */
    public final class AsyncCall implements Runnable {
        /** What the call does once the dispatcher hands it to a thread. */
        public final Runnable work;

        public AsyncCall(Runnable work) {
            this.work = work;
        }

        @Override
        public void run() {
            work.run();
        }
    }
}
