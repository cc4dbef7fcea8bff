/*
 * Handles clicks on a provider's home page: back, share, follow toggling, chat, dialing and
 * switching between the two content tabs. Follow and unfollow need a logged-in user; without one,
 * the login screen opens instead. Both requests show a loading indicator, which
 * ProviderHomePageHandler dismisses when the matching callback reports back.
 */
package com.lx.xingcheng.activity.provider;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lx.xingcheng.R;
import com.lx.xingcheng.activity.user.LoginActivity;

/**
 * @Filename : com.lx.xingcheng.activity.provider.ProviderHomePageClickListener
 */
class ProviderHomePageClickListener implements View.OnClickListener {
    final ProviderHomePageActivity activity;

    ProviderHomePageClickListener(ProviderHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.provider_homepage_return:
                activity.finish();
                break;
            case R.id.providerHome_share_image:
                activity.application.shareApp();
                break;
            case R.id.providerHome_attention_image:
                if (activity.application.isLoggedIn()) {
                    // isFollowed is set by the handler from server replies, and it decides whether
                    // this tap follows or unfollows.
                    if (!activity.isFollowed) {
                        activity.showLoading("");
                        activity.followProvider();
                    } else {
                        activity.showLoading("");
                        activity.unfollowProvider();
                    }
                } else {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case R.id.provider_homepage_chat:
                activity.openChat();
                break;
            case R.id.provider_homepage_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The telephone value is converted to text and parsed as the Intent data;
                // ACTION_DIAL opens the dialer with it rather than placing the call.
                intent.setData(Uri.parse(""+ activity.provider.getServiceTelephone()));
                activity.startActivity(intent);
                break;
            case R.id.provider_homepage_fragment_title_introduce:
                // Tab 0 is the introduction and tab 1 the service list.
                activity.selectTab(0);
                break;
            case R.id.provider_homepage_fragment_title_service:
                activity.selectTab(1);
                break;
            default:
        }
    }
}
