/*
 * Single-method callback through which a caller hands back one String.
 */
package com.lx.xingcheng.utils;

public interface StringCallback {
    public void onValue(String param);
}
