/*
 * Handles a tap on a quote in the list. An unavailable quote only shows a toast. An available one
 * closes the host activity and posts the quote as a styled piece on the event bus under
 * "rx_add_quote". It also sends a "click_quote_list" report and moves the quote to the front of
 * the recent-quotes cache, which is then saved in the background. Finally it adds the id to the
 * remembered clicked ids.
 */
package app.quote.tab;

import android.app.Activity;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.quote.QuoteInfo;
import com.alnevia.video.upload.effects.quote.QuotePiece;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.util.CoroutineUtils;
import app.util.PrefStore;
import app.video.effects.ui.EffectResourceRecorder;
import app.video.effects.ui.LabelValue;
import app.trace.util.TracedHelpers;

import app.bus.EventBus;
import app.bus.TaggedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class QuoteItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final QuoteAdapter adapter;
    public final QuoteListFragment fragment;

    public QuoteItemClickListener(QuoteAdapter adapter, QuoteListFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int i) {
        BaseQuickAdapter quoteAdapter = this.adapter;
        QuoteListFragment quoteListFragment = this.fragment;
        AppMethodBeat.i(44421);
        List list = quoteAdapter.data;
        QuoteInfo quoteInfo = (QuoteInfo) t.s.f.t(list, i);
        // A tap on a position with no item does nothing at all.
        if (quoteInfo != null) {
            if (!quoteInfo.available) {
                CoroutineUtils.showToast(R.string.quote_not_available);
            } else {
                Activity activity = quoteListFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                EventBus eventBus = EventBus.getInstance();
                String content = quoteInfo.content;
                String joinedIds = null;
                // The piece takes its style, font and editable flag from the fragment; a quote
                // without content posts a null piece.
                QuotePiece piece = content != null ? QuotePiece.CREATOR.create(content, quoteListFragment.pieceStyle, quoteListFragment.pieceFont, Integer.valueOf(quoteInfo.id), Boolean.valueOf(quoteListFragment.pieceEditable)) : null;
                eventBus.post(new TaggedValue("rx_add_quote", piece));
                EffectResourceRecorder.INSTANCE.putLabel("quote", new LabelValue("", quoteInfo.id));
                final int id = quoteInfo.id;
                final int trackPoint = quoteInfo.trackPoint;
                HashMap map = TracedHelpers.newHashMapDoubleTrace(44406, 35036, 35036);
                int channel = quoteListFragment.channel;
                // Channel 0 is reported as "All"; any other channel as its number, for example 3
                // becomes "3".
                TracedHelpers.putTraced(35042, map, "channel", channel == 0 ? "All" : String.valueOf(channel), 35042);
                // Only trackPoint 1 marks the quote as "new" in the report.
                String status = trackPoint == 1 ? "new" : "none";
                AppMethodBeat.i(35042);
                map.put("status_tag", status);
                AppMethodBeat.o(35042);
                String quoteId = String.valueOf(id);
                AppMethodBeat.i(35042);
                map.put("quote_id", quoteId);
                AppMethodBeat.o(35042);
                AppMethodBeat.i(35051);
                boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
                AppMethodBeat.o(35051);
                AppMethodBeat.i(35087);
                ReportRequest reportRequest = new ReportRequest("click_quote_list", map, null, null, null, null, null, null, false, false, true, reportEnabled, false, false);
                reportRequest.isSilent = false;
                TracedHelpers.flushTarget(35087, reportRequest, 44406);
                QuoteSelectionCache quoteSelectionCache = QuoteSelectionCache.companion.getInstance();
                AppMethodBeat.i(44460);
                // The cache stores a trimmed copy holding only id, content and the tag -2, not the
                // list item itself.
                QuoteInfo quoteInfo2 = new QuoteInfo(0, null, null, 0, false, 31);
                quoteInfo2.id = quoteInfo.id;
                quoteInfo2.content = quoteInfo.content;
                quoteInfo2.tagIds.add(Integer.valueOf(-2));
                // Any entry equal to the copy is removed first so the re-add below moves it to the
                // front.
                quoteSelectionCache.recentQuotes.remove(quoteInfo2);
                // The cap keeps at most 30 recent quotes. With 30 entries the oldest, last one is
                // dropped, leaving 29, and the add at index 0 brings it back to 30.
                if (quoteSelectionCache.recentQuotes.size() >= 30) {
                    ArrayList<QuoteInfo> arrayList = quoteSelectionCache.recentQuotes;
                    arrayList.remove(arrayList.size() - 1);
                }
                quoteSelectionCache.recentQuotes.add(0, quoteInfo2);
                AppMethodBeat.i(44477);
                // The background save gets a snapshot, so later edits to recentQuotes on this
                // thread do not change the list being serialised.
                ArrayList copyList = new ArrayList<>();
                copyList.addAll(quoteSelectionCache.recentQuotes);
                CoroutineUtils.runInBackground(new QuoteSaveTask(copyList, quoteSelectionCache));
                AppMethodBeat.o(44477);
                AppMethodBeat.o(44460);
                QuotePrefs quotePrefs = QuotePrefs.companion.getInstance();
                int clickedId = quoteInfo.id;
                AppMethodBeat.i(44432);
                List<String> clickedIds = quotePrefs.clickedIds;
                if (clickedIds != null) {
                    // Ids are kept as strings and never duplicated; re-clicking quote 7 leaves the
                    // list unchanged.
                    if (!clickedIds.contains(String.valueOf(clickedId))) {
                        clickedIds.add(String.valueOf(clickedId));
                    }
                    PrefStore store = quotePrefs.store;
                    if (store != null) {
                        AppMethodBeat.i(44439);
                        if (clickedIds.size() == 0) {
                            AppMethodBeat.o(44439);
                        } else {
                            // Ids are joined with commas and no trailing separator, so ["3","7"]
                            // is stored as "3,7".
                            StringBuilder sb = new StringBuilder();
                            boolean first = true;
                            for (String value : clickedIds) {
                                if (first) {
                                    first = false;
                                } else {
                                    sb.append(",");
                                }
                                sb.append(value);
                            }
                            joinedIds = sb.toString();
                            AppMethodBeat.o(44439);
                        }
                        store.putString("clicked_ids", joinedIds);
                    }
                }
                AppMethodBeat.o(44432);
            }
        }
        AppMethodBeat.o(44421);
    }
}
