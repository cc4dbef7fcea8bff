/*
 * Shows one existing service to its provider for editing, filling the form from the YServices
 * passed in the launching intent, and sends either an update or a delete request to the server.
 * onCreate reads the provider and the service. initViews then binds the widgets, wires every
 * button and the popup's confirm and cancel texts to one shared click listener, and calls
 * loadServices to fill the form. checkInput must succeed before updateService runs, because
 * checkInput copies the form into the name, introduce, serialNumber and price fields that the
 * request reads. A category chosen in another screen comes back through onActivityResult and
 * replaces categoryId.
 */
package com.lx.xingcheng.activity.service;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.toolbox.NetworkImageView;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EditServiceActivity extends MyFragmentActivity {
	private ImageView backButton;
	private ImageView deleteButton;
	private TableRow tableRow;
	private List<NetworkImageView> imageViews;
	private RelativeLayout kindLayout;
	private TextView kindText;
	private EditText titleEdit;
	private EditText contentEdit;
	private EditText serialNumberEdit;
	private EditText priceEdit;
	private ToggleButton freeToggle;
	private Button saveButton;
	private Button soonButton;
	PopupWindow popupWindow;
	private View popupView;
	private TextView confirmText;
	private TextView cancelText;
	private YProvider provider;
	private MyApplication app;

	private String introduce;
	private String name;
	private String serialNumber;
	private int providerId;
	private int categoryId;
	private String result;

	/**
	 * Reassigned in every onCreate so it points at the newest instance; being a WeakReference, it
	 * does not keep a destroyed activity from being collected while the static handler lives on.
	 */
	static WeakReference<EditServiceActivity> instanceRef;
	static Handler handler = new EditServiceHandler();
	EditText newPriceEdit;
	private YServices services;
	Intent intent;
	private int serviceId;
	double presentPrice;
	/**
	 * Starts at 10.0 and is replaced only when checkInput parses the original-price field; a
	 * failed parse leaves the previous value in place.
	 */
	private double originalPrice = 10.0;
	/**
	 * updateService sends this value unchanged as isFree; only the value 1 makes that request send
	 * 0.0 for both prices, while the initial -1 or any other value sends the parsed prices.
	 */
	int isFree = -1;

	private View.OnClickListener clickListener = new EditServiceClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editservice);
		// The service must be read before initViews, because initViews ends by calling
		// loadServices(services); the intent has to carry a YServices with a category under
		// "yServices", and the application must already hold a provider, or these dereferences
		// throw.
		instanceRef = new WeakReference<EditServiceActivity>(this);
		app = (MyApplication) getApplication();
		provider = app.getProvider();
		providerId = provider.getId();
		intent = getIntent();
		services = (YServices) intent.getSerializableExtra("yServices");
		serviceId = services.getId();
		categoryId = services.getYServiceclass().getId();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.imageView_editservice_back);
		deleteButton = (ImageView) findViewById(R.id.imageView_delete);
		tableRow = (TableRow) findViewById(R.id.edit_service_tab2);
		NetworkImageView addImage1 = (NetworkImageView) findViewById(R.id.edit_service_add1);
		NetworkImageView addImage2 = (NetworkImageView) findViewById(R.id.edit_service_add2);
		NetworkImageView addImage3 = (NetworkImageView) findViewById(R.id.edit_service_add3);
		NetworkImageView addImage4 = (NetworkImageView) findViewById(R.id.edit_service_add4);
		NetworkImageView addImage5 = (NetworkImageView) findViewById(R.id.edit_service_add5);
		NetworkImageView addImage6 = (NetworkImageView) findViewById(R.id.edit_service_add6);
		imageViews = new ArrayList<NetworkImageView>();
		imageViews.add(addImage1);
		imageViews.add(addImage2);
		imageViews.add(addImage3);
		imageViews.add(addImage4);
		imageViews.add(addImage5);
		imageViews.add(addImage6);
		kindLayout = (RelativeLayout) findViewById(R.id.relativelayout_editservice_kind);
		kindText = (TextView) findViewById(R.id.textView_editservice_kind);
		titleEdit = (EditText) findViewById(R.id.edittext_editservice_title);
		contentEdit = (EditText) findViewById(R.id.edittext_editservice_content);
		serialNumberEdit = (EditText) findViewById(R.id.edittext_editservice_serialnumber);
		priceEdit = (EditText) findViewById(R.id.edittext_editservice_price);
		newPriceEdit = (EditText) findViewById(R.id.edittext_editservice_new);
		saveButton = (Button) findViewById(R.id.button_editservice_save);
		soonButton = (Button) findViewById(R.id.button_editservice_soon);
		kindLayout.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		popupView = getLayoutInflater().inflate(R.layout.selector_activity,
				null);
		confirmText = (TextView) popupView.findViewById(R.id.select_activity_qd);
		cancelText = (TextView) popupView.findViewById(R.id.select_activity_qx);
		freeToggle = (ToggleButton) findViewById(R.id.togglebutton_editservice_free);
		freeToggle.setOnCheckedChangeListener(new PriceCheckedListener(this));
		popupWindow = new PopupWindow(popupView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The popup never asks for the soft keyboard, and setOutsideTouchable lets it receive
		// touches outside its window.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
		popupWindow
		.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setOutsideTouchable(true);
		saveButton.setOnClickListener(clickListener);
		soonButton.setOnClickListener(clickListener);
		confirmText.setOnClickListener(clickListener);
		cancelText.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		loadServices(services);
		TextView myService_textview = (TextView) findViewById(R.id.activityTitle);
		myService_textview.setOnClickListener(new ServiceBackToMainListener(this));
	}

	/**
	 * Posts the service id with the logged-in user's id and password to the delete endpoint; the
	 * loading indicator is shown first, and ServiceRequestCallback handles the reply.
	 */
	final void deleteService() {
		showLoading("");
		RequestParams params = new RequestParams();
		params.put("id", serviceId + "");
		params.put("userid", app.getYUser().getId() + "");
		params.put("password", app.getYUser().getPassword());
		ServiceRequestCallback callback = new ServiceRequestCallback(this,
				params, HttpUtil.SERVER + "/service/deletservic");
		sendRequest(callback, 0);
	}

	/**
	 * Fills the form from a service: the picture slots first, then the category name, title,
	 * description, serial number and both prices as text.
	 */
	private void loadServices(YServices tempServices) {
		List<String> images = new ArrayList<String>();
		images.add(tempServices.getPicture());
		images.add(tempServices.getPicturetwo());
		images.add(tempServices.getPicturethree());
		images.add(tempServices.getPicturefour());
		images.add(tempServices.getPicturefive());
		images.add(tempServices.getPicturesix());
		// Each of the six picture paths maps to the slot at the same index, and an empty path
		// leaves that slot untouched. For example, the paths "p1", "p2", "", "p4", "", "" show
		// slots 0, 1 and 3, and reaching index 3 also reveals the second row.
		for (int i = 0; i < 6; i++) {
			if (!images.get(i).equals("")) {
				// the second row holds pictures four to six
				if (i == 3) {
					tableRow.setVisibility(View.VISIBLE);
				}
				// ic_service shows until the image at SERVER plus the stored path has loaded; the
				// listener is then cleared, so a filled slot has no click action.
				imageViews.get(i).setDefaultImageResId(R.drawable.ic_service);
				imageViews.get(i).setImageUrl(HttpUtil.SERVER + images.get(i),
						app.getImageLoaderManager().imageLoader);
				imageViews.get(i).setVisibility(View.VISIBLE);
				imageViews.get(i).setOnClickListener(null);
			}
		}
		kindText.setText(tempServices.getYServiceclass().getName());
		titleEdit.setText(tempServices.getName());
		contentEdit.setText(tempServices.getIntroduce());
		// A serial number of 1 is shown as an empty field, and checkInput writes "1" back when the
		// field is empty, so the value round-trips.
		if (tempServices.getSerialnumber().toString().equals("1")) {
			serialNumberEdit.setText("");
		} else {
			serialNumberEdit.setText(tempServices.getSerialnumber() + "");
		}
		priceEdit.setText(tempServices.getOriginalprice() + "");
		newPriceEdit.setText(tempServices.getPresentprice() + "");
	}

	/**
	 * Builds the update request from the fields filled by checkInput, the stored provider and
	 * category ids and the given shelves value; name and introduce are still null if checkInput
	 * has never run.
	 */
	void updateService(int shelves) {
		showLoading("");
		RequestParams params = new RequestParams();
		params.put("id", services.getId() + "");
		params.put("providerid", providerId + "");
		params.put("category", categoryId + "");
		params.put("name", name);
		params.put("type", "1");
		params.put("introduce", introduce);
		params.put("serialnumber", serialNumber);
		params.put("services", "0");
		params.put("isshelves", shelves + "");
		params.put("isFree", isFree + "");
		// When the service is free, both prices go out as 0.0 whatever the form holds; otherwise
		// an original price of 12.5 and a present price of 9.9 are sent as "12.5" and "9.9".
		if (isFree == 1) {
			params.put("presentprice", "0.0");
			params.put("originalprice", "0.0");
		} else {
			params.put("presentprice", presentPrice + "");
			params.put("originalprice", originalPrice + "");
		}
		EditServiceCallback callback = new EditServiceCallback(this, params,
				HttpUtil.SERVER + "/service/updateservice");
		sendRequest(callback, 0);
	}

	/**
	 * Checks the form in a fixed order and returns true only when every check passes; at the first
	 * failure it shows a toast and returns false. Name and introduce are copied before any check,
	 * so they change even when validation fails.
	 */
	final boolean checkInput() {
		boolean result = false;
		name = titleEdit.getText().toString().trim();
		introduce = contentEdit.getText().toString().trim();
		if (priceEdit.getText().toString().trim() == null
				|| priceEdit.getText().toString().trim().equals("")) {
			showToast("请输入原价");
			return result;
		}
		try {
			// Parses the original price: "12.5" gives 12.5, while "abc" throws, shows a toast and
			// returns false before the present price is read.
			originalPrice = Double.parseDouble(priceEdit.getText().toString()
					.trim());
		} catch (NumberFormatException e) {
			showToast("请输入原价");
			return result;
		}
		if (newPriceEdit.getText().toString().trim() == null
				|| newPriceEdit.getText().toString().trim().equals("")) {
			showToast("请输入现价");
			return result;
		}
		try {
			presentPrice = Double.parseDouble(newPriceEdit.getText().toString().trim());
		} catch (NumberFormatException e) {
			showToast("请输入现价");
			return result;
		}
		// The category counts as unchosen while the label still shows its placeholder text, which
		// onActivityResult replaces.
		if (kindText.getText().equals("选择商品类型")) {
			showToast("请选择商类型");
		} else if (titleEdit.getText().toString().trim() == null
				|| titleEdit.getText().toString().trim().equals("")) {
			showToast("请输入标题！");
		} else if (contentEdit.getText().toString().trim() == null
				|| contentEdit.getText().toString().trim().equals("")) {
			showToast("请输入描述内容！");
		} else if (newPriceEdit.getText().toString().trim() == null
				|| newPriceEdit.getText().toString().trim().equals("")) {
			showToast("请输入价格！");
		} else {
			// An empty serial number is stored as "1", which loadServices later shows as blank.
			if (serialNumberEdit.getText().toString().trim() == null
					|| serialNumberEdit.getText().toString().trim()
							.equals("")) {
				serialNumber = "1";
			} else {
				serialNumber = serialNumberEdit.getText().toString().trim();
			}
			result = true;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a reply whose request and result codes are both 305 is accepted; categoryId takes
		// "type_id", or 0 when that extra is absent, and the returned "result" text becomes the
		// category label.
		if (requestCode == 305
				&& resultCode == 305) {
			categoryId = data.getIntExtra("type_id", 0);
			result = data.getStringExtra("result");
			kindText.setText(result);
		}
	}
}
