/*
 * Lists services with their price, original price, sales count, shelf state and review state. The
 * edit, shelf-toggle, share and whole-row areas of every row are wired to one shared
 * ServiceBizClickListener, which reads the row position from the view tag. A shelf change goes
 * through showConfirmDialog; its positive button runs ShelfConfirmListener, which drops the row
 * and calls updateShelfState. updateShelfState runs UpdateShelfTask on a new thread, and a success
 * reply reaches ServiceBizHandler, which refreshes the list. Items and inflater come from
 * GenericListAdapter.
 */
package com.lx.xingcheng.adapter;

import com.lx.xingcheng.http.HttpUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.YServices;

public class ServiceBizAdapter extends GenericListAdapter<YServices> {

	Context context;
	/**
	 * Written by ServiceBizClickListener on each row click before it reads the matching item.
	 */
	int selectedPosition;
	Intent intent;
	YServices currentService;
	MyApplication app;
	private final int defaultMode=1;
	/**
	 * One dialog is created once and reused; showConfirmDialog replaces its message and both
	 * buttons on each call.
	 */
	private AlertDialog dialog;
	private View.OnClickListener clickListener;
	/**
	 * Built in the constructor, so it delivers messages on the looper of the constructing thread,
	 * which must have one.
	 */
	Handler handler;
	
	public ServiceBizAdapter(Context context) {
		super(context);
		this.clickListener=new ServiceBizClickListener(this);
		this.handler=new ServiceBizHandler(this);
		this.context=context;
		this.dialog = new AlertDialog.Builder(context).create();
		this.app=(MyApplication) context.getApplicationContext();
	}

	/**
	 * Rows are built by the getView override below instead of here.
	 */
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceBizViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_servicebiz_item,
					null);
			holder = new ServiceBizViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ServiceBizViewHolder) convertView.getTag();
		}

		// Overwritten on every bind, so it holds the service of the row bound last.
		currentService = items.get(position);
		
		holder.icon.setDefaultImageResId(R.drawable.ic_service);
		holder.icon.setImageUrl(HttpUtil.SERVER + currentService.getPicture(), app.getImageLoaderManager().imageLoader);
		
		holder.name.setText(currentService.getName());
		holder.content.setText(currentService.getIntroduce());
		holder.price.setText(currentService.getPresentprice()+"");
		holder.coupon.setText(
				currentService.getOriginalprice() + "元");
		holder.count.setText(currentService.getSales() + "人购买");
		
		// isshelves 2 shows "下架" with the down icon; any other value shows "上架" with the up icon.
		if (currentService.getIsshelves()==2) {
			holder.stateText.setText("下架");
			holder.stateIcon.setImageResource(R.drawable.state_down2);
		} else {
			holder.stateText.setText("上架");
			holder.stateIcon.setImageResource(R.drawable.state_up2);
		}
		
		// Values other than 0 and 1 leave whatever text the recycled row had.
		if (currentService.getIspass() == 0) {
			holder.statue.setText("未审核");
		} else if (currentService.getIspass() == 1) {
			holder.statue.setText("审核通过");
		}
		
		// Positions are stored as tags for the click listener; the share area gets none because
		// its branch never reads one.
		holder.editLayout.setOnClickListener(clickListener);
		holder.editLayout.setTag(position);
		holder.stateLayout.setOnClickListener(clickListener);
		holder.stateLayout.setTag(position);
		holder.shareLayout.setOnClickListener(clickListener);
		holder.itemLayout.setTag(position);
		holder.itemLayout.setOnClickListener(clickListener);
		
		return convertView;
	}
	
	/**
	 * 显示确认/取消对话框
	 * 
	 * @param title
	 *            对话框内容
	 * @param position
	 *            列表中的位置
	 */
	void showConfirmDialog(String title,int position) {
		dialog.setMessage(title);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new ShelfConfirmListener(this, position)
				);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", 
				new ShelfCancelListener());
		dialog.show();
	}

	/**
	 * Fire-and-forget: a new thread per call, with the outcome reported only through handler.
	 */
	void updateShelfState(int id,int isShelves) {
		new Thread(new UpdateShelfTask(this, id, isShelves)).start();
	}
	
}
