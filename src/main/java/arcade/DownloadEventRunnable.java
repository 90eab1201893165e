/*
 * Runs on the main looper after DownloadCallbackHandler posts it, serialising the held download
 * event and sending it unchanged to the game over the fragment's "NativeToJs" interface.
 */
package arcade;

import com.data.js.DownloadEventListenerData;

import json.JsonCodec;

public class DownloadEventRunnable implements Runnable {
    public final DownloadCallbackHandler handler;
    public final DownloadEventListenerData downloadData;

    public DownloadEventRunnable(DownloadCallbackHandler handler, DownloadEventListenerData downloadData) {
        this.handler = handler;
        this.downloadData = downloadData;
    }

    @Override
    public void run() {
        this.handler.fragment.egretNative.callExternalInterface("NativeToJs", new JsonCodec( ).toJson(downloadData));
    }
}
