package com.data.js;

import java.io.Serializable;

import k2.b_2;

/**
 * Base for every message type in this package; subclasses add their own args.
 */
public class BaseData implements Serializable {

    /**
     * Java forbids a field named class, so mClass carries that key.
     */
    @b_2("class")
    public String mClass;
    public String function;
}
