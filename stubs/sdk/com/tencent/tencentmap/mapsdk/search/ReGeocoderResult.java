/*
 * Stand-in for the Tencent Map SDK search package (com.tencent.tencentmap.mapsdk.search), not the
 * real SDK: only the members the app uses. The result of a reverse geocode: address parts, each
 * with its type ("AD" administrative area, "ST" street).
 */
package com.tencent.tencentmap.mapsdk.search;

import java.util.ArrayList;
import java.util.List;

public class ReGeocoderResult {
    public List<ReGeocoderAddress> addresslist = new ArrayList<ReGeocoderAddress>();

    public static class ReGeocoderAddress {
        public String type;
        public String name;
    }
}
