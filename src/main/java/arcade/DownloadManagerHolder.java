/*
 * Adapts DownloadEventSource's sink interface to DownloadManager by passing each event's id,
 * state, status and downloaded size unchanged to DownloadManager.dispatch.
 */
package arcade;

import download.DownloadEventSource;

public class DownloadManagerHolder implements DownloadEventSource.DownloadEventSink {
    public final DownloadManager downloadManager;

    public DownloadManagerHolder(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void onEvent(String id, int state, int status, int downloadedSize) {
        downloadManager.dispatch(id, state, status, downloadedSize);
    }
}
