/*
 * Reply message for opening a URL, with a status string in args.
 */
package com.data.js;

public class RuntimeOpenUrlCallbackData extends BaseData {

    public RuntimeOpenUrlCallbackArgs args;

    public static class RuntimeOpenUrlCallbackArgs {
        public String status;
    }
}
