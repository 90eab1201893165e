package app.net.internal;

public final class Util {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /**
     * Prefix of the names of the client's threads.
     */
    public static final String clientName = "OkHttp";
}
