/*
 * Edits the logged-in user's profile: avatar, nickname, sex, birthday, native place, home city and
 * introduction. onCreate binds the views, copies the application's user into the fields and
 * backing values in loadUserData, and builds two popups anchored at the bottom: one with year,
 * month and day pickers, and one single-column list picker. Most clicks go to one shared
 * MyInfoClickListener, which works on the package-visible fields. uploadUserInfo posts the backing
 * values, not the edit boxes, with an optional image file. onActivityResult brings back a new
 * avatar photo or a chosen home city from other screens.
 */
package com.lx.xingcheng.activity.user;

import com.lx.xingcheng.http.HttpUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.db.CityFinder;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.CityManager;
import com.lx.xingcheng.utils.DateFormatter;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.ScrollerNumberPicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public class MyInfoActivity extends MyFragmentActivity {

    /**
     * Lets static code reach the current screen without keeping a destroyed activity alive; get()
     * returns null after collection.
     */
    static WeakReference<MyInfoActivity> instance; // 弱引用，防止activity不能回收
    static Handler handler = new MyInfoHandler();

    MyApplication app;

    /** 相关控件 */
    private MyRoundImageView avatarView; // 头像
    TextView birthdayText; // 出生日期
    /**
     * Written only in onActivityResult, from the address extra of a city result, and then shown in
     * the home field.
     */
    private String cityName; // 家乡地点
    private EditText homeEdit;
    EditText nameEdit; // 用户名
    EditText birthplaceEdit; // 籍贯
    EditText introductionEdit; // 个人简介

    Button manButton; // 男
    Button womanButton; // 女

    private ImageView backImage; // 回退按钮
    private View saveView; // 保存按钮
    private RelativeLayout birthdayLayout;
    private RelativeLayout avatarLayout; // 切换头像按钮

    /** 选择器 */
    // 选择日期的Popup
    PopupWindow datePickerPopup; // 选择出生日期的popupWindow
    /**
     * The three pickers are filled and positioned again each time showDatePicker opens the popup.
     */
    ScrollerNumberPicker yearPicker; // 年滚动选择器
    ScrollerNumberPicker monthPicker; // 月滚动选择器
    ScrollerNumberPicker dayPicker; // 日滚动选择器
    private TextView dateConfirmText; // "确认"选择 birthday
    private TextView dateCancelText; // "取消"选择 birthday
    private RelativeLayout datePickerLayout; // 选择日期选择器的layout
    private View datePickerView;
    private LayoutInflater layoutInflater;
    private Calendar calendar = Calendar.getInstance();

    // 选择编辑框的选择器
    PopupWindow listPopup;
    TextView listConfirmText;
    private TextView listCancelText;
    ScrollerNumberPicker listPicker;
    /**
     * Holds the level-1 rows read by loadCities, and stays null until loadCities has been called.
     */
    List<YCity> cityList; // 城市列表
    private View listPickerView;

    /** 其他 */
    private final static String URL = HttpUtil.SERVER; // 服务器地址
    private final static String URL_UPDATE_INFO = URL
            + "/user/userdatachanges"; // 更新用户资料服务
    private Bitmap avatarBitmap; // 头像bitmap
    /**
     * Set to true only when a photo comes back in onActivityResult; nothing in this class resets
     * it.
     */
    boolean avatarChanged; // 头像是否已经切换

    /** 传递到服务器的数据 */
    private YUser user;
    /**
     * birthMonth is zero-based, as Calendar.MONTH returns it, so a March birthday is stored as 2.
     * birthDay is the day of the month.
     */
    int birthYear;
    int birthMonth;
    int birthDay;
    String personalProfile; // 个人简介
    private String imageUrl; // 头像图片地址
    /**
     * 0 means man and 1 means woman. It stays 0 unless the stored user has 1 or a click changes
     * it.
     */
    int sex; // 性别
    String nickname;
    String birthdayString;
    String photoPath;
    /**
     * Both nativePlaceId and homeId stay 0 when the user has no such city, and in that case 0 is
     * what uploadUserInfo sends.
     */
    int nativePlaceId; // 地点编号
    private int homeId;

    /**
     * One listener for the sex buttons, the birthday and avatar rows, save, back, both city
     * fields, and the confirm, cancel and background views of both popups.
     */
    View.OnClickListener clickListener = new MyInfoClickListener(this);

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfoactivity);
        instance = new WeakReference<MyInfoActivity>(this);
        
        // initViews must run before loadUserData, because loadUserData writes into the views that
        // initViews binds.
        initViews();
        loadUserData(); // 根据user刷新显示

        // 初始化list选择器
        listPickerView = getLayoutInflater().inflate(
                R.layout.selector_activity, null);
        listPicker = (ScrollerNumberPicker) listPickerView
                .findViewById(R.id.select_activity_choose);
        listConfirmText = (TextView) listPickerView
                .findViewById(R.id.select_activity_qd);
        listCancelText = (TextView) listPickerView
                .findViewById(R.id.select_activity_qx);
        listPopup = new PopupWindow(listPickerView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        listPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        listPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // An outside touch dismisses the popup only once a background drawable is set, and
        // showListPicker sets one just before showing it.
        listPopup.setOutsideTouchable(true);

        listConfirmText.setOnClickListener(clickListener);
        listCancelText.setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // avatarBitmap is non-null only if a photo came back in onActivityResult. Recycling it
        // frees its pixel memory as the screen closes.
        if (avatarBitmap != null) {
            avatarBitmap.recycle();
        }
    }

    /** 设置控件 */
    private void initViews() {
        /** 初始化控件 */
        avatarView = (MyRoundImageView) findViewById(R.id.imageView_myinfo_icon);
        backImage = (ImageView) findViewById(R.id.imageView_myinfo_back);
        manButton = (Button) findViewById(R.id.button_myinfo_man);
        womanButton = (Button) findViewById(R.id.button_myinfo_woman);

        birthdayText = (TextView) findViewById(R.id.textView_myinfo_birthday);

        // 获取输入框的内容
        nameEdit = (EditText) findViewById(R.id.editText_myinfo_name);
        birthplaceEdit = (EditText) findViewById(R.id.editText_myinfo_birthplace);
        homeEdit = (EditText) findViewById(R.id.editText_myinfo_place);
        introductionEdit = (EditText) findViewById(R.id.editText_myinfo_introduction);
        birthdayLayout = (RelativeLayout) findViewById(R.id.relativelayout_birthday);
        avatarLayout = (RelativeLayout) findViewById(R.id.relativelayout_myinfo_icon);
        saveView = findViewById(R.id.button_myinfo_save);

        /** 绑定事件 */
        manButton.setOnClickListener(clickListener);
        womanButton.setOnClickListener(clickListener);
        birthdayLayout.setOnClickListener(clickListener);
        avatarLayout.setOnClickListener(clickListener);
        saveView.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);

        // The two city fields get the shared listener, so taps on them go to the same dispatcher
        // as the buttons.
        birthplaceEdit.setOnClickListener(clickListener);
        homeEdit.setOnClickListener(clickListener);

        /** 初始化日期选择器 */
        initDatePicker();
        // 构造选择日期pop
        datePickerPopup = new PopupWindow(datePickerView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // datePickerView, used to build this popup, and the three views wired below are all
        // created by initDatePicker, so that call has to come before this block.
        datePickerPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        datePickerPopup
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePickerPopup.setOutsideTouchable(true);

        // 日期选择器确定，取消和背景绑定点击事件
        dateConfirmText.setOnClickListener(clickListener);
        dateCancelText.setOnClickListener(clickListener);
        // Taps on the popup's outer layout also reach the shared listener, alongside confirm and
        // cancel.
        datePickerLayout.setOnClickListener(clickListener);
        // The title view is the one control here that gets its own listener rather than the shared
        // one.
        findViewById(R.id.textView1).setOnClickListener(
                new MyInfoHomeListener(this));

    }

    /** 加载用户数据 */
    private void loadUserData() {
        // app is assigned here, and uploadUserInfo reads app, so loadUserData must have run before
        // any upload.
        app = (MyApplication) getApplication();
        user = app.getYUser();

        // With no user, every field stays empty and every backing value keeps its Java default.
        if (user != null) {
            imageUrl = user.getImage();
            avatarView.setDefaultImageResId(R.drawable.user_icon_moren);
            avatarView
                    .setImageUrl(URL + imageUrl, app.getImageLoaderManager().imageLoader);

            if (user.getNickname() != null) {
                nameEdit.setText(user.getNickname());
                nickname = user.getNickname();
            }
            // 0：男 1：女
            if (user.getSex() == 1) {
                womanButton
                        .setBackgroundResource(R.drawable.sex_nv_text_bord);
                womanButton.setTextColor(Color.WHITE);
                manButton.setBackgroundColor(Color.WHITE);
                manButton.setTextColor(Color.BLACK);
                sex = 1;
            }

            Date birthday2 = user.getBirthday();
            if (birthday2 != null) {
                // Formatted as yyyy-MM-dd, for example 1990-03-15. The same string is shown on
                // screen and later sent as the birthday parameter.
                birthdayString = DateFormatter.formatDate(birthday2,
                        "yyyy-MM-dd");
                birthdayText.setText(birthdayString);

                // 备份生日
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(birthday2);
                birthYear = calendar.get(Calendar.YEAR);
                birthMonth = calendar.get(Calendar.MONTH);
                birthDay = calendar.get(Calendar.DATE);
            }

            // Both the city and its name must be present. Otherwise the field stays blank and
            // nativePlaceId stays 0.
            if (user.getYCityByNativePlace() != null
                    && user.getYCityByNativePlace().getName() != null) {
                birthplaceEdit.setText(user.getYCityByNativePlace().getName());
                nativePlaceId = user.getYCityByNativePlace().getId();
            }
            
            if (user.getYCityByHome() != null
                    && user.getYCityByHome().getName() != null) {
                homeEdit.setText(user.getYCityByHome().getName());
                homeId = user.getYCityByHome().getId();
            }

            // Unlike the fields above, the introduction is written even when it is null.
            // personalProfile, which is the value actually uploaded, is not set here.
            introductionEdit.setText(user.getPersonalProfile());
        }
    }

    /** 初始化出生日期选择器 */
    private void initDatePicker() {
        // Inflated with no parent, like the list popup view, and sized by the PopupWindow built in
        // initViews.
        layoutInflater = LayoutInflater.from(this);
        datePickerView = layoutInflater
                .inflate(R.layout.selector_time_activity, null);

        yearPicker = (ScrollerNumberPicker) datePickerView
                .findViewById(R.id.select_time_y);
        monthPicker = (ScrollerNumberPicker) datePickerView
                .findViewById(R.id.select_time_m);
        dayPicker = (ScrollerNumberPicker) datePickerView
                .findViewById(R.id.select_time_d);

        dateConfirmText = (TextView) datePickerView
                .findViewById(R.id.select_time_activity_qd);
        dateCancelText = (TextView) datePickerView
                .findViewById(R.id.select_time_activity_qx);

        // The outer layout of the popup, which initViews wires to the shared listener.
        datePickerLayout = (RelativeLayout) datePickerView
                .findViewById(R.id.select_activity_all);

    }

    /** 显示出生日期选择器 */
    public void showDatePicker(final View v, String year, String month,
            String date) {

        // If the popup is already open, the same call closes it, so repeated calls toggle it.
        if (datePickerPopup.isShowing()) {
            Log.d("dismiss", "dismiss");
            datePickerPopup.dismiss();
        } else {
            // 设置日期选择器的值
            List<String> yearList = yearList();
            List<String> monthList = monthList();
            List<String> dayList = dayList();
            yearPicker.setValues((ArrayList<String>) yearList); // 加载年
            monthPicker.setValues((ArrayList<String>) monthList); // 加载月
            dayPicker.setValues((ArrayList<String>) dayList); // 加载日

            // Arguments are matched against the picker labels, so a month of "3" finds "3月" at
            // index 2. A value that is absent, such as "03" or null (which becomes "null月"), gives
            // -1, and the checks below turn that into the first entry.
            int year_index = yearList.indexOf(year + "年");
            int month_index = monthList.indexOf(month + "月");
            int day_index = dayList.indexOf(date + "日");
            year_index = year_index < 0 ? 0 : year_index;
            month_index = month_index < 0 ? 0 : month_index;
            day_index = day_index < 0 ? 0 : day_index;

            // 设置选择器的默认值
            yearPicker.setSelection(year_index); // 设置显示年
            monthPicker.setSelection(month_index); // 设置显示月
            dayPicker.setSelection(day_index); // 设置显示日

            // The popup is full width and placed at the bottom of the window that holds v. The
            // transparent background drawable lets outside touches close it.
            datePickerPopup.setWidth(LayoutParams.MATCH_PARENT);
            // 显示Popup
            datePickerPopup.setBackgroundDrawable(new ColorDrawable(0));
            datePickerPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open popup, the date picker before the list picker, and leaves the
        // screen only when neither popup is showing.
        if (datePickerPopup != null && datePickerPopup.isShowing()) {
            datePickerPopup.dismiss();
        } else if (listPopup != null && listPopup.isShowing()) {
            listPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /** 得到年的列表 */
    private List<String> yearList() {
        List<String> yearList = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        int maxYear = calendar.get(Calendar.YEAR);
        // Runs from 1900 up to and including the current year, so in year Y the list has Y - 1899
        // entries and index 0 is 1900.
        for (int year = 1900; year <= maxYear; year++) {
            yearList.add(year + "年");
        }
        return yearList;
    }

    /** 得到月的列表 */
    private List<String> monthList() {
        List<String> monthList = new ArrayList<String>();
        for (int month = 1; month <= 12; month++) {
            monthList.add(month + "月");
        }
        return monthList;
    }

    /** 得到日期列表 */
    private List<String> dayList() {
        List<String> dayList = new ArrayList<String>();
        // Always 31 entries, whatever month or year is chosen.
        for (int date = 1; date <= 31; date++) {
            dayList.add(date + "日");
        }
        return dayList;
    }

    /** 弹出选择器之前需要load城市等列表数据 */
    public void showListPicker(List<String> listData, View v) {

        // Toggles in the same way as showDatePicker. When opening, it always selects the first
        // entry rather than the field's current value.
        if (listPopup.isShowing()) {
            Log.d("dismiss", "dismiss");
            listPopup.dismiss();
        } else {
            Log.i("show()", "show_show_show");

            // The caller must pass an ArrayList, because the list is cast to one here; any other
            // List type throws ClassCastException.
            listPicker.setValues((ArrayList<String>) listData); // 加载数据
            listPicker.setSelection(0); // 设置显示
            listPopup.setWidth(LayoutParams.MATCH_PARENT);

            listPopup.setBackgroundDrawable(new ColorDrawable(0));
            listPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            Log.i("showAsDropDown", "showAsDropDown");
        }
    }

    /** 加载城市列表 */
    final List<String> loadCities() {
        // 加载一级目录城市
        CityFinder cityFinder = new CityFinder(this);
        // Only rows whose level column is 1 are read. They are kept in cityList, and CityManager
        // turns them into the strings the list picker shows.
        cityList = cityFinder.findCities("level = 1");
        return CityManager.getInstance().loadCities(cityList);
    }

    /** 提交更新的用户信息 */
    void uploadUserInfo(File file) {
        // The user is read again from the application, so the id and password sent are the current
        // ones. app must already have been set by loadUserData.
        user = app.getYUser();

        RequestParams params = new RequestParams();
        params.put("userid", user.getId() + "");
        params.put("password", user.getPassword());
        // These values come from the backing fields, so any edits must be copied into those fields
        // before upload. Text in the edit boxes is not read here.
        params.put("nickname", nickname);
        // Both ids are sent as decimal text, and 0 is sent when no city was chosen.
        params.put("nativePlace", nativePlaceId + "");
        params.put("home", homeId + "");
        params.put("birthday", birthdayString);
        params.put("sex", sex + "");
        params.put("personalProfile", personalProfile);

        // A null file sends the profile without an image. If the file cannot be opened, the
        // exception is only printed and the request still goes out without the image.
        if (file != null) {
            try {
                params.put("image", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The callback receives the activity, the parameters and the update URL.
        sendRequest(new MyInfoUpdateCallback(this, params, URL_UPDATE_INFO),
                0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 头像
        if (resultCode == RESULT_OK
                && requestCode == 6) {

            // data is read without a null check, so a result for request code 6 must carry an
            // Intent with the photo_path extra.
            photoPath = data.getStringExtra("photo_path");
            avatarBitmap = BitmapFactory.decodeFile(photoPath);
            avatarView.setImageBitmap(avatarBitmap);
            avatarChanged = true;
        }
        // 从城市列表中返回
        else if (resultCode == 304
                && requestCode == 304) {
            // A missing city_id extra falls back to 0, the same value used when no home city is
            // set.
            homeId = data.getIntExtra("city_id", 0);
            cityName = data.getStringExtra("address");
            
            // Only homeId and the home field change here; nativePlaceId is left as it was.
            homeEdit.setText(cityName);
            
            Log.i("MyInfoActivity >> ", "nativePlace  >> " + nativePlaceId);
        }

    }

}
