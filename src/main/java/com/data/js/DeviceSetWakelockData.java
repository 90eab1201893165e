/*
 * Bridge message whose args hold a boxed lock flag, which can be null.
 */
package com.data.js;

public class DeviceSetWakelockData extends BaseData {


    public DeviceSetWakelockArgs args;

    public static class DeviceSetWakelockArgs {

        public Boolean lock;
    }
}
