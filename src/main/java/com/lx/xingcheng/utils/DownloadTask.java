/*
 * Downloads the update APK from manager.downloadUrl to UpdateManager.apkPath on a background
 * thread, in 1 KB chunks. After each read it stores the percentage in manager.progress and posts
 * DOWNLOADING to manager.handler; at end of stream it posts DOWNLOADED. The loop also stops once
 * manager.cancelled is true, and then posts no DOWNLOADED. I/O errors are printed and end the task
 * with no completion message.
 */
package com.lx.xingcheng.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {
	final UpdateManager manager;
	static final int DOWNLOADING = 514;
	static final int DOWNLOADED = 515;

	DownloadTask(UpdateManager updateManager) {
		manager = updateManager;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(manager.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			int length = conn.getContentLength();
			InputStream ins = conn.getInputStream();
			FileOutputStream outs = null;
			try {

			File file = new File(UpdateManager.downloadDir);
			if (!file.exists()) {
				file.mkdirs();
			}

			File apkFile = new File(UpdateManager.apkPath);
			if (!apkFile.exists()) {
				try {
					apkFile.createNewFile();
				} catch (Exception e) {
				}
			}
			// Opening the stream truncates an existing file, so an earlier download at the same
			// path is overwritten.
			outs = new FileOutputStream(apkFile);

			byte[] buf = new byte[1024];
			int count = 0;
			int total = 0;
			do {
				count = ins.read(buf);
				total += count;
				// Example: after 512 of 2048 bytes, (512 / 2048) * 100 gives 25.
				manager.progress = (int) (((float) total / length) * 100);
				manager.handler.sendEmptyMessage(DOWNLOADING);
				if (count <= 0) {
					manager.handler.sendEmptyMessage(DOWNLOADED);
					break;
				}
				outs.write(buf, 0, count);
			} while (!manager.cancelled);
			} finally {
				try {
					if (outs != null) {
						outs.close();
					}
				} finally {
					ins.close();
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
