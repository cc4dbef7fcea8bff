/*
 * Form for a provider to publish a new service. It gathers up to six photos, a kind chosen in
 * another activity, a title, a description, a serial number and prices, checks them in checkInput,
 * and sends them as one multipart request through PublishServiceTask. Photos and the kind arrive
 * through onActivityResult. publishService reads the title, content, prices, isFree and
 * serialNumber that checkInput fills in, so a successful checkInput must come first.
 */
package com.lx.xingcheng.activity.service;

import com.lx.xingcheng.http.HttpUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.entity.YProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AddServiceActivity extends MyFragmentActivity {

	/**
	 * Weak link to the current instance, set in onCreate, for static code such as the handler;
	 * being weak, it does not keep the activity in memory.
	 */
	static WeakReference<AddServiceActivity> activityRef;
	/**
	 * Static, so a single handler is shared by every instance of this activity.
	 */
	static Handler handler = new AddServiceHandler();
	
	private MyApplication app;

	private ImageView backButton;
	private TableRow photoRow;
	private RelativeLayout kindLayout;

	private EditText titleInput;
	private EditText contentInput;
	private EditText serialInput;
	private EditText priceInput;
	EditText newPriceInput;

	private ToggleButton freeToggle;
	private Button saveButton;
	private Button soonButton;
	private View popupView;
	PopupWindow popup;

	private TextView popupOkText;
	private TextView popupCancelText;
	private TextView kindText;

	private String title;
	private String content;
	private int typeId;
	private int providerId;
	private String serialNumber;
	private String kindName;

	/**
	 * Paths in the order the photos were added; index i matches bitmaps entry i and photoViews
	 * slot i.
	 */
	private List<String> photoPaths = new ArrayList<String>();
	private List<ImageView> photoViews;
	/**
	 * Decoded photos are kept here so onDestroy can recycle them.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	/**
	 * Starting value only; checkInput replaces it with the parsed price field.
	 */
	private double originalPrice = 10.0;
	double presentPrice = 0.0;
	/**
	 * 1 when the present price is zero, otherwise -1; set by checkInput and sent as isFree.
	 */
	int isFree = -1;

	private YProvider provider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addservice);

		this.app = (MyApplication) this.getApplication();
		activityRef = new WeakReference<AddServiceActivity>(this);

		// getId is called on the result straight away, so a provider must already be held by the
		// application.
		this.provider = this.app.getProvider();
		this.providerId = this.provider.getId();

		this.initViews();
	}

	private void initViews() {
		((TextView) this.findViewById(R.id.activityTitle)).setOnClickListener(new AddServiceTitleClickListener(this));
		this.backButton = (ImageView) this.findViewById(R.id.imageView_addservice_back);

		this.photoRow = (TableRow) this.findViewById(R.id.add_service_tab2);
		ImageView imageView1 = (ImageView) this.findViewById(R.id.add_service_add1);
		ImageView imageView2 = (ImageView) this.findViewById(R.id.add_service_add2);
		ImageView imageView3 = (ImageView) this.findViewById(R.id.add_service_add3);
		ImageView imageView4 = (ImageView) this.findViewById(R.id.add_service_add4);
		ImageView imageView5 = (ImageView) this.findViewById(R.id.add_service_add5);
		ImageView imageView6 = (ImageView) this.findViewById(R.id.add_service_add6);
		this.photoViews = new ArrayList<ImageView>();
		this.photoViews.add(imageView1);
		this.photoViews.add(imageView2);
		this.photoViews.add(imageView3);
		this.photoViews.add(imageView4);
		this.photoViews.add(imageView5);
		this.photoViews.add(imageView6);
		// Each slot gets its own AddPhotoClickListener; onActivityResult removes it once that slot
		// holds a photo.
		for (int i = 0; i < 6; i++) {
			this.photoViews.get(i).setOnClickListener(new AddPhotoClickListener(this));
		}

		this.kindLayout = (RelativeLayout) this.findViewById(R.id.relativelayout_addservice_kind);
		this.kindText = (TextView) this.findViewById(R.id.textView_addservice_kind);
		this.titleInput = (EditText) this.findViewById(R.id.edittext_addservice_title);
		this.contentInput = (EditText) this.findViewById(R.id.edittext_addservice_content);
		this.serialInput = (EditText) this.findViewById(R.id.edittext_addservice_serialnumber);
		this.priceInput = (EditText) this.findViewById(R.id.edittext_addservice_price);
		this.newPriceInput = (EditText) this.findViewById(R.id.edittext_addservice_new);
		this.saveButton = (Button) this.findViewById(R.id.button_addservice_save);
		this.soonButton = (Button) this.findViewById(R.id.button_addservice_soon);

		this.kindLayout.setOnClickListener(clickListener);
		this.backButton.setOnClickListener(clickListener);
		
		// Inflated with no parent, so the XML root's layout size is not applied; the PopupWindow
		// constructor below sets the size instead.
		this.popupView = this.getLayoutInflater().inflate(R.layout.selector_activity, null);
		this.popupOkText = (TextView) this.popupView.findViewById(R.id.select_activity_qd);
		this.popupCancelText = (TextView) this.popupView.findViewById(R.id.select_activity_qx);
		
		this.freeToggle = (ToggleButton) this.findViewById(R.id.togglebutton_addservice_free);
		this.freeToggle.setOnCheckedChangeListener(new FreeToggleListener(this));

		// -2 by -2 is WRAP_CONTENT for both sides; input method mode 2 is INPUT_METHOD_NOT_NEEDED,
		// and soft input mode 16 is SOFT_INPUT_ADJUST_RESIZE.
		this.popup = new PopupWindow(this.popupView, -2, -2);
		this.popup.setInputMethodMode(2);
		this.popup.setSoftInputMode(16);
		this.popup.setOutsideTouchable(true);

		this.saveButton.setOnClickListener(clickListener);
		this.soonButton.setOnClickListener(clickListener);
		this.popupOkText.setOnClickListener(clickListener);
		this.popupCancelText.setOnClickListener(clickListener);
	}

	/**
	 * The field initialiser runs when the activity is constructed, before onCreate, so initViews
	 * can attach this one listener to every button.
	 */
	private View.OnClickListener clickListener = new AddServiceClickListener(this);

	/**
	 * Checks the fields in a fixed order and stops at the first problem, showing one toast:
	 * original price, present price, photos, kind, title, description. Only when every check
	 * passes does it set serialNumber, using "1" for a blank field, and return true. For example,
	 * a price of "abc" fails to parse and returns false at once, while an empty price field shows
	 * its toast and falls through to the final false.
	 */
	public boolean checkInput() {
		this.title = this.titleInput.getText().toString().trim();
		this.content = this.contentInput.getText().toString().trim();
		
		if (this.priceInput.getText().toString().trim() == null || this.priceInput.getText().toString().trim().equals("")) {
			this.showToast("请输入原价");
		} else {
			try {
				this.originalPrice = Double.parseDouble(this.priceInput.getText()
						.toString().trim());
			} catch (NumberFormatException e) {
				this.showToast("请输入原价");
				return (false);
			}

			if (this.newPriceInput.getText().toString().trim() == null || this.newPriceInput.getText().toString().trim().equals("")) {
				this.showToast("请输入现价");
			} else {
				try {
					this.presentPrice = Double.parseDouble(this.newPriceInput.getText().toString().trim());
				} catch (NumberFormatException e) {
					this.showToast("请输入现价");
					return (false);
				}
				// A present price that parses to zero, such as "0" or "0.00", marks the service as
				// free.
				this.isFree = this.presentPrice == 0 ? 1 : -1;

				if (this.photoPaths.size() == 0) {
					this.showToast("请选择图片！");
				} else if (this.kindText.getText().equals("选择商品类型")) {
					this.showToast("请选择商类型");
				} else if (this.titleInput.getText().toString().trim() == null
						|| this.titleInput.getText().toString().trim()
								.equals("")) {
					this.showToast("请输入标题！");
				} else if (this.contentInput.getText().toString().trim() == null
						|| this.contentInput.getText().toString().trim()
								.equals("")) {
					this.showToast("请输入描述内容！");
				} else if (this.newPriceInput.getText().toString().trim() == null || this.newPriceInput.getText().toString().trim().equals("")) {
					this.showToast("请输入价格！");
				} else {
					if (this.serialInput.getText().toString().trim() == null
							|| this.serialInput.getText().toString().trim()
									.equals("")) {
						this.serialNumber = "1";
					} else {
						this.serialNumber = this.serialInput.getText()
								.toString().trim();
					}
					return true;
				}
			}
		}
		return (false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reply from the kind picker: 305 must match as both the request code and the result code,
		// and the type id defaults to 0 if it is missing.
		if (requestCode == 305 && resultCode == 305) {
			this.typeId = data.getIntExtra("type_id", 0);
			this.kindName = data.getStringExtra("result");
			this.kindText.setText(this.kindName);
		} else if (requestCode == 100 && resultCode == RESULT_OK) {
			// The next free slot equals the photo count before adding; for example, with two
			// photos already added the new one goes into slot 2.
			int currentPhoto = this.photoPaths.size();
			this.photoPaths.add(data.getStringExtra("photo_path"));
			this.bitmaps.add(BitmapFactory.decodeFile(this.photoPaths.get(currentPhoto)));
			this.photoViews.get(currentPhoto)
					.setImageBitmap(this.bitmaps.get(currentPhoto));
			this.photoViews.get(currentPhoto).setOnClickListener(null);
			// the second row of photo slots appears once the first row is full
			if (currentPhoto == 2) {
				this.photoRow.setVisibility(View.VISIBLE);
			}
			// Shows the next slot for another photo; slot 5 is the last of the six, so nothing
			// follows it.
			if (currentPhoto != 5) {
				this.photoViews.get(currentPhoto + 1).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * isShelves is sent unchanged as the isshelves field. A free service sends 0.0 for both
	 * prices, whatever was typed.
	 */
	void publishService(int isShelves) {
		this.showLoading("");
		RequestParams rp = new RequestParams();
		rp.put("providerid", "" + this.providerId);
		rp.put("category", "" + this.typeId);
		rp.put("name", this.title);
		rp.put("type", "1");
		rp.put("introduce", this.content);
		rp.put("serialnumber", this.serialNumber);
		rp.put("services", "0");
		rp.put("isshelves", "" + isShelves);
		rp.put("isFree", "" + this.isFree);
		if (this.isFree == 1) {
			rp.put("presentprice", "0.0");
			rp.put("originalprice", "0.0");
		} else {
			rp.put("presentprice", "" + this.presentPrice);
			rp.put("originalprice", "" + this.originalPrice);
		}
		
		try {
			// Sends the photo count as size, plus fields named image1 to imageN, numbered from 1;
			// for example, three photos give image1, image2 and image3.
			int len = this.photoPaths.size();
			rp.put("size", "" + len);
			for (int i = 0; i < len; i++) {
				rp.put("image" + (i + 1), new File(this.photoPaths.get(i)));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		this.sendRequest(new PublishServiceTask(this, rp, HttpUtil.SERVER + "/service/publishingservice"), 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles each decoded bitmap; entries are null when BitmapFactory could not decode the
		// file, and those are skipped.
		for (int i = 0; i < this.bitmaps.size(); i++) {
			if (this.bitmaps.get(i) != null) {
				this.bitmaps.get(i).recycle();
			}
		}
	}

}
