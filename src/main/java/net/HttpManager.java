/*
 * Keeps one OkHttpClient in a lazily created holder instance, so every caller shares its
 * connection pool and threads.
 */
package net;

import okhttp3.OkHttpClient;

/**
 * Holds the one HTTP client the app shares.
 */
public class HttpManager {

    public final OkHttpClient client = new OkHttpClient();

    public static class Holder {
        public static final HttpManager INSTANCE = new HttpManager();
    }
}
