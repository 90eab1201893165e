/*
 * Bridge message with no args, carrying only the inherited class and function.
 */
package com.data.js;

public class RuntimeCloseSplashscreenData extends BaseData {


}
