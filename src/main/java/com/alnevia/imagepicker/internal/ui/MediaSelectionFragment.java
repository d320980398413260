/*
 * Shows one album's photos or videos in a grid and feeds taps and selection changes back to the
 * host. onAttach requires the host to be a SelectionProvider and optionally picks up its selection
 * and click listeners. Once the activity exists, onActivityCreated restores the album and type,
 * builds the adapter over the shared SelectedItems, sizes the grid and starts a MediaCollection
 * load. The load result comes back through onCursorLoaded, which may pre-select the first item,
 * swaps the cursor in, replaces the loading animation with the grid, and reports the first item.
 * onDestroyView detaches the loader.
 */
package com.alnevia.imagepicker.internal.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.alnevia.BaseFragment;
import com.alnevia.imagepicker.internal.entity.Album;
import com.alnevia.imagepicker.internal.entity.Item;
import com.alnevia.imagepicker.internal.ui.adapter.AlbumMediaAdapter;
import com.alnevia.video.upload.VideoSelectFragment;

import app.core.picker.internal.collection.MediaCollection;
import app.core.picker.internal.collection.SelectedItems;
import app.core.picker.internal.model.SelectionConfig;
import app.core.picker.internal.ui.adapter.RecyclerCursorAdapter;
import app.core.picker.internal.ui.widget.GridSpacingDecoration;
import app.core.video.stats.PickerStats;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectionFragment extends BaseFragment implements MediaCollection.Callbacks,
        AlbumMediaAdapter.SelectionListener, AlbumMediaAdapter.ItemClickListener {
    private static final String EXTRA_ALBUM = "extra_album";
    private static final String EXTRA_TYPE = "extra_type";
    public Album album;
    public AlbumMediaAdapter adapter;
    /**
     * Set after the first auto-selection, so later cursor reloads do not select the first item
     * again.
     */
    public boolean initialLoaded = false;
    public AlbumMediaAdapter.ItemClickListener itemClickListener;
    public LottieAnimationView loadingView;
    public final MediaCollection mediaLoader = new MediaCollection();
    public AlbumMediaAdapter.SelectionListener mediaListener;
    /**
     * newInstance stores only the album, so fragments built through it read the default -1 here
     * and take the untyped init path.
     */
    public int mediaType;
    public RecyclerView recyclerView;
    public SelectionProvider selectionProvider;
    public SelectionCallback selectionCallback;

    public interface SelectionCallback {
    }

    public interface SelectionProvider {
        SelectedItems getSelectionSpec();
    }

    @Override
    public void onLoaderReset() {
        // Passing null gives the adapter no cursor, so the grid shows no items.
        this.adapter.swapCursor(null);
    }

    @Override
    public void onSelectionChanged() {
        AlbumMediaAdapter.SelectionListener listener = this.mediaListener;
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    /**
     * The media type is not put into the arguments, so it is only set when restored from saved
     * state.
     */
    public static MediaSelectionFragment newInstance(Album album) {
        MediaSelectionFragment mediaSelectionFragment = new MediaSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ALBUM, album);
        mediaSelectionFragment.setArguments(bundle);
        return mediaSelectionFragment;
    }

    public void setSelectionCallback(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    public void notifyDataChanged() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // Pre-select the first item once when the config asks for it
        if (SelectionConfig.Holder.INSTANCE.autoSelectFirst && cursor != null && cursor.getCount() > 0
                && !this.initialLoaded && cursor.moveToPosition(0)) {
            // When the selection is already full the existing picks are dropped first, so adding
            // the first item cannot be blocked by the limit.
            if (this.selectionProvider.getSelectionSpec().isFull()) {
                this.selectionProvider.getSelectionSpec().items.clear();
            }
            this.selectionProvider.getSelectionSpec().add(Item.fromCursor(cursor));
            this.initialLoaded = true;
        }
        this.adapter.swapCursor(cursor);
        // 8 is View.GONE and 0 is View.VISIBLE, reversing the loading state set in onViewCreated.
        this.loadingView.setVisibility(8);
        this.loadingView.a();
        this.recyclerView.setVisibility(0);
        if (this.selectionCallback != null) {
            // The callback is cast to VideoSelectFragment.FirstItemCallback, so any other
            // SelectionCallback would throw here; an empty grid reports null.
            if (this.adapter.getItemCount() >= 1) {
                ((VideoSelectFragment.FirstItemCallback) this.selectionCallback).onFirstItem(this.adapter.getItem(0));
            } else {
                ((VideoSelectFragment.FirstItemCallback) this.selectionCallback).onFirstItem(null);
            }
        }
    }

    /**
     * Returns a new list that is empty when the adapter is not built yet; skipFirst starts at
     * position 1, and only valid, non-placeholder items are kept.
     */
    public List<Item> getSelectedItems(boolean skipFirst) {
        List<Item> items = new ArrayList<>();
        RecyclerCursorAdapter cursorAdapter = this.adapter;
        if (cursorAdapter == null) {
            return items;
        }
        int itemCount = cursorAdapter.getItemCount();
        for (int i = skipFirst ? 1 : 0; i < itemCount; i++) {
            Item item = this.adapter.getItem(i);
            if (item.isValid() && !item.isPlaceholder()) {
                items.add(this.adapter.getItem(i));
            }
        }
        return items;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        String typeKey = "extra_type";
        String albumKey = EXTRA_ALBUM;
        super.onActivityCreated(bundle);
        // Arguments win whenever they exist; saved state is read only when there are no arguments
        // and a bundle is present.
        if (bundle == null || getArguments() != null) {
            this.album = (Album) getArguments().getParcelable(albumKey);
            this.mediaType = getArguments().getInt(typeKey, -1);
        } else {
            this.album = (Album) bundle.getParcelable(albumKey);
            this.mediaType = bundle.getInt(typeKey, -1);
        }
        getContext();
        // The adapter shares the provider's SelectedItems, so selections made in the grid and the
        // auto-selection in onCursorLoaded act on the same set.
        SelectedItems selectedItems = this.selectionProvider.getSelectionSpec();
        this.adapter = new AlbumMediaAdapter(selectedItems, this.recyclerView);
        AlbumMediaAdapter albumMediaAdapter = this.adapter;
        albumMediaAdapter.selectionListener = this;
        albumMediaAdapter.itemClickListener = this;
        this.recyclerView.setHasFixedSize(true);
        SelectionConfig config = SelectionConfig.Holder.INSTANCE;
        // Span count from the expected item size, else the configured count
        int round;
        int expectedSize = config.gridExpectedSize;
        // For example, 1080 pixels wide with an expected size of 360 gives round(3.0) = 3 columns;
        // an expected size of 5000 gives round(0.216) = 0, which is raised to 1.
        if (expectedSize > 0) {
            round = Math.round(((float) getContext().getResources().getDisplayMetrics().widthPixels) / ((float) expectedSize));
            if (round == 0) {
                round = 1;
            }
        } else {
            round = config.spanCount;
        }
        RecyclerView recyclerView2 = this.recyclerView;
        Context context = getContext();
        // Keeps a configured span count of zero or less from reaching GridLayoutManager, which
        // needs at least one span.
        int spanCount = round > 0 ? round : 1;
        recyclerView2.setLayoutManager(new GridLayoutManager(context, spanCount));
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(round, getResources().getDimensionPixelSize(R.dimen.media_grid_spacing), false));
        this.recyclerView.setAdapter(this.adapter);
        if (this.mediaType > 0) {
            MediaCollection collection = this.mediaLoader;
            // Each typed load takes the next value of the shared static counter, for example 2
            // becomes 3, so two fragments do not reuse an id.
            int loaderId = MediaCollection.nextLoaderId + 1;
            MediaCollection.nextLoaderId = loaderId;
            collection.initWithType(getActivity(), loaderId, this, this.mediaType);
        } else {
            this.mediaLoader.init(getActivity(), this);
        }
        this.mediaLoader.load(this.album, config.enableCapture);
        PickerStats.reportShow(config.statSource, config.getStatType(), config.statExtra);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        }
        this.selectionProvider = (SelectionProvider) context;
        if (context instanceof AlbumMediaAdapter.SelectionListener) {
            this.mediaListener = (AlbumMediaAdapter.SelectionListener) context;
        }
        if (context instanceof AlbumMediaAdapter.ItemClickListener) {
            this.itemClickListener = (AlbumMediaAdapter.ItemClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_media_selection, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MediaCollection collection = this.mediaLoader;
        u.n.a.a_2 loaderManager = collection.loaderManager;
        if (loaderManager != null) {
            // The loader is looked up by the id saved at init, and the callbacks reference to this
            // fragment is then dropped.
            loaderManager.a(collection.loaderId);
        }
        collection.callbacks = null;
    }

    @Override
    public void onItemClicked(Album album, Item item, int i) {
        AlbumMediaAdapter.ItemClickListener listener = this.itemClickListener;
        if (listener != null) {
            // The album passed on is read from the arguments, not the album parameter, so the
            // listener always gets the one this fragment was created with.
            listener.onItemClicked((Album) getArguments().getParcelable(EXTRA_ALBUM), item, i);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saving both values lets onActivityCreated restore the album and type when there are no
        // arguments.
        bundle.putParcelable(EXTRA_ALBUM, this.album);
        bundle.putInt(EXTRA_TYPE, this.mediaType);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        this.loadingView = (LottieAnimationView) view.findViewById(com.cocos.lib.R.id.loading_progress);
        // The grid stays hidden and the loading animation shows until onCursorLoaded delivers the
        // first cursor.
        this.recyclerView.setVisibility(8);
        this.loadingView.setVisibility(0);
        this.loadingView.p();
    }
}
