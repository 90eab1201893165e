/*
 * Device info message whose args hold one info string; DeviceInfoArgsData is a separate shape
 * listing the device fields, uuid to versionCode, all as strings.
 */
package com.data.js;

public class DeviceInfoData extends BaseData {

    public DeviceInfoArgs args;

    public static class DeviceInfoArgs {
        public String info;
    }

    public static class DeviceInfoArgsData {
        public String uuid;
        public String network;
        public String model;
        public String operator;
        public String systemVersionName;
        public String platform;
        public String memory;
        public String resolution;
        public String versionCode;
    }
}
