/*
 * Provides the tab view for the music selection pager. It is a FrameLayout that inflates its own
 * title layout and exposes itself and that title to BaseNewsChannelLayout through the TabView
 * interface. Every constructor runs initView, so titleView is set before setText or getTextView
 * can be called.
 */
package com.alnevia.video.upload.effects.music.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.channel.BaseNewsChannelLayout;

public class MusicTab extends FrameLayout implements BaseNewsChannelLayout.TabView {
    /**
     * Filled by initView from the inflated layout; findViewById leaves it null if the layout has
     * no such id.
     */
    public TextView titleView;

    public MusicTab(Context context) {
        super(context);
        AppMethodBeat.i(33153);
        initView();
        AppMethodBeat.o(33153);
    }

    public MusicTab(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(33158);
        initView();
        AppMethodBeat.o(33158);
    }

    public MusicTab(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(33162);
        initView();
        AppMethodBeat.o(33162);
    }

    /**
     * Inflates with this frame as the parent, so the children attach directly here and
     * getCustomView can return this. The title lookup must come after the inflate, because the
     * TextView is only findable once it is added.
     */
    public final void initView() {
        AppMethodBeat.i(33167);
        FrameLayout.inflate(getContext(), R.layout.music_tab_view, this);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        AppMethodBeat.o(33167);
    }

    @Override // com.alnevia.view.channel.BaseNewsChannelLayout.TabView
    public View getCustomView() {
        return this;
    }

    /**
     * Reports no extra left padding for the line reference, and the right-hand method below
     * returns the same zero.
     */
    @Override // com.alnevia.view.channel.BaseNewsChannelLayout.TabView
    public int getLineReferPaddingLeft() {
        return 0;
    }

    @Override // com.alnevia.view.channel.BaseNewsChannelLayout.TabView
    public int getLineReferPaddingRight() {
        return 0;
    }

    @Override // com.alnevia.view.channel.BaseNewsChannelLayout.TabView
    public TextView getTextView() {
        return this.titleView;
    }

    /**
     * Sets the title text; MusicTabLayout.createTab calls this with the adapter's page title.
     */
    public void setText(CharSequence charSequence) {
        AppMethodBeat.i(33184);
        this.titleView.setText(charSequence);
        AppMethodBeat.o(33184);
    }
}
