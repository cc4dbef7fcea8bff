/*
 * Lets Volley's ImageLoader keep bitmaps in a DiskBasedCache keyed by URL. putBitmap encodes the
 * bitmap with BitmapUtils.toBytes, and getBitmap decodes the stored bytes back, returning null on
 * a cache miss.
 */
package com.lx.xingcheng.image.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

public class BitmapDiskCache extends DiskBasedCache implements
		ImageLoader.ImageCache {

	public BitmapDiskCache(File rootDirectory, int maxCacheSizeInBytes) {
		super(rootDirectory, maxCacheSizeInBytes);
	}

	@Override
	public Bitmap getBitmap(String url) {
		Entry entry = get(url);
		return entry == null ? null : BitmapFactory.decodeByteArray(entry.data,
				0, entry.data.length);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		Entry entry = new Entry();
		entry.data = BitmapUtils.toBytes(bitmap);
		put(url, entry);
	}
	
}
