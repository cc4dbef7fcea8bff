/*
 * Settings hub. initViews attaches one UserCenterClickListener to the back button and every row,
 * and onCreate then builds versionChecker with a VersionCheckCallback. A version check runs
 * VersionCheckTask on a worker thread, which passes the server reply to versionChecker so the
 * callback can decide whether to offer an update. openAppMarket and logout are package-level entry
 * points called by the listener. logout clears the session and the saved credentials, finishes the
 * screen, then disconnects chat.
 */
package com.lx.xingcheng.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lx.xingcheng.R;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.base.MyFragmentActivity;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.request.JsonRequestHelper;
import com.lx.xingcheng.utils.SharedPrefsHelper;

/**
 * 设置界面
 */
public class UserCenterSettingActivity extends MyFragmentActivity {

    private RelativeLayout backButton;
    private TextView remindView,chatView,phoneView,
            privacyView,generalView, versionView, aboutView,
            creatorView,pingfenView,exitView;

	/**
	 * Created during field initialization, before onCreate. It only keeps this activity and reads
	 * versionChecker and the task from it at click time.
	 */
	View.OnClickListener clickListener = new UserCenterClickListener(this);
	/**
	 * Used on two threads. The click handler calls showLoading on it, and VersionCheckTask passes
	 * the raw response to its sendResult.
	 */
	JsonRequestHelper versionChecker;

	/**
	 * One Runnable instance serves every check; each version click wraps it in a new Thread.
	 */
	Runnable versionCheckTask = new VersionCheckTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_setting_activity);
        initViews();
		// The listener is set right after construction, so it is in place before any version
		// request can deliver a result.
		versionChecker = new JsonRequestHelper(this);
		versionChecker.setListener(new VersionCheckCallback(this));
    }

    /** 跳转到应用市场，为本应用进行评分 */
    final void openAppMarket() {
        try{
            // An ACTION_VIEW intent with a market: URI opens an installed app store. When none can
            // handle it, startActivity throws ActivityNotFoundException, and the catch turns that
            // into a short toast.
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.lx.xingcheng"));
            startActivity(intent);
        }catch(Exception e){
            Toast.makeText(this, "找不到应用市场,无法对灵豆评分",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /** 注销在线状态、退出应用  */
    final void logout() {
        // Clears session state: the user, the provider and the logged-in flag, which
        // UserCenterClickListener checks.
        MyApplication application = (MyApplication) getApplication();
        application.setUser(null);
        application.setLoggedIn(false);
        application.setProvider(null);
        application.setProviderUser(false);

        // 删除记住的用户名、密码
        SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper(this, "user");
        sharedPrefsHelper.removeKey("username");
        sharedPrefsHelper.removeKey("password");
        // finish only asks for the activity to close, so the chat disconnect below still runs in
        // this call.
        finish();

        // 退出聊天
        disconnectIm();
    }

    private void disconnectIm() {
         // Disconnects through the shared XmppConnectionManager instance.
         XmppConnectionManager.getInstance().disconnect();
    }

    private void initViews() {
        backButton = (RelativeLayout) findViewById(R.id.item_message_btn_drapaddress);
        remindView = (TextView) findViewById(R.id.setting_remind);
        chatView = (TextView) findViewById(R.id.setting_chat);
        phoneView = (TextView) findViewById(R.id.setting_phone);
        privacyView = (TextView) findViewById(R.id.setting_privacy);
        generalView = (TextView) findViewById(R.id.setting_general);
        versionView = (TextView) findViewById(R.id.setting_version);
        aboutView = (TextView) findViewById(R.id.setting_about);
        creatorView = (TextView) findViewById(R.id.setting_creator);
        pingfenView = (TextView) findViewById(R.id.setting_pingfen);
        exitView = (TextView) findViewById(R.id.setting_exit);

        backButton.setOnClickListener(clickListener);
        remindView.setOnClickListener(clickListener);
        // The chat row gets the listener too, but its id has no case there, so taps on it do
        // nothing.
        chatView.setOnClickListener(clickListener);
        phoneView.setOnClickListener(clickListener);
        privacyView.setOnClickListener(clickListener);
        generalView.setOnClickListener(clickListener);
        versionView.setOnClickListener(clickListener);
        aboutView.setOnClickListener(clickListener);
        creatorView.setOnClickListener(clickListener);
        pingfenView.setOnClickListener(clickListener);
        exitView.setOnClickListener(clickListener);

        TextView titleView = (TextView) findViewById(R.id.activityTitle);
        titleView.setOnClickListener(new UserCenterHomeListener(this));
    }

}
