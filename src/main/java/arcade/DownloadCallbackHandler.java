package arcade;

public class DownloadCallbackHandler implements DownloadManager.DownloadListener {
    public final ArcadeFragment fragment;

    public DownloadCallbackHandler(ArcadeFragment activity) {
        this.fragment = activity;
    }

}
