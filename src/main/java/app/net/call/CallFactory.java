/*
 * Declares a factory that turns an empty marker Request into OkHttp RealCall objects.
 */
package app.net.call;

import okhttp3.internal.connection.RealCall;

public interface CallFactory {

    interface Request {

    }

    RealCall newCall(Request request);
}
