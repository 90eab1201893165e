package arcade;

import download.DownloadEventSource;

public class DownloadManagerHolder implements DownloadEventSource.DownloadEventSink {
    public final DownloadManager downloadManager;

    public DownloadManagerHolder(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }
}
