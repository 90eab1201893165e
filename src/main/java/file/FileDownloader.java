/*
 * Fetches one URL into a file on a new thread with the shared client, and calls back on that
 * thread. onProgress fires on each read while the length is known, then either onFinished fires
 * once or onError does, never both.
 */
package file;

import net.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file on a thread of its own.
 */
public class FileDownloader {

    public interface Callback {
        /** Bytes written so far and the whole length; called only when the length is known. */
        void onProgress(int done, int total);

        void onFinished();

        void onError(String errMsg);
    }

    public void download(String url, String path, Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder().url(url).get().build();
                    try (Response response = HttpManager.Holder.INSTANCE.client.newCall(request).execute()) {
                        if (!response.isSuccessful()) {
                            // The error text is the code and the reason, for example 404 Not
                            // Found, and no file is created.
                            callback.onError(response.code() + " " + response.message());
                            return;
                        }
                        File file = new File(path);
                        file.getParentFile().mkdirs();
                        ResponseBody body = response.body();
                        // contentLength is -1 when unknown, so no progress is sent; the cast keeps
                        // only the low 32 bits of longer lengths.
                        int total = (int) body.contentLength();
                        int done = 0;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                done += n;
                                if (total > 0) {
                                    callback.onProgress(done, total);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, whether from the network, the file or a callback, ends in
                    // onError; the message can be null.
                    callback.onError(e.getMessage());
                    return;
                }
                // Reached only after every byte is written and the response is closed.
                callback.onFinished();
            }
        }).start();
    }
}
