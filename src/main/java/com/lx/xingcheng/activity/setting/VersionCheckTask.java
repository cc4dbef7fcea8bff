/*
 * Runs on a worker thread. It posts type=0 to the server's version endpoint through HttpUtils and
 * hands the raw response string to the activity's versionChecker, whose listener is
 * VersionCheckCallback.
 */
package com.lx.xingcheng.activity.setting;

import com.lx.xingcheng.http.HttpUtil;

import com.lx.xingcheng.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class VersionCheckTask implements Runnable {

    final UserCenterSettingActivity activity;

    VersionCheckTask(UserCenterSettingActivity usercentersettingactivity)
    {
        activity = usercentersettingactivity;
    }

    @Override
    public void run() {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The request sends type 0, while VersionCheckCallback reads entries of type 1 from the
        // reply.
        params.add(new BasicNameValuePair("type", "0"));

        String res = HttpUtils.post(HttpUtil.SERVER + "/version/versioninformation", params);
        activity.versionChecker.sendResult(res);
    }
}
