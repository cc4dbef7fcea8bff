/*
 * Streams a raw resource into a file in 8 KB chunks. Whether to copy is decided by the file's
 * existence alone, so an existing file is kept whatever it contains. Any exception during the copy
 * is printed, the output stream is closed and the file is deleted. The input stream is closed in
 * finally whether or not the copy worked.
 */
package com.lx.xingcheng.db;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 资源拷贝器
 * 用来复制APK中的raw資源文件到指定路径，文件已存在时不复制
 * 
 */
public class ResourceCopier {

	public void copyRawResource(Context context, int resource, String filePath) {
		if(!new File(filePath).exists()){
			InputStream is = context.getResources().openRawResource(resource);
			FileOutputStream os = null;
			try {
				os = new FileOutputStream(filePath);
				byte buffer[] = new byte[8192];
				while (true) {
					int length = is.read(buffer);
					// read returns -1 at end of stream, and the <= 0 test ends the loop there.
					if (length <= 0)
						break;
					os.write(buffer, 0, length);
				}
				os.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				// A partial copy is removed, so the next run copies again.
				try {
					if (os != null) {
						os.close();
					}
				} catch (Exception ignored) {
				}
				new File(filePath).delete();
			} finally {
				try {
					is.close();
				} catch (Exception ignored) {
				}
			}

		}

	}

}
