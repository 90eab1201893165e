/*
 * Reply message for an app launch, carrying its status string in args.
 */
package com.data.js;

public class RuntimeLaunchApplicationCallbackData extends BaseData {

    public RuntimeLaunchApplicationCallbackArgs args;

    public static class RuntimeLaunchApplicationCallbackArgs {
        public String status;
    }
}
