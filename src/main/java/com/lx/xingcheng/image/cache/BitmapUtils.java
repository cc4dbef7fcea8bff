package com.lx.xingcheng.image.cache;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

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
		// From API 14 the raw pixels are copied, so the bytes are not an encoded image. Below
		// that, a quality-100 JPEG is produced.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // 4.0及以上直接复制像素
			// The buffer is sized to the bitmap's full pixel size, for example 100x100 ARGB_8888
			// gives 40000 bytes.
			ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
			bitmap.copyPixelsToBuffer(buffer);
			bytes = buffer.array();
		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			bytes = baos.toByteArray();
		}
		return bytes;
	}
}
