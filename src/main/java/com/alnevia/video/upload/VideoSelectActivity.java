/*
 * Video picker screen: an album spinner chooses an album, and a VideoSelectFragment shows that
 * album's media. onCreate finishes with RESULT_CANCELED when it is recreated from saved state or
 * when SelectionSpec is disabled. Otherwise it binds the back and next buttons, the spinner and
 * AlbumCollection, then asks for camera, audio and storage permissions. Album loading starts from
 * onCreate, onResume or the permission result, and loaderStarted keeps the loader from being
 * initialized twice. The fragment's load_complete result greys the next button when there is no
 * first item, and media clicks store the picked item on the current fragment.
 */
package com.alnevia.video.upload;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import app.permission.PermissionPrefs;
import app.permission.PermissionType;
import app.permission.PermissionUtils;
import app.core.picker.impl.model.SelectedItems;
import app.main.picker.internal.ui.pager.MediaPagerLoader;
import app.media.picker.ui.MediaSelectionFragment;
import e.b0.j0.c.d.popup.AlbumSpinner;
import app.follow.anim.FollowThemeHelper;
import app.image.loader.VideoTimelineUtils;
import app.video.upload.AlbumCursorCallback;
import app.video.upload.AlbumSelectedListener;
import app.video.upload.FinishActivityAction;
import app.video.upload.NoOpClickListener;
import app.video.upload.PermissionDismissListener;
import app.video.upload.EventTracker;
import app.video.upload.VideoSelectClickListener;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.entity.Album;
import com.alnevia.imagepicker.internal.entity.Item;
import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import com.alnevia.imagepicker.internal.model.AlbumCollection;
import com.alnevia.imagepicker.internal.ui.adapter.AlbumMediaAdapter;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;

import app.router.DeepLinkRouter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/videos/select")
public class VideoSelectActivity extends BaseVideoEditingActivity implements MediaSelectionFragment.SelectionProvider,
        AlbumMediaAdapter.MediaClickListener, AlbumMediaAdapter.CaptureClickListener, FragmentResultListener {
    /**
     * Owns the album loader; it is created in the constructor, started in loadAlbumMedia and torn
     * down in onDestroy.
     */
    public final AlbumCollection albumCollection;
    public AlbumSpinner albumMediaLoader;
    public TextView folderNameView;
    /**
     * Set once loadAlbumMedia has run, so later permission checks on resume do not restart the
     * loader.
     */
    public boolean loaderStarted;
    public MediaPagerLoader mediaLoader;
    /**
     * The fragment most recently created by showAlbumFragment; onMediaClick writes the picked item
     * into it.
     */
    public VideoSelectFragment mediaFragment;
    /**
     * Exposed to fragments through getSelectionCollection as the shared selection state.
     */
    public SelectedItems selectedCollection;
    public TextView nextButton;

    public VideoSelectActivity() {
        AppMethodBeat.i(34252);
        this.albumCollection = new AlbumCollection();
        this.loaderStarted = false;
        this.selectedCollection = new SelectedItems();
        AppMethodBeat.o(34252);
    }

    @Override
    public SelectedItems getSelectionCollection() {
        return this.selectedCollection;
    }

    @Override
    public void onCaptureClick() {
        AppMethodBeat.i(35440);
        // Opens the record page with this screen's intent data, then reports a shoot click using
        // source and pageName from the SelectionSpec singleton.
        DeepLinkRouter.INSTANCE.startRecordPage(this, getIntentData(), "upload_select");
        SelectionSpec config = SelectionSpec.getInstance();
        EventTracker.reportClickSelectVideo(config.source, "shoot");
        EventTracker.reportClickShoot("shoot", config.source, config.pageName, false);
        AppMethodBeat.o(35440);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(35406);
        super.onStart();
        AppMethodBeat.o(35406);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(35410);
        super.onStop();
        AppMethodBeat.o(35410);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(34256);
        super.onCreate(savedInstanceState);
        // A restored instance or a disabled selection spec ends the screen before any view or
        // loader is set up.
        if (savedInstanceState != null || !SelectionSpec.getInstance().enabled) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            AppMethodBeat.o(34256);
            return;
        }
        setToolbarColor(R.color.black);
        setStatusBarDarkMode(false);
        AppMethodBeat.i(34261);
        this.folderNameView = (TextView) findViewById(R.id.folder_name);
        VideoSelectClickListener listener = new VideoSelectClickListener(this);

        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        this.nextButton = (TextView) findViewById(R.id.btn_next);
        backView.setOnClickListener(listener);
        this.nextButton.setOnClickListener(listener);
        // The load_complete result from the fragment is delivered to onFragmentResult while this
        // activity's lifecycle allows it.
        getSupportFragmentManager().setFragmentResultListener("load_complete", this, this);
        AppMethodBeat.i(34275);
        this.albumMediaLoader = new AlbumSpinner(this);
        this.mediaLoader = new MediaPagerLoader(this, null, false);
        this.albumMediaLoader.setItemSelectedListener(new AlbumSelectedListener(this));
        this.albumCollection.init(this, new AlbumCursorCallback(this));
        this.albumMediaLoader.bindTitleView(this.folderNameView);
        this.albumMediaLoader.setAnchorView(this.folderNameView);
        AlbumSpinner albumSpinner = this.albumMediaLoader;
        MediaPagerLoader mediaPagerLoader = this.mediaLoader;
        AppMethodBeat.i(52653);
        // The same MediaPagerLoader adapter backs both the spinner and its popup list; the popup
        // may be absent, so it is null-checked.
        ListPopupWindow popupWindow = albumSpinner.getPopupWindow();
        if (popupWindow != null) {
            popupWindow.setAdapter(mediaPagerLoader);
        }
        albumSpinner.setAdapter(mediaPagerLoader);
        AppMethodBeat.o(52653);
        this.albumMediaLoader.setClickListener(new NoOpClickListener(this));
        AppMethodBeat.o(34275);
        // Applies the normal next-button style before any album has loaded.
        updateNextButton();
        AppMethodBeat.o(34261);
        this.albumCollection.restoreState(savedInstanceState);
        checkPermissionAndLoad();
        // Paired with the unregister call in onDestroy.
        VideoTimelineUtils.register(this);
        AppMethodBeat.o(34256);
    }

    public final void updateNextButton() {
        AppMethodBeat.i(34267);
        // The secondary theme styles the button from config; otherwise it gets a fixed background
        // and the text colour #e6e6e6.
        if (FollowThemeHelper.isSecondaryStyle()) {
            TextView textView = this.nextButton;
            FollowThemeHelper.applyStyleFromConfigB(textView, textView, null, 15.0f);
        } else {
            this.nextButton.setBackgroundResource(R.drawable.video_select_next_btn_bg);
            this.nextButton.setTextColor(Color.parseColor("#e6e6e6"));
        }
        AppMethodBeat.o(34267);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        AppMethodBeat.i(35445);
        if ("load_complete".equals(requestKey)) {
            // Only the background changes to grey; a later result with a first item calls
            // updateNextButton, which restores the full style.
            if (((Item) result.getParcelable("result_data_first")) == null) {
                this.nextButton.setBackgroundResource(R.drawable.video_select_next_btn_gray_bg);
            } else {
                updateNextButton();
            }
        }
        AppMethodBeat.o(35445);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_select;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(35418);
        super.onDestroy();
        VideoTimelineUtils.unregister(this);
        AlbumCollection collection = this.albumCollection;
        AppMethodBeat.i(37236);
        // Destroys loader id 1, the id that loadAlbumMedia starts, and drops the collection's
        // callbacks so later cursor deliveries do not reach this activity.
        LoaderManager loaderManager = collection.loaderManager;
        if (loaderManager != null) {
            loaderManager.destroyLoader(1);
        }
        collection.callbacks = null;
        AppMethodBeat.o(37236);
        AppMethodBeat.o(35418);
    }

    public final void checkPermissionAndLoad() {
        AppMethodBeat.i(35396);
        // A true result loads the albums at once; otherwise loading waits for
        // onRequestPermissionsResult.
        if (PermissionUtils.requestCameraAudioStoragePermissions(this, "upload_creator", 0, new FinishActivityAction(this))) {
            loadAlbumMedia();
        }
        AppMethodBeat.o(35396);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppMethodBeat.i(35403);
        // Request code 10 is the only one handled here: all granted loads, a rationale case shows
        // the permission dialog, and any other denial finishes the screen. Other codes go to the
        // superclass.
        if (requestCode == 10) {
            PermissionPrefs.markCameraAudioStoragePrompted();
            if (PermissionUtils.allGranted(grantResults)) {
                loadAlbumMedia();
            } else if (PermissionUtils.shouldShowCameraAudioStorageRationale(this, permissions, 0)) {
                showPermissionDialog(PermissionType.PERM_CAMERA_AUDIO_STORAGE, "upload_creator", Boolean.FALSE, new PermissionDismissListener(this));
            } else {
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        AppMethodBeat.o(35403);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(35392);
        super.onResume();
        // Permissions are checked again on every resume; the loaderStarted flag stops the loader
        // from being initialized again once loading has begun.
        checkPermissionAndLoad();
        AppMethodBeat.o(35392);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppMethodBeat.i(35415);
        super.onSaveInstanceState(outState);
        AppMethodBeat.i(37231);
        // Saves the collection's current album selection under state_current_selection.
        outState.putInt("state_current_selection", this.albumCollection.currentSelection);
        AppMethodBeat.o(37231);
        AppMethodBeat.o(35415);
    }

    public final void loadAlbumMedia() {
        AppMethodBeat.i(35399);
        // Initializes loader 1 with the collection as its callbacks; after this the flag makes
        // every later call do nothing.
        if (!this.loaderStarted) {
            AlbumCollection collection = this.albumCollection;
            AppMethodBeat.i(37241);
            LoaderManager loaderManager = collection.loaderManager;
            if (loaderManager != null) {
                loaderManager.initLoader(1, null, collection);
            }
            AppMethodBeat.o(37241);
            this.loaderStarted = true;
        }
        AppMethodBeat.o(35399);
    }

    public static boolean isCursorAvailable(VideoSelectActivity activity, Cursor cursor) {
        AppMethodBeat.i(35480);
        AppMethodBeat.i(35425);
        // A cursor counts as usable only when it is non-null and not closed.
        boolean available = cursor != null && !cursor.isClosed();
        AppMethodBeat.o(35425);
        AppMethodBeat.o(35480);
        return available;
    }

    /**
     * Each call builds a new fragment that carries the album in extra_album and replaces the
     * container's content, and it becomes mediaFragment so later media clicks reach it.
     */
    public static void showAlbumFragment(VideoSelectActivity activity, Album album) {
        AppMethodBeat.i(35492);
        AppMethodBeat.i(35388);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AppMethodBeat.i(46980);
        AppMethodBeat.i(43074);
        VideoSelectFragment videoSelectFragment = new VideoSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_album", album);
        videoSelectFragment.setArguments(bundle);
        AppMethodBeat.o(43074);
        AppMethodBeat.o(46980);
        activity.mediaFragment = videoSelectFragment;
        transaction.replace(R.id.fragment_container, videoSelectFragment);
        transaction.commit();
        AppMethodBeat.o(35388);
        AppMethodBeat.o(35492);
    }

    @Override
    public void onMediaClick(Album album, Item item, int adapterPosition) {
        AppMethodBeat.i(35434);
        VideoSelectFragment videoSelectFragment = this.mediaFragment;
        AppMethodBeat.i(46921);
        // Stores the clicked item on the current fragment and reports a video pick, using the
        // source from that fragment's selection spec.
        videoSelectFragment.selectedItem = item;
        EventTracker.reportClickSelectVideo(videoSelectFragment.selectionSpec.source, "video");
        AppMethodBeat.o(46921);
        AppMethodBeat.o(35434);
    }
}
