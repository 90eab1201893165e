/*
 * A serializable data holder for update settings: several string fields plus one UpdateInfo per
 * platform. Each UpdateInfo gives version strings, download and package URLs, an integer
 * force-update flag, and package sizes as longs.
 */
package com.data.api;

import java.io.Serializable;

public class AppUpdate implements Serializable {

    public String doMain;
    public String cdn;
    public String appid;
    public String platformWS;
    public String channel;
    public  UpdateInfo Android;
    public UpdateInfo iOS;


    public static class UpdateInfo{

        public String new_version;
        public String reinstall_version;
        public String downLoadUrl;
        public int is_forceupdate;
        public String zipUrl;
        public String wgtUrl;
        public long zipSize;
        public long wgtSize;
    }
}
