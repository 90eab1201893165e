/*
 * Message asking to abort the download with args.id.
 */
package com.data.js;

public class DownloadAbortData extends BaseData {

    public DownloadAbortArgs args;

    public static class DownloadAbortArgs {
        public String id;
    }
}
