/*
 * Message asking to start a download already created under args.id.
 */
package com.data.js;

public class DownloadStartData extends BaseData {

    public DownloadStartArgs args;

    /**
     * The id given to createDownload.
     */
    public static class DownloadStartArgs {
        public String id;
    }
}
