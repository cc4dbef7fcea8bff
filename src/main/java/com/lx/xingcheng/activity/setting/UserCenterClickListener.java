/*
 * One click handler for every row of UserCenterSettingActivity, choosing its action by view id.
 * The password, phone and team rows first check MyApplication's logged-in flag and send signed-out
 * users to LoginActivity. The version row shows a loading state and runs the activity's version
 * check task on a new thread. That task's reply reaches VersionCheckCallback through the
 * activity's JsonRequestHelper. Ids with no case, such as the chat row, reach default and do
 * nothing.
 */
package com.lx.xingcheng.activity.setting;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.user.BackView;
import com.lx.xingcheng.activity.user.ChangePasswordActivity;
import com.lx.xingcheng.activity.user.LoginActivity;
import com.lx.xingcheng.activity.user.UserPhoneActivity;
import com.lx.xingcheng.application.MyApplication;

class UserCenterClickListener implements View.OnClickListener {

    final UserCenterSettingActivity activity;

    UserCenterClickListener(UserCenterSettingActivity usercentersettingactivity)
    {
        activity = usercentersettingactivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_message_btn_drapaddress:
                activity.finish();
                break;
            case R.id.setting_remind:  // 点击提示
                activity.openActivity(SettingRemindActivity.class);
                break;
            case R.id.setting_privacy:  // 点击隐私
                activity.openActivity(SettingPrivaryActivity.class);
                break;
            case R.id.setting_general:  // 点击通用
                // The flag is read at click time, so a logout performed earlier sends this row to
                // LoginActivity.
                MyApplication app = (MyApplication) activity.getApplication();
                // Logout sets isLoggedIn to false. Without it the user is sent to login instead.
                if(app.isLoggedIn()){ // 如果已登录，跳转修改密码页面
                    activity.openActivity(ChangePasswordActivity.class);
                }else{  // 如果尚未用户未登录，跳转登陆页面
                    activity.openActivity(LoginActivity.class);
                }
                break;
            case R.id.setting_phone:   // 点击电话
                MyApplication app1 = (MyApplication) activity.getApplication();
                if(app1.isLoggedIn()){ // 如果已登录，跳转绑定电话页面
                    // This row starts its page with a plain Intent; the other rows go through
                    // openActivity.
                    Intent intent = new Intent(activity,UserPhoneActivity.class);
                    activity.startActivity(intent);
                }else{  // 如果尚未用户未登录，跳转登陆页面
                    activity.openActivity(LoginActivity.class);
                }
                break;
            case R.id.setting_version:  // 点击当前版本
				// The loading state is shown on the UI thread. The network request runs in
				// VersionCheckTask on the new thread, because Android does not allow network calls
				// on the main thread.
				activity.versionChecker.showLoading("");
				new Thread(activity.versionCheckTask).start();
                break;
            case R.id.setting_about:  // 点击关于我们
                activity.openActivity(AboutUsActivity.class);
                break;
            case R.id.setting_creator:   // 点击团队成员
                MyApplication app2 = (MyApplication) activity.getApplication();
                if(app2.isLoggedIn()){ // 如果已登录，跳转 BackView 页面
                    activity.openActivity(BackView.class);
                }else{  // 如果尚未用户未登录，跳转登陆页面
                    activity.openActivity(LoginActivity.class);
                }
                break;
            case R.id.setting_pingfen:  // 跳转应用市场评分
                // If no app store is installed, openAppMarket catches the failure and shows a
                // toast instead.
                activity.openAppMarket();
                break;
            case R.id.setting_exit:   // 退出应用
                // logout also finishes this screen and disconnects chat.
                activity.logout();
                break;
            default:
                break;
        }
    }
}
