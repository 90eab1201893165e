/*
 * Request to check whether an app exists; the package name sits two levels down, at
 * args.appInf.pname.
 */
package com.data.js;

public class RuntimeIsApplicationExistData extends BaseData {

    public RuntimeIsApplicationExistArgs args;

    public static class RuntimeIsApplicationExistArgsAppInf {
        public String pname;
    }

    public static class RuntimeIsApplicationExistArgs {
        public RuntimeIsApplicationExistArgsAppInf appInf;
    }
}
