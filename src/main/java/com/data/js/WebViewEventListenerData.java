/*
 * Message registering for one event of one web page; args holds the page id and the event name.
 */
package com.data.js;

public class WebViewEventListenerData extends BaseData {

    public WebViewEventListenerArgs args;

    /**
     * event is one of loaded, show, hide and close; the whole message goes back to the game when
     * that event happens to the page of this id.
     */
    public static class WebViewEventListenerArgs {
        public String id;
        public String event;
    }
}
