/*
 * Lets a provider view or submit identity details made of a real name, an ID card number and a
 * front photo of the card. onCreate reads the provider id only when the user is a provider, builds
 * the examples popup, connects the controls to one shared click listener and queries the server
 * with that id. Replies reach this screen through the static handler. A picked photo returns with
 * request code 8 and is posted as a file on submit.
 */
package com.lx.xingcheng.activity.auditing;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YValidcard;
import com.lx.xingcheng.utils.ScreenUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

public class AuditingAcitiivty extends MyFragmentActivity {

	/**
	 * Set in onCreate before the request goes out; held weakly so that a late reply cannot keep a
	 * closed screen alive.
	 */
	static WeakReference<AuditingAcitiivty> activityRef;
	View contentView;
	TextView kindText;
	String realName;
	String idCardNum;
	LinearLayout shadeLayout;
	private TextView examplesText;
	Button submitButton;
	EditText titleEdit;
	EditText contentEdit;
	RelativeLayout photoLayout;
	PopupWindow examplesPopup;
	private Bitmap photoBitmap;
	private NetworkImageView frontImage;
	private ImageView backButton;
	String photoPath;
	private int userId;
	/**
	 * Filled by the response callback; loadFrontImage reads it, so it must be set first.
	 */
	YValidcard idCard;
	private MyApplication app;
	/**
	 * Static and built with no looper argument, so it binds to the looper of the thread that first
	 * initializes this class.
	 */
	static Handler handler = new AuditingHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置界面布局
		contentView = LayoutInflater.from(this).inflate(
				R.layout.check_identity, null);
		setContentView(contentView);

		// 获得应用程序全局内容类 MyApplication
		app = (MyApplication) getApplication();
		// For other users, userId keeps its default of 0, and proid is then sent as "0".
		if (app.isProviderUser()) {
			// 获得用户ID
			userId = app.getProvider().getId();
		}
		// 处理活动Activity
		activityRef = new WeakReference<AuditingAcitiivty>(this);

		initPopup();

		// 初始化界面控件
		initViews();
		// 获得认证信息
		fetchIdentity();
	}

	private void initViews() {
		// 加载遮罩层View
		shadeLayout = (LinearLayout) findViewById(R.id.shadeLayout);
		// Tapping the shade hides the popup.
		shadeLayout.setOnClickListener(new PopupHideListener(this));

		// 初始化控件
		examplesText = (TextView) findViewById(R.id.textview_examples);
		kindText = (TextView) findViewById(R.id.textView_addservice_kind);
		submitButton = (Button) findViewById(R.id.button_pass);
		titleEdit = (EditText) findViewById(R.id.edittext_addservice_title);
		contentEdit = (EditText) findViewById(R.id.edittext_addservice_content);
		frontImage = (NetworkImageView) findViewById(R.id.imageView_servicebiz_item_icon3);
		backButton = (ImageView) findViewById(R.id.imageView_addservice_back2);
		photoLayout = (RelativeLayout) findViewById(R.id.relativelayout_servicebiz_item_icon3);

		// 添加事件监听器
		examplesText.setOnClickListener(clickListener);
		photoLayout.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);

		// 设置默认图片
		frontImage.setDefaultImageResId(R.drawable.renzheng_moren2);
		// 获得图片加载器
		ImageLoader imageLoader = app.getImageLoaderManager().imageLoader;
		// Uses the bare server address until a card image path is known.
		frontImage.setImageUrl(HttpUtil.SERVER, imageLoader);
	}

	/**
	 * Joins the server base with the card's relative front-image path.
	 */
	void loadFrontImage() {
		String urlTemp = HttpUtil.SERVER;
		String url = null;
		// 请求结果图片的URL
		url = urlTemp + idCard.getFrontimg();
		// 获得图片加载器
		ImageLoader imageLoader = app.getImageLoaderManager().imageLoader;
		// 异步加载图片
		frontImage.setImageUrl(url, imageLoader);
	}

	private void fetchIdentity() {
		RequestParams params = new RequestParams();
		params.put("proid", "" + userId);
		RequestInfo callback = new IdentityResponseHandler(this, params,
				HttpUtil.SERVER + "/provider/findisrenzheng");
		sendRequest(callback, 0);
	}

	/**
	 * One listener serves all four controls and dispatches by view id; it is built before onCreate
	 * runs.
	 */
	private View.OnClickListener clickListener = new AuditingClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request code 8 is the photo chooser; its path arrives under photo_path and is also
			// kept for upload.
			case 8:
				String path = data.getStringExtra("photo_path");
				photoPath = path;
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				photoBitmap = bitmap;
				frontImage.setImageBitmap(bitmap);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (photoBitmap != null)
			photoBitmap.recycle();
	}

	/**
	 * The popup is 80% of the screen width, for example 576 px on a 720 px screen, and touches
	 * outside do not close it.
	 */
	private void initPopup() {
		// 加载示例弹出窗口布局
		View popupView = LayoutInflater.from(this).inflate(
				R.layout.dialog_examples_view, null);
		// 设置窗口大小
		int width = (int) (ScreenUtils.getScreenWidth(this) * 0.8);
		// 创建示例弹出窗口部件
		examplesPopup = new PopupWindow(popupView, width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		examplesPopup.setOutsideTouchable(false);

		ImageView ok2 = (ImageView) popupView
				.findViewById(R.id.dialog_examples_ok);
		ok2.setOnClickListener(new PopupCloseListener(this));
	}

	// 提交认证
	void submitIdentity() {
		// If the photo file is missing, the exception is only logged and the request is still sent
		// without the image.
		RequestParams params = new RequestParams();
		params.put("proid", "" + userId);
		params.put("idcardnum", idCardNum + "");
		params.put("realname", realName + "");
		// 封装图片文件
		try {
			File file = new File(photoPath);
			params.put("frontimage", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		RequestInfo callback = new AuditingResponseHandler(this, params,
				HttpUtil.SERVER + "/provider/addidcardinforpro");
		sendRequest(callback, 0);
	}

	@Override
	public void onBackPressed() {

		// Back closes an open popup and its shade first, and leaves the screen only when no popup
		// is showing.
		if (examplesPopup != null && examplesPopup.isShowing()) {
			examplesPopup.dismiss();
			shadeLayout.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

}
