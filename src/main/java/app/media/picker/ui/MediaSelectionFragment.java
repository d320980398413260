/*
 * Shows the media of one album as a grid and keeps the host's selection in step with it. onAttach
 * binds the host, which must supply SelectedItems and may take data-change, click and selection
 * events; onViewCreated shows a loading animation; onActivityCreated reads album, type and
 * channel, builds the adapter over the host's selection and asks MediaPresenter to load a cursor,
 * passing this fragment as the CursorCallback. onCursorLoaded may auto-select the first row, swaps
 * the cursor in, hides the loading view and reports the first item. onDestroyView destroys the
 * loader and detaches the callback.
 */
package app.media.picker.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.entity.Album;
import com.alnevia.imagepicker.internal.entity.Item;
import com.alnevia.imagepicker.internal.ui.adapter.AlbumMediaAdapter;

import java.util.ArrayList;
import java.util.List;

import app.main.PageTrackingFragment;
import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import app.main.picker.internal.data.MediaPresenter;
import app.core.picker.impl.model.SelectedItems;
import app.main.picker.internal.ui.decoration.GridSpacingItemDecoration;
import app.video.upload.EventTracker;
import app.trace.util.TraceHelper;

public class MediaSelectionFragment extends PageTrackingFragment implements
        MediaPresenter.CursorCallback,
        AlbumMediaAdapter.DataChangedListener, AlbumMediaAdapter.MediaClickListener, AlbumMediaAdapter.SelectionListener {

    public RecyclerView recyclerView;
    public AlbumMediaAdapter adapter;
    /**
     * Host activity, required by onAttach; each selection read or write in this fragment goes
     * through its SelectedItems.
     */
    public SelectionProvider selectionProvider;
    /**
     * The three host listeners are set in onAttach only when the host implements that interface
     * and stay null otherwise; each forwarding method checks for null first.
     */
    public AlbumMediaAdapter.DataChangedListener selectionListener;
    public AlbumMediaAdapter.MediaClickListener selectionDialogListener;
    public AlbumMediaAdapter.SelectionListener selectionEnabledListener;
    public LottieAnimationView loadingView;
    public OnItemPickedListener itemListener;
    public Album album;
    /**
     * Stays -1 when no type was given; 1001 keeps still images and 1002 keeps videos in
     * getSelectedItems, and 1002 also affects the capture flag passed to loadAlbum.
     */
    public int mediaType;
    public String channel;
    public final MediaPresenter presenter;
    /**
     * Set after the first auto-selection, so later cursor loads in this fragment instance never
     * auto-select again.
     */
    public boolean autoSelected;

    public MediaSelectionFragment() {
        AppMethodBeat.i(26923);
        presenter = new MediaPresenter();
        autoSelected = false;
        AppMethodBeat.o(26923);
    }

    /**
     * Puts album, type and channel into the arguments under the same keys onActivityCreated reads.
     */
    public static MediaSelectionFragment newInstance(Album album, int type, String channel) {
        AppMethodBeat.i(26939);
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_album", album);
        args.putInt("extra_type", type);
        args.putString("extra_channel", channel);
        fragment.setArguments(args);
        AppMethodBeat.o(26939);
        return fragment;
    }

    @Override
    public void onSelectionModeChanged(boolean itemsExist) {
    }

    @Override
    public void onDataChanged() {
        AppMethodBeat.i(27004);
        // notify bottom toolbar that check state changed.
        AlbumMediaAdapter.DataChangedListener listener = this.selectionListener;
        if (listener != null) {
            listener.onDataChanged();
        }
        AppMethodBeat.o(27004);
    }

    @Override
    public void onItemSelected2(Item value) {
        AppMethodBeat.i(27018);
        AlbumMediaAdapter.SelectionListener listener = this.selectionEnabledListener;
        if (listener != null) {
            listener.onItemSelected2(value);
        }
        AppMethodBeat.o(27018);
    }

    @Override
    public void onCursorReset() {
        AppMethodBeat.i(27000);
        adapter.swapCursor(null);
        AppMethodBeat.o(27000);
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        AppMethodBeat.i(26991);
        // Auto-select runs only when the spec asks for it, the cursor has a reachable first row
        // and this instance has not auto-selected before. A full selection is cleared entirely
        // first: with a limit of 1 and one item already chosen, the selection ends holding just
        // the first cursor row.
        if (SelectionSpec.getInstance().autoSelectFirst && cursor != null && cursor.getCount() > 0 && !this.autoSelected
                && cursor.moveToPosition(0)) {
            if (selectionProvider.getSelectionCollection().maxSelectableReached()) {
                SelectedItems collection = selectionProvider.getSelectionCollection();
                AppMethodBeat.i(27081);
                collection.items.clear();
                AppMethodBeat.o(27081);
            }
            selectionProvider.getSelectionCollection().add(Item.fromCursor(cursor));
            this.autoSelected = true;
        }
        adapter.swapCursor(cursor);
        if (SelectionSpec.getInstance().pendingUpdate) {
            AlbumMediaAdapter.SelectionListener listener = this.selectionEnabledListener;
            if (listener != null) {
                AppMethodBeat.i(26997);
                // itemsExist is false for a null cursor, or when the adapter holds exactly one
                // item whose view type is 1; any other content counts as having items.
                boolean itemsExist = cursor != null && (adapter.getItemCount() != 1 || 1 != adapter.getItemViewType(0));
                AppMethodBeat.o(26997);
                listener.onSelectionModeChanged(itemsExist);
                // The pending flag is cleared only after a host listener has been told; without a
                // listener it stays set for the next load.
                SelectionSpec.getInstance().pendingUpdate = false;
            }
        }
        AppMethodBeat.i(27035);
        // finished to load data, go on next step.
        loadingView.setVisibility(View.GONE);
        loadingView.cancelAnimation();
        recyclerView.setVisibility(View.VISIBLE);
        // Reports the item at adapter position 0, or null when the adapter is empty; nothing is
        // reported while itemListener is null.
        if (itemListener != null) {
            if (adapter.getItemCount() >= 1) {
                itemListener.onItemPicked(adapter.getItem(0));
            } else {
                itemListener.onItemPicked(null);
            }
        }
        AppMethodBeat.o(27035);
        AppMethodBeat.o(26991);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.i(26959);
        super.onActivityCreated(savedInstanceState);

        // Saved state is used only when there are no arguments; in every other case the arguments
        // are read, so they must exist whenever savedInstanceState is null.
        if (savedInstanceState != null && getArguments() == null) {
            album = (Album) savedInstanceState.getParcelable("extra_album");
            mediaType = savedInstanceState.getInt("extra_type", -1);
            channel = savedInstanceState.getString("extra_channel");
        } else {
            album = (Album) getArguments().getParcelable("extra_album");
            mediaType = getArguments().getInt("extra_type", -1);
            channel = getArguments().getString("extra_channel");
        }

        getContext();
        SelectedItems collection = selectionProvider.getSelectionCollection();
        // The adapter is built over the host's SelectedItems, the same collection onCursorLoaded
        // adds to.
        AlbumMediaAdapter mediaAdapter = new AlbumMediaAdapter(collection, recyclerView);
        adapter = mediaAdapter;
        mediaAdapter.dataChangedListener = this;
        mediaAdapter.mediaClickListener = this;
        mediaAdapter.selectionListener = this;
        recyclerView.setHasFixedSize(true);

        SelectionSpec selectionSpec = SelectionSpec.getInstance();
        int spanCount = selectionSpec.spanCount;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount > 0 ? spanCount : 1));
        int spacing = getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, false));
        recyclerView.setAdapter(adapter);

        // A positive media type gets a fresh request id from the shared counter, incremented
        // before use; otherwise the cursor is loaded with the fixed id 2 and type -1.
        if (mediaType > 0) {
            int requestId = ++MediaPresenter.nextRequestId;
            this.presenter.loadCursor(getActivity(), requestId, this, mediaType);
        } else {
            FragmentActivity activity = getActivity();
            AppMethodBeat.i(27054);
            AppMethodBeat.i(27061);
            this.presenter.loadCursor(activity, 2, this, -1);
            AppMethodBeat.o(27061);
            AppMethodBeat.o(27054);
        }

        // The capture flag is false when capture is off, or when video capture is off and the type
        // is 1002: allowCapture true with allowVideoCapture false gives false for 1002 but true
        // for 1001.
        this.presenter.loadAlbum(album,
                !selectionSpec.allowCapture || !selectionSpec.allowVideoCapture && mediaType == 1002 ? false : true);
        // A null or empty channel falls back to the spec's default channel.
        String reportChannel = TextUtils.isEmpty(channel) ? selectionSpec.defaultChannel : channel;

        //上报曝光pv，pvSource, channel参数,
        EventTracker.reportImpSelect(selectionSpec.pageName, selectionSpec.getSourceId(), reportChannel);
        AppMethodBeat.o(26959);
    }

    @Override
    public void onAttach(Context context) {
        AppMethodBeat.i(26943);
        super.onAttach(context);
        // A host that is not a SelectionProvider fails here with the exception TraceHelper builds,
        // before any field is set.
        if (!(context instanceof SelectionProvider)) {
            throw TraceHelper.createIllegalStateWithMessage("Context must implement SelectionProvider.", 26943);
        }
        selectionProvider = (SelectionProvider) context;
        if (context instanceof AlbumMediaAdapter.DataChangedListener) {
            selectionListener = (AlbumMediaAdapter.DataChangedListener) context;
        }
        if (context instanceof AlbumMediaAdapter.MediaClickListener) {
            selectionDialogListener = (AlbumMediaAdapter.MediaClickListener) context;
        }
        if (context instanceof AlbumMediaAdapter.SelectionListener) {
            selectionEnabledListener = (AlbumMediaAdapter.SelectionListener) context;
        }
        AppMethodBeat.o(26943);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(26948);
        View v = inflater.inflate(R.layout.fragment_media_selection, container, false);
        AppMethodBeat.o(26948);
        return v;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(26974);
        super.onDestroyView();
        // Destroys the presenter's loader only when it has a loader manager, but always clears its
        // callback, so the presenter no longer holds this fragment.
        MediaPresenter presenter = this.presenter;
        AppMethodBeat.i(27073);
        androidx.loader.app.LoaderManager loaderManager = presenter.loaderManager;
        if (loaderManager != null) {
            loaderManager.destroyLoader(presenter.loaderId);
        }
        presenter.callback = null;
        AppMethodBeat.o(27073);
        AppMethodBeat.o(26974);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppMethodBeat.i(26968);
        // Album and type go under the argument keys that onActivityCreated reads back when the
        // fragment has no arguments.
        super.onSaveInstanceState(outState);
        outState.putParcelable("extra_album", album);
        outState.putInt("extra_type", mediaType);
        AppMethodBeat.o(26968);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(26954);
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        loadingView = (LottieAnimationView) view.findViewById(R.id.loading_progress);
        AppMethodBeat.i(27031);
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.playAnimation();
        AppMethodBeat.o(27031);
        AppMethodBeat.o(26954);
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        AppMethodBeat.i(27009);
        AlbumMediaAdapter.MediaClickListener listener = selectionDialogListener;
        if (listener != null) {
            // Forwards the album from the arguments instead of the one passed in, so the arguments
            // must still be set.
            listener.onMediaClick((Album) getArguments().getParcelable("extra_album"), item, adapterPosition);
        }
        AppMethodBeat.o(27009);
    }

    /**
     * Collects adapter items that match the media type: 1001 keeps images that are not GIFs and
     * 1002 keeps videos, while any other type yields an empty list. With selectable true, position
     * 0 is skipped, so for 5 items positions 1 to 4 are checked; before the adapter exists the
     * list is empty.
     */
    public List<Item> getSelectedItems(boolean selectable) {
        int start = selectable ? 1 : 0;
        ArrayList list = TraceHelper.newArrayList(27027);
        AlbumMediaAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            AppMethodBeat.o(27027);
            return list;
        }
        int count = currentAdapter.getItemCount();
        for (int i = start; i < count; i++) {
            Item item = adapter.getItem(i);
            if (mediaType == 1001 && item.isImage() && !item.isGif() || mediaType == 1002 && item.isVideo()) {
                list.add(adapter.getItem(i));
            }
        }
        AppMethodBeat.o(27027);
        return list;
    }

    public interface OnItemPickedListener {

        void onItemPicked(Item item);
    }

    public interface SelectionProvider {
        SelectedItems getSelectionCollection();
    }
}
