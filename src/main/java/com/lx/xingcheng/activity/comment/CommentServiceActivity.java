/*
 * Comment screen for one service. The order's display values and serviceId arrive as intent
 * extras, and submitComment posts the user's id and password, serviceId, content and score to the
 * service comment endpoint through CommentServiceRequestCallback. activityRef holds the activity
 * weakly alongside the static handler.
 */
package com.lx.xingcheng.activity.comment;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.view.MyRoundImageView;

import java.lang.ref.WeakReference;

public class CommentServiceActivity extends MyFragmentActivity {

	static WeakReference<CommentServiceActivity> activityRef;
	static Handler handler = new CommentServiceHandler();

	private MyRoundImageView iconView;
	private TextView nameText;
	private TextView infoText;
	private TextView priceText;
	private TextView allPriceText;
	private TextView numText;
	private RatingBar ratingBar;
	EditText commentEdit;
	private Button submitButton;
	private ImageView backButton;

	String content;

	private MyApplication application;
	/**
	 * Filled from the "serviceId" extra; it stays 0 if the extra is missing, since Bundle.getInt
	 * defaults to 0.
	 */
	private int serviceId = 0;

	/**
	 * Sent as the rating by submitComment. This class never changes it from 0, and content stays
	 * null unless set from elsewhere in the package.
	 */
	int score = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commit_service);
		activityRef = new WeakReference<CommentServiceActivity>(this);
		application = (MyApplication) getApplication();
		// initViews must run first, because bindData writes into the views it finds.
		initViews();
		bindData();
	}

	private void bindData() {
		Bundle bundle = getIntent().getExtras();
		nameText.setText(bundle.getString("name"));
		infoText.setText(bundle.getString("info"));
		// A missing price or allprice extra shows as 0.0, the Bundle.getDouble default.
		priceText.setText(bundle.getDouble("price") + "");
		allPriceText.setText(bundle.getDouble("allprice") + "");
		numText.setText(bundle.getInt("num") + "" + "");
		// The icon path is appended to HttpUtil.SERVER, and the default drawable is set first so
		// it shows while the image loads.
		iconView.setDefaultImageResId(R.drawable.ic_service);
		iconView.setImageUrl(HttpUtil.SERVER + bundle.getString("icon"),
				application.getImageLoaderManager().imageLoader);
		serviceId = bundle.getInt("serviceId");
	}

	private void initViews() {
		iconView = (MyRoundImageView) this
				.findViewById(R.id.order_item_goods_icon);
		nameText = (TextView) this.findViewById(R.id.order_item_goods_name);
		infoText = (TextView) this.findViewById(R.id.order_item_goods_info);
		priceText = (TextView) this.findViewById(R.id.order_item_goods_price);
		allPriceText = (TextView) this
				.findViewById(R.id.order_item_goods_allprice);
		numText = (TextView) this.findViewById(R.id.order_item_goods_num);
		ratingBar = (RatingBar) this.findViewById(R.id.commit_service_ratingbar);
		commentEdit = (EditText) this
				.findViewById(R.id.commit_service_edittext);
		submitButton = (Button) this.findViewById(R.id.commit_service_okbutton);
		backButton = (ImageView) this.findViewById(R.id.commit_service_return);
		ratingBar.setOnRatingBarChangeListener(new CommentServiceRatingListener(this));
		backButton.setOnClickListener(new CommentServiceBackListener(this));
		submitButton.setOnClickListener(new CommentServiceSubmitListener(this));
	}

	final void submitComment() {
		// Requires a logged-in user in the application, whose id and password accompany the
		// comment.
		RequestParams params = new RequestParams();
		Integer userid = application.getYUser().getId();
		String password = application.getYUser().getPassword();
		params.put("", userid + "");
		params.put("password", password);
		// serviceId is sent under the "providerid" key.
		params.put("providerid", serviceId + "");
		params.put("content", content);
		params.put("score", score + "");
		sendRequest(new CommentServiceRequestCallback(this, params,
				HttpUtil.SERVER + "/service/commentservice"), 0);
	}
}
