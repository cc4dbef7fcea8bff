/*
 * Pull-down header whose visible height is set from outside as the finger moves, in pixels, and
 * whose hint and progress bar follow a three-value state. The height lives only in the inner
 * container's layout params, so getVisibleHeight returns the last value set rather than a measured
 * size. getContentHeight gives the full height of the content, which callers can compare against
 * the visible height.
 */
package com.lx.xingcheng.view.pullListView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lx.xingcheng.R;

/**
 * Pull-down header of PullListView. Its visible height is the height of the inner container, which
 * starts at 0 and follows the finger; the content is pull_list_header_height tall.
 */
public class PullListViewHeader extends LinearLayout {

	private LinearLayout container;

	private ProgressBar progressBar;

	private TextView hintText;

	/**
	 * Pixel size of the pull_list_header_height dimension, read once in the constructor.
	 */
	private int contentHeight;

	public PullListViewHeader(Context context) {
		super(context);
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pull_list_header, null);
		// Height 0, so the header starts fully closed until setVisibleHeight opens it.
		addView(container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		progressBar = (ProgressBar) container.findViewById(R.id.pull_header_progress);
		hintText = (TextView) container.findViewById(R.id.pull_header_hint);
		contentHeight = getResources().getDimensionPixelSize(R.dimen.pull_list_header_height);
		setState(0);
	}

	public int getContentHeight() {
		return contentHeight;
	}

	public int getVisibleHeight() {
		// The layout param value, e.g. 40 right after setVisibleHeight(40), even before a layout
		// pass.
		return container.getLayoutParams().height;
	}

	public void setVisibleHeight(int height) {
		// Negative heights become 0 (e.g. -30 gives 0); there is no upper limit, so a height above
		// contentHeight is kept as is.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	/**
	 * 0 pull to refresh, 1 release to refresh, 2 refreshing.
	 */
	public void setState(int state) {
		// State 0 and any unknown number take the default "pull to refresh" look.
		switch (state) {
		case 1:
			progressBar.setVisibility(View.GONE);
			hintText.setText(R.string.pull_header_hint_ready);
			break;
		case 2:
			progressBar.setVisibility(View.VISIBLE);
			hintText.setText(R.string.pull_header_hint_loading);
			break;
		default:
			progressBar.setVisibility(View.GONE);
			hintText.setText(R.string.pull_header_hint_normal);
			break;
		}
	}

	public void setProgressDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}
}
