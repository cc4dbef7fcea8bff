/*
 * Saves a bitmap as JPEG at quality 90, creating parent directories first, and loads an image
 * downsampled toward a target size. decodeBitmap first reads only the bounds. It then doubles the
 * sample size while halving once more still leaves both sides at or above the target.
 */
package com.lx.xingcheng.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的读取与保存
 */
public class ImageUtils {

	/**
	 * 把图片以JPEG保存到指定路径(覆盖原文件)
	 * @return 保存的路径，失败时为null
	 */
	public static String saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		// getParentFile is null for a bare file name, so mkdirs is only tried when the path names
		// a directory.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 按目标宽高缩小采样读取图片
	 */
	public static Bitmap decodeBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Example: a 4000x3000 image with target 1000x700 gives 2000x1500, which fits, so sample
		// 2. Then 1000x750 fits, so sample 4. Then 500x375 does not, so it decodes at about
		// 1000x750.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
