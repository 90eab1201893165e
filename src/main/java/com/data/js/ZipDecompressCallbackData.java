/*
 * Reply sent to the game after an unzip, already tagged with the Zip class and the decompress
 * function.
 */
package com.data.js;

public class ZipDecompressCallbackData extends BaseData {

    /**
     * Made with the header and args in place, so the sender fills only id and status.
     */
    public ZipDecompressCallbackArgs args = new ZipDecompressCallbackArgs();

    /**
     * mClass and function come from BaseData and are fixed here for every reply.
     */
    public ZipDecompressCallbackData() {
        mClass = "Zip";
        function = "decompress";
    }

    public static class ZipDecompressCallbackArgs {
        public String id;
        /**
         * suc or fail.
         */
        public String status;
    }
}
