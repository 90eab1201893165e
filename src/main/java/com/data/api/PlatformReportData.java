/*
 * Wraps one record in the data list. The record holds a uuid, a type, a timestamp and a fixed
 * device_type of 1.
 */
package com.data.api;

import java.util.ArrayList;

public class PlatformReportData {

    public PlatformReportData(String uuid,int type) {
        data = new ArrayList<>();
        data.add(new PlatformReportDataInfo(uuid,type));
    }

    public ArrayList<PlatformReportDataInfo> data;

    public static class PlatformReportDataInfo {
        public String uuid;
        public int type;
        public long time;
        public int device_type = 1;

        public PlatformReportDataInfo(String uuid, int type) {
            this.uuid = uuid;
            this.type = type;
            // Milliseconds here, unlike the whole seconds used in AppReportData.
            time = System.currentTimeMillis();
        }
    }

}
