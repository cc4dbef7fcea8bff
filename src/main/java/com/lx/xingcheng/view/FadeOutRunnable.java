/*
 * While indicator.a is true, lowers indicator.d's alpha by indicator.g, clamped at 0, redraws, and
 * reposts itself every 30 ms until alpha reaches 0; e.g. 255 with a step of 51 fades out in five
 * ticks.
 */
package com.lx.xingcheng.view;

class FadeOutRunnable implements Runnable {
	
	final UnderlinePageIndicator indicator;

	FadeOutRunnable (UnderlinePageIndicator indicator)
	{
		this.indicator = indicator;
	}

	
	
	@Override
	public void run() {
		if (indicator.a) {
    		int alpha = Math.max(indicator.d.getAlpha() - indicator.g, 0);
    		indicator.d.setAlpha(alpha);
    		indicator.invalidate();
    		if (alpha > 0) {
    			indicator.postDelayed(this, 30L);
    		}
    	}
	}

}
