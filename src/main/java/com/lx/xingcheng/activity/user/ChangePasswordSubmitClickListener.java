/*
 * Reads the three password fields into the activity and checks them in order, calling
 * updatePassword only when all checks pass; the first failed check shows its toast and stops.
 */
package com.lx.xingcheng.activity.user;

import android.view.View;

/**
 * 提交修改密码的监听事件
 */
class ChangePasswordSubmitClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordSubmitClickListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void onClick(View v) {
        activity.oldPasswordValue = activity.oldPasswordEdit.getText().toString();
        activity.newPasswordValue = activity.newPasswordEdit1.getText().toString();
        activity.confirmPasswordValue = activity.newPasswordEdit2.getText().toString();

        // 密码长度为6到20位
        if (activity.oldPasswordValue.length() < 6 || activity.oldPasswordValue.length() > 20) {
            activity.showToast("原密码错误");
            return;
        }
        // Lengths count raw characters with no trimming, so spaces count; a 21-character new
        // password fails here just as a 5-character old password failed above.
        if (activity.newPasswordValue.length() < 6 || activity.newPasswordValue.length() > 20) {
            activity.showToast("新密码不合格");
            return;
        }
        // The comparison is exact and case-sensitive, so "abc123" and "ABC123" are rejected as
        // different.
        if (!activity.newPasswordValue.equals(activity.confirmPasswordValue)) {
            activity.showToast("两次输入的新密码不一致");
            return;
        }
        activity.updatePassword(activity.oldPasswordValue, activity.newPasswordValue);
    }
}
