package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Subclasses must implement setupView, which fills in this view's content.
 */
public abstract class BaseEmptyView extends FrameLayout {
    public BaseEmptyView(Context context) {
        this(context, null);
    }

    public BaseEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setupView runs during construction, before any subclass field initializers, so
        // implementations cannot rely on their own fields yet.
        setupView();
    }

    public abstract void setupView();

    public interface OnRetryListener {
        void onRetry();
    }

    /** Told when the user asks the empty or error view to load again. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** What an empty view shows: the refresh hint, an error, the loading animation or "nothing here". */
    public enum Status {
        REFRESH_STATUS, ERROR_STATUS, LOADING_STATUS, EMPTY_STATUS
    }

    public enum EmptyStatus {
        REFRESH_STATUS, ERROR_STATUS, LOADING_STATUS, EMPTY_STATUS;

        EmptyStatus() {
        }
    }
}
