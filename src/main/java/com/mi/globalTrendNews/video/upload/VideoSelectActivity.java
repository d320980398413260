/*
 * Lets the user pick one video from the device albums and hand it to the video editing flow.
 * onCreate either finishes at once (saved state, or video disabled in the shared SelectionSpec) or
 * wires the back and next buttons, an AlbumPresenter with its folder popup and cursor adapter, and
 * an AlbumLoader. Loading starts only once storage permission is held: immediately, or later in
 * onRequestPermissionsResult. showAlbum puts an AlbumPickerFragment in place, and on "next" that
 * fragment's selected item becomes a VideoInfo that is checked and added to the intent data before
 * editing starts. The static helpers at the bottom take the activity and expose its fields to the
 * listener objects built with it.
 */
package com.mi.globalTrendNews.video.upload;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.f.K;
import b.m.a.FragmentTransaction;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsSize;
import com.mi.globalTrendNews.NewsApplication;
import com.mi.globalTrendNews.imagepicker.internal.entity.Album;
import com.mi.globalTrendNews.imagepicker.internal.entity.Item;
import com.mi.globalTrendNews.video.upload.base.BaseIntentData;
import com.mi.globalTrendNews.video.upload.base.BaseVideoEditingActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.minezo.player.xiaomi.scan.VideoInfo;

import d.o.a.C.PermissionUtils;
import d.o.a.L.NvsContextHolder;
import d.o.a.L.TimelineUtils;
import d.o.a.L.d.AlbumItemListener;
import d.o.a.L.d.AlbumLoadListener;
import d.o.a.L.d.AlbumPickerFragment;
import d.o.a.L.d.AlbumSelectionListener;
import d.o.a.L.d.AnalyticsTracker;
import d.o.a.L.d.MusicPlayerHolder;
import d.o.a.s.b.a.SelectionSpec;
import d.o.a.s.b.c.AlbumLoader;
import d.o.a.s.b.c.SelectedItemCollection;
import d.o.a.s.b.d.AlbumMediaFragment;
import d.o.a.s.b.d.a.AlbumCursorAdapter;
import d.o.a.s.b.d.a.AlbumItemAdapter;
import d.o.a.s.b.d.b.AlbumPresenter;
import d.r.a.g.a.UriPathResolver;

import java.io.File;

public class VideoSelectActivity extends BaseVideoEditingActivity
        implements AlbumMediaFragment.MediaCallbacks, AlbumItemAdapter.CameraListener, AlbumItemAdapter.PreviewListener {

    /**
     * Album loader shared with the listeners; onSaveInstanceState stores its currentSelection, and
     * onDestroy calls its loaderManager with 1 and clears its callbacks.
     */
    public final AlbumLoader selectionManager = new AlbumLoader();
    public TextView folderNameView;
    public AlbumCursorAdapter mediaAdapter;
    public AlbumPresenter presenter;
    /**
     * Null until showAlbum runs, which is why the next button checks it before use.
     */
    public AlbumPickerFragment albumFragment;
    public AnalyticsTracker uploadTracker;
    /**
     * Built in the field initializer, before onCreate, so the early-finish path still has a
     * non-null instance.
     */
    public SelectedItemCollection stateHelper = new SelectedItemCollection(this);

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_video_select;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectionSpec specHolder = SelectionSpec.SpecHolder.instance;
        // Any saved state ends the activity with RESULT_CANCELED instead of restoring it, so the
        // restoreState calls further down only ever receive null.
        if (savedInstanceState != null || !specHolder.videoEnabled) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            setToolbarColor(R.color.black);
            folderNameView = findViewById(R.id.folder_name);

            View.OnClickListener btnListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.iv_back:
                            AnalyticsTracker.Companion.trackClick(SelectionSpec.SpecHolder.instance.pageName, "back");
                            onBackPressed();
                            break;
                        case R.id.btn_next:
                            // With no album shown yet or nothing selected, "next" does nothing but
                            // the Sensors tracking at the end.
                            AlbumPickerFragment albumPickerFragment = getAlbumFragment(VideoSelectActivity.this);
                            if (albumPickerFragment != null) {
                                Item item = albumPickerFragment.getSelectedItem();
                                if (item != null) {
                                    VideoInfo videoInfo;
                                    // When the NVS context or its file info is unavailable, the
                                    // else branch builds the VideoInfo from the resolved path
                                    // instead.
                                    NvsAVFileInfo nvsAVFileInfo = NvsContextHolder.getInstance() != null ? NvsContextHolder.getInstance().getAVFileInfo(item.path) : null;
                                    if (nvsAVFileInfo != null) {
                                        // Width and height come from stream 0 only.
                                        final NvsSize nvsSize = nvsAVFileInfo.getVideoStreamDimension(0);
                                        final String videoPath = UriPathResolver.resolve(NewsApplication.instance, item.getUri());
                                        // The raw duration is divided by 1000, so 15,000,000
                                        // becomes 15,000.
                                        final long duration = nvsAVFileInfo.getDuration() / 1000L;
                                        final int width = nvsSize.width;
                                        final int height = nvsSize.height;
                                        videoInfo = new VideoInfo();
                                        // Only an existing path containing ".mp4" anywhere, in any
                                        // case, fills the fields; otherwise videoInfo stays
                                        // freshly constructed and isValid below decides.
                                        if (!TextUtils.isEmpty(videoPath) && videoPath.toLowerCase().contains(".mp4")) {
                                            File f = new File(videoPath);
                                            if (f.exists()) {
                                                videoInfo.name = f.getName();
                                                videoInfo.path = videoPath;
                                                videoInfo.size = f.length();
                                                videoInfo.directory = f.isDirectory();
                                                videoInfo.lastModified = f.lastModified();
                                                videoInfo.readable = f.canRead();
                                                videoInfo.writable = f.canWrite();
                                                videoInfo.duration = duration;
                                                videoInfo.width = width;
                                                videoInfo.height = height;
                                            }
                                        }
                                    } else {
                                        videoInfo = VideoInfo.fromPath(UriPathResolver.resolve(NewsApplication.instance, item.getUri()));
                                    }
                                    // An invalid video skips editing, but the "next" click is
                                    // still tracked.
                                    if (videoInfo.isValid()) {
                                        BaseIntentData intentData = getIntentData();
                                        intentData.addVideo(videoInfo);
                                        PermissionUtils.startEditing(intentData, 0, 0L);
                                    }
                                    AnalyticsTracker.Companion.trackClick(SelectionSpec.SpecHolder.instance.pageName, "next");
                                }
                            }
                            break;
                    }
                    // Runs for every click, whichever button it came from.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

            ImageView backView = findViewById(R.id.iv_back);
            TextView nextView = findViewById(R.id.btn_next);
            backView.setOnClickListener(btnListener);
            nextView.setOnClickListener(btnListener);

            presenter = new AlbumPresenter(this);
            mediaAdapter = new AlbumCursorAdapter(this, null, false);

            presenter.selectionListener = new AlbumSelectionListener(this);
            // Registers the loader with its listener; the actual query is started separately by
            // startLoading, here or after the permission result.
            selectionManager.load(this, new AlbumLoadListener(this));
            presenter.bindFolderNameView(folderNameView);
            // attach the folder popup to the title view and the album adapter
            K folderPopup = presenter.folderPopup;
            folderPopup.v_2 = folderNameView;
            folderPopup.a(mediaAdapter);
            presenter.adapter = mediaAdapter;
            presenter.itemListener = new AlbumItemListener(this);
            MusicPlayerHolder.getInstance().init();
            stateHelper.restoreState(savedInstanceState);
            selectionManager.restoreState(savedInstanceState);
            uploadTracker = new AnalyticsTracker("upload_choose", getIntentData().getSource());
            // Request code 2 must match the check in onRequestPermissionsResult; if permission is
            // not yet held, loading waits for that callback.
            boolean readExternalStorage = PermissionUtils
                    .checkPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            if (readExternalStorage) {
                selectionManager.startLoading();
            }
            TimelineUtils.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TimelineUtils.unregister(this);
        // The null check covers an onDestroy that follows the early finish in onCreate, where
        // loading never started.
        b.o.a.a_2 loaderManager = selectionManager.loaderManager;
        if (loaderManager != null) {
            loaderManager.a(1);
        }
        selectionManager.callbacks = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // A denial finishes the activity without setting a result.
            if (!PermissionUtils.isGranted(grantResults)) {
                finish();
            } else {
                selectionManager.startLoading();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateHelper.saveState(outState);
        outState.putInt("state_current_selection", selectionManager.currentSelection);
    }

    @Override
    public void onStart() {
        super.onStart();
        // uploadTracker is only created on the full onCreate path, hence the null checks here and
        // in onStop.
        if (uploadTracker != null) {
            uploadTracker.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (uploadTracker != null) {
            uploadTracker.stop();
        }
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        // Forwards to the fragment placed by showAlbum.
        albumFragment.onMediaClick(album, item, adapterPosition);
    }

    @Override
    public SelectedItemCollection getStateHelper() {
        return stateHelper;
    }

    @Override
    public void onShootClicked() {
        // The shoot option opens capture with the source "upload_select", then logs both a click
        // and an event carrying the spec's page, item id, source page and draft flag.
        PermissionUtils.startSelect(this, getIntentData(), "upload_select");
        SelectionSpec spec = SelectionSpec.SpecHolder.instance;
        AnalyticsTracker.Companion.trackClick(spec.pageName, "shoot");
        AnalyticsTracker.Companion.trackEvent(spec.pageName, spec.getItemId(), spec.sourcePage, "shoot", SelectionSpec.SpecHolder.instance.fromDraft);
    }

    public static boolean isCursorUsable(VideoSelectActivity activity, Cursor cursor) {
        return activity.isCursorUsable(cursor);
    }

    /**
     * A cursor is usable when it is non-null and not yet closed.
     */
    public final boolean isCursorUsable(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }

    /**
     * Each call builds a new picker fragment for the album and stores it in albumFragment before
     * the transaction is finished, so the next button and onMediaClick act on it.
     */
    public static void showAlbum(VideoSelectActivity activity, Album album) {
        FragmentTransaction ft = activity.getSupportFragmentManager().a();
        activity.albumFragment = AlbumPickerFragment.Factory.newInstance(album);
        ft.b(R.id.fragment_container, activity.albumFragment);
        ft.a();
    }

    public static AlbumPickerFragment getAlbumFragment(VideoSelectActivity activity) {
        return activity.albumFragment;
    }

    public static BaseIntentData getIntentData(VideoSelectActivity activity) {
        return activity.getIntentData();
    }

    public static AlbumCursorAdapter getMediaAdapter(VideoSelectActivity activity) {
        return activity.mediaAdapter;
    }

    public static AlbumLoader getSelectionManager(VideoSelectActivity activity) {
        return activity.selectionManager;
    }

    public static AlbumPresenter getPresenter(VideoSelectActivity activity) {
        return activity.presenter;
    }
}
