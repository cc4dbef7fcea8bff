/*
 * Lists private services in activity_consultbiz_item rows, with icon, name, introduction, price
 * and unit, buyer count and shelf state. One shared click listener serves the edit, shelf, share
 * and whole-row views, and rows pass their position through view tags. showConfirmDialog puts a
 * message in one reused AlertDialog whose confirm button runs ShelfToggleListener for a service
 * id. startTask runs UpdateShelvesTask with an id and a shelf flag on a new thread. handler is a
 * ConsultBizHandler built with this adapter.
 */
package com.lx.xingcheng.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.PrivateService;

public class PrivateServiceAdapter extends GenericListAdapter<PrivateService>{
	/**
	 * Reassigned on every getView, so it holds the most recently bound row's service, not
	 * necessarily a clicked one.
	 */
	PrivateService service;
	private final int defaultUnit = 1;
	int selectedUnit;
	Intent intent;
	private AlertDialog dialog;
	Context context;
	MyApplication app;
	
	//响应ListView中按键点击事件
		private View.OnClickListener clickListener = new ConsultBizItemClickListener(this);
		
		public PrivateServiceAdapter(Context context) {
			super(context);
			this.context = context;
			// Created once here and reused by every showConfirmDialog call.
			dialog = new AlertDialog.Builder(context).create();
			this.app = (MyApplication) context.getApplicationContext();
		}
		//子类实现方法
		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			
			return null;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ConsultBizViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_consultbiz_item, null);
				 holder = new ConsultBizViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ConsultBizViewHolder) convertView.getTag();
			}
			// items and inflater come from GenericListAdapter.
			service = items.get(position);
			if (service.getName().equals("私人医师")) {
				holder.iconImage.setImageResource(R.drawable.privatedoctor_service);
				// A price of 0 shows a fixed default: "50.0" for 私人医师 and "10.0" for 电话咨询.
				if(service.getPrice()==0){
					holder.priceText.setText("50.0");
				}else{
					holder.priceText.setText(""+service.getPrice());
				}
				
			} else if (service.getName().equals("电话咨询")) {
				holder.iconImage.setImageResource(R.drawable.phone_service);
				if(service.getPrice()==0){
					holder.priceText.setText("10.0");
				}else{
					holder.priceText.setText(""+service.getPrice());
				}
			}
			holder.nameText.setText(service.getName());
			holder.contentText.setText(service.getIntroduce());
			holder.countText.setText(service.getBuynumber()+"人购买");
			// Unit 1 is priced per time, 2 per week, and any other value per month.
			if(service.getUnit()==1){
				holder.priceUnitText.setText("元/次");
			}else if(service.getUnit()==2){
				holder.priceUnitText.setText("元/周");
			}else{
				holder.priceUnitText.setText("元/月");
			}
			// Isshelves 2 shows 下架 with the down icon; any other value shows 上架.
			if (service.getIsshelves() == 2) {
				holder.stateText.setText("下架");
				holder.stateImage.setImageResource(R.drawable.state_down2);
			} else {
				holder.stateText.setText("上架");
				holder.stateImage.setImageResource(R.drawable.state_up2);
			}
			
			holder.editLayout.setOnClickListener(clickListener);
			// The shared listener tells rows apart only by these position tags, so they are reset
			// on each bind.
			holder.editLayout.setTag(position);
			holder.stateLayout.setOnClickListener(clickListener);
			holder.stateLayout.setTag(position);
			holder.shareLayout.setOnClickListener(clickListener);
			
			holder.itemLayout.setTag(position);
			holder.itemLayout.setOnClickListener(clickListener);
			return convertView;
		}
		/**
		 * 显示确定对话框的方法
		 * 
		 * @param msg
		 */
		void showConfirmDialog(String msg, final int service_id) {
			dialog.setMessage(msg);
			// setButton replaces the earlier listeners, so the confirm button acts on the
			// service_id of the latest call.
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
					new ShelfToggleListener(this, service_id));
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
					new CancelDialogListener(this));
			dialog.show();
		}

		@SuppressLint("HandlerLeak")
		Handler handler = new ConsultBizHandler(this);

		/**
		 * Each call starts a separate thread for UpdateShelvesTask.
		 */
		void startTask(final int id, final int isShelves) {
			new Thread(new UpdateShelvesTask(this, id,
					isShelves)).start();
		}
}
