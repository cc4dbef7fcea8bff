package com.lx.xingcheng.activity.privatedoctor;

import android.content.Intent;
import android.view.View;

// 购买：电话咨询进入预约页，其他（私人医师/私人助理）进入下单页
class BuyPrivateServiceListener implements View.OnClickListener {
    final PrivateServiceDetailActivity activity;

    BuyPrivateServiceListener(PrivateServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if ("电话咨询".equals(activity.service.getName())) {
            intent = new Intent(activity, PhoneConsultOrderCommitActivity.class);
        } else {
            intent = new Intent(activity, PrivateDoctorCommitOrderActivity.class);
        }
        intent.putExtra("PrivateService", activity.service);
        activity.startActivity(intent);
    }
}
