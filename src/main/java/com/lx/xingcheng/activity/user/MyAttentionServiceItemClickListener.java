/*
 * Opens ServiceHomePageActivity for the tapped row of the followed-services list and passes that
 * row's YServices as the "service" extra.
 */
package com.lx.xingcheng.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.service.ServiceHomePageActivity;
import com.lx.xingcheng.entity.YServices;

/**
 * 关注的服务列表item点击事件监听
 */
class MyAttentionServiceItemClickListener implements AdapterView.OnItemClickListener {
    final MyAttentionServiceFragment fragment;

    MyAttentionServiceItemClickListener(MyAttentionServiceFragment myAttentionServiceFragment) {
        this.fragment = myAttentionServiceFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表有下拉头部，位置减一
        YServices service = fragment.services.get(position - 1);
        // Because of the header offset, tapping position 1 opens services.get(0), the first
        // followed service.
        Intent intent = new Intent(fragment.getActivity(), ServiceHomePageActivity.class);
        intent.putExtra("service", service);
        fragment.startActivity(intent);
    }
}
