package app.net.call;

public interface CallFactory {

    /**
     * Marker interface with no members; newCall accepts any implementation.
     */
    interface Request {

    }

    RealCall newCall(Request request);
}
