/*
 * Runs when the version request returns and decides whether to offer an app update. It takes the
 * server's code from entries of type 1 and compares it with the installed version code.
 * UpdateManager's dialog appears only when the server's code is higher; otherwise a toast says the
 * app is current. The failure and network-error callbacks do nothing.
 */
package com.lx.xingcheng.activity.setting;

import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.request.RequestListener;
import com.lx.xingcheng.utils.AppInfoUtil;
import com.lx.xingcheng.utils.UpdateManager;

class VersionCheckCallback implements RequestListener {

    final UserCenterSettingActivity activity;

    VersionCheckCallback(UserCenterSettingActivity usercentersettingactivity)
    {
        activity = usercentersettingactivity;
    }

    @Override
    public void onSuccess(JSONObject result) {

        int code = AppInfoUtil.getVersionCode(activity);
        // Stays 0 if no entry has type 1. Then any installed code of 0 or more leads to the
        // up-to-date toast.
        int serverCode = 0;
        JSONArray versionArray = result.getJSONArray("Version");

        for(int i = 0; i< versionArray.size(); i++){
            // If several entries have type 1, the last one wins. getInteger returns an Integer,
            // which is unboxed for this comparison, so an entry missing "type" throws
            // NullPointerException here.
            if(versionArray.getJSONObject(i).getInteger("type") == 1){
                serverCode = versionArray.getJSONObject(i).getInteger("code");
            }

        }

        // Example: installed code 5 with server code 6 shows the update dialog; a server code of 5
        // or 4 shows the toast.
        if (serverCode > code) {
            UpdateManager manager = new UpdateManager(activity);
            manager.showUpdateDialog();
        }else{
            Toast.makeText(activity, "已经是最新版本", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(JSONObject result) {

    }

    @Override
    public void onNetworkError() {

    }
}
