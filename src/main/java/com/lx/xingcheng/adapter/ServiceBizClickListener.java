/*
 * One click handler shared by every row of ServiceBizAdapter, dispatching on the clicked view's
 * id. Apart from share, each branch first reads the row position from the tag set in getView and
 * records it in the adapter. Edit opens EditServiceActivity with the service. The state area opens
 * the adapter's confirmation dialog. Share delegates to the application. The whole row opens
 * ServiceHomePageActivity.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.service.EditServiceActivity;
import com.lx.xingcheng.activity.service.ServiceHomePageActivity;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;

class ServiceBizClickListener implements View.OnClickListener {
	
	final ServiceBizAdapter adapter;
	
	ServiceBizClickListener(ServiceBizAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_servicebiz_edit:
			adapter.selectedPosition = (Integer) v.getTag();
			adapter.intent = new Intent(adapter.context, EditServiceActivity.class);
			adapter.intent.putExtra("yServices", adapter.items.get(adapter.selectedPosition));
			adapter.context.startActivity(adapter.intent);
			break;
		case R.id.linearlayout_servicebiz_state:
			adapter.selectedPosition = (Integer) v.getTag();
			// isshelves 2 prompts with "您确定要下架吗？", any other value with "您确定要上架吗？";
			// ShelfConfirmListener then decides the new value.
			if (adapter.items.get(adapter.selectedPosition).getIsshelves()==2) {
				adapter.showConfirmDialog("您确定要下架吗？",adapter.selectedPosition);
			} else {
				adapter.showConfirmDialog("您确定要上架吗？",adapter.selectedPosition);
			}
			break;
		case R.id.linearlayout_servicebiz_share:
			adapter.app.shareApp();
			break;
		case R.id.relativelayout:
			adapter.selectedPosition = (Integer) v.getTag();
			Intent intent = new Intent(adapter.context, ServiceHomePageActivity.class);
			YProvider provider = ((MyApplication) adapter.context.getApplicationContext())
					.getProvider();
			YServices service = adapter.items.get(adapter.selectedPosition);
			// Mutates the list item itself, so the application's provider stays attached to that
			// service after the activity starts.
			service.setYProvider(provider);
			intent.putExtra("service", service);
			adapter.context.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
