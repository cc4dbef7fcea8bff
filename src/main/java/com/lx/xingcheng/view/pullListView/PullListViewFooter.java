/*
 * Folds and unfolds the footer row under the list and shows which of four load states it is in.
 * show() and hide() only change the inflated content's height and visibility, while setState swaps
 * the progress bar and hint text; the two act on different views, so each can be called in any
 * order. The constructor leaves the footer unfolded in state 1.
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
 * Load-more footer of PullListView. hide() folds the content to height 0, because a footer row of
 * a ListView keeps its space even when it is not visible.
 */
public class PullListViewFooter extends LinearLayout {

	/**
	 * The inflated layout; hide() and show() resize this child, not the footer itself, so the
	 * ListView row stays in place.
	 */
	private LinearLayout content;

	private ProgressBar progressBar;

	private TextView hintText;

	public PullListViewFooter(Context context) {
		super(context);
		// Inflated without a parent, so its layout params come from the addView call below; hide()
		// and show() rely on those being LinearLayout.LayoutParams for their cast.
		content = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pull_list_footer, null);
		addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		progressBar = (ProgressBar) content.findViewById(R.id.pull_footer_progress);
		hintText = (TextView) content.findViewById(R.id.pull_footer_hint);
		// Starts in the "more can be loaded" text with the progress bar gone.
		setState(1);
	}

	/**
	 * Height 0 and GONE together, so the row takes no space; show() restores WRAP_CONTENT and
	 * VISIBLE.
	 */
	public void hide() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
		lp.height = 0;
		content.setLayoutParams(lp);
		content.setVisibility(View.GONE);
	}

	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) content.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		content.setLayoutParams(lp);
		content.setVisibility(View.VISIBLE);
	}

	/**
	 * 1 more can be loaded, 2 loading, 3 nothing more, 4 the list is empty.
	 */
	public void setState(int state) {
		// Any number other than 2, 3 or 4 (0, 5, -1) falls to the default and looks like state 1.
		switch (state) {
		case 2:
			progressBar.setVisibility(View.VISIBLE);
			hintText.setText(R.string.pull_footer_hint_loading);
			break;
		case 3:
			progressBar.setVisibility(View.GONE);
			hintText.setText(R.string.pull_footer_hint_nomore);
			break;
		case 4:
			progressBar.setVisibility(View.GONE);
			hintText.setText(R.string.pull_footer_hint_empty);
			break;
		default:
			progressBar.setVisibility(View.GONE);
			hintText.setText(R.string.pull_footer_hint_normal);
			break;
		}
	}

	/**
	 * Only the spinning drawable changes; the bar's visibility still follows setState.
	 */
	public void setProgressDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}
}
