/*
 * Builds a Volley request queue and an ImageLoader whose images are cached on disk in the app's
 * cache directory, capped at cacheSize bytes.
 */
package com.lx.xingcheng.image.cache;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ImageLoaderManager {
    Context context = null;
    private RequestQueue requestQueue;
    public ImageLoader imageLoader;
    
    private Response.Listener<String> successListener = null;

    private Response.ErrorListener errorListener = null;

    /**
     * 1024 * 1024 = 1,048,576 bytes (1 MB). Field initializers run before the constructor body, so
     * this is set before initImageLoader reads it.
     */
    int cacheSize = 1024 * 1024;

    public ImageLoaderManager(Context context) {
        this.context = context;
        initImageLoader();
    }

    private void initImageLoader() {
        requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue, new BitmapDiskCache(
                context.getCacheDir(), cacheSize));
    }

   
}
