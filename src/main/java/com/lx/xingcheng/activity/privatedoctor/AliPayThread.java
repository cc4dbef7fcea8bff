/*
 * Runs the Alipay payment for the order-confirm screen on its own thread. AliPay.pay returns the
 * result string, which is then posted to activity.handler.
 */
package com.lx.xingcheng.activity.privatedoctor;

import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;

class AliPayThread extends Thread {
    final PrivateDoctorOrderConfirmActivity activity;
    
    private final String payInfo;
    AliPayThread(PrivateDoctorOrderConfirmActivity activity, String info) {
        this.activity = activity;
        this.payInfo = info;
    }

    @Override
    public void run() {
        // 构造AliPay 对象
        AliPay alipay = new AliPay(activity, activity.handler);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);

        Log.i("result", result);
        Log.d("alipay", "alipay begin");
        // what must stay 1, because that is the only case PayResultHandler acts on.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        Log.d("alipay", "alipay end");
        activity.handler.sendMessage(msg);
    }
}
