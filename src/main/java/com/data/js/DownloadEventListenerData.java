/*
 * Download event message whose args hold id, state, status and downloaded size; copy() returns a
 * new message with its own args object, so editing the copy's args leaves the original untouched.
 */
package com.data.js;

public class DownloadEventListenerData extends BaseData {

    public DownloadCreateDownloadArgs args;

    public DownloadEventListenerData copy() {
        DownloadEventListenerData copy = new DownloadEventListenerData();
        copy.mClass = this.mClass;
        copy.function = this.function;
        copy.args = new DownloadCreateDownloadArgs();
        // args must be non-null here, or these reads throw NullPointerException.
        copy.args.id = args.id;
        copy.args.state = args.state;
        copy.args.status = args.status;
        copy.args.downloadedSize = args.downloadedSize;
        return copy;
    }

    public static class DownloadCreateDownloadArgs {
        public String id;
        public int state;
        public int status;
        public int downloadedSize;
    }
}
