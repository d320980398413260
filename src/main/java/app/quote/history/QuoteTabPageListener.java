/*
 * Reports a channel impression when the quote tab pager lands on a page. The position picks a tag
 * from the fragment's quoteData.tagList, and that tag's id becomes the "channel" value of an
 * "imp_quote_channel" event. The scroll-state, scroll and tab-selected callbacks do nothing.
 */
package app.quote.history;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteTabFragment;
import com.alnevia.view.channel.BaseNewsChannelLayout;

import app.report.ReportEvent;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Objects;

public final class QuoteTabPageListener implements BaseNewsChannelLayout.TabChangeListener {
    public final QuoteTabFragment fragment;

    public QuoteTabPageListener(QuoteTabFragment quoteTabFragment) {
        this.fragment = quoteTabFragment;
    }

    @Override
    public void onPageSelected(int position) {
        AppMethodBeat.i(35336);
        // getOrNull returns null for a position outside the tag list, so such a page sends no
        // event.
        QuoteTag quoteTag = kotlin.collections.CollectionsKt.getOrNull(this.fragment.quoteData.tagList, position);
        if (quoteTag != null) {
            QuoteTabFragment quoteTabFragment = this.fragment;
            Integer tagId = quoteTag.id;
            AppMethodBeat.i(35533);
            Objects.requireNonNull(quoteTabFragment);
            AppMethodBeat.i(35514);
            if (tagId != null) {
                int intValue = tagId.intValue();
                HashMap newHashMapTraced = TraceHelper.newHashMapTraced(24832, 24832);
                // An id of 0 is reported as "All" and any other id as its decimal string, so 7
                // gives "7". The reportEnabled flag is read from the wrapper returned by the same
                // call that stores the channel.
                boolean isReportEnabled = TraceHelper.putAndGetWrapper(newHashMapTraced, "channel",
                        tagId.intValue() == 0 ? "All" : String.valueOf(intValue), 24841, 24848).reportEnabled;
                AppMethodBeat.o(24848);
                AppMethodBeat.i(25261);
                ReportEvent reportEvent = new ReportEvent("imp_quote_channel", newHashMapTraced, null, null, null, null, null, null, false, false, true, isReportEnabled, false, false);
                // instant is cleared after the constructor runs and before dispatch, so dispatch
                // sees the event as not instant.
                reportEvent.instant = false;
                AppMethodBeat.o(25261);
                reportEvent.dispatch();
            }
            AppMethodBeat.o(35514);
            AppMethodBeat.o(35533);
        }
        AppMethodBeat.o(35336);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onTabSelected(int position) {
    }
}
