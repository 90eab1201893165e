/*
 * Receives download events from DownloadManager and reposts each one to the main looper as a
 * DownloadEventRunnable, so the game is notified on the main thread whatever thread reported the
 * event.
 */
package arcade;

import android.os.Handler;
import android.os.Looper;

import com.data.js.DownloadEventListenerData;

public class DownloadCallbackHandler implements DownloadManager.DownloadListener {
    public final ArcadeFragment fragment;

    public DownloadCallbackHandler(ArcadeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadEvent(DownloadEventListenerData event) {
        new Handler(Looper.getMainLooper()).post(new DownloadEventRunnable(this, event));
    }
}
