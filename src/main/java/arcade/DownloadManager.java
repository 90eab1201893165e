/*
 * Keeps the game's downloads by id in three steps. createDownload stores the request, start turns
 * it into a DownloadEventSource that writes under gameDir, and abort cancels the download and
 * forgets it. Events come back through sink into dispatch, which fills state, status and size into
 * registered.copy() and hands the result to listener. decompress unzips within gameDir and reports
 * the outcome by id.
 */
package arcade;

import com.data.js.DownloadAbortData;
import com.data.js.DownloadCreateDownloadData;
import com.data.js.DownloadEventListenerData;
import com.data.js.DownloadStartData;
import com.data.js.ZipDecompressData;

import download.DownloadEventSource;

import file.ZipExtractor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.FileNameBuilder;

/**
 * The game's downloads and unzips, with paths under gameDir. Each download's events go, as a copy
 * of the eventListener message registered for its id, to listener.
 */
public class DownloadManager {
    /**
     * Static and shared by every instance; it must be set before start or decompress builds a path
     * from it.
     */
    public static String gameDir;
    public DownloadListener listener;

    /**
     * A later createDownload with the same id replaces the earlier request.
     */
    public final HashMap<String, DownloadCreateDownloadData> downloads = new HashMap<>();
    /**
     * Concurrent because dispatch reads it from download threads while addEventListener writes to
     * it from the caller's thread.
     */
    public final Map<String, DownloadEventListenerData> eventListeners = new ConcurrentHashMap<>();
    public final HashMap<String, DownloadEventSource> started = new HashMap<>();
    /**
     * Handed to every DownloadEventSource as its sink.
     */
    public final DownloadManagerHolder sink = new DownloadManagerHolder(this);

    public interface DownloadListener {
        void onDownloadEvent(DownloadEventListenerData event);
    }

    public interface ZipListener {
        void onDecompressed(String id, boolean success);
    }

    public void createDownload(DownloadCreateDownloadData data) {
        downloads.put(data.args.id, data);
    }

    public void addEventListener(DownloadEventListenerData data) {
        eventListeners.put(data.args.id, data);
    }

    public void start(DownloadStartData data) {
        DownloadCreateDownloadData created = downloads.get(data.args.id);
        // An id that was never created is ignored, and no event is sent.
        if (created == null) {
            return;
        }
        File file = new File(FileNameBuilder.build(gameDir, created.args.fileName));
        DownloadEventSource source = new DownloadEventSource(created.args.id, created.args.url, file, sink);
        // Stored before the download starts, so an abort straight after start finds the source.
        started.put(created.args.id, source);
        source.start();
    }

    public void abort(DownloadAbortData data) {
        // remove looks up and forgets the entry in one step, so a second abort for the same id
        // does nothing.
        DownloadEventSource source = started.remove(data.args.id);
        if (source != null) {
            source.abort();
        }
    }

    /**
     * Called from the download's thread.
     */
    public void dispatch(String id, int state, int status, int downloadedSize) {
        DownloadEventListenerData registered = eventListeners.get(id);
        // Events for an id nobody listens to, or that arrive before listener is set, are dropped.
        if (registered == null || listener == null) {
            return;
        }
        DownloadEventListenerData event = registered.copy();
        event.args.state = state;
        event.args.status = status;
        event.args.downloadedSize = downloadedSize;
        listener.onDownloadEvent(event);
    }

    public void decompress(ZipDecompressData data, ZipListener zipListener) {
        String id = data.args.id;
        new ZipExtractor().unzip(FileNameBuilder.build(gameDir, data.args.zipfile),
                FileNameBuilder.build(gameDir, data.args.target), new ZipExtractor.Callback() {
                    // Unzip progress is not passed on.
                    @Override
                    public void onProgress(long done, long total) {
                    }

                    @Override
                    public void onFinished() {
                        zipListener.onDecompressed(id, true);
                    }

                    @Override
                    public void onError(String errMsg) {
                        // The error message is dropped; only success or failure reaches
                        // zipListener.
                        zipListener.onDecompressed(id, false);
                    }
                });
    }
}
