/*
 * Opens HomePageProviderListActivity for whichever of the ten home tiles was tapped, passing a
 * display title and a type number from 1 to 10. Each case builds a fresh intent, so nothing from
 * an earlier click carries over. Views with other ids fall to the default case and do nothing.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.R;

/**
 * tab项目点击事件
 */
class HomePageItemClickListener implements View.OnClickListener {
    /**
     * Supplies both the context for each Intent and the startActivity call that launches it.
     */
    final HomePageFragment fragment;
    /**
     * Kept as a field but rebuilt before every use. Between clicks it only holds the last intent
     * that was sent.
     */
    Intent intent ;
    HomePageItemClickListener(HomePageFragment fragment){
        this.fragment = fragment;
        intent = null;
    }
    @Override
    public void onClick(View view) {
        // Some layout ids do not match the titles they send: the qiangpiao tile sends 创客 with type
        // 2, and the gengduo tile sends 快送 with type 8. The title and type set here are what the
        // target receives.
        switch (view.getId()) {
            // Type numbers follow the order of the cases in this switch, from 微商 as 1 to 上门服务 as
            // 10, each paired with its own title string.
            case R.id.relativelayout_home_page_weishang:// 微商
                intent = new Intent(fragment.getActivity(),
                        HomePageProviderListActivity.class);
                intent.putExtra("title", "微商");
                intent.putExtra("type", 1);
                // Started with startActivity, not startActivityForResult, so nothing comes back to
                // the home page.
                fragment.startActivity(intent);
                break;
            case R.id.relativelayout_home_page_qiangpiao:// 创客
                intent = new Intent(fragment.getActivity(),
                        HomePageProviderListActivity.class);
                intent.putExtra("title", "创客");
                intent.putExtra("type", 2);
                fragment.startActivity(intent);
                break;
            case R.id.relativelayout_home_page_siji:// 司机

                intent = new Intent(fragment.getActivity(),
                        HomePageProviderListActivity.class);
                intent.putExtra("title", "司机");
                intent.putExtra("type", 3);
                fragment.startActivity(intent);
                break;
            case R.id.relativelayout_home_page_daibu:// 白领

                intent = new Intent(fragment.getActivity(),
                        HomePageProviderListActivity.class);
                intent.putExtra("title", "白领");
                intent.putExtra("type", 4);
                fragment.startActivity(intent);
                break;
            case R.id.relativelayout_home_page_daili:// 代理
                intent = new Intent(fragment.getActivity(),
                        HomePageProviderListActivity.class);
                intent.putExtra("title", "代理");
                intent.putExtra("type", 5);
                fragment.startActivity(intent);
                break;
            case R.id.relativelayout_home_page_yishi:// 维修
                intent = new Intent(fragment.getActivity(),
                        HomePageProviderListActivity.class);
                intent.putExtra("title", "维修");
                intent.putExtra("type", 6);
                fragment.startActivity(intent);
                break;
            case R.id.relativelayout_home_page_jiaoshi:// 教师

                intent = new Intent(fragment.getActivity(),
                        HomePageProviderListActivity.class);
                intent.putExtra("title", "教师");
                intent.putExtra("type", 7);
                fragment.startActivity(intent);
                break;
            case R.id.relativelayout_home_page_gengduo:// 快送
                intent = new Intent(fragment.getActivity(),
                        HomePageProviderListActivity.class);
                intent.putExtra("title", "快送");
                intent.putExtra("type", 8);
                fragment.startActivity(intent);
                break;
            case R.id.relativelayout_home_page_mianfeizixun:// 免费咨询
                intent = new Intent(fragment.getActivity(),
                        HomePageProviderListActivity.class);
                intent.putExtra("title", "免费咨询");
                intent.putExtra("type", 9);
                fragment.startActivity(intent);
                break;
            case R.id.relativelayout_home_page_shangmenfuwu:// 上门服务
                intent = new Intent(fragment.getActivity(),
                        HomePageProviderListActivity.class);
                intent.putExtra("title", "上门服务");
                intent.putExtra("type", 10);
                fragment.startActivity(intent);
                break;
            // Only the ten tile ids are handled, and initHeader attaches this listener only to
            // those tiles.
            default:
                break;
        }
    }
}
