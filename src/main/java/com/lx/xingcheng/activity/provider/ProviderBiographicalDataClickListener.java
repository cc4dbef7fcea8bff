/*
 * Opens ProviderBiographicalDataEditActivity for one of four resume sections, chosen by the id of
 * the clicked row. Each case builds the Intent in the activity's shared intent field and passes a
 * title_name extra and an integer type extra. The type is 1 for the skills row, 2 for education
 * background, 3 for awards and 4 for work experience.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;

class ProviderBiographicalDataClickListener implements View.OnClickListener{
	private final ProviderBiographicalDataActivity activity;
	
	
	ProviderBiographicalDataClickListener(
			ProviderBiographicalDataActivity providerBiographicalDataActivity) {
		this.activity = providerBiographicalDataActivity;
	}


	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.relativelayout_provider_biographical_data_shanchang://擅长
			activity.intent = new Intent(activity, ProviderBiographicalDataEditActivity.class);
			activity.intent.putExtra("title_name","");
			activity.intent.putExtra("type",1);
			// startActivity is used rather than startActivityForResult, so this screen gets no
			// result back from the editor.
			activity.startActivity(activity.intent);
			break;

		case R.id.relativelayout_provider_biographical_data_jiaoyubeijing://教育背景
			activity.intent = new Intent(activity, ProviderBiographicalDataEditActivity.class);
			activity.intent.putExtra("title_name", "");
			activity.intent.putExtra("type",2);
			activity.startActivity(activity.intent);
			break;

		case R.id.relativelayout_provider_biographical_data_huodejiangxiang://获得奖项
			activity.intent = new Intent(activity, ProviderBiographicalDataEditActivity.class);
			activity.intent.putExtra("title_name", "");
			activity.intent.putExtra("type", 3);
			activity.startActivity(activity.intent);
			break;

		case R.id.relativelayout_provider_biographical_data_gongzongjingli://工作经历
			activity.intent = new Intent(activity, ProviderBiographicalDataEditActivity.class);
			activity.intent.putExtra("title_name", "");
			activity.intent.putExtra("type", 4);
			activity.startActivity(activity.intent);
			break;

		default:
			break;
		}
	}

}
