/*
 * Download request giving id, url, file name and a string timeout, plus int retry, retry interval
 * and priority, which default to zero.
 */
package com.data.js;

public class DownloadCreateDownloadData extends BaseData {

    public DownloadCreateDownloadArgs args;

    public static class DownloadCreateDownloadArgs {
        public String id;
        public String url;
        public int retry;
        public int retryInterval;
        public String timeout;
        public String fileName;
        public int priority;
    }
}
