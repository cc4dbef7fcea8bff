/*
 * Stand-in for the ShareSDK social-sharing SDK (not the real SDK): only the members the app
 * calls. Sharing is handed to Android's own share sheet by OnekeyShare.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /** The real SDK reads its app key here; the stand-in needs nothing. */
    public static void initSDK(Context context) {
    }
}
