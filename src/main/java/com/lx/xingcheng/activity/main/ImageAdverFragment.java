/*
 * Shows one fixed image resource as an advert page and opens the advert details screen when the
 * image is tapped. The constructor stores the image resource and type. onCreateView inflates the
 * layout, and bindViews sets the image and attaches AdverImageClickListener, which reads type at
 * click time.
 */
package com.lx.xingcheng.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.base.BaseFragment;

public class ImageAdverFragment extends BaseFragment {
	private View view;
	private int imageRes;
	private ImageView imageView;
	/**
	 * Package-visible so that AdverImageClickListener can send it as the "type" extra.
	 */
	int type = -1;
	public ImageAdverFragment(int imageRes, int type) {
		super();
		this.imageRes = imageRes;
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.imageview_fragment, container, false);
		bindViews();
		return view;
	}
	
	private void bindViews(){
		imageView = (ImageView) view
				.findViewById(R.id.imageview_fragment_imageview);
		imageView.setImageResource(imageRes);
		imageView.setOnClickListener(new AdverImageClickListener(this));
	}
}
