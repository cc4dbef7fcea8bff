/*
 * Handles the reply to saving a resume section. On success the returned YProvider replaces the
 * application's provider, and message 100 is posted to the edit activity's static handler, which
 * closes the screen. A failure posts 102, and an error posts 101 with the error text in msg.obj.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.lx.xingcheng.base.RequestInfo;
import com.lx.xingcheng.entity.YProvider;

/**
 * 保存简历资料的请求返回
 */
class ProviderBiographicalDataEditCallback extends RequestInfo {

    final private ProviderBiographicalDataEditActivity activity;

    ProviderBiographicalDataEditCallback(ProviderBiographicalDataEditActivity providerBiographicalDataEditActivity,
                                         RequestParams postParams, String url) {
        super(postParams, url);
        this.activity = providerBiographicalDataEditActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);

        JSONObject providerObject = jsonObject.getJSONObject("YProvider");
        YProvider provider = JSON.parseObject(providerObject.toJSONString(), YProvider.class);

        // Only the provider is replaced here, unlike the become-provider reply, so the
        // application's user and provider flag keep their current values.
        activity.app.setProvider(provider);

        ProviderBiographicalDataEditActivity.handler.sendEmptyMessage(100);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        ProviderBiographicalDataEditActivity.handler.sendEmptyMessage(102);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        Message msg = ProviderBiographicalDataEditActivity.handler.obtainMessage(101);
        msg.obj = error;
        ProviderBiographicalDataEditActivity.handler.sendMessage(msg);
    }
}
