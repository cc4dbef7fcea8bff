/*
 * Opens ProviderHomePageActivity for the followed provider that was tapped, passing the YProvider
 * as the "provider" extra.
 */
package com.lx.xingcheng.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.entity.YProvider;

/**
 * 关注的机构列表item点击事件监听
 */

class FocusedProviderItemClickListener implements AdapterView.OnItemClickListener {
    final AttentionServerFragment fragment;

    FocusedProviderItemClickListener(AttentionServerFragment attentionServerFragment) {
        this.fragment = attentionServerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of fragment.providers, so position 1 opens index 0. The
        // list must stay in step with the adapter's rows.
        YProvider provider = fragment.providers.get(position - 1);
        Intent intent = new Intent(fragment.getActivity(), ProviderHomePageActivity.class);
        intent.putExtra("provider", provider);
        fragment.startActivity(intent);
    }
}
