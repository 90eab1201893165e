/*
 * Receives a zip decompression result from DownloadManager and posts it to the main looper as a
 * ZipDecompressResultRunnable, which reports it to the game through the fragment.
 */
package arcade;

import android.os.Handler;
import android.os.Looper;

public class ZipDecompressCallbackHandler implements DownloadManager.ZipListener {
    public final ArcadeFragment fragment;

    public ZipDecompressCallbackHandler(ArcadeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDecompressed(String id, boolean success) {
        new Handler(Looper.getMainLooper()).post(new ZipDecompressResultRunnable(this, id, success));
    }
}
