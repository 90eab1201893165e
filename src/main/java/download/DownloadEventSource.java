/*
 * Each download runs in this order: start reports state 1 on the caller's thread and enqueues
 * itself, the client then calls onResponse or onFailure on its own threads, and every path ends in
 * finish.
 */
package download;

import net.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One download the game asked for: fetches url into file through the shared client, on the
 * client's threads, and tells its sink each change. state is 1 requesting, 2 answered, 3 receiving,
 * 4 done; status is the HTTP code, 0 when none came. An aborted download tells nothing more and
 * leaves no file.
 */
public class DownloadEventSource implements Callback {

    public interface DownloadEventSink {
        void onEvent(String id, int state, int status, int downloadedSize);
    }

    public final String id;
    public final String url;
    public final File file;
    public final DownloadEventSink sink;
    /**
     * Null until start, so an abort before start does nothing.
     */
    public Call call;

    public DownloadEventSource(String id, String url, File file, DownloadEventSink sink) {
        this.id = id;
        this.url = url;
        this.file = file;
        this.sink = sink;
    }

    public void start() {
        call = HttpManager.Holder.INSTANCE.client.newCall(new Request.Builder().url(url).get().build());
        sink.onEvent(id, 1, 0, 0);
        call.enqueue(this);
    }

    public void abort() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        finish(call, 0, 0);
    }

    @Override
    public void onResponse(Call call, Response response) {
        int status = response.code();
        // Declared outside the try so that the catch can report how many bytes arrived before the
        // error.
        int done = 0;
        // Closing the response releases the connection on every path, early returns included.
        try (Response answer = response) {
            if (!answer.isSuccessful()) {
                // Any code outside 200 to 299 ends here with 0 bytes and no state 2 or 3 event.
                finish(call, status, 0);
                return;
            }
            sink.onEvent(id, 2, status, 0);
            // Missing folders are created, and FileOutputStream then truncates any earlier file.
            file.getParentFile().mkdirs();
            byte[] buffer = new byte[8192];
            try (InputStream in = answer.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // One event per read. For example, 20000 bytes read in full 8192-byte chunks
                    // report 8192, 16384 and 20000.
                    sink.onEvent(id, 3, status, done);
                }
            }
        } catch (IOException e) {
            // A partly written file is removed before finish reports status 0.
            file.delete();
            finish(call, 0, done);
            return;
        }
        finish(call, status, done);
    }

    public void finish(Call call, int status, int downloadedSize) {
        if (call.isCanceled()) {
            file.delete();
        } else {
            sink.onEvent(id, 4, status, downloadedSize);
        }
    }
}
