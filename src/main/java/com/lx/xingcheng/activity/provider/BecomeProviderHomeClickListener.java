/*
 * On any click, starts MainActivity from the become-provider screen and then finishes that screen.
 * The Intent is kept in the activity's shared intent field rather than in a local variable.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class BecomeProviderHomeClickListener implements View.OnClickListener {

	private final BecomeProvicerActivity activity;
	
	BecomeProviderHomeClickListener(BecomeProvicerActivity becomeProvicerActivity){
		this.activity = becomeProvicerActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.intent = new Intent(activity, MainActivity.class);
		activity.startActivity(activity.intent);
		activity.finish();
		
	}

}
