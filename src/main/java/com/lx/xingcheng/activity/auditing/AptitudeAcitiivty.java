/*
 * Lets a provider view or submit a qualification licence made of a real name, a licence number and
 * a photo. onCreate builds the examples popup, connects the controls to one shared click listener
 * and sends the provider id to the server. The reply reaches this screen through the static
 * handler, which looks the screen up through the weak reference set here. A picked photo comes
 * back with request code 8, and a submit posts the text fields together with that photo file.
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
import com.lx.xingcheng.entity.YVallicense;
import com.lx.xingcheng.utils.ScreenUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

public class AptitudeAcitiivty extends MyFragmentActivity {
	/**
	 * Held weakly so that a late reply cannot keep a closed screen alive; the handler drops
	 * messages once get() returns null.
	 */
	static WeakReference<AptitudeAcitiivty> activityRef;
	View contentView;
	private TextView examplesText;
	LinearLayout shadeLayout;
	TextView kindText;
	String realName;
	String licenseNum;
	RelativeLayout photoLayout;
	PopupWindow examplesPopup;
	EditText titleEdit;
	Button submitButton;
	EditText contentEdit;
	private Bitmap photoBitmap;
	private NetworkImageView photoImage;
	private MyApplication app;
	private ImageView backButton;
	String photoPath;
	/**
	 * Filled by the request callback before it posts status 4 or 5; loadLicenseImage reads it, so
	 * it must be set first.
	 */
	YVallicense license;

	/**
	 * Static and built with no looper argument, so it binds to the looper of the thread that first
	 * initializes this class.
	 */
	static Handler handler = new AptitudeHandler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityRef = new WeakReference<AptitudeAcitiivty>(this);
		// 设置界面布局
		contentView = LayoutInflater.from(this).inflate(
				R.layout.check_aptitude, null);
		setContentView(contentView);

		// 获得应用程序全局内容类 MyApplication
		app = (MyApplication) getApplication();

		initPopup();
		// 初始化界面控件
		initViews();
		// 加载资质信息
		fetchAptitude();
	}

	// 加载图片
	void loadLicenseImage() {
		// Joins the server base with the licence's relative image path; license must already be
		// non-null.
		String urlTemp = HttpUtil.SERVER;
		String url = null;
		// 请求结果图片的URL
		url = urlTemp + license.getLicenseimgone();
		// 获得图片加载器
		ImageLoader imageLoader = app.getImageLoaderManager().imageLoader;
		// 异步加载图片
		photoImage.setImageUrl(url, imageLoader);
	}

	/**
	 * The popup is 80% of the screen width, for example 864 px on a 1080 px screen, and its height
	 * fits the content.
	 */
	private void initPopup() {
		// 加载示例弹出窗口布局
		View popupView = LayoutInflater.from(this).inflate(
				R.layout.dialog_examples_view1, null);
		// 设置窗口大小
		int width = (int) (ScreenUtils.getScreenWidth(this) * 0.8);
		// 创建示例弹出窗口部件
		examplesPopup = new PopupWindow(popupView, width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Touches outside do not close it; the shade, the popup's close image and the back key do.
		examplesPopup.setOutsideTouchable(false);

		ImageView ok = (ImageView) popupView
				.findViewById(R.id.dialog_examples_ok);
		ok.setOnClickListener(new ExamplesDismissListener(this));
	}

	// 查看资质信息
	private void fetchAptitude() {
		RequestParams params = new RequestParams();
		params.put("proid", "" + app.getProvider().getId());
		RequestInfo callback = new AptitudeRequestCallback(this, params,
				HttpUtil.SERVER + "/provider/findisrenzhengww");
		sendRequest(callback, 0);
	}

	private void initViews() {
		// 加载遮罩层View
		shadeLayout = (LinearLayout) findViewById(R.id.shadeLayout);
		shadeLayout.setOnClickListener(new PopupCloseClickListener(this));

		// 初始化控件
		examplesText = (TextView) findViewById(R.id.textview_examples);
		kindText = (TextView) findViewById(R.id.textView_addservice_kind2);
		titleEdit = (EditText) findViewById(R.id.edittext_addservice_title2);
		submitButton = (Button) findViewById(R.id.button_pass2);
		contentEdit = (EditText) findViewById(R.id.edittext_addservice_content2);
		photoImage = (NetworkImageView) findViewById(R.id.imageView_servicebiz_item_icon4);
		photoLayout = (RelativeLayout) findViewById(R.id.relativelayout_servicebiz_item_icon4);
		backButton = (ImageView) findViewById(R.id.imageView_addservice_back);

		// 添加事件监听器
		examplesText.setOnClickListener(clickListener);
		photoLayout.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);

		// 设置默认图片
		photoImage.setDefaultImageResId(R.drawable.renzheng_moren1);
		// 获得图片加载器
		ImageLoader imageLoader = app.getImageLoaderManager().imageLoader;
		// Points the image at the bare server address before any licence path is known.
		photoImage.setImageUrl(HttpUtil.SERVER, imageLoader);
	}

	/**
	 * Built before onCreate runs, so it exists when initViews attaches it to all four controls.
	 */
	private View.OnClickListener clickListener = new AptitudeClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 8, the photo chooser, is handled; the path arrives under photo_path
		// and is kept for upload.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 8:
				String path = data.getStringExtra("photo_path");
				photoPath = path;
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				photoBitmap = bitmap;
				photoImage.setImageBitmap(bitmap);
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

	// 提交信息
	void submitAptitude() {
		// Sends the values AptitudeClickListener trimmed and checked. If the photo file is
		// missing, the exception is only logged and the request goes out without the file.
		RequestParams params = new RequestParams();
		params.put("proid", "" + app.getProvider().getId());
		params.put("licensenum", licenseNum + "");
		params.put("realname", realName + "");
		try {
			File file = new File(photoPath);
			params.put("licenseimageone", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		RequestInfo callback = new AptitudeResponseHandler(this, params,
				HttpUtil.SERVER + "/provider/addlicenseinforpro");
		sendRequest(callback, 0);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open popup and its shade; only when none is showing does it leave
		// the screen.
		if (examplesPopup != null && examplesPopup.isShowing()) {
			examplesPopup.dismiss();
			shadeLayout.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

}
