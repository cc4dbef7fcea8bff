/*
 * Shows the provider and private service behind a PrivateCustom order from the intent, and offers
 * a rating bar and comment box for it. onCreate looks up the views before bindData fills them.
 * submitComment sends the user's credentials, the order id and the package-visible score and
 * content fields through CommentPrivateRequestCallback. activityRef holds the activity weakly
 * alongside the static handler.
 */
package com.lx.xingcheng.activity.comment;

import com.lx.xingcheng.http.HttpUtil;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.PrivateCustom;
import com.lx.xingcheng.entity.PrivateService;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.DateUtils;
import com.lx.xingcheng.utils.GeoUtils;
import com.lx.xingcheng.view.MyRoundImageView;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class CommentPrivateServiceActivity extends MyFragmentActivity {

	/**
	 * Held weakly so that the static handler cannot keep a finished activity alive.
	 */
	static WeakReference<CommentPrivateServiceActivity> activityRef;
	static Handler handler = new CommentPrivateServiceHandler();

	private MyRoundImageView avatarView;
	private TextView nameText;
	private TextView infoText;
	private TextView hospitalText;
	private TextView contentText;
	private TextView distanceText;
	private TextView stateText;
	private ImageView stateIcon;

	private NetworkImageView serverIcon;
	private TextView priceText;
	private TextView introduceText;
	private TextView allPriceText;
    private RatingBar ratingBar;
	EditText commentEdit;
	private Button submitButton;
	private ImageView backButton;

	/**
	 * Read by submitComment. Nothing in this class assigns score or content, so they start at 0
	 * and null unless set from elsewhere in the package.
	 */
	int score;
	String content;

	private MyApplication application;
	/**
	 * The order id is copied in bindData and sent by submitComment, so bindData must run before
	 * any submit.
	 */
	private int customId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_privateservice);
		activityRef = new WeakReference<CommentPrivateServiceActivity>(this);
		application = (MyApplication) getApplication();
		// initViews must come before bindData, because bindData writes into the views that
		// initViews looks up.
		initViews();
		bindData();
	}

	private void initViews() {
		avatarView = (MyRoundImageView) this
				.findViewById(R.id.imageView_privatedoctors_item_icon);
		nameText = (TextView) this
				.findViewById(R.id.textView_privatedoctors_item_name);
		infoText = (TextView) this
				.findViewById(R.id.textView_privatedoctors_item_info);
		hospitalText = (TextView) this
				.findViewById(R.id.textView_privatedoctors_item_hospital);
		contentText = (TextView) this
				.findViewById(R.id.textView_privatedoctors_item_content);
		distanceText = (TextView) this
				.findViewById(R.id.textView_privatedoctors_item_distance);
		stateText = (TextView) this
				.findViewById(R.id.textView_privatedoctors_item_state);
		stateIcon = (ImageView) this
				.findViewById(R.id.imageView_privatedoctors_item_state);
		serverIcon = (NetworkImageView) this
				.findViewById(R.id.imageView_privatedoctors_item_servericon);
		priceText = (TextView) this
				.findViewById(R.id.textView_privatedoctors_item_price);
		introduceText = (TextView) this
				.findViewById(R.id.textView_privatedoctors_item_introduce);
		allPriceText = (TextView) this.findViewById(R.id.order_item_goods_allprice);
        ratingBar = (RatingBar) this.findViewById(R.id.commit_service_ratingbar);
        commentEdit = (EditText) this.findViewById(R.id.commit_service_edittext);
        submitButton = (Button) this.findViewById(R.id.commit_service_okbutton);
		backButton = (ImageView) this.findViewById(R.id.imageView_privatedoctors_return);
        ratingBar.setOnRatingBarChangeListener(new CommentPrivateRatingListener(this));
        backButton.setOnClickListener(new CommentPrivateBackListener(this));
		submitButton.setOnClickListener(new CommentPrivateSubmitListener(this));
	}

	/**
	 * Requires a logged-in user in the application, whose id and password go with the request; the
	 * order id, comment text and score complete the parameters.
	 */
	final void submitComment() {
		RequestParams params = new RequestParams();
		Integer userid = application.getYUser().getId();
		String password = application.getYUser().getPassword();
		params.put("userid", userid + "");
		params.put("password", password);
		params.put("", customId + "");
		params.put("content", content);
		params.put("score", score + "");
		sendRequest(new CommentPrivateRequestCallback(this, params,
				HttpUtil.SERVER + "/provider/Canceltheaftersale"), 0);
	}

	private void bindData() {
		// Expects the "PrivateCustom" extra, with its private service, provider and user all
		// present, because the chain below dereferences each one in turn.
		PrivateCustom custom = (PrivateCustom) getIntent().getExtras().get(
				"PrivateCustom");
		PrivateService privateService = custom.getPrivateService();
		YUser user = privateService.getYProvider().getYUser();
		customId = custom.getId();
		avatarView.setDefaultImageResId(R.drawable.user_icon_moren);
		avatarView.setImageUrl(HttpUtil.SERVER + user.getImage(),
				this.application.getImageLoaderManager().imageLoader);
		// 名字
		nameText.setText(user.getNickname());
		// 性别/年纪/城市
		YCity city = user.getYCityByHome();
		String sex = user.getSex() == 0 ? "" : "";
		Calendar c = Calendar.getInstance();
		Calendar b = Calendar.getInstance();
		// The age comes from DateUtils.age, given the birthday and the current time.
		b.setTime(user.getBirthday());
		String age = DateUtils.age(b, c) + "";
		// With a home city the info reads sex/age/city, for example sex/30/cityname; without one,
		// the city segment is dropped.
		if (city != null) {
			String cityname = city.getName() + "";
			infoText.setText(sex + "/" + age + "/" + cityname);
		} else {
			infoText.setText(sex + "/" + age);
		}
		// 医院
		hospitalText.setText(privateService.getYProvider().getFromTheplace());
		// 经历
		contentText.setText(user.getPersonalProfile());
		// 距离
		if (this.application.isCityReady()) {
			YUser me = this.application.getYUser();
			double dis = GeoUtils.surfaceDistance(me.getLatitude(),
					me.getLongitude(), user.getLatitude(), user.getLongitude()) / 1000;
			String disStr = String.format("", dis);
			distanceText.setText(disStr + "");
		} else {
			distanceText.setVisibility(View.GONE);
		}

		// 状态
		if (privateService.getYProvider().getIsonline() == 1) {
			stateText.setText("");
			stateIcon.setImageResource(R.drawable.aservice_13);
		} else {
			stateText.setText("");
			stateIcon.setImageResource(R.drawable.aservice_14);
		}
		// 服务图标
		serverIcon.setDefaultImageResId(R.drawable.ic_service);
		// Image paths from the entities are appended to HttpUtil.SERVER, and the default resource
		// is set first so it shows while the image loads.
		serverIcon.setImageUrl(HttpUtil.SERVER + privateService.getImage(),
				this.application.getImageLoaderManager().imageLoader);
		// 单价
		priceText.setText(privateService.getPrice() + "");
		// 介绍
		introduceText.setText(privateService.getIntroduce());
		// 总价
		allPriceText.setText(custom.getTotalprice() + "");

	}
}
