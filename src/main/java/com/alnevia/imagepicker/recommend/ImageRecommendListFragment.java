/*
 * Fragment showing recommended images in a three-column grid, built on BaseRefreshFragment hooks
 * that supply the adapter, layout manager, spacing decoration and presenter. onCreate reads the
 * tag fields from saved state or from the arguments, and onSaveInstanceState writes them back
 * under the same keys. tagId is passed to the presenter as its keyword. An empty result shows the
 * error status with a retry label; tapping it clears and refreshes the list and hides the label.
 * View lookups go through a per-view cache that is emptied when the view is destroyed.
 */
package com.alnevia.imagepicker.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.BaseEmptyView;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.content.DensityUtils;
import net.gardanex.NetworkException;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.ui.holder.ItemHolder;
import app.trend.list.BaseRefreshFragment;
import app.main.picker.internal.ui.decoration.GridSpacingItemDecoration;
import app.imagepicker.recommend.ImageItem;
import app.imagepicker.recommend.ImageRecommendAdapter;
import app.imagepicker.recommend.ImageRecommendListPresenter;
import app.util.AppUtilsKt;
import app.util2.CommonUtils;

import java.util.HashMap;

public final class ImageRecommendListFragment extends BaseRefreshFragment {
    public static final Companion Companion;
    /**
     * Maps view id to view; created on first lookup and cleared in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * These start as "", but onCreate can set source to null because it reads it without a
     * default.
     */
    public String source = "";
    public String tagId = "";
    public String tagName = "";
    public String topicKey;

    static {
        AppMethodBeat.i(43796);
        Companion = new Companion();
        AppMethodBeat.o(43796);
    }

    public void _$_clearFindViewByIdCache() {
        AppMethodBeat.i(43806);
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        AppMethodBeat.o(43806);
    }

    /**
     * Returns the cached view on a hit; on a miss it searches the fragment's root view and stores
     * the result. Returns null when the fragment has no view. A null search result is stored too,
     * but it reads as a miss next time, so the search is repeated.
     */
    public View _$_findCachedViewById(int i) {
        AppMethodBeat.i(43802);
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                AppMethodBeat.o(43802);
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        AppMethodBeat.o(43802);
        return view;
    }

    @Override
    public BaseQuickAdapter<ImageItem, BaseQuickViewHolder> createAdapter() {
        AppMethodBeat.i(43741);
        ImageRecommendAdapter imageRecommendAdapter = new ImageRecommendAdapter(getContext());
        AppMethodBeat.o(43741);
        return imageRecommendAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        AppMethodBeat.i(43757);
        // The span count of 3 must match the GridLayoutManager below, or the spacing is computed
        // for the wrong columns; the 3 dp gap is converted to pixels here.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, DensityUtils.dpToPx(3.0f), false);
        AppMethodBeat.o(43757);
        return gridSpacingItemDecoration;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        AppMethodBeat.i(43753);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        AppMethodBeat.o(43753);
        return gridLayoutManager;
    }

    @Override
    public ItemHolder createPresenter() {
        AppMethodBeat.i(43748);
        AppMethodBeat.i(43744);
        // onCreate casts the base class's presenter field to this type, so this factory must keep
        // returning an ImageRecommendListPresenter.
        ImageRecommendListPresenter imageRecommendListPresenter = new ImageRecommendListPresenter();
        AppMethodBeat.o(43744);
        AppMethodBeat.o(43748);
        return imageRecommendListPresenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_image_recommend_list;
    }

    public void hideRetryView() {
        AppMethodBeat.i(43773);
        TextView textView = (TextView) _$_findCachedViewById(com.alnevia.R.id.tv_load_retry);
        textView.setVisibility(View.GONE);
        AppMethodBeat.o(43773);
    }

    public boolean isEmptyViewEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(43762);
        super.onCreate(bundle);
        // Saved state takes priority over the arguments. If both are absent, the fields keep their
        // defaults. tagId and tagName fall back to "" when a key is missing, while source and
        // topicKey become null.
        if (bundle != null) {
            this.source = bundle.getString("source");
            String string = bundle.getString("tagId", "");
            this.tagId = string;
            String string2 = bundle.getString("tagName", "");
            this.tagName = string2;
            this.topicKey = bundle.getString("topicKey");
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.source = arguments.getString("source");
                String string3 = arguments.getString("tagId", "");
                this.tagId = string3;
                String string4 = arguments.getString("tagName", "");
                this.tagName = string4;
                this.topicKey = arguments.getString("topicKey");
            }
        }
        // The tag id chosen above becomes the presenter's search keyword; nothing happens if no
        // presenter is set yet.
        ImageRecommendListPresenter imageRecommendListPresenter = (ImageRecommendListPresenter) this.presenter;
        if (imageRecommendListPresenter != null) {
            AppMethodBeat.i(43731);
            imageRecommendListPresenter.keyword = this.tagId;
            AppMethodBeat.o(43731);
        }
        ImageRecommendListPresenter imageRecommendListPresenter2 = (ImageRecommendListPresenter) this.presenter;
        if (imageRecommendListPresenter2 != null) {
            AppMethodBeat.i(43736);
            AppMethodBeat.o(43736);
        }
        AppMethodBeat.o(43762);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(43809);
        super.onDestroyView();
        // Emptying the cache stops views from the destroyed hierarchy being returned after the
        // view is recreated.
        _$_clearFindViewByIdCache();
        AppMethodBeat.o(43809);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        AppMethodBeat.i(43768);
        super.onSaveInstanceState(bundle);
        // These keys match the ones read in onCreate, so the tag fields survive recreation.
        bundle.putString("tagId", this.tagId);
        bundle.putString("tagName", this.tagName);
        bundle.putString("source", this.source);
        bundle.putString("topicKey", this.topicKey);
        AppMethodBeat.o(43768);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(43781);
        super.onViewCreated(view, bundle);
        ((TextView) _$_findCachedViewById(com.alnevia.R.id.tv_load_retry)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppMethodBeat.i(43683);
                // Reloads from an empty list and hides the label; showEmpty makes it visible again
                // if the result is still empty.
                ImageRecommendListFragment.this.clearAndRefresh();
                ImageRecommendListFragment.this.hideRetryView();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(43683);
            }
        });
        AppMethodBeat.o(43781);
    }

    @Override
    public void showEmpty() {
        AppMethodBeat.i(43777);
        // An empty result is shown with the error status rather than an empty one, alongside the
        // retry label.
        showStatus(BaseEmptyView.Status.ERROR_STATUS);
        TextView textView = (TextView) _$_findCachedViewById(com.alnevia.R.id.tv_load_retry);
        textView.setVisibility(View.VISIBLE);
        AppMethodBeat.o(43777);
    }

    @Override
    public void showError(NetworkException networkException) {
        AppMethodBeat.i(43784);
        // Two toasts are shown: one built from the exception and then the fixed net_gardanex message.
        CommonUtils.showErrorToast(getActivity(), networkException);
        AppUtilsKt.showShortToastRes(R.string.net_gardanex);
        AppMethodBeat.o(43784);
    }

    @Override
    public boolean shouldIgnoreClickThrottle() {
        return true;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
