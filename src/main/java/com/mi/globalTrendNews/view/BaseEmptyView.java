/*
 * Abstract FrameLayout base whose constructors all chain to the three-argument one, which calls
 * the subclass's init once the frame is built.
 */
package com.mi.globalTrendNews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseEmptyView extends FrameLayout {

    public enum ViewStatus {
        REFRESH_STATUS, ERROR_STATUS, LOADING_STATUS,EMPTY_STATUS
    }

    public interface RetryCallback {
        void onRetry();
    }

    public BaseEmptyView(Context context) {
        this(context, null);
    }

    public BaseEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from the constructor, before subclass field initializers run, so values set here can
     * be overwritten by them.
     */
    public abstract void init();
}
