/*
 * Bridge message whose args carry the clipboard text to set.
 */
package com.data.js;

public class DeviceSetClipboardData extends BaseData {


    public DeviceSetClipboardArgs args;

    public static class DeviceSetClipboardArgs {

        public String text;
    }
}
