/*
 * Base HTTP callback whose three hooks only reject a null call and do nothing else, so subclasses
 * override just the events they handle.
 */
package app.net.call;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Response;

/**
 * HTTP回调
 */
public abstract class Callback {

    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
    }

    public void onFailure(Call call, IOException exception) {
        Intrinsics.checkNotNullParameter(call, "call");
    }

    public void onError(Call call, IOException exception) {
        Intrinsics.checkNotNullParameter(call, "call");
    }

    public interface CallbackFactory {
        Callback create(Call call);
    }

    /**
     * A shared instance with no overrides, for places that need a callback but no handling.
     */
    public static final Callback NONE = new Callback() { };
}
