/*
 * Opens MyHomePageActivity for the tapped followed user and passes that YUser as the "YUser"
 * extra.
 */
package com.lx.xingcheng.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lx.xingcheng.entity.YUser;

/**
 * 关注的用户列表item点击事件监听：打开该用户的主页
 */
class UserAttentionItemClickListener implements AdapterView.OnItemClickListener {
    final UserAttentionCallback fragment;

    UserAttentionItemClickListener(UserAttentionCallback userAttentionCallback) {
        this.fragment = userAttentionCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表有下拉头部，位置减一
        YUser user = fragment.users.get(position - 1);
        // Because of the header offset, position 1 maps to users.get(0).
        Intent intent = new Intent(fragment.getActivity(), MyHomePageActivity.class);
        intent.putExtra("YUser", user);
        fragment.startActivity(intent);
    }
}
