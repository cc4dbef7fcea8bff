/*
 * Counts codeState down once per second on its own thread and posts 2055 after each step, then
 * posts 2056 once the count is exactly zero.
 */
package com.lx.xingcheng.activity.user;

/**
 * 验证码倒计时
 */
class ForgetPasswordTimerTask implements Runnable {
    final ForgetPasswordActivity activity;

    ForgetPasswordTimerTask(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public void run() {
        // An interrupt only cuts that second short; the count still drops by one.
        while (activity.codeState > 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.codeState--;
            ForgetPasswordActivity.handler.sendEmptyMessage(2055);
        }
        if (activity.codeState == 0) {
            ForgetPasswordActivity.handler.sendEmptyMessage(2056);
        }
    }
}
