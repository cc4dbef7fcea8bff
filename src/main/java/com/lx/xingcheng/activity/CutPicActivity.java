package com.lx.xingcheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.utils.ImageUtils;
import com.lx.xingcheng.utils.ScreenUtils;
import com.lx.xingcheng.view.CutPicView;

/**
 * 裁剪头像: shows the picture at the path in extra "bitmap" under a round frame the user moves
 * and pinches. Confirm saves the round cut over that path and returns result code 2056 with
 * "photo_path"; cancel returns nothing.
 */
public class CutPicActivity extends Activity implements View.OnClickListener {
	private CutPicView cutPicView;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_pic);
		path = getIntent().getStringExtra("bitmap");
		cutPicView = (CutPicView) findViewById(R.id.cutPic_view);
		// A large camera picture is read sampled down toward the screen size.
		cutPicView.setSourceBitmap(ImageUtils.decodeBitmap(path,
				ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this)));
		findViewById(R.id.cutPic_cancel).setOnClickListener(this);
		findViewById(R.id.cutPic_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cutPic_ok:
			Bitmap cut = cutPicView.getCroppedBitmap();
			Intent data = new Intent();
			data.putExtra("photo_path", ImageUtils.saveBitmap(cut, path));
			setResult(2056, data);
			finish();
			break;
		case R.id.cutPic_cancel:
			finish();
			break;
		default:
			break;
		}
	}
}
