/*
 * One click listener is shared by the action buttons and the body of each consult-service row, and
 * each view carries its row index as an Integer tag. Depending on the view id, it opens the edit
 * screen with that row's service, asks for shelf confirmation through the adapter's dialog,
 * triggers the application's share action, or opens the detail screen. The row index is stored in
 * adapter.selectedUnit first, so later steps such as the handler's row removal act on that same
 * row.
 */
package com.lx.xingcheng.adapter;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.privatedoctor.PrivateServiceDetailActivity;
import com.lx.xingcheng.activity.service.EditConsultActivity;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.entity.PrivateService;
import com.lx.xingcheng.entity.YProvider;

class ConsultBizItemClickListener implements View.OnClickListener {
    final PrivateServiceAdapter adapter;

    ConsultBizItemClickListener(PrivateServiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 编辑咨询业务
            case R.id.linearlayout_consultbiz_edit:
                // The view's tag must hold an Integer set when the row was bound; any other tag
                // type throws ClassCastException here.
                adapter.selectedUnit = (Integer) view.getTag();
                adapter.intent = new Intent(adapter.context,
                        EditConsultActivity.class);
                // 传递咨询业务对象
                adapter.intent.putExtra("privateservice",
                        adapter.items.get(adapter.selectedUnit));
                adapter.context.startActivity(adapter.intent);
                break;

            // 上架/下架
            case R.id.linearlayout_consultbiz_state:
                adapter.selectedUnit = (Integer) view.getTag();
                // Value 2 selects the take-down prompt and any other value the put-up prompt; the
                // dialog receives the row index so its confirm listener acts on that row.
                if (adapter.service.getIsshelves() == 2)
                    adapter.showConfirmDialog("您确定要下架吗？", adapter.selectedUnit);
                else
                    adapter.showConfirmDialog("您确定要上架吗？", adapter.selectedUnit);
                break;

            // 分享
            case R.id.linearlayout_consultbiz_share:
                adapter.app.shareApp();
                break;

            // item 跳转到咨询详情页
            case R.id.relativelayout:
                adapter.selectedUnit = (Integer) view.getTag();
                Intent intent = new Intent(adapter.context,
                        PrivateServiceDetailActivity.class);
                // Attaches the provider held by the application object to the service, so the
                // detail screen receives both in one extra.
                YProvider provider = ((MyApplication) adapter.context
                        .getApplicationContext()).getProvider();
                PrivateService privateService = adapter.items
                        .get(adapter.selectedUnit);
                // This sets the provider on the list's own object, so the item in adapter.items
                // keeps it after the screen opens.
                privateService.setYProvider(provider);
                intent.putExtra("PrivateService", privateService);
                adapter.context.startActivity(intent);
                break;
        }
    }
}
