/*
 * Fragment that shows a vertical list of child sticker items and keeps it in step with the shared
 * StickerDataManager instance. It registers itself as the manager's clip listener in onCreate,
 * builds the child adapter in onViewCreated and becomes that adapter's click listener. Clip
 * updates replace the list, mark the selected key and store the page number, and mic changes
 * toggle a flag on the adapter. A click on an item whose resourceVersion differs from the stored
 * key goes to every item-selected listener of the manager with the stored page number, and the
 * list may then scroll toward the clicked row.
 */
package com.alnevia.video.upload.effects.bratatro;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c1.u.a.o;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;

import app.main.PageTrackingFragment;
import app.effect.asset.TemplateItem;
import com.alnevia.video.upload.effects.bratatro.BrataTroChildAdapter;
import app.bratatro.ui.StickerDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import k1.s.f_2;
import kotlin.jvm.internal.Intrinsics;

public final class BrataTroChildListFragment extends PageTrackingFragment implements BrataTroChildAdapter.OnChildClickListener, StickerDataManager.ClipListener {
    public BrataTroChildAdapter adapter;
    /**
     * Starts at 10 and is overwritten by each onClipsUpdated call; it is the number handed to
     * item-selected listeners on a click.
     */
    public int pageNumber;
    public final o offsetCalculator;
    /**
     * Key of the selected item, compared with a clicked item's resourceVersion. It is held here as
     * well so that an update arriving before the adapter exists still reaches the adapter built in
     * onViewCreated.
     */
    public String sourceKey;
    /**
     * Created on the first lookup and keyed by view id; it holds views of the current view
     * hierarchy only, so onDestroyView empties it.
     */
    public HashMap viewCache;

    public BrataTroChildListFragment() {
        AppMethodBeat.i(35962);
        this.sourceKey = "";
        this.pageNumber = 10;
        this.offsetCalculator = new o();
        AppMethodBeat.o(35962);
    }

    @Override // app.bratatro.ui.StickerDataManager.ClipListener
    public void onClipsUpdated(int num, List<? extends TemplateItem> assets, String sourceKey2) {
        AppMethodBeat.i(35943);
        BrataTroChildAdapter brataTroChildAdapter = this.adapter;
        if (brataTroChildAdapter != null) {
            AppMethodBeat.i(35770);
            if (assets != null && !assets.isEmpty()) {
                brataTroChildAdapter.items.clear();
                brataTroChildAdapter.items.addAll(assets);
                brataTroChildAdapter.notifyDataSetChanged();
                AppMethodBeat.o(35770);
            } else {
                AppMethodBeat.o(35770);
            }
        }
        BrataTroChildAdapter brataTroChildAdapter2 = this.adapter;
        if (brataTroChildAdapter2 != null) {
            AppMethodBeat.i(35776);
            brataTroChildAdapter2.selectedKey = sourceKey2;
            brataTroChildAdapter2.notifyDataSetChanged();
            AppMethodBeat.o(35776);
        }
        this.sourceKey = sourceKey2;
        this.pageNumber = num;
        // Only a non-null empty list reaches this branch; null skips both the item replacement
        // above and this call.
        if (assets != null && assets.isEmpty()) {
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
            if (layoutManager != null) {
                layoutManager.c1(0);
            }
        }
        AppMethodBeat.o(35943);
    }

    @Override // app.bratatro.ui.StickerDataManager.ClipListener
    public void onMicSwitchChanged(boolean micAvailable) {
        AppMethodBeat.i(35947);
        BrataTroChildAdapter brataTroChildAdapter = this.adapter;
        if (brataTroChildAdapter != null) {
            AppMethodBeat.i(35778);
            brataTroChildAdapter.micAvailable = micAvailable;
            brataTroChildAdapter.notifyDataSetChanged();
            AppMethodBeat.o(35778);
        }
        AppMethodBeat.o(35947);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(35937);
        super.onCreate(savedInstanceState);
        // The manager holds a single clip listener, so registering here replaces any fragment that
        // registered before.
        StickerDataManager.Companion.getInstance().clipListener = this;
        AppMethodBeat.o(35937);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(35951);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_face_sticker_child_list_layout, container, false);
        AppMethodBeat.o(35951);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        AppMethodBeat.i(35940);
        // Unregisters so the singleton keeps no reference to this fragment. A fragment that
        // registered since keeps the slot.
        if (StickerDataManager.Companion.getInstance().clipListener == this) {
            StickerDataManager.Companion.getInstance().clipListener = null;
        }
        super.onDestroy();
        AppMethodBeat.o(35940);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(35968);
        super.onDestroyView();
        AppMethodBeat.i(35965);
        // The cached views belong to the hierarchy being destroyed, so clearing them forces fresh
        // lookups against the next view.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        AppMethodBeat.o(35965);
        AppMethodBeat.o(35968);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(35954);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AppMethodBeat.i(35958);
        Context context = getContext();
        // Throws when the fragment has no context, so this must only run while the fragment is
        // attached.
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        // Built with the key stored so far, so a selection received through onClipsUpdated before
        // the view existed carries over.
        BrataTroChildAdapter brataTroChildAdapter = new BrataTroChildAdapter(context, this.sourceKey);
        this.adapter = brataTroChildAdapter;
        AppMethodBeat.i(35787);
        Intrinsics.checkNotNullParameter(this, "itemClickCallBack");
        brataTroChildAdapter.listener = this;
        AppMethodBeat.o(35787);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
        recyclerView2.setAdapter(this.adapter);
        AppMethodBeat.o(35958);
        AppMethodBeat.o(35954);
    }

    /**
     * Returns null while the fragment has no view. Each lookup result, even null, is stored under
     * its id, and a null entry is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        AppMethodBeat.i(35964);
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                AppMethodBeat.o(35964);
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        AppMethodBeat.o(35964);
        return view;
    }

    @Override // com.alnevia.video.upload.effects.bratatro.BrataTroChildAdapter.OnChildClickListener
    public void onChildClick(BrataTroChildAdapter.ChildStickerViewHolder holder, int position) {
        AppMethodBeat.i(35960);
        Intrinsics.checkNotNullParameter(holder, "holder");
        BrataTroChildAdapter brataTroChildAdapter = this.adapter;
        ArrayList<TemplateItem> items = brataTroChildAdapter != null ? brataTroChildAdapter.items : null;
        // When there is no adapter, or the lookup yields nothing for this position, the click is
        // ignored.
        TemplateItem assetInfo = items != null ? f_2.m(items, position) : null;
        if (assetInfo != null) {
            String str = assetInfo.resourceVersion;
            // Clicking the item that already matches the stored key does nothing, and
            // TextUtils.equals also counts two null keys as equal. The stored key itself is not
            // changed here.
            if (!TextUtils.equals(str, this.sourceKey)) {
                StickerDataManager manager = StickerDataManager.Companion.getInstance();
                int number = this.pageNumber;
                Objects.requireNonNull(manager);
                AppMethodBeat.i(35895);
                Intrinsics.checkNotNullParameter(assetInfo, "assetInfo");
                // Every registered item listener gets the same page number and item, in the order
                // of the manager's list.
                Iterator<StickerDataManager.OnItemSelectedListener> iterator = manager.itemListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onItemSelected(number, assetInfo);
                }
                AppMethodBeat.o(35895);
                // view stays null when no holder comes back for the position, and the scroll step
                // is then skipped.
                RecyclerView.ViewHolder viewHolder = ((RecyclerView) _$_findCachedViewById(R$id.recyclerView)).K(position, false);
                View view = viewHolder != null ? viewHolder.itemView : null;
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager == null || view == null)) {
                    int[] distance = this.offsetCalculator.c(layoutManager, view);
                    RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R$id.recyclerView);
                    Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
                    // Scrolls only when the vertical distance is larger than half the list height
                    // minus one row. Example: a 1000 px list with 100 px rows gives a limit of
                    // 400, so a distance of -600 exceeds it and I0 receives distance[0] and -300,
                    // half the vertical distance.
                    int height = (recyclerView2.getHeight() / 2) - view.getHeight();
                    if (Math.abs(distance[1]) > height) {
                        ((RecyclerView) _$_findCachedViewById(R$id.recyclerView)).I0(distance[0], distance[1] / 2);
                    }
                }
            }
        }
        AppMethodBeat.o(35960);
    }
}
