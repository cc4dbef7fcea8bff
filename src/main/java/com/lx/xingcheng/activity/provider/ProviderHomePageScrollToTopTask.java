/*
 * When run, it smoothly scrolls the activity's scrollView back to its top-left origin, reading
 * that field at run time.
 */
package com.lx.xingcheng.activity.provider;

/**
 * @Filename : com.lx.xingcheng.activity.provider.ProviderHomePageScrollToTopTask
 */
class ProviderHomePageScrollToTopTask implements Runnable {
    final ProviderHomePageActivity activity;

    ProviderHomePageScrollToTopTask(ProviderHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollTo(0, 0);
    }
}
