package com.lx.xingcheng.base;

/**
 * Started when the loading dialog shows: if the reply never comes, the dialog is closed after
 * a time-out, on the UI thread.
 */
class ActivityLoadingTask implements Runnable {
	static final long TIMEOUT = 15000;
	final MyFragmentActivity activity;

	ActivityLoadingTask(MyFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(TIMEOUT);
		} catch (InterruptedException e) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.dismissLoading();
			}
		});
	}
}
