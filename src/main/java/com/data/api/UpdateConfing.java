/*
 * A serializable response model holding an integer Code, a Message and a Data section. Data holds
 * status integers, a login IP limit, domain strings and two iOS links; the nested classes only
 * carry fields.
 */
package com.data.api;

import java.io.Serializable;

public class UpdateConfing implements Serializable {

    public int Code;
    public String Message;

    public Data Data;

    public static class Data{
        public int vestUpdateStatus;
        public int appUpdateStatus;
        public Domain domain;
        public Ios ios;
        public int playerLoginIpLimit;
    }
    public static class Domain{

        public String cdn;
        public String game;
        public String manage;
        public String wcdn;

    }

    public static class Ios{
        public String ios_download_link1;
        public String ios_download_link2;
    }
}
