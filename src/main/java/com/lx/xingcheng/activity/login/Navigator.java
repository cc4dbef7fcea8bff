/*
 * Static helpers that open MainActivity, LoginActivity, MyHomePageActivity,
 * UserCenterSettingActivity or MyAttentionActivity from a given activity, each with a plain
 * explicit intent carrying no extras.
 */
package com.lx.xingcheng.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.activity.setting.UserCenterSettingActivity;
import com.lx.xingcheng.activity.user.LoginActivity;
import com.lx.xingcheng.activity.user.MyAttentionActivity;
import com.lx.xingcheng.activity.user.MyHomePageActivity;

/**
 * No method sets intent flags or finishes the caller, so the calling activity stays below each
 * screen opened here.
 */
public class Navigator {
    public static void openMainActivity(Activity activity) {
        // Starting from an Activity context lets startActivity work without
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    public static void openLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public static void openMyHomePageActivity(Activity activity) {
        Intent intent = new Intent(activity, MyHomePageActivity.class);
        activity.startActivity(intent);
    }

    public static void openUserCenterSettingActivity(Activity activity) {
        Intent intent = new Intent(activity, UserCenterSettingActivity.class);
        activity.startActivity(intent);
    }

    public static void openMyAttentionActivity(Activity activity)
    {
        Intent intent=new Intent(activity,MyAttentionActivity.class);
        activity.startActivity(intent);
    }
}
