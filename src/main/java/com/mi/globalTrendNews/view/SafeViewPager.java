/*
 * A ViewPager that ignores touches while it is on item 0 with no child views. It also turns an
 * IllegalArgumentException thrown by the superclass touch handling into a false result, so the
 * event is reported as neither handled nor intercepted.
 */
package com.mi.globalTrendNews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SafeViewPager extends ViewPager{

    public SafeViewPager(Context context) {
        super(context);
    }

    public SafeViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return hasContent() && isSucc(ev, new TASK() {
            @Override
            public boolean doTask(MotionEvent ev) {
                return SafeViewPager.super.onTouchEvent(ev);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return hasContent() && isSucc(ev, new TASK() {
            @Override
            public boolean doTask(MotionEvent ev) {
                return SafeViewPager.super.onInterceptTouchEvent(ev);
            }
        });
    }

    //当前页为0且没有子View时不处理触摸事件
    public final boolean hasContent(){
        return !(getCurrentItem() == 0 && getChildCount() == 0);
    }

    /**
     * Only IllegalArgumentException is caught. Any other exception from the superclass still
     * propagates to the caller.
     */
    private boolean isSucc(MotionEvent ev, TASK task) {
        try {
            return task.doTask(ev);
        } catch (IllegalArgumentException e){
            return false;
        }
    }

    private interface TASK {
        boolean doTask(MotionEvent ev);
    }

}
