/*
 * A ListView whose header grows when dragged down at the top, and which starts loading more when
 * dragged up at the last row. onTouchEvent turns drag distance into header height. On release it
 * starts a refresh if the header passed its content height, and resetHeader then animates the
 * header back through the Scroller, which computeScroll applies on each frame. The owner gets
 * onRefresh or onLoadMore and must call onRefreshComplete or onLoadMoreComplete, which set the
 * footer state from the adapter's count.
 */
package com.lx.xingcheng.view.pullListView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

public class PullListView extends ListView  implements AbsListView.OnScrollListener {

	/**
	 * Drag distance is divided by this, so a 90 px finger move grows the header by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * The scrollMode value under which computeScroll copies the scroller's position into the
	 * header height.
	 */
	private static final int SCROLL_BACK_HEADER = 0;

	private static final int SCROLL_DURATION = 200;

	/**
	 * -1 means no earlier touch Y is known.
	 */
	private float lastY = -1;

	private Scroller scroller;

	private OnPullRefreshListener refreshListener;
	

	private boolean pullDownEnabled = true;

	private boolean pullUpEnabled = true;

	private PullListViewHeader header;


	private boolean refreshing = false;

	/**
	 * Set when a load starts and blocks further triggers until onLoadMoreComplete or
	 * setPullUpEnabled(true) clears it.
	 */
	private boolean loadingMore;

	private int scrollMode;

	private boolean footerAdded = false;

	private ListAdapter adapter = null;

	private PullListViewFooter footer;

	/**
	 * The adapter count recorded by onRefreshComplete, which onLoadMoreComplete compares against.
	 */
	private int itemCount = 0;

	/**
	 * The latest total from onScroll, counting header and footer rows, used to detect that the
	 * last row is visible.
	 */
	private int totalItemCount;

	/**
	 * The header height past which a release starts a refresh, and where the header settles while
	 * refreshing.
	 */
	private int headerContentHeight;

	public PullListView(Context context) {
		super(context);
		initView(context);
	}

	public PullListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView(context);
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The list listens to its own scroll events; a later setOnScrollListener call would
		// replace this and stop totalItemCount updates.
		super.setOnScrollListener(this);
		header = new PullListViewHeader(context);
		this.headerContentHeight = this.header.getContentHeight();
		header.setGravity(Gravity.BOTTOM);
		addHeaderView(header);
		footer = new PullListViewFooter(context);
		setPullDownEnabled(true);
		setPullUpEnabled(true);
		footer.hide();
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		this.adapter = listAdapter;
		// The footer is added once, before the adapter reaches ListView.
		if (!this.footerAdded) {
			this.footerAdded = true;
			footer.setGravity(Gravity.TOP);
			 addFooterView( this.footer);
		}
		super.setAdapter(listAdapter);
	}

	public void setPullDownEnabled(boolean enabled) {
		this.pullDownEnabled = enabled;
		if (!this.pullDownEnabled) {
			this.header.setVisibility(View.INVISIBLE);
		} else {
			this.header.setVisibility(View.VISIBLE);
		}
	}

	public void setPullUpEnabled(boolean enabled) {
		this.pullUpEnabled = enabled;
		if (!this.pullUpEnabled) {
			this.footer.hide();
			this.footer.setOnClickListener(null);
		} else {
			this.loadingMore = false;
			this.footer.setState(1);
			this.footer.setOnClickListener(new FooterClickListener(this));
		}
	}

	public void onRefreshComplete() {
		if (this.refreshing) {
			this.refreshing = false;
			resetHeader();
		}
		// Requires setAdapter to have been called; this count becomes the baseline for the next
		// load-more check.
		this.itemCount = this.adapter.getCount();
		if (this.itemCount>0) {
			this.footer.setState(1);
		} else {
			this.footer.setState(4);
		}
	}

	private void updateHeaderHeight(float delta) {
		int i = (int) delta + header.getVisibleHeight();
		header.setVisibleHeight(i);
		if ((this.pullDownEnabled) && (!this.refreshing)) {
			if (this.header.getVisibleHeight() >= this.headerContentHeight) {
				this.header.setState(1);
			} else {
				this.header.setState(0);
			}
		}
		// Keeps the list pinned at its first row while the header changes height.
		setSelection(0);
	}

	private void resetHeader() {
		int i = this.header.getVisibleHeight();
		// While refreshing, scroll back only to the full header height
		if ((i >= this.headerContentHeight) && (this.refreshing)) {
			if ((i > this.headerContentHeight) || (!this.refreshing)) {
				this.scrollMode = SCROLL_BACK_HEADER;
				// Example: headerContentHeight 60, visible 100 and refreshing scroll by -40 to 60;
				// when not refreshing, the else branch scrolls 100 to 0.
				this.scroller.startScroll(0, i, 0, -(i - this.headerContentHeight),
						SCROLL_DURATION);
			}
		} else {
			this.scrollMode = SCROLL_BACK_HEADER;
			this.scroller.startScroll(0, i, 0, i * -1, SCROLL_DURATION);
		}

		invalidate();
	}

	final void startLoadMore() {
		Log.d("TAG", "startLoadMore");
		this.footer.show();
		this.loadingMore = true;
		this.footer.setState(2);
		if (this.refreshListener != null) {
			this.refreshListener.onLoadMore();
			// The timed runnable is scheduled only when a listener exists, on the calling thread's
			// looper.
			new Handler().postDelayed(new LoadMoreRunnable(this), 5000L);
		}
	}

	public void onLoadMoreComplete() {
		footer.hide();
		loadingMore = false;
		// Example: 20 items at the last refresh and 30 now gives state 1; still 20 gives state 3.
		if (this.adapter.getCount() > this.itemCount) {
			this.footer.setState(1);
		} else {
			this.footer.setState(3);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Seeds lastY when no DOWN was recorded, so the first MOVE gives zero delta.
		if (this.lastY == -1.0F) {
			this.lastY = event.getRawY();
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float f = event.getRawY() - this.lastY;
			this.lastY = event.getRawY();
			// Also takes upward drags while the header is showing, so the header can be pushed
			// back.
			if ((this.pullDownEnabled)
					&& (getFirstVisiblePosition() == 0)
					&& ((header.getVisibleHeight() > 0) || (f > 0.0F))) {
				updateHeaderHeight(f / OFFSET_RADIO);
			} else if ((this.pullUpEnabled) && (!this.loadingMore)
					&& (getLastVisiblePosition() == this.totalItemCount - 1)
					&& (f < 0.0F)) {
				startLoadMore();
			}
			break;
		case MotionEvent.ACTION_UP:
			this.lastY = -1.0F;
			if (getFirstVisiblePosition() == 0) {
				// refreshing is set before resetHeader, so the header settles at its content
				// height instead of 0.
				if ((this.pullDownEnabled)
						&& (this.header.getVisibleHeight() >= this.headerContentHeight)) {
					this.refreshing = true;
					this.header.setState(2);
					if (this.refreshListener != null) {
						this.refreshListener.onRefresh();
						new Handler().postDelayed(new HeaderRefreshRunnable(
								this), 5000L);
					}
				}
				if (this.pullDownEnabled) {
					resetHeader();
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			if (this.scrollMode == SCROLL_BACK_HEADER) {
				this.header.setVisibleHeight(this.scroller.getCurrY());
			}
			// Asks for another frame until the scroller finishes.
			postInvalidate();
		}
		super.computeScroll();
	}

	public void setRefreshListener(OnPullRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
	}

	public PullListViewHeader getHeader() {
		return this.header;
	}

	public PullListViewFooter getFooter() {
		return this.footer;
	}

}
