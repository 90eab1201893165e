/*
 * Request to lock the screen, naming the orientation as a string in args.
 */
package com.data.js;

public class ScreenLockOrientationData extends BaseData {

    public ScreenLockOrientationArgs args;

    public static class ScreenLockOrientationArgs {
        public String orientation;
    }
}
