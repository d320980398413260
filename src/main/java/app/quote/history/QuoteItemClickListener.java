/*
 * Handles a tap on a quote row. It finds the quote at the tapped position in the adapter's data;
 * an unavailable quote only shows a toast. Otherwise it finishes the hosting activity, posts the
 * quote as a caption piece under "rx_add_quote" with the fragment's caption style and color,
 * records it as a used resource, and sends a "click_quote_list" report. It then moves a copy of
 * the quote to the front of the shared history, saves that history, and adds the id to the stored
 * clicked ids that QuoteAdapter reads to hide the "new" flag.
 */
package app.quote.history;

import android.app.Activity;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteInfo;
import com.alnevia.video.upload.effects.quote.QuotePiece;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.bus.EventBus;
import app.bus.TaggedValue;
import app.collage.edit.KeyValuePair;
import app.collage.edit.ResourceFeedback;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;
import app.util.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class QuoteItemClickListener implements BaseQuickAdapter.OnItemChildClickListener2 {
    public final QuoteAdapter adapter;
    public final QuoteListFragment fragment;

    public QuoteItemClickListener(QuoteAdapter quoteAdapter, QuoteListFragment quoteListFragment) {
        this.adapter = quoteAdapter;
        this.fragment = quoteListFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        AppMethodBeat.i(35397);
        List<QuoteInfo> data = this.adapter.data;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(data, "this.data");
        // getOrNull returns null for a position outside the data, for example after the list
        // changed, and the tap then does nothing.
        QuoteInfo quoteInfo = kotlin.collections.CollectionsKt.getOrNull(data, i);
        if (quoteInfo != null) {
            if (!quoteInfo.available) {
                AppUtilsKt.showShortToastRes(R.string.quote_not_available);
                AppMethodBeat.o(35397);
                return;
            }
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                // The activity is finished before the quote is posted, so the quote leaves this
                // screen only through the event bus.
                activity.finish();
            }
            EventBus instance = EventBus.getInstance();
            String content = quoteInfo.content;
            // A quote with null content still posts a TaggedValue, with a null value, instead of
            // skipping the post.
            instance.post(new TaggedValue("rx_add_quote", content != null ? QuotePiece.CREATOR.create(content, this.fragment.captionStyle, this.fragment.color, quoteInfo.id, this.fragment.userSelectColor) : null));
            ResourceFeedback.addResourceInfo("quote", new KeyValuePair("", quoteInfo.id));
            QuoteListFragment quoteListFragment = this.fragment;
            int id = quoteInfo.id;
            int trackPoint = quoteInfo.trackPoint;
            QuoteListFragment.Companion companion = QuoteListFragment.Companion;
            AppMethodBeat.i(35387);
            Objects.requireNonNull(quoteListFragment);
            AppMethodBeat.i(35361);
            AppMethodBeat.i(24832);
            HashMap map = new HashMap();
            AppMethodBeat.o(24832);
            int tagId = quoteListFragment.tagId;
            // Tag id 0 is reported as "All"; any other id, including the default -1, is reported
            // as its number.
            TraceHelper.tracedPut(24841, map, "channel", tagId == 0 ? "All" : String.valueOf(tagId), 24841);
            String statusTag = trackPoint == 1 ? "new" : "none";
            AppMethodBeat.i(24841);
            map.put("status_tag", statusTag);
            AppMethodBeat.o(24841);
            String quoteId = String.valueOf(id);
            AppMethodBeat.i(24841);
            map.put("quote_id", quoteId);
            AppMethodBeat.o(24841);
            AppMethodBeat.i(24848);
            boolean z = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent reportEvent = new ReportEvent("click_quote_list", map, null, null, null, null, null, null, false, false, true, z, false, false);
            reportEvent.instant = false;
            TraceHelper.invokeCAndEndTwice(25261, reportEvent, 35361, 35387);
            QuoteHistory quoteHistory = QuoteHistory.Companion.getInstance();
            AppMethodBeat.i(35470);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quoteInfo, "quoteInfo");
            // The history gets a new object holding only the id and content, with -2 added to its
            // tags, not the tapped object itself.
            QuoteInfo quoteInfo2 = new QuoteInfo(0, null, null, 0, false, 31);
            quoteInfo2.id = quoteInfo.id;
            quoteInfo2.content = quoteInfo.content;
            quoteInfo2.tags.add(Integer.valueOf(-2));
            // ArrayList.remove(Object) drops the first entry equal to this copy under
            // QuoteInfo.equals, so a matching older entry is removed before the front insert and
            // does not appear twice.
            quoteHistory.quotes.remove(quoteInfo2);
            // Caps the history at 30: with 30 entries and no match the last one is dropped,
            // leaving 29, and the insert below brings it back to 30.
            if (quoteHistory.quotes.size() >= 30) {
                ArrayList<QuoteInfo> arrayList = quoteHistory.quotes;
                arrayList.remove(arrayList.size() - 1);
            }
            quoteHistory.quotes.add(0, quoteInfo2);
            AppMethodBeat.i(35488);
            // The save task gets its own list built with addAll, so later changes to the history
            // list do not change what it writes.
            ArrayList<QuoteInfo> arrayList2 = new ArrayList<>();
            arrayList2.addAll(quoteHistory.quotes);
            AppUtilsKt.scheduleRunnable(new QuoteSaveTask(quoteHistory, arrayList2));
            AppMethodBeat.o(35488);
            AppMethodBeat.o(35470);
            QuoteStore musicPanel = QuoteStore.Companion.getInstance();
            int id2 = quoteInfo.id;
            AppMethodBeat.i(35422);
            List<String> clickedIds = musicPanel.clickedIds;
            if (clickedIds != null) {
                // Ids are kept as strings and added only once, so a repeated tap leaves the list
                // as it is, though it is still written again.
                if (!clickedIds.contains(String.valueOf(id2))) {
                    clickedIds.add(String.valueOf(id2));
                }
                Prefs prefs = musicPanel.prefs;
                if (prefs != null) {
                    String joined = null;
                    AppMethodBeat.i(35425);
                    // Joins the ids with commas, for example ["4", "17"] becomes "4,17"; an empty
                    // list would store null.
                    if (clickedIds.size() == 0) {
                        AppMethodBeat.o(35425);
                    } else {
                        StringBuilder builder = new StringBuilder();
                        boolean first = true;
                        for (String clickedId : clickedIds) {
                            if (first) {
                                first = false;
                            } else {
                                builder.append(",");
                            }
                            builder.append(clickedId);
                        }
                        joined = builder.toString();
                        AppMethodBeat.o(35425);
                    }
                    prefs.putString("clicked_ids", joined);
                }
            }
            AppMethodBeat.o(35422);
        }
        AppMethodBeat.o(35397);
    }
}
