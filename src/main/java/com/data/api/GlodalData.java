/*
 * A plain mutable holder for version and server strings plus four flags.
 */
package com.data.api;

public class GlodalData {
    public String version;
    public String server;
    public boolean debug;
    public boolean isRegister;
    public boolean isRegisterCode;
    public boolean isFBVisible;
}
