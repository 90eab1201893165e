/*
 * Bridge message whose args carry a key event as one string.
 */
package com.data.js;

public class KeyEventListenerData extends BaseData {

    public KeyEventListenerArgs args;

    public static class KeyEventListenerArgs {

        public String keyevent;
    }
}
