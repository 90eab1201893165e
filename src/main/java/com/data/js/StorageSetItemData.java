/*
 * Storage write message whose args hold one key and its string value.
 */
package com.data.js;

public class StorageSetItemData extends BaseData {

    public StorageSetItemArgs args;

    public static class StorageSetItemArgs {
        public String key;
        public String value;
    }
}
