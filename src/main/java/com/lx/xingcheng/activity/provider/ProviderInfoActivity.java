/*
 * Shows an edit form for the current provider's profile, fills it from the application's provider
 * and user objects, and sends the collected values to the server as request parameters. onCreate
 * binds the views and attaches one shared click listener to every clickable view. It also builds
 * two bottom popups, a one-column picker for cities and a three-column date picker, then fills the
 * form and shows a yes/no dialog. The working fields (realName, phone, nativePlaceId, homeCityId,
 * professionId and others) are the state that validateForm checks and submitProvider sends. They
 * are set by fillProviderInfo, by onActivityResult and, being package-visible, by other classes in
 * this package.
 */
package com.lx.xingcheng.activity.provider;

import com.lx.xingcheng.http.HttpUtil;

import android.app.AlertDialog;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.db.CityFinder;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.CityManager;
import com.lx.xingcheng.utils.DateFormatter;
import com.lx.xingcheng.utils.FormValidator;
import com.lx.xingcheng.view.MyRoundImageView;
import com.lx.xingcheng.view.ScrollerNumberPicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 注册成为服务者activity
 */

public class ProviderInfoActivity extends MyFragmentActivity {
    /**
     * Set in onCreate and replaced by each new instance; being weak, this static field does not
     * keep a destroyed activity in memory.
     */
    static WeakReference<ProviderInfoActivity> activityRef;
    /**
     * Created once when the class loads and shared by every instance, not made per activity.
     */
    static Handler handler = new ProviderInfoHandler();

    MyApplication app;


    ScrollerNumberPicker yearPicker;
    ScrollerNumberPicker monthPicker;
    ScrollerNumberPicker dayPicker;
    private View timeView;//时间选择器
    private LayoutInflater inflater;
    private TextView timeConfirmView;//确定生日时间
    private TextView timeCancelView;//取消生日时间
    private RelativeLayout timeRootLayout;//点击其他区域隐藏选择框
    PopupWindow timePopup;

    int birthYear;


    /**
     * Zero means no home city; it is set from the user's home city in fillProviderInfo or from a
     * 304 result, and validateForm rejects zero or less.
     */
    private int homeCityId;     //户籍所在地id
    /**
     * Set from the provider's professional or from a 305 result; zero fails validateForm.
     */
    private int professionId;

    private RelativeLayout backLayout;      //后退布局
    private MyRoundImageView avatarView;    //头像
    EditText nameInput;                     //姓名
    EditText phoneInput;                    //服务电话
    EditText fromPlaceInput;                //场所
    EditText mapAddressInput;               //地图标注地址
    EditText detailAddressInput;            //输入详细地址
    EditText introduceInput;                //介绍
    EditText expertInput;                   //擅长行业
    EditText profTitleInput;                //职称

    private TextView maleView;      //男
    private TextView femaleView;    //女
    TextView birthView;             //生日
    TextView nativeView;            //籍贯
    private TextView professionView; //职业
    private TextView homeView;      //户籍所在地

    private TextView commitView;    //提交按钮

    private Calendar calendar = Calendar.getInstance();
    Intent intent;


    /**
     * Built during field initialisation with this activity, before onCreate runs; bindViews and
     * onCreate attach this one instance to every clickable view and popup button.
     */
    View.OnClickListener clickListener = new ProviderInfoClickListener(this);

    private String homeAddress;
    List<YCity> cityList;
    TextView pickerConfirmView;             //单选选择框-确定
    private TextView pickerCancelView;      //单选选择框-取消
    PopupWindow pickerPopup;                //单选选择框中pop
    ScrollerNumberPicker picker;            //单选选择框
    private View pickerView;
    /**
     * Assigned only when the user's native-place city has a name; it stays zero otherwise, and
     * validateForm treats zero or less as not chosen.
     */
    int nativePlaceId;                      //籍贯在数据库的id
    /**
     * Working copies of the form values, null until fillProviderInfo finds a non-null provider
     * value; validateForm and submitProvider read these fields, not the EditTexts.
     */
    String realName, phone, birthday, fromPlace, detailAddress, inputAddress, introduce, expertise, professionalName;   //输入信息
    /**
     * Defaults to 0 and becomes 1 only when the stored sex is 1 or the female view is tapped.
     */
    private int sex;                        //0：男，1：女
    String photoPath;                       //头像路径
    /**
     * Becomes true only after a RESULT_OK reply to request 6, even if the picked file cannot be
     * decoded.
     */
    boolean photoChanged = false;           //是否修改头像

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_info);
        // Published first so static code can find this instance while the rest of onCreate runs.
        activityRef = new WeakReference<>(this);
        // Must come before fillProviderInfo, which writes into the views found here, and before
        // any popup button gets a listener.
        bindViews();
        TextView title = (TextView) findViewById(R.id.activityTitle);
        title.setOnClickListener(new ProviderInfoToMainListener(this));

        // fillProviderInfo and submitProvider both read app, so it is assigned before the fill
        // call below.
        app = (MyApplication) getApplication();


        // Inflated with a null parent; it is only ever shown through pickerPopup.
        pickerView = getLayoutInflater().inflate(R.layout.selector_activity, null);     //地址选择器
        picker = (ScrollerNumberPicker) pickerView.findViewById(R.id.select_activity_choose);
        pickerConfirmView = (TextView) pickerView.findViewById(R.id.select_activity_qd);
        pickerCancelView = (TextView) pickerView.findViewById(R.id.select_activity_qx);

        pickerPopup = new PopupWindow(pickerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup does not take the soft keyboard. Outside touches reach it, so once
        // showCityPicker sets a background drawable, a tap outside dismisses it.
        pickerPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        pickerPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pickerPopup.setOutsideTouchable(true);

        pickerConfirmView.setOnClickListener(clickListener);
        pickerCancelView.setOnClickListener(clickListener);

        // fillProviderInfo calls methods on app.getProvider() directly, so a provider must already
        // be stored in the application.
        fillProviderInfo();

        // Shown every time the screen opens; the positive and negative buttons get listeners built
        // with this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u63d0\u793a");
        builder.setMessage("\u63d0\u4ea4\u540e\u5c06\u91cd\u65b0\u5ba1\u6838\u60a8\u7684\u8d44\u6599?");
        builder.setPositiveButton("\u662f", new ProviderInfoCancelListener(this));
        builder.setNegativeButton("\u5426", new ProviderInfoExitListener(this));
        builder.create();
        builder.show();
    }

    /**
     * 查找并绑定view
     */
    private void bindViews() {
        // Each lookup expects the id to exist in activity_provider_info; a missing view gives null
        // and its setOnClickListener call below would throw.
        backLayout = (RelativeLayout) findViewById(R.id.becomeProvider_back);
        avatarView = (MyRoundImageView) findViewById(R.id.becomeProvider_addPic);
        nameInput = (EditText) findViewById(R.id.becomeProvider_name);
        profTitleInput = (EditText) findViewById(R.id.becomeProvider_profTitle);
        phoneInput = (EditText) findViewById(R.id.becomeProvider_phone);
        fromPlaceInput = (EditText) findViewById(R.id.becomeProvider_fromAddress);
        mapAddressInput = (EditText) findViewById(R.id.becomeProvider_detailAddress);
        detailAddressInput = (EditText) findViewById(R.id.becomeProvider_detailAddressInput);
        introduceInput = (EditText) findViewById(R.id.becomeProvider_introduce);
        expertInput = (EditText) findViewById(R.id.becomeProvider_shanchang);

        maleView = (TextView) findViewById(R.id.becomeProvider_nan);
        femaleView = (TextView) findViewById(R.id.becomeProvider_nv);
        birthView = (TextView) findViewById(R.id.becomeProvider_birth);
        nativeView = (TextView) findViewById(R.id.becomeProvider_native);
        homeView = (TextView) findViewById(R.id.becomeProvider_address);
        professionView = (TextView) findViewById(R.id.becomeProvider_profession);
        professionStateView = (TextView) findViewById(R.id.becomeProvider_profession_state);
        commitView = (TextView) findViewById(R.id.becomeProvider_commit);

        backLayout.setOnClickListener(clickListener);
        maleView.setOnClickListener(clickListener);
        femaleView.setOnClickListener(clickListener);
        birthView.setOnClickListener(clickListener);
        nativeView.setOnClickListener(clickListener);
        homeView.setOnClickListener(clickListener);
        professionView.setOnClickListener(clickListener);
        professionStateView.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        commitView.setOnClickListener(clickListener);

        // timeView and its three buttons must exist before the popup is built around them and the
        // buttons get listeners.
        initTimeView();         //初始化时间选择器
        timePopup = new PopupWindow(timeView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        timePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        timePopup.setOutsideTouchable(true);

        timeConfirmView.setOnClickListener(clickListener);
        timeCancelView.setOnClickListener(clickListener);
        timeRootLayout.setOnClickListener(clickListener);

        // The map address field takes clicks through the shared listener, like the other pickers.
        mapAddressInput.setOnClickListener(clickListener);          //点击地图定位
    }

    /**
     * 加载时间选择器
     */
    private void initTimeView() {
        inflater = LayoutInflater.from(this);   //获取view布局
        timeView = inflater.inflate(R.layout.selector_time_activity,    //生日view
                null);
        yearPicker = (ScrollerNumberPicker) timeView.findViewById(R.id.select_time_y);
        monthPicker = (ScrollerNumberPicker) timeView.findViewById(R.id.select_time_m);
        dayPicker = (ScrollerNumberPicker) timeView.findViewById(R.id.select_time_d);
        timeConfirmView = (TextView) timeView.findViewById(R.id.select_time_activity_qd);   //时间确定
        timeCancelView = (TextView) timeView.findViewById(R.id.select_time_activity_qx);    //时间取消
        timeRootLayout = (RelativeLayout) timeView.findViewById(R.id.select_activity_all);
    }

    int birthMonth, birthDay;

    /**
     * 显示时间选择器
     */
    public void showTimePicker(View view, String y, String m, String d) {
        // Works as a toggle: a call while the popup is open closes it and ignores the date
        // arguments.
        if (timePopup.isShowing()) {
            Log.d("dismiss", "dismiss");
            timePopup.dismiss();
        } else {
            // The casts hold because each builder returns an ArrayList, which setValues needs; the
            // lists are rebuilt on every opening, so the year list always runs up to the current
            // year.
            ArrayList<String> yearList = (ArrayList<String>) yearList();
            ArrayList<String> monthList = (ArrayList<String>) monthList();
            ArrayList<String> dayList = (ArrayList<String>) dayList();

            yearPicker.setValues(yearList);
            monthPicker.setValues(monthList);
            dayPicker.setValues(dayList);

            //设置选中时间
            int yInt = yearList.indexOf(y + "\u5e74");
            int mInt = monthList.indexOf(m + "\u6708");
            int dInt = dayList.indexOf(d + "\u65e5");
            // A value missing from its list, including a null argument that becomes "null" plus
            // the suffix, gives -1 and falls back to the first entry. For y = "1990" the match is
            // index 1990 − 1900 = 90; for m = "3" it is index 2.
            yInt = (yInt < 0) ? 0 : yInt; //未找到时选中第一项
            mInt = (mInt < 0) ? 0 : mInt;
            dInt = (dInt < 0) ? 0 : dInt;

            yearPicker.setSelection(yInt);
            monthPicker.setSelection(mInt);
            dayPicker.setSelection(dInt);

            // Width and a transparent background are set before showing; the background also lets
            // an outside tap dismiss the popup.
            timePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            timePopup.setBackgroundDrawable(new ColorDrawable(0));
            timePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 年的list
     */
    private List<String> yearList() {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // The range runs from 1900 to the current year inclusive, so for current year Y there are
        // Y − 1900 + 1 entries and index i stands for year 1900 + i.
        for (int i = 1900; i <= calendar.get(Calendar.YEAR); i++) {
            list.add(i + "\u5e74");
        }
        return list;
    }

    //月
    private List<String> monthList() {
        List<String> list = new ArrayList<>();
        // Twelve entries, so index i stands for month i + 1.
        for (int i = 1; i <= 12; i++) {
            list.add(i + "\u6708");
        }
        return list;
    }

    //日(31天)
    private List<String> dayList() {
        List<String> list = new ArrayList<>();
        // Always 31 entries, whatever month is selected; the chosen date is checked later by
        // FormValidator.isValidDate.
        for (int i = 1; i <= 31; i++) {
            list.add(i + "\u65e5");
        }
        return list;
    }

    TextView professionStateView;       //审核状态

    /**
     * 填充现有信息
     */
    private void fillProviderInfo() {
        //获取服务者实例
        YProvider provider = app.getProvider();
        //用户信息
        YUser yUser = provider.getYUser();
        //显示头像
        avatarView.setDefaultImageResId(R.drawable.ic_provider);
        // The picture path is appended to HttpUtil.SERVER, so getPicture must give a path relative
        // to that base.
        avatarView.setImageUrl(HttpUtil.SERVER + provider.getPicture(),
                app.getImageLoaderManager().imageLoader);
        //姓名
        if (provider.getRealname() != null) {
            // Each field below fills both the view and its working string only when the provider
            // value is non-null; otherwise the string stays null, and validateForm rejects it
            // where the field is required.
            nameInput.setText(provider.getRealname());
            realName = provider.getRealname();
        }

        // With no user object, sex stays 0 and the birthday and both city ids stay unset, so
        // validation fails until the user picks them.
        if (yUser != null) {        //性别
            if (yUser.getSex() != null) {
                // The null check first avoids unboxing a null sex; any value other than 1 leaves
                // sex at 0.
                if (yUser.getSex() == 1) {
                    femaleView.setBackgroundResource(R.drawable.rounded_panel2);
                    femaleView.setTextColor(Color.WHITE);
                    maleView.setBackgroundColor(Color.TRANSPARENT);
                    maleView.setTextColor(Color.BLACK);
                    sex = 1;
                }
            }
            //生日
            Date birthDate = yUser.getBirthday();
            if (birthDate != null) {
                // Stored as yyyy-MM-dd, the same string that submitProvider sends and validateForm
                // checks.
                birthday = DateFormatter.formatDate(birthDate, "yyyy-MM-dd");
                birthView.setText(birthday);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(birthDate);
                birthYear = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based while DAY_OF_MONTH is one-based, so 15 March gives
                // birthMonth 2 and birthDay 15.
                birthMonth = calendar.get(Calendar.MONTH);
                birthDay = calendar.get(Calendar.DAY_OF_MONTH);
            }
            //籍贯
            if (yUser.getYCityByNativePlace() != null && yUser.getYCityByNativePlace().getName() != null) {
                // Both the city and its name must be non-null; a nameless city leaves
                // nativePlaceId at zero.
                nativeView.setText(yUser.getYCityByNativePlace().getName());
                nativePlaceId = yUser.getYCityByNativePlace().getId();
            }
            //户籍所在地
            if (yUser.getYCityByHome() != null && yUser.getYCityByHome().getName() != null) {
                homeView.setText(yUser.getYCityByHome().getName());
                homeCityId = yUser.getYCityByHome().getId();
            }
        }

        //专业
        if (provider.getYProfessional() != null) {
            professionView.setText(provider.getYProfessional().getName());
            // Only the id is kept as state; the name is only displayed.
            professionId = provider.getYProfessional().getId();
        }
        //职称
        if (provider.getProfessionalName() != null) {
            profTitleInput.setText(provider.getProfessionalName());
            professionalName = provider.getProfessionalName();
        }
        //服务电话
        if (provider.getServiceTelephone() != null) {
            phoneInput.setText(provider.getServiceTelephone());
            phone = provider.getServiceTelephone();
        }
        //场所
        if (provider.getFromTheplace() != null) {
            fromPlaceInput.setText(provider.getFromTheplace());
            fromPlace = provider.getFromTheplace();
        }
        //地图标注地址
        if (provider.getDetailedAddress() != null) {
            mapAddressInput.setText(provider.getDetailedAddress());
            detailAddress = provider.getDetailedAddress();
        }
        //介绍
        if (provider.getIntroduce() != null) {
            introduceInput.setText(provider.getIntroduce());
            introduce = provider.getIntroduce();
        }
        //输入地址
        if (provider.getInputAddress() != null) {
            detailAddressInput.setText(provider.getInputAddress());
            inputAddress = provider.getInputAddress();
        }
        //擅长
        if (provider.getExpertDom() != null) {
            expertInput.setText(provider.getExpertDom());
            expertise = provider.getExpertDom();
        }


    }

    /**
     * 注册为服务者
     * <p/>
     * 传入参数：userid,/password,/realname,/YProfessional,/professionalName,
     * /serviceTelephone,/fromTheplace,/detailedAddress,/image图片/,
     */
    void submitProvider(File photoFile) {
        // The loading indicator is shown before the parameters are built and the request is sent.
        showLoading("");
        RequestParams params = new RequestParams();

        // app.getYUser() must be non-null; the stored user id and password go with every
        // submission.
        params.put("userid", "" + app.getYUser().getId());
        params.put("password", app.getYUser().getPassword());
        params.put("realname", realName);
        // Numeric ids go as strings made by concatenation; once validateForm has passed, each of
        // them is positive.
        params.put("YProfessional", professionId + "");//专业名称id
        params.put("professionalName", realName);
        params.put("professionalName", professionalName);
        params.put("serviceTelephone", phone);
        params.put("fromTheplace", fromPlace);
        params.put("detailedAddress", detailAddress);
        params.put("inputAddress", inputAddress);
        params.put("sex", sex + "");
        params.put("NativePlace", nativePlaceId + "");
        params.put("home", homeCityId + "");
        params.put("birthday", birthday);
        params.put("introduce", introduce);
        params.put("expertDom", expertise);

        // A null file sends no image part. A missing file is only logged, and the request still
        // goes out without the image.
        if (photoFile != null) {
            try {
                params.put("image", photoFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The callback gets this activity, the parameters and the endpoint URL built from
        // HttpUtil.SERVER.
        sendRequest(new ProviderInfoLoadCallback(this, params,
                HttpUtil.SERVER + "/provider/applicationtopro"), 0);
    }

    /**
     * 点击男 、女
     */
    void onGenderClick(View view) {
        // The choice is made by view id; a view that is neither gender button changes nothing. The
        // highlight matches the one fillProviderInfo applies for sex 1.
        if (view.getId() == R.id.becomeProvider_nan) {
            maleView.setBackgroundResource(R.drawable.rounded_panel2);
            maleView.setTextColor(Color.WHITE);
            femaleView.setBackgroundColor(Color.TRANSPARENT);
            femaleView.setTextColor(Color.BLACK);
            sex = 0;
        } else if (view.getId() == R.id.becomeProvider_nv) {
            femaleView.setBackgroundResource(R.drawable.rounded_panel2);
            femaleView.setTextColor(Color.WHITE);
            maleView.setBackgroundColor(Color.TRANSPARENT);
            maleView.setTextColor(Color.BLACK);
            sex = 1;
        }
    }

    //------------------------------我是分割线-----------------------------------//

    /**
     * 加载省份位置选择list
     */
    final List<String> loadCityList() {
        // Reads the level-1 rows from the local city database and keeps them in cityList, while
        // the caller gets the string list that CityManager builds from them.
        cityList = new CityFinder(this).findCities("level = 1");
        return CityManager.getInstance().loadCities(cityList);  //整理后的加载
    }

    /**
     * 显示滑动选择框
     */
    public void showCityPicker(List<String> cityList, View view) {
        // Toggles like showTimePicker; each time it opens, the selection resets to the first
        // entry.
        if (pickerPopup.isShowing()) {
            Log.d("dismiss", "dismiss");
            pickerPopup.dismiss();
        } else {
            Log.i("show()", "show_show_show");
            // The cast needs an ArrayList argument; any other List type throws ClassCastException.
            picker.setValues((ArrayList<String>) cityList);
            picker.setSelection(0);
            pickerPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            pickerPopup.setBackgroundDrawable(new ColorDrawable(0));
            pickerPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            Log.i("showAsDropDown", "showAsDropDown");
        }
    }

    //------------------------------我是分割线-----------------------------------//

    /**
     * 表单验证
     */
    final boolean validateForm() {
        // The checks run in a fixed order and stop at the first failure, so one toast is shown and
        // false is returned. A name of only spaces fails the trimmed check, and an 11-character
        // name fails the length limit, which counts untrimmed characters.
        if (realName == null || realName.length() > 10 || realName.trim().length() == 0) {
            showToast("\u59d3\u540d\u4e0d\u5408\u683c");
        } else if (sex < 0 || sex > 2) {      //性别：0（男），1（女）
            showToast("\u8bf7\u9009\u62e9\u6027\u522b");
        } else if (birthday == null || !FormValidator.isValidDate(birthday)) {    //生日不能为null或为非法日期
            showToast("\u8bf7\u9009\u62e9\u751f\u65e5");
        } else if (nativePlaceId <= 0) {
            showToast("\u8bf7\u9009\u62e9\u7c4d\u8d2f");
        } else if (homeCityId <= 0) {
            showToast("\u8bf7\u9009\u62e9\u6240\u5728\u5730");
        } else if (professionId <= 0) {
            showToast("\u8bf7\u9009\u62e9\u804c\u4e1a");
        } else if (professionalName == null || professionalName.trim().length() == 0 ||
                professionalName.length() > 30) {      //职称检验
            showToast("\u804c\u79f0\u4e0d\u5408\u683c");
        } else if (phone == null || (!FormValidator.isMobileNumber(phone) && !FormValidator.isPhoneNumber(phone))) {
            showToast("\u8bf7\u586b\u5199\u8054\u7cfb\u7535\u8bdd");
        } else if (fromPlace == null || fromPlace.trim().length() == 0 ||
                fromPlace.length() > 200) {
            showToast("\u573a\u6240\u4e0d\u5408\u683c");
        } else if (detailAddress == null || detailAddress.trim().length() == 0 ||
                detailAddress.length() > 200) {
            showToast("\u5730\u56fe\u5730\u5740\u4e0d\u5408\u683c");
        } else if (inputAddress == null || inputAddress.trim().length() == 0 ||
                inputAddress.length() > 200) {
            showToast("\u8be6\u7ec6\u5730\u5740\u4e0d\u5408\u683c");
        } else if (expertise == null || expertise.trim().length() == 0) {
            showToast("\u670d\u52a1\u64c5\u957f\u4e0d\u5408\u683c");
        } else if (introduce == null || introduce.trim().length() == 0 ||
                introduce.length() > 250) {
            showToast("\u4ecb\u7ecd\u4e0d\u5408\u683c");
        } else {
            return true;
        }
        return false;
    }

    //-----------------------------------activity生命周期 ---------------------------------------//

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //选择图片返回
        if (resultCode == RESULT_OK && requestCode == 6) {
            photoPath = data.getStringExtra("photo_path");
            // decodeFile returns null when the path cannot be decoded, and the image view is then
            // given null.
            Bitmap mBitmap = BitmapFactory.decodeFile(photoPath);
            avatarView.setImageBitmap(mBitmap);
            photoChanged = true;
        }
        //户籍所在地选择
        else if (resultCode == 304 && requestCode == 304) {
            // A missing city_id extra gives 0, which validateForm then rejects.
            homeCityId = data.getIntExtra("city_id", 0);
            homeAddress = data.getStringExtra("address");
            homeView.setText(homeAddress);
        }

        //职业选择
        else if (resultCode == 305 && requestCode == 305) {
            professionId = data.getIntExtra("type_id", 0);
            String type = data.getStringExtra("result");
            professionView.setText(type);
        }
        //地图标注返回
        else if (requestCode == 101 && resultCode == 101) {
            // Only the view text is set in this branch; detailAddress is not assigned here.
            mapAddressInput.setText(data.getStringExtra("address"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first, the date picker before the city picker, and leaves the
        // screen only when neither is showing.
        if (timePopup != null && timePopup.isShowing()) {
            timePopup.dismiss();
        } else if (pickerPopup != null && pickerPopup.isShowing()) {
            pickerPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
