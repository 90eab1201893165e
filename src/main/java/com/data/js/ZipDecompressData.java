/*
 * Unzip request; DownloadManager.decompress builds both paths from gameDir and reports back by id.
 */
package com.data.js;

public class ZipDecompressData extends BaseData {

    public ZipDecompressArgs args;

    /**
     * zipfile and target are paths under the game folder, e.g. _doc/a.zip and _doc/a/.
     */
    public static class ZipDecompressArgs {
        public String id;
        public String zipfile;
        public String target;
    }
}
