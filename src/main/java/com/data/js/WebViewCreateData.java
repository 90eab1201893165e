/*
 * Request to create a web view with an id, a url, and styles giving background and button as
 * strings.
 */
package com.data.js;

public class WebViewCreateData extends BaseData {

    public WebViewCreateArgs args;

    public static class WebViewCreateArgs {
        public Styles styles;
        public String id;
        public String url;

        public static class Styles {
            public String background;
            public String button;
        }
    }
}
