/*
 * Runs on the main looper after ZipDecompressCallbackHandler posts it. It turns a decompression
 * result into a ZipDecompressCallbackData payload with the zip id and a status of "suc" or "fail",
 * serialises it, and sends it to the game over the fragment's "NativeToJs" interface.
 */
package arcade;

import com.data.js.ZipDecompressCallbackData;

import json.JsonCodec;

public final class ZipDecompressResultRunnable implements Runnable {
    public final ZipDecompressCallbackHandler callback;
    public final String zipId;
    public final boolean success;

    public final void run() {
        ZipDecompressCallbackData data = new ZipDecompressCallbackData();
        // Fills the args object the new payload already holds instead of creating a new one.
        ZipDecompressCallbackData.ZipDecompressCallbackArgs args = data.args;
        args.id = this.zipId;
        // The boolean result is reported as a string: true becomes "suc" and false becomes "fail",
        // matching the other Runtime replies.
        args.status = this.success ? "suc" : "fail";
        callback.fragment.egretNative.callExternalInterface("NativeToJs", new JsonCodec().toJson(data));
    }

    public ZipDecompressResultRunnable(ZipDecompressCallbackHandler callback, String zipId, boolean success) {
        this.callback = callback;
        this.zipId = zipId;
        this.success = success;
    }
}
