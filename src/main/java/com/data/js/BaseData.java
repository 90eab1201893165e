/*
 * Base for JSON bridge messages, holding a class name, read from key "class", and a function name.
 */
package com.data.js;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class BaseData implements Serializable {

    @SerializedName("class")
    public String mClass;
    public String function;
}
