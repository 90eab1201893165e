package arcade;

public class ZipDecompressCallbackHandler implements DownloadManager.ZipListener {
    public final ArcadeFragment fragment;

    public ZipDecompressCallbackHandler(ArcadeFragment activity) {
        this.fragment = activity;
    }

}
