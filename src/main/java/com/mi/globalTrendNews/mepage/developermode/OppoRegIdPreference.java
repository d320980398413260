/*
 * A registration-id row that fills its value from the regId field of the push topic manager
 * instance; everything else comes from RegIdPreference.
 */
package com.mi.globalTrendNews.mepage.developermode;

import android.content.Context;
import android.util.AttributeSet;

import shared.news.core.push.PushTopicManager;

public class OppoRegIdPreference extends RegIdPreference {

    public OppoRegIdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getRegId() {
        return PushTopicManager.getInstance().regId;
    }
}
