/*
 * Main-thread handler that updates whichever MyAttentionFragment the static weak reference
 * currently points to, according to the code posted by MyAttentionRequestHandler. Code 1 attaches
 * the adapter and shows the "more" text and dividers. Codes 2, 3 and 4 hide those and show the
 * empty image; 2 also toasts the server text in obj and 3 a fixed text.
 */
package com.lx.xingcheng.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MyAttentionHandler extends Handler{
	MyAttentionFragment fragment;
	
	 @Override
     public void handleMessage(Message msg) {
		// If the fragment has been collected, the message is dropped without touching any view.
		if (MyAttentionFragment.instance.get() != null) {
			fragment=MyAttentionFragment.instance.get();

	        switch (msg.what) {
	        case 1:
	            fragment.dismissLoading();
	            // The adapter is attached only here, after the callback has filled the users list,
	            // and notifyDataSetChanged then redraws it from that list.
	            fragment.listView.setAdapter(fragment.adapter);
	    		fragment.adapter.notifyDataSetChanged();
	            fragment.moreText.setVisibility(View.VISIBLE);
	            fragment.emptyImage.setVisibility(View.GONE);
	            fragment.divider1.setVisibility(View.VISIBLE);
	            fragment.divider2.setVisibility(View.VISIBLE);
	            break;
	        case 2:
	            fragment.dismissLoading();
	    		fragment.showToast((String) msg.obj);
	            fragment.moreText.setVisibility(View.GONE);
	            fragment.emptyImage.setVisibility(View.VISIBLE);
	            fragment.divider1.setVisibility(View.GONE);
	            fragment.divider2.setVisibility(View.GONE);
	            break;
	        case 3:
	            fragment.dismissLoading();
	    		fragment.showToast("");
	            fragment.moreText.setVisibility(View.GONE);
	            fragment.emptyImage.setVisibility(View.VISIBLE);
	            fragment.divider1.setVisibility(View.GONE);
	            fragment.divider2.setVisibility(View.GONE);
	            break;
	        case 4:
	            fragment.dismissLoading();
	            fragment.moreText.setVisibility(View.GONE);
	            fragment.emptyImage.setVisibility(View.VISIBLE);
	            fragment.divider1.setVisibility(View.GONE);
	            fragment.divider2.setVisibility(View.GONE);
	            break;
	        }
		}
         
     }
}
