/*
 * Request to open a URL, with url and identity strings in args.
 */
package com.data.js;

public class RuntimeOpenUrlData extends BaseData {

    public RuntimeOpenUrlArgs args;

    public static class RuntimeOpenUrlArgs {
        public String url;
        public String identity;
    }
}
