/*
 * Gets an 11:10 service icon, 110 by 100 pixels, from the camera or the gallery and returns the
 * saved file's path as "photo_path". Both routes crop into photoUri. The gallery request 101
 * carries the crop extras itself, while a camera shot under request 1 is sent to the system crop
 * action under 103. After either crop the file is decoded into the bitmap field, which
 * handleResult saves and returns on the launching intent with RESULT_OK.
 */
package com.lx.xingcheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lx.xingcheng.R;
import com.lx.xingcheng.utils.ImageUtils;

import java.io.File;

public class SelectServiceIconActivity extends Activity implements View.OnClickListener {
	private LinearLayout dialogLayout;
	private TextView takePhotoButton, pickPhotoButton;
	private Uri photoUri;
	private String photoPath;
	private Intent intent;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_layout);
		//save photo path
		File path = new File(Environment.getExternalStorageDirectory() + "/xingcheng/other");
		if (!path.exists()) {
			path.mkdirs();
		}
		photoUri = Uri.fromFile(new File(path, System.currentTimeMillis() + ".jpg"));
		initViews();
	}

	private void initViews() {
		dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
		dialogLayout.setOnClickListener(this);

		takePhotoButton = (TextView) findViewById(R.id.btn_take_photo);
		takePhotoButton.setOnClickListener(this);

		pickPhotoButton = (TextView) findViewById(R.id.btn_pick_photo);
		pickPhotoButton.setOnClickListener(this);

		// The launching intent is kept and reused as the result intent.
		intent = getIntent();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_layout:
			finish();
			break;
		case R.id.btn_take_photo:
			takePhoto();
			break;
		case R.id.btn_pick_photo:
			pickPhoto();
			break;
		default:
			finish();
		}
	}

	/**
	 * 拍照获取图片
	 */
	private void takePhoto() {
		// 执行拍照前，应该先判断SD卡是否存在
		String SDState = Environment.getExternalStorageState();
		if (SDState.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 指定照片的保存位置
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			// 开启一个带有返回值的Activity，请求码可以根据业务需求自己编号
			startActivityForResult(intent, 1);
		} else {
			Toast.makeText(SelectServiceIconActivity.this, "内存卡不存在", Toast.LENGTH_LONG)
					.show();

		}
	}

	/**
	 * 从相册中取图片
	 */
	private void pickPhoto() {

		Intent i = new Intent(Intent.ACTION_GET_CONTENT, null);
		i.setType("image/*");
		// These match cropPhoto's extras: aspect 11:10 and a 110x100 output, since 110/100 =
		// 11/10. The JPEG is written to photoUri instead of coming back in the result data.
		i.putExtra("crop", "true"); //裁剪
		i.putExtra("aspectX", 11); //宽
		i.putExtra("aspectY", 10); //高
		i.putExtra("outputX", 110); //输出宽度
		i.putExtra("outputY", 100);
		i.putExtra("scale", true);
		i.putExtra("return-data", false);
		i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		
		startActivityForResult(i, 101);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes closes the screen without a result.
		finish();
		return super.onTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		// Dispatch is by requestCode. Camera (1) goes on to cropping under code 103 when it returns
		// RESULT_OK. Both crop codes decode photoUri at 110x100 and finish.
		switch(requestCode){
		case 1: //照相裁剪
			if(resultCode==RESULT_OK){
				// Cropping reads the camera photo from photoUri and writes its output back to the
				// same URI, so case 103 decodes the cropped file.
				cropPhoto(photoUri, 110, 100, 103);
			}
			break;
		case 101: //预裁剪
			if(photoUri!=null){
				// The file is decoded at the same 110x100 the crop requested. This fills the
				// bitmap field that handleResult reads next.
				bitmap=ImageUtils.decodeBitmap(photoUri.getPath(),110,100);
			}
			handleResult(requestCode, data);
			break;
		case 103: //照相裁剪预裁剪
			if(photoUri!=null){
				bitmap=ImageUtils.decodeBitmap(photoUri.getPath(),110,100);
			}
			handleResult(requestCode, data);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Null data or a null bitmap shows a toast and keeps the screen open. Otherwise the decoded
	 * bitmap is saved to the photoUri path, returned, then recycled.
	 */
	private void handleResult(int requestCode, Intent data) {
		if (data == null || bitmap == null) {
			Toast.makeText(SelectServiceIconActivity.this, "选择图片文件出错", Toast.LENGTH_SHORT)
					.show();
		} else {
			photoPath=ImageUtils.saveBitmap(bitmap,photoUri.getPath());
			// The path goes onto the kept launching intent, so the caller gets its own extras back
			// plus "photo_path".
			intent.putExtra("photo_path", photoPath);
			bitmap.recycle();
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Starts the system crop action on uri and writes the output back to that same uri. outputX
	 * and outputY set the pixel size, and code chooses which onActivityResult case handles the
	 * reply.
	 */
	private void cropPhoto(Uri uri, int outputX, int outputY, int code) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 11);
		intent.putExtra("aspectY", 10);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, code);
	}
}
