/*
 * Category screen with a plate list and a loop list, filled by background Runnables whose results
 * reach the UI through CategoryMessageHandler. onCreateView publishes fragmentRef, shows loading
 * and starts loadLoopsTask on a new thread. The handler's 273 case then builds the plate list and
 * starts loadPlatesTask, and cases 1 and 2 rebuild or clear the loop list.
 */
package com.lx.xingcheng.activity.ring;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.adapter.LoopListAdapter;
import com.lx.xingcheng.adapter.PlateListAdapter;
import com.lx.xingcheng.base.BaseFragment;
import com.lx.xingcheng.entity.YLoop;
import com.lx.xingcheng.entity.YPlate;
import com.lx.xingcheng.view.pullListView.PullListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RingCategoryFragment extends BaseFragment {
	ListView categoryList;
	PullListView loopList;

	PlateListAdapter plateAdapter;
	LoopListAdapter loopAdapter;

	/**
	 * Zero means no plate is selected; the handler then picks the first plate's id.
	 */
	int selectedPlateId;

	Activity activity;
	private View rootView;
	static WeakReference<RingCategoryFragment> fragmentRef;

	Runnable loadLoopsTask;
	Runnable loadPlatesTask;
	/**
	 * The handler wraps these list instances in new adapters and clears loops in place.
	 */
	List<YPlate> plates = new ArrayList<YPlate>();
	List<YLoop> loops = new ArrayList<YLoop>();
	static Handler handler = new CategoryMessageHandler();

	/**
	 * Each fragment instance builds its own tasks and passes itself to them.
	 */
	public RingCategoryFragment() {
		loadLoopsTask = new PlateLoadTask(this);
		loadPlatesTask = new LoopFetchTask(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ring_categroy_list, container,
				false);
		activity = this.getActivity();
		// Set before the task thread starts, so the handler can reach this fragment when the first
		// result arrives.
		fragmentRef = new WeakReference<RingCategoryFragment>(this);
		initViews();
		showLoading("");
		new Thread(loadLoopsTask).start();

		loopList.setRefreshListener(new LoopListRefreshListener(this));
		loopList.setOnItemClickListener(new LoopItemClickListener(this));
		categoryList.setOnItemClickListener(new PlateItemClickListener(this));

		return rootView;
	}

	private void initViews() {
		categoryList = (ListView) rootView.findViewById(R.id.ring_categrot);
		// 获取即将显示的轮子列表
		loopList = (PullListView) rootView.findViewById(R.id.ring_list);
		// Both pull directions are off for the loop list.
		loopList.setPullUpEnabled(false);
		loopList.setPullDownEnabled(false);
		loopList.getHeader().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
		loopList.getFooter().setProgressDrawable(getResources().getDrawable(R.drawable.progress_circular));
	}

	/**
	 * Changes by one the attention count of the first loop with a matching id (+1 to attend, -1
	 * otherwise) and redraws. Ids are compared by intValue, so equal boxed values match. With no
	 * match nothing changes; a match needs loopAdapter, which handler case 1 creates.
	 */
	public void updateAttention(YLoop loop, boolean isToAttend) {
		if (isToAttend) {
			for (YLoop l : loops) {
				if (l.getLoopId().intValue() == loop.getLoopId().intValue()) {
					l.setAttentions(l.getAttentions() + 1);
					loopAdapter.notifyDataSetChanged();
					return;
				}
			}
		} else {
			for (YLoop l : loops) {
				if (l.getLoopId().intValue() == loop.getLoopId().intValue()) {
					l.setAttentions(l.getAttentions() - 1);
					loopAdapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}
}
