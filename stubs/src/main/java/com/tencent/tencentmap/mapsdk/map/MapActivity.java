// Stand-in for the Tencent map SDK's MapActivity (outside code): the base of screens that show a map.
package com.tencent.tencentmap.mapsdk.map;

import android.app.Activity;

/** A plain activity; the map view it shows needs nothing from it. */
public class MapActivity extends Activity {
}
