package com.lx.xingcheng.image.cache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
	/**
	 * 根据不同SDK版本,转换获取Bitmap的字节数组
	 * 
	 * @param bitmap
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static byte[] toBytes(Bitmap bitmap) {
		byte[] bytes = null;
		// From API 14 a lossless PNG is produced, so the alpha channel is kept. Below
		// that, a quality-100 JPEG is produced.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // 4.0及以上压缩为PNG
			// The output is an encoded image that the cache can decode on read.
			ByteArrayOutputStream pngOut = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngOut);
			bytes = pngOut.toByteArray();
		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			bytes = baos.toByteArray();
		}
		return bytes;
	}
}
