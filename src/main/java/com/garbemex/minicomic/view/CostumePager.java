/*
 * A ViewPager that can be locked against paging. While it is locked, both touch hooks return false
 * before ViewPager sees the event, so swipes neither scroll the pages nor are taken from child
 * views. It starts unlocked.
 */
package com.garbemex.minicomic.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that takes no swipes while it is locked.
 */
public class CostumePager extends ViewPager {

	private boolean isLocked;

	public CostumePager(Context context) {
		super(context);
	}

	public CostumePager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !isLocked && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return !isLocked && super.onTouchEvent(event);
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public boolean isLocked() {
		return isLocked;
	}
}
