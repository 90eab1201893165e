/*
 * Reply message for the app existence check, carrying a status string in args.
 */
package com.data.js;

public class RuntimeIsApplicationExistCallbackData extends BaseData {

    public RuntimeIsApplicationExistArgs args;

    public static class RuntimeIsApplicationExistArgs {

        public String status;
    }
}
