/*
 * Orientation change message carrying the new orientation as a string in args.
 */
package com.data.js;

public class ScreenOrientationChangeData extends BaseData {

    public ScreenOrientationChangeArgs args;

    public static class ScreenOrientationChangeArgs {
        public String orientation;
    }
}
