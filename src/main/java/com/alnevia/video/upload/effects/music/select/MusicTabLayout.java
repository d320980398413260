/*
 * Specializes BaseNewsChannelLayout so each pager page gets a MusicTab showing the adapter's page
 * title. Only tab creation is customized. The bind and update hooks are left empty, so a tab's
 * text is fixed when it is created.
 */
package com.alnevia.video.upload.effects.music.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.channel.BaseNewsChannelLayout;

import androidx.viewpager.widget.PagerAdapter;

public class MusicTabLayout extends BaseNewsChannelLayout {
    public MusicTabLayout(Context context) {
        super(context);
    }

    /**
     * Builds a fresh MusicTab for each position and titles it from adapter.getPageTitle(position).
     * The item argument is not read, so titles come only from the adapter.
     */
    @Override // com.alnevia.view.channel.BaseNewsChannelLayout
    public BaseNewsChannelLayout.TabView createTab(PagerAdapter adapter, Object item, int position) {
        AppMethodBeat.i(33177);
        MusicTab musicTab = new MusicTab(getContext());
        musicTab.setText(adapter.getPageTitle(position));
        AppMethodBeat.o(33177);
        return musicTab;
    }

    /**
     * Left empty, so nothing is refreshed when a tab is bound and the title set in createTab stays
     * as is.
     */
    @Override // com.alnevia.view.channel.BaseNewsChannelLayout
    public void onTabBound(Object item, int position) {
    }

    public MusicTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MusicTabLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Also empty, so no per-position or total-count styling is applied to a tab.
     */
    @Override // com.alnevia.view.channel.BaseNewsChannelLayout
    public void updateTabView(View view, Object item, int position, int total) {
    }
}
