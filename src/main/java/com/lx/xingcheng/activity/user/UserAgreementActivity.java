/*
 * Shows the user agreement from an HTML file bundled in the app's assets, inside a WebView, with a
 * back control and a title that has its own listener.
 */
package com.lx.xingcheng.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.xingcheng.R;

/**
 * “用户协议”
 */
public class UserAgreementActivity extends Activity {

	private RelativeLayout backLayout; // 返回键
	private WebView webView; // 网页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.user_agreement_return);
		webView = (WebView) findViewById(R.id.user_agreement_webview);

		backLayout.setOnClickListener(new UserAgreementBackListener(this));

		// Colour 0 is fully transparent, and the alpha call hides the background drawable as well,
		// so the layout behind the WebView shows through the page.
		webView.setBackgroundColor(0);
		webView.getBackground().setAlpha(0);

		WebSettings settings = webView.getSettings();
		// The page opens zoomed out to fit, is laid out in a single column, and can be zoomed with
		// the built-in controls.
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setBuiltInZoomControls(true);

		webView.loadUrl("file:///android_asset/html/agreement.html");

		((TextView) findViewById(R.id.activityTitle)).setOnClickListener(
				new UserAgreementHomeListener(this));

	}

}
