/*
 * Shows one tag's quotes in a vertical list. Its state, the tag id and name, the quotes, and the
 * caption style and color applied to a picked quote, comes from the fragment arguments on first
 * creation and from saved instance state later, and onSaveInstanceState writes the same keys back.
 * onViewCreated builds the QuoteAdapter once, attaches a QuoteItemClickListener that reads the
 * caption fields and tag id on each tap, and wires the RecyclerView with a spacing decoration and
 * an impression scroll listener. findViewCached keeps view lookups until onDestroyView clears
 * them.
 */
package app.quote.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.video.upload.effects.caption.CaptionStyle;
import com.alnevia.video.upload.effects.quote.QuoteInfo;

import com.alnevia.view.adapter.BaseQuickAdapter;
import app.main.PageTrackingFragment;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public final class QuoteListFragment extends PageTrackingFragment {
    public static final Companion Companion;
    public QuoteAdapter adapter;
    /**
     * captionStyle, color and userSelectColor are handed to QuotePiece.create when a quote is
     * tapped; they stay null or false when neither arguments nor saved state provide them.
     */
    public CaptionStyle captionStyle;
    public String color;
    /**
     * Maps view ids to views of the current view tree; it has to be cleared when the view is
     * destroyed, or later lookups would return views of the old tree.
     */
    public HashMap viewCache;
    public RecyclerView recyclerView;
    public HashSet<Integer> selectedIds;
    /**
     * -1 until set from arguments or saved state; 0 is reported as "All" in click and impression
     * reports.
     */
    public int tagId;
    public String tagName;
    public boolean userSelectColor;
    public ArrayList<QuoteInfo> quotes;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    static {
        AppMethodBeat.i(35367);
        Companion = new Companion(null);
        AppMethodBeat.o(35367);
    }

    public QuoteListFragment() {
        AppMethodBeat.i(35364);
        this.tagName = "";
        this.tagId = -1;
        this.selectedIds = new HashSet<>();
        this.quotes = new ArrayList<>();
        AppMethodBeat.o(35364);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(35339);
        super.onCreate(bundle);
        if (bundle != null) {
            this.tagId = bundle.getInt("tagId", -1);
            // Keys mirror onSaveInstanceState. A missing "quoteList" gives null, which replaces
            // the empty list set in the constructor, so quotes can be null.
            this.tagName = bundle.getString("tagName");
            this.quotes = bundle.getParcelableArrayList("quoteList");
            this.captionStyle = (CaptionStyle) bundle.getParcelable("captionStyle");
            this.color = bundle.getString("color");
            this.userSelectColor = bundle.getBoolean("userSelectColor");
        } else {
            // Without arguments the constructor defaults stay: tag -1, empty name and empty list.
            Bundle arguments = getArguments();
            if (arguments != null) {
                // From arguments the name is read under "source", while saved state stores and
                // restores it under "tagName".
                this.tagName = arguments.getString("source");
                this.tagId = arguments.getInt("tagId", -1);
                this.quotes = arguments.getParcelableArrayList("quoteList");
                this.captionStyle = (CaptionStyle) arguments.getParcelable("captionStyle");
                this.color = arguments.getString("color");
                this.userSelectColor = arguments.getBoolean("userSelectColor");
            }
        }
        AppMethodBeat.o(35339);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppMethodBeat.i(35335);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_quote_list, viewGroup, false);
        AppMethodBeat.o(35335);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(35410);
        super.onDestroyView();
        AppMethodBeat.i(35409);
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // The fragment can outlive its view and later make a new one, so the cached views must
            // go here.
            hashMap.clear();
        }
        AppMethodBeat.o(35409);
        AppMethodBeat.o(35410);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        AppMethodBeat.i(35341);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        bundle.putInt("tagId", this.tagId);
        bundle.putString("tagName", this.tagName);
        bundle.putParcelableArrayList("quoteList", this.quotes);
        bundle.putParcelable("captionStyle", this.captionStyle);
        bundle.putString("color", this.color);
        bundle.putBoolean("userSelectColor", this.userSelectColor);
        AppMethodBeat.o(35341);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(35344);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppMethodBeat.i(35350);
        // The adapter is a fragment field and outlives the view. Its data and click listener are
        // set only on first creation, while the empty-view state and the RecyclerView are set
        // every time.
        if (this.adapter == null) {
            this.adapter = new QuoteAdapter(getContext(), R.layout.item_quote);
            Collection quoteList = this.quotes;
            // A null or empty list leaves the adapter without data and shows the empty text.
            if (quoteList != null && !quoteList.isEmpty()) {
                BaseQuickAdapter quoteAdapter = this.adapter;
                if (quoteAdapter != null) {
                    quoteAdapter.setNewData(this.quotes);
                }
                // findViewCached returns null when the fragment has no view, and this check would
                // then throw; it holds here because the view is set by the time onViewCreated
                // runs.
                TextView emptyView = (TextView) findViewCached(R$id.tv_empty);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emptyView, "tv_empty");
                emptyView.setVisibility(View.GONE);
            } else {
                TextView emptyView = (TextView) findViewCached(R$id.tv_empty);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emptyView, "tv_empty");
                emptyView.setVisibility(View.VISIBLE);
            }
            QuoteAdapter clickAdapter = this.adapter;
            if (clickAdapter != null) {
                clickAdapter.onItemChildClickListener = new QuoteItemClickListener(clickAdapter, this);
            }
        }
        TextView emptyText = (TextView) findViewCached(R$id.tv_empty);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emptyText, "tv_empty");
        // Set again on each new view, because a new tree starts with the layout's own visibility,
        // for example when the fragment's view is rebuilt while the adapter is kept.
        emptyText.setVisibility(this.quotes != null && !this.quotes.isEmpty() ? View.GONE : View.VISIBLE);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.recycleView);
        this.recyclerView = recycler;
        if (recycler != null) {
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView decoratedView = this.recyclerView;
        if (decoratedView != null) {
            // Each call works on the RecyclerView of a newly created view, so each list gets a
            // single decoration.
            decoratedView.addItemDecoration(new QuoteItemDecoration());
        }
        RecyclerView adapterView = this.recyclerView;
        if (adapterView != null) {
            adapterView.setAdapter(this.adapter);
        }
        RecyclerView listenedView = this.recyclerView;
        if (listenedView != null) {
            listenedView.addOnScrollListener(new QuoteImpressionListener(this));
        }
        AppMethodBeat.o(35350);
        AppMethodBeat.o(35344);
    }

    /**
     * Reports a quote's first impression on this tag's page, in the form of the click report.
     */
    public final void quoteImpReport(int id, int trackPoint) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", this.tagId == 0 ? "All" : String.valueOf(this.tagId));
        map.put("status_tag", trackPoint == 1 ? "new" : "none");
        map.put("quote_id", String.valueOf(id));
        ReportEvent reportEvent = new ReportEvent("imp_quote_list", map, null, null, null, null, null, null, false, false, true,
                SensorsDataWrapper.getInstance().reportEnabled, false, false);
        reportEvent.dispatch();
    }

    /**
     * Looks each id up once and serves later calls from the map; a null from findViewById is
     * stored too, and nothing is stored when the fragment has no view.
     */
    public View findViewCached(int i) {
        AppMethodBeat.i(35406);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                AppMethodBeat.o(35406);
                return null;
            }
            view = view2.findViewById(i);
            hashMap.put(Integer.valueOf(i), view);
        }
        AppMethodBeat.o(35406);
        return view;
    }
}
