/*
 * Shows a list of quotes for one tag in a RecyclerView and builds click and impression analytics
 * events for it. Its state (tag id and name, the quote list, caption style, colour and whether the
 * user chose the colour) comes from the arguments on first creation and from the saved-instance
 * bundle after recreation, and onSaveInstanceState writes it back. onViewCreated builds the
 * adapter once per fragment instance, then wires a fresh RecyclerView each time the view is
 * created and shows an empty-state label when the list has no items. Views looked up by id through
 * findCachedView stay cached until onDestroyView clears them.
 */
package com.alnevia.video.upload.effects.quote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.alnevia.BaseFragment;
import com.alnevia.R$id;
import com.alnevia.video.upload.effects.caption.CaptionStyle;

import app.core.video.upload.effects.quote.QuoteAdapter;
import app.core.video.upload.effects.quote.QuoteItemClickListener;
import app.core.video.upload.effects.quote.QuoteItemDecoration;
import app.core.video.upload.effects.quote.QuoteScrollListener;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class QuoteListFragment extends BaseFragment {
    /**
     * Holds newInstance, which creates the fragment with the given arguments bundle.
     */
    public static final Companion companion = new Companion(null);

    public CaptionStyle captionStyle;
    public QuoteAdapter adapter;
    public ArrayList<com.alnevia.video.upload.effects.quote.QuoteInfo> quoteList;
    public String color;
    /**
     * Tag the list belongs to; -1 until read from arguments or saved state, and 0 is reported as
     * the "All" channel.
     */
    public int tagId;
    public HashSet<Integer> selectedIds;
    public String tagName;
    public boolean userSelectColor;
    public RecyclerView recyclerView;
    /**
     * Created on first use in findCachedView; maps a view id to the View found in the current
     * hierarchy, and is emptied in onDestroyView so views of a destroyed hierarchy are not handed
     * back.
     */
    public HashMap viewCache;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * The bundle must be non-null (the check throws otherwise); onCreate reads its keys
         * "source" for the tag name, "tagId", "quoteList", "captionStyle", "color" and
         * "userSelectColor".
         */
        public final QuoteListFragment newInstance(Bundle bundle) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "args");
            QuoteListFragment quoteListFragment = new QuoteListFragment();
            quoteListFragment.setArguments(bundle);
            return quoteListFragment;
        }
    }

    public QuoteListFragment() {
        // Defaults used if neither arguments nor saved state supply values: tag id -1, empty name,
        // empty list.
        this.tagId = -1;
        this.tagName = "";
        this.selectedIds = new HashSet<>();
        this.quoteList = new ArrayList();
    }

    /**
     * Static forwarder to trackClick for callers outside the instance; the fragment argument must
     * not be null.
     */
    public static final void access$trackClick(QuoteListFragment quoteListFragment, int quoteId, int isNew) {
        quoteListFragment.trackClick(quoteId, isNew);
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Sends one click event per call. The event is queued (not instant), like the other
     * editor events.
     */
    public final void trackClick(int quoteId, int isNew) {
        Map hashMap = new HashMap();
        int i = this.tagId;
        // Channel is "All" for tag 0 and otherwise the tag id as text, e.g. tagId 12 gives "12"
        // and the default -1 gives "-1"; status_tag is "new" only when isNew is exactly 1.
        hashMap.put("channel", i == 0 ? "All" : String.valueOf(i));
        hashMap.put("status_tag", isNew == 1 ? "new" : "none");
        hashMap.put("quote_id", String.valueOf(quoteId));
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        ReportEvent trackEvent = new ReportEvent("click_quote_list", hashMap, null, null, null, null, null, null, false, false, true, enabled, false, false);
        trackEvent.instant = false;
        trackEvent.dispatch();
    }

    /**
     * Same payload as trackClick (channel, status_tag, quote_id) under the event name
     * imp_quote_list, also queued rather than instant.
     */
    public final void trackImpression(int quoteId, int isNew) {
        Map hashMap = new HashMap();
        int i = this.tagId;
        hashMap.put("channel", i == 0 ? "All" : String.valueOf(i));
        hashMap.put("status_tag", isNew == 1 ? "new" : "none");
        hashMap.put("quote_id", String.valueOf(quoteId));
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        ReportEvent trackEvent = new ReportEvent("imp_quote_list", hashMap, null, null, null, null, null, null, false, false, true, enabled, false, false);
        trackEvent.instant = false;
        trackEvent.dispatch();
    }

    /**
     * Returns the cached View for id, or looks it up under getView() and caches it; returns null
     * without caching when there is no view yet. A null lookup result is stored, but being null it
     * triggers a fresh lookup on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            hashMap.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority and returns early, so arguments are read only on first
        // creation; missing keys give tagId -1, false for userSelectColor and null for the rest,
        // including quoteList, which onViewCreated treats as empty.
        if (savedInstanceState != null) {
            this.tagId = savedInstanceState.getInt("tagId", -1);
            this.tagName = savedInstanceState.getString("tagName");
            this.quoteList = savedInstanceState.getParcelableArrayList("quoteList");
            this.captionStyle = savedInstanceState.getParcelable("captionStyle");
            this.color = savedInstanceState.getString("color");
            this.userSelectColor = savedInstanceState.getBoolean("userSelectColor");
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The tag name comes from the "source" argument, while saved state stores it under
            // "tagName".
            this.tagName = arguments.getString("source");
            this.tagId = arguments.getInt("tagId", -1);
            this.quoteList = arguments.getParcelableArrayList("quoteList");
            this.captionStyle = arguments.getParcelable("captionStyle");
            this.color = arguments.getString("color");
            this.userSelectColor = arguments.getBoolean("userSelectColor");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_quote_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views once the view hierarchy is gone so the next created view starts with
        // fresh lookups.
        clearViewCache();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Keys here must match the ones read in the saved-state branch of onCreate.
        outState.putInt("tagId", this.tagId);
        outState.putString("tagName", this.tagName);
        outState.putParcelableArrayList("quoteList", this.quoteList);
        outState.putParcelable("captionStyle", this.captionStyle);
        outState.putString("color", this.color);
        outState.putBoolean("userSelectColor", this.userSelectColor);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The adapter lives with the fragment instance, not the view, so its data and click
        // listener are set only on the first view creation; later recreations reuse it.
        if (this.adapter == null) {
            this.adapter = new QuoteAdapter(getContext(), R.layout.item_quote);
            ArrayList<com.alnevia.video.upload.effects.quote.QuoteInfo> arrayList = this.quoteList;
            boolean isEmpty = arrayList == null || arrayList.isEmpty();
            if (!isEmpty) {
                QuoteAdapter quoteAdapter = this.adapter;
                if (quoteAdapter != null) {
                    quoteAdapter.setNewData(this.quoteList);
                }
                // findCachedView works here because getView() already returns the new view during
                // onViewCreated; the null check throws if the layout lacks tv_empty. 8 is
                // View.GONE and 0 is View.VISIBLE.
                TextView textView = (TextView) findCachedView(R$id.tv_empty);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) textView, "tv_empty");
                textView.setVisibility(8);
            } else {
                TextView textView2 = (TextView) findCachedView(R$id.tv_empty);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) textView2, "tv_empty");
                textView2.setVisibility(0);
            }
            QuoteAdapter quoteAdapter2 = this.adapter;
            if (quoteAdapter2 != null) {
                // Item clicks go to QuoteItemClickListener, which is given both the adapter and
                // this fragment.
                quoteAdapter2.onItemClickListener = new QuoteItemClickListener(quoteAdapter2, this);
            }
        }
        // Runs on every view creation, since each newly inflated label starts from its layout
        // value; a null or empty list gives 0 (visible), any items give 8 (gone).
        TextView emptyView = (TextView) findCachedView(R$id.tv_empty);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object) emptyView, "tv_empty");
        emptyView.setVisibility(this.quoteList == null || this.quoteList.isEmpty() ? 0 : 8);
        // Each created view has its own RecyclerView, so layout manager, decoration, adapter and
        // scroll listener are attached again each time rather than piling up on one instance.
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            recyclerView3.addItemDecoration(new QuoteItemDecoration());
        }
        RecyclerView recyclerView4 = this.recyclerView;
        if (recyclerView4 != null) {
            recyclerView4.setAdapter(this.adapter);
        }
        RecyclerView recyclerView5 = this.recyclerView;
        if (recyclerView5 != null) {
            recyclerView5.addOnScrollListener(new QuoteScrollListener(this));
        }
    }
}
