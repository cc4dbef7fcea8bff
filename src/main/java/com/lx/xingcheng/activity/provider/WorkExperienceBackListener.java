/*
 * Back-button listener for the work experience screen: it finishes the activity only when the
 * tapped view is the return image, and ignores any other view id it is attached to.
 */
package com.lx.xingcheng.activity.provider;

import android.view.View;

import com.lx.xingcheng.R;

/**
 * @Filename : com.lx.xingcheng.activity.provider.WorkExperienceBackListener
 */
class WorkExperienceBackListener implements View.OnClickListener {
    final ProviderBiographicalDataWorkExperienceActivity activity;

    WorkExperienceBackListener(ProviderBiographicalDataWorkExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_provider_biographical_data_edit_return:
                activity.finish();
                break;
            default:
        }
    }
}
