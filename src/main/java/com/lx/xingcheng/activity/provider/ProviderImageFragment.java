/*
 * Shows one server image in a NetworkImageView. The path is stored in the arguments Bundle, so it
 * is still there when the fragment is recreated through the empty constructor. onCreateView reads
 * the path back from the arguments before loading. The image URL is HttpUtil.SERVER followed by
 * that path, and a placeholder drawable is shown until the image arrives.
 */
package com.lx.xingcheng.activity.provider;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.BaseFragment;

/**
 * 显示单个网络图片
 */
public class ProviderImageFragment extends BaseFragment {

	private View rootView;
	private NetworkImageView imageView;
	private String imagePath;
	private MyApplication app;
	
	public ProviderImageFragment() {
	}

	public ProviderImageFragment(Context context, String imagePath) { 
		this.imagePath = imagePath;
		app = (MyApplication) context.getApplicationContext();
		Bundle args = new Bundle();
		args.putString("imagePath", imagePath);
		setArguments(args);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		imagePath = getArguments().getString("imagePath");
		// app is fetched again from the hosting activity, because the field set by the
		// two-argument constructor is unset when the empty constructor was used.
		app = (MyApplication) getActivity().getApplication();
		rootView = inflater.inflate(R.layout.network_imageview_fragment, container, false);
		loadImage();
		return rootView;
	}

	/**
	 * 加载单个图片
	 */
	private void loadImage(){
		imageView = (NetworkImageView) rootView.findViewById(R.id.network_imageview_fragment_imageview);
		imageView.setDefaultImageResId(R.drawable.ic_service);
		String url = HttpUtil.SERVER + imagePath;
		imageView.setImageUrl(url, app.getImageLoaderManager().imageLoader);
	}
}
