package com.lx.xingcheng.base;

import android.app.Activity;

/**
 * Started when the fragment's loading dialog shows: if the reply never comes, the dialog is
 * closed after a time-out, on the UI thread.
 */
class FragmentLoadingTask implements Runnable {
	final BaseFragment fragment;

	FragmentLoadingTask(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(ActivityLoadingTask.TIMEOUT);
		} catch (InterruptedException e) {
			return;
		}
		Activity activity = fragment.getActivity();
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					fragment.dismissLoading();
				}
			});
		}
	}
}
