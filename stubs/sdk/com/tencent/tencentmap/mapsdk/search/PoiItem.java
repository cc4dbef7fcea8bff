/*
 * Stand-in for the Tencent Map SDK search package (com.tencent.tencentmap.mapsdk.search), not the
 * real SDK: only the members the app uses. One point of interest.
 */
package com.tencent.tencentmap.mapsdk.search;

public class PoiItem {
    public String name;
    public String address;
}
