/*
 * Extends ExoPlayer's DefaultTimeBar to recolour its scrubber, keep its own copy of the scrub
 * listeners, and report each duration and position it is given to one TimeSetListener. Scrub
 * listeners are added both to the local list and to the base class, and the onScrub methods fan an
 * event out to the local list. Duration and position updates reach the base bar first and then the
 * listener, so the listener sees values already applied.
 */
package com.minezo.player.statusview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.minezo.android.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.content.ArrayMapHolder;

public class PlayerTimeBar extends DefaultTimeBar implements TimeBar.OnScrubListener
{

    public List<OnScrubListener> scrubListeners;
    public TimeSetListener onTimeSetListener;

    public PlayerTimeBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // If the reflective lookup or write fails, the stack trace is printed and construction
        // continues with the default scrubber colour.
        Paint newPaint = new Paint();
        newPaint.setColor(context.getResources().getColor(R.color.player_c_0683c4));
        int zero = ArrayMapHolder.ZERO;
        try
        {
            // Replaces the private scrubber paint of DefaultTimeBar to recolor the scrubber
            Field scrubberPaint = DefaultTimeBar.class.getDeclaredField("scrubberPaint");
            scrubberPaint.setAccessible(true);
            scrubberPaint.get(this);
            scrubberPaint.set(this, newPaint);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void addListener(OnScrubListener listener)
    {
        // The list is created on the first add and skips duplicates, so each listener gets each
        // forwarded scrub event once.
        if (scrubListeners == null)
            scrubListeners = new ArrayList<>();
        if (!scrubListeners.contains(listener))
            scrubListeners.add(listener);
        super.addListener(listener);
    }

    public TimeSetListener getOnTimeSetListener()
    {
        return onTimeSetListener;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position)
    {
        // Iterates scrubListeners, which exists only after addListener has run.
        for (OnScrubListener tmp : scrubListeners)
            tmp.onScrubMove(timeBar, position);
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position)
    {
        for (OnScrubListener tmp : scrubListeners)
            tmp.onScrubStart(timeBar, position);
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled)
    {
        for (OnScrubListener tmp : scrubListeners)
            tmp.onScrubStop(timeBar, position, canceled);
    }

    @Override
    public void removeListener(OnScrubListener listener)
    {
        // The listener is removed from the base bar first. The local list is touched only if an
        // add has created it.
        super.removeListener(listener);
        if (scrubListeners != null)
            scrubListeners.remove(listener);
    }

    @Override
    public void setDuration(long durationMs)
    {
        super.setDuration(durationMs);
        // Example: setDuration(90000) stores 90000 in the bar, then calls
        // onDurationChanged(90000).
        if (onTimeSetListener != null)
            onTimeSetListener.onDurationChanged(durationMs);
    }

    public void setOnTimeSetListener(TimeSetListener onTimeSetListener)
    {
        this.onTimeSetListener = onTimeSetListener;
    }

    @Override
    public void setPosition(long positionMs)
    {
        super.setPosition(positionMs);
        if (onTimeSetListener != null)
            onTimeSetListener.onPositionChanged(positionMs);
    }

    public interface TimeSetListener
    {
        void onPositionChanged(long positionMs);

        void onDurationChanged(long durationMs);
    }
}
