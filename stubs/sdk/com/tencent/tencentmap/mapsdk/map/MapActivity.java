/*
 * Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.map), not the real SDK: the
 * Activity a map screen extends. The real one drives its MapView's life cycle; the plain MapView
 * here needs none, so this is a plain Activity.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
