/*
 * Vertical LinearLayoutManager that refuses scrolling on both axes, so the RecyclerView lays items
 * out but never scrolls them itself.
 */
package com.alnevia.follow2.following

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class FollowingLayoutManager(context: Context?) :
    LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
