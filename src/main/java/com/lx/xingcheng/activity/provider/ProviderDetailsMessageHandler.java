/*
 * Applies request results to the provider detail activity on the thread that owns this handler.
 * The activity is found through the static weak reference activityRef, so nothing runs once that
 * activity is gone. Each message first dismisses the loading indicator. Save codes 1, 3, 5 and 7
 * replace a list slot with a copy of the saved entity. Delete codes 10, 12, 14 and 16 remove a
 * slot, and code 18 redraws after a load. Codes without a case, such as the failure codes 11, 13
 * and 19, only dismiss the indicator.
 */
package com.lx.xingcheng.activity.provider;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lx.xingcheng.entity.BeGoodAt;
import com.lx.xingcheng.entity.EducationBackground;
import com.lx.xingcheng.entity.Schedule;
import com.lx.xingcheng.entity.WorkExperience;

/**
 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
 * that constructs it.
 */
class ProviderDetailsMessageHandler extends Handler {
    /**
     * Reassigned from activityRef on every message and never cleared afterwards.
     */
    ProviderPersonalDetailsActivity activity;
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // When the reference is empty the message is dropped completely, including the dismissal
        // of the loading indicator.
        if(ProviderPersonalDetailsActivity.activityRef.get()!=null){
            activity = ProviderPersonalDetailsActivity.activityRef.get();
            activity.dismissLoading();
            switch (msg.what) {
                case 1:
                    activity.showLoading("");
                    int position = msg.arg2;
                    BeGoodAt savedBeGoodAt = ((BeGoodAt) msg.obj).myCopy();
                    // Removing and then adding at the same index replaces the entry in place. For
                    // example, with position 2 in a five-item list, the list stays five long and
                    // index 2 now holds the saved copy. A position at or past the size throws
                    // IndexOutOfBoundsException.
                    activity.goodAtList.remove(position);
                    activity.goodAtList.add(position, savedBeGoodAt);
                    activity.adapter.notifyDataSetChanged();
                    // arg1 0 marks a newly created entry, and only then is the activity's pending
                    // beGoodAt field cleared; an edit leaves it set.
                    if(msg.arg1==0){
                        activity.beGoodAt = null;
                    }
                    break;
                case 3:
                    activity.showLoading("");
                    position = msg.arg2;
                    EducationBackground savedEducation = ((EducationBackground) msg.obj).myCopy();
                    activity.educationList.remove(position);
                    activity.educationList.add(position, savedEducation);
                    activity.adapter.notifyDataSetChanged();
                    if(msg.arg1==0){
                        activity.educationBackground = null;
                    }
                    break;
                case 5:
                    activity.showLoading("");
                    position = msg.arg2;
                    WorkExperience savedExperience = ((WorkExperience)msg.obj).myCopy();
                    activity.workExperienceList.remove(position);
                    activity.workExperienceList.add(position, savedExperience);
                    activity.adapter.notifyDataSetChanged();
                    if(msg.arg1==0){
                        activity.workExperience = null;
                    }
                    break;
                case 7:
                    activity.showLoading("");
                    position = msg.arg2;
                    // Prizes are copied with duplicate() rather than myCopy().
                    Schedule savedPrize = ((Schedule)msg.obj).duplicate();
                    activity.awardList.remove(position);
                    activity.awardList.add(position, savedPrize);
                    activity.adapter.notifyDataSetChanged();
                    if(msg.arg1==0){
                        activity.award = null;
                    }
                    break;
                case 9:
                    // Code 9 shows a short toast with empty text.
                    Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                    break;
                case 10:
                    activity.showLoading("");
                    // Delete codes carry the index in arg1, while the save codes above carry it in
                    // arg2.
                    position = msg.arg1;
                    activity.goodAtList.remove(position);
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 12:
                    activity.showLoading("");
                    position = msg.arg1;
                    activity.educationList.remove(position);
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 14:
                    activity.showLoading("");
                    position = msg.arg1;
                    activity.workExperienceList.remove(position);
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 16:
                    activity.showLoading("");
                    position = msg.arg1;
                    activity.awardList.remove(position);
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 18:
                    // The lists were already filled by ProviderDetailsLoadRequest, so this only
                    // redraws and does not show the loading indicator again.
                    activity.adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

    }
}
