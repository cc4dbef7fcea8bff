/*
 * Opens AppAdverDetailsActivity when the image in an ImageAdverFragment is tapped, and passes that
 * fragment's type value as the "type" extra.
 */
package com.lx.xingcheng.activity.main;

import android.content.Intent;
import android.view.View;

class AdverImageClickListener implements View.OnClickListener {
    final ImageAdverFragment fragment;

    AdverImageClickListener(ImageAdverFragment imageAdverFragment) {
        this.fragment = imageAdverFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), AppAdverDetailsActivity.class);
        intent.putExtra("type", this.fragment.type);
        this.fragment.getActivity().startActivity(intent);
    }
}
