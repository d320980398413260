package com.alnevia.follow2.following;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class FollowingLayoutManager extends LinearLayoutManager {
    // Disables scrolling handled by this layout manager.
    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    // Disables scrolling handled by this layout manager.
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public FollowingLayoutManager(Context context) {
        // Lays items out vertically and not reversed, as 1 is LinearLayoutManager.VERTICAL.
        super(context, 1, false);
    }
}
