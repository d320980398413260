/*
 * Hosts the video picker. It restores the album from its arguments or saved state, then puts a
 * MediaSelectionFragment for that album into a child container. Each pick is forwarded to the
 * parent fragment manager as a "load_complete" result, and the first non-null pick is kept and
 * hides the empty text. A guide banner above the list is hidden when created. One click listener
 * handles its close button, which stores a preference, and its body, which opens a web page. Each
 * resume reports an "imp_select_video" event recording whether the banner is visible.
 */
package com.alnevia.video.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.entity.Album;
import com.alnevia.imagepicker.internal.entity.Item;

import app.main.PageTrackingFragment;
import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import app.media.picker.ui.MediaSelectionFragment;
import app.cloudconfig.KvPrefs;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.UrlUtils;
import app.video.upload.EventTracker;
import app.trace.util.TraceHelper;

import app.download.task.AppUtils;

import java.util.HashMap;
import java.util.Objects;

public final class VideoSelectFragment extends PageTrackingFragment {
    /**
     * Bundle key used both for the album argument and for saving the album across recreation.
     */
    private static final String EXTRA_ALBUM = "extra_album";
    public static final Companion Companion;
    public Album album;
    public View containerView;
    public TextView emptyText;
    public ImageView closeView;
    /**
     * Holds the first non-null picked item. Once set, later picks neither replace it nor show the
     * empty text.
     */
    public Item selectedItem;
    public View.OnClickListener clickListener;
    /**
     * Taken from SelectionSpec.getInstance() when the fragment is built. Its source tags the
     * banner click events, and onDestroy requires it to be non-null.
     */
    public SelectionSpec selectionSpec;

    static {
        AppMethodBeat.i(38009);
        Companion = new Companion();
        AppMethodBeat.o(38009);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public VideoSelectFragment() {
        AppMethodBeat.i(38005);
        SelectionSpec selectionSpec2 = SelectionSpec.getInstance();
        this.selectionSpec = selectionSpec2;
        // Shared by the banner's close button and its body, and told apart by comparing the
        // clicked view with the stored references.
        this.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppMethodBeat.i(38044);
                if (Objects.equals(view, VideoSelectFragment.this.closeView)) {
                    // Both branches hide the banner, but only the close branch stores the
                    // preference below.
                    EventTracker.reportClickSelectVideo(VideoSelectFragment.this.selectionSpec.source, "close_operation_position");
                    View container = VideoSelectFragment.this.containerView;
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                    VideoSelectFragment fragment = VideoSelectFragment.this;
                    AppMethodBeat.i(38039);
                    Objects.requireNonNull(fragment);
                    AppMethodBeat.i(37995);
                    // Remember that the guide banner was closed
                    KvPrefs.putBoolean("bible_show", false);
                    AppMethodBeat.o(37995);
                    AppMethodBeat.o(38039);
                } else if (Objects.equals(view, VideoSelectFragment.this.containerView)) {
                    EventTracker.reportClickSelectVideo(VideoSelectFragment.this.selectionSpec.source, "operation_position");
                    VideoSelectFragment.Companion companion = VideoSelectFragment.Companion;
                    AppMethodBeat.i(34055);
                    Objects.requireNonNull(companion);
                    AppMethodBeat.i(34048);
                    Objects.requireNonNull(UrlUtils.INSTANCE);
                    AppMethodBeat.i(44214);
                    // The lead page URL is built from "/h5/lead" with an empty second argument.
                    // Tapping the banner opens it, but the closed flag stays unset.
                    String url = UrlUtils.buildUrl("/h5/lead", "");
                    AppMethodBeat.o(44214);
                    AppMethodBeat.o(34048);
                    AppMethodBeat.o(34055);
                    AppUtils.navigateToWeb(url, "", null);
                    View container = VideoSelectFragment.this.containerView;
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                }
                // Runs for every click on either view, after the branch work, so the analytics SDK
                // sees the tap even when neither branch matched.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(38044);
            }
        };
        AppMethodBeat.o(38005);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(37950);
        super.onCreate(bundle);
        // On a fresh start the album comes from the arguments, and is null when there are none. On
        // recreation it comes from the state saved in onSaveInstanceState.
        if (bundle == null) {
            Bundle arguments = getArguments();
            this.album = arguments != null ? (Album) arguments.getParcelable(EXTRA_ALBUM) : null;
        } else {
            this.album = (Album) bundle.getParcelable(EXTRA_ALBUM);
        }
        AppMethodBeat.o(37950);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppMethodBeat.i(37962);
        // Inflated with no parent; the fragment manager attaches the returned view to the
        // container.
        View inflate = layoutInflater.inflate(R.layout.fragment_video_select, null, false);
        AppMethodBeat.o(37962);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(37966);
        this.emptyText = (TextView) view.findViewById(R.id.text_empty);
        Album album2 = this.album;
        AppMethodBeat.i(26934);
        // The picker is created for the album restored in onCreate, which may be null.
        MediaSelectionFragment mediaSelectionFragment = MediaSelectionFragment.newInstance(album2, 1002, "");
        AppMethodBeat.o(26934);
        // Every pick, including null, is posted to the parent under "result_data_first" before the
        // local checks. For picks null, A, then B, the empty text is first shown, then hidden with
        // A kept as selectedItem, and B changes nothing locally.
        mediaSelectionFragment.itemListener = new MediaSelectionFragment.OnItemPickedListener() {
            @Override
            public void onItemPicked(Item item) {
                AppMethodBeat.i(37673);
                FragmentManager parentFragmentManager = VideoSelectFragment.this.getParentFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putParcelable("result_data_first", item);
                parentFragmentManager.setFragmentResult("load_complete", bundle);
                // A null pick shows the empty text only while nothing has been selected.
                if (item == null) {
                    if (VideoSelectFragment.this.selectedItem == null) {
                        TextView emptyTextView = VideoSelectFragment.this.emptyText;
                        if (emptyTextView != null) {
                            emptyTextView.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (VideoSelectFragment.this.selectedItem == null) {
                    TextView emptyTextView = VideoSelectFragment.this.emptyText;
                    if (emptyTextView != null) {
                        emptyTextView.setVisibility(View.GONE);
                    }
                    VideoSelectFragment.this.selectedItem = item;
                }
                AppMethodBeat.o(37673);
            }
        };
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.layout_fragment_list, mediaSelectionFragment);
        // Allows the commit even if state was already saved; in that case the picker transaction
        // may be lost instead of throwing.
        transaction.commitAllowingStateLoss();
        TextView textView = (TextView) view.findViewById(R.id.bible_content);
        this.closeView = (ImageView) view.findViewById(R.id.bible_close);
        ImageView imageView = this.closeView;
        if (imageView != null) {
            imageView.setOnClickListener(this.clickListener);
        }
        // Listeners are attached only to the views found in the layout. The null checks leave a
        // missing banner harmless here and in the click handler.
        this.containerView = view.findViewById(R.id.bible_container);
        View view2 = this.containerView;
        if (view2 != null) {
            view2.setOnClickListener(this.clickListener);
        }
        AppMethodBeat.i(38000);
        // The banner always starts hidden. While it stays hidden, onResume reports
        // "none".
        View view3 = this.containerView;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
        AppMethodBeat.o(38000);
        AppMethodBeat.o(37966);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(37986);
        super.onDestroy();
        // Throws if selectionSpec was set to null after construction.
        Objects.requireNonNull(this.selectionSpec);
        AppMethodBeat.o(37986);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(37974);
        super.onPause();
        AppMethodBeat.o(37974);
    }

    @Override
    public void onResume() {
        String operationPosition;
        AppMethodBeat.i(37970);
        super.onResume();
        // Reads SelectionSpec.getInstance() again on each resume instead of the field captured in
        // the constructor.
        String source = SelectionSpec.getInstance().source;
        View view = this.containerView;
        // Only a visible banner reports "creator_guide".
        if (view == null || view.getVisibility() != View.VISIBLE) {
            operationPosition = "none";
        } else {
            operationPosition = "creator_guide";
        }
        EventTracker instance = EventTracker.INSTANCE;
        AppMethodBeat.i(38046);
        AppMethodBeat.i(24832);
        HashMap hashMap = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        hashMap.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        hashMap.put("if_operation_position", operationPosition);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        // The SDK's enabled flag is passed to the event as one of its constructor flags.
        boolean flushImmediately = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_select_video", hashMap, null, null, null, null, null, null, false, false, true,
                flushImmediately, false, false);
        // Set after construction, so the event is not marked instant whatever the constructor
        // chose.
        reportEvent.instant = false;
        // The two trace ids opened above with i and never closed in this method, 25261 and 38046,
        // are passed along with the event.
        TraceHelper.tracedReport(25261, reportEvent, 38046);
        AppMethodBeat.o(37970);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        AppMethodBeat.i(37979);
        super.onSaveInstanceState(bundle);
        // Keeps the album, possibly null, so onCreate can restore it on recreation.
        bundle.putParcelable(EXTRA_ALBUM, this.album);
        AppMethodBeat.o(37979);
    }

    @Override
    public void onDestroyView() {
        // Beyond super, only an empty nested trace pair runs; the stored view references are left
        // as they are.
        AppMethodBeat.i(38049);
        super.onDestroyView();
        AppMethodBeat.i(38045);
        AppMethodBeat.o(38045);
        AppMethodBeat.o(38049);
    }
}
