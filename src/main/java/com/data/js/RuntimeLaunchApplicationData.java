/*
 * Request to launch an app, giving its pname and an action string.
 */
package com.data.js;

public class RuntimeLaunchApplicationData extends BaseData {

    public RuntimeLaunchApplicationArgs args;

    public static class RuntimeLaunchApplicationArgs {
        public String pname;
        public String action;
    }
}
