/*
 * Message naming, by args.id, the web page to hide.
 */
package com.data.js;

public class WebViewHideData extends BaseData {

    public WebViewHideArgs args;

    public static class WebViewHideArgs {
        public String id;
    }
}
