/*
 * Close request whose args, of a nested type named WebViewShowArgs, hold the web view id.
 */
package com.data.js;

public class WebViewCloseData extends BaseData {

    public WebViewShowArgs args;

    public static class WebViewShowArgs {

        public String id;
    }
}
