/*
 * Shared constants for the networking code.
 */
package app.net.internal;

public final class Util {
    /**
     * Prefix of the names of the client's threads.
     */
    public static final String clientName = "OkHttp";
}
