/*
 * Lets the user take a camera photo or pick a gallery image, sends it to CutPicActivity for
 * cropping, and returns the cropped file path to the caller. photoUri names the target file in
 * external storage. The camera writes to it directly under request 1, while a gallery pick under
 * request 2 is decoded from its MediaStore path and saved there. Both routes start CutPicActivity
 * with request 2056. A reply carrying result code 2056 brings back "photo_path", which is put on
 * the launching intent and returned with RESULT_OK.
 */
package com.lx.xingcheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lx.xingcheng.R;
import com.lx.xingcheng.utils.ImageUtils;

import java.io.File;

public class SelectRoundPicActivity extends Activity implements View.OnClickListener {
	private LinearLayout dialogLayout;
	private TextView takePhotoButton, pickPhotoButton;
	private Uri photoUri;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_layout);
		// save file
		File path = new File(Environment.getExternalStorageDirectory() + "/xingcheng/user/icon");
		if (!path.exists()) {
			path.mkdirs();
		}
		// The file name is the current time in milliseconds plus ".jpg", fixed once per onCreate,
		// and both routes write to this file.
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

		// The launching intent is kept and later reused as the result intent, so the extras it
		// arrived with go back to the caller too.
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
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//照片画质
			// 开启一个带有返回值的Activity，请求码可以根据业务需求自己编号
			startActivityForResult(intent, 1);
		} else {
			Toast.makeText(SelectRoundPicActivity.this, "内存卡不存在", Toast.LENGTH_LONG).show();

		}
	}

	/**
	 * 从相册中取图片
	 */
	private void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		// 开启一个带有返回值的Activity，请求码可以根据业务需求自己编号
		startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes closes the screen without a result.
		finish();
		return super.onTouchEvent(event);
	}

	/**
	 * requestCode：请求码，是当初你调用者去给他的requestCode，用于区分某个请求返回的数据; resultCode:
	 * 结果码，由返回的Activity用来判断数据的确认，实际上就是结果码; data：实际返回的数据，返回者通过它将数据返回给调用者；
	 * 2056为裁剪界面返回的结果码，带回裁剪后图片的路径
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK replies go to handleResult, which acts only on requests 1 and 2, so a
		// RESULT_OK for request 2056 does nothing.
		if (resultCode == Activity.RESULT_OK) {
			handleResult(requestCode, data);
		} else if (resultCode == 2056){
			// Only the cropped path is copied onto the kept launching intent; nothing else from
			// the crop screen's data is forwarded.
			String path = data.getStringExtra("photo_path");
			intent.putExtra("photo_path", path);
			this.setResult(Activity.RESULT_OK, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 处理相册或相机返回的图片，交给裁剪界面
	 */
	private void handleResult(int requestCode, Intent data) {
		Uri uri = null;
		// Gallery route: the picked content URI is turned into a file path through the MediaStore
		// DATA column before decoding.
		if(requestCode==2){//从相册 2
			if (data == null) {
				Toast.makeText(SelectRoundPicActivity.this, "选择图片文件出错", Toast.LENGTH_SHORT).show();
			} else {
				uri = data.getData();
				if (uri != null) {
					try {
						// try to retrieve the image from the media store first
						// this will only work for images selected from gallery
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(uri, filePathColumn,
								null, null, null);
						if (cursor != null) {
							String path;
							try {
								int column_index = cursor
										.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
								// Only the first row is read, and the finally block closes the
								// cursor even if the column lookup throws.
								cursor.moveToFirst();
								path = cursor.getString(column_index);
							} finally {
								cursor.close();
							}
							Intent intent=new Intent(SelectRoundPicActivity.this,CutPicActivity.class);
							Bitmap bm=BitmapFactory.decodeFile(path);
							if(bm!=null){
								// saveBitmap writes the image to photoUri's path, and the string
								// it returns becomes the new photoUri, which is passed on as the
								// "bitmap" extra. If decoding gives null, no crop screen starts
								// and the screen stays open.
								photoUri = Uri.parse(ImageUtils.saveBitmap(bm, photoUri.getPath()));  
								bm.recycle();
								intent.putExtra("bitmap", photoUri.getPath());
								startActivityForResult(intent, 2056);
							}
						}
					} catch (Exception e) {
						// A failure in the lookup, decode or save is only logged, and no result is
						// set.
						Log.e("--exception--", e.getMessage());
						e.printStackTrace();
					}
				}
			}
		}else if(requestCode==1){//相机结果返回  1
			// Camera route: takePhoto passed photoUri as EXTRA_OUTPUT, so the photo is already
			// there and its path goes straight to cropping.
			Intent intent=new Intent(SelectRoundPicActivity.this,CutPicActivity.class);
			intent.putExtra("bitmap", photoUri.getPath());
			startActivityForResult(intent, 2056);
		}
	}
}
