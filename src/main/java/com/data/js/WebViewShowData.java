/*
 * Show request naming the web view to display by its id.
 */
package com.data.js;

public class WebViewShowData extends BaseData {

    public WebViewShowArgs args;

    public static class WebViewShowArgs {
        public String id;
    }
}
