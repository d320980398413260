/*
 * Runs a media picker screen whose behaviour is driven by the static SelectionSpec instance: it
 * loads albums once storage access is granted, shows a two-page pager (album grid and preview
 * fragment) and routes each tap by the spec's mode flags. In plain multi-select, taps open a
 * preview activity whose result either returns the chosen URIs and paths or overwrites the current
 * selection. In single-pick mode a tapped image is cropped into the slot at spec.currentIndex; in
 * collage mode taps replace or append entries of spec.items. spec.items is the shared slot list
 * read by the thumbnail strip, the title, the crop-result handling and both nested background
 * tasks. CollageSaveTask writes thumbnails for collage entries, and CollageFillTask fills slots
 * with a random sample taken from the album grid or the preview source.
 */
package com.mi.globalTrendNews.imagepicker.ui;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import b.b.a.A;
import b.t.a.u;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.NewsApplication;
import com.mi.globalTrendNews.imagepicker.internal.entity.Album;
import com.mi.globalTrendNews.imagepicker.internal.entity.Item;
import com.mi.globalTrendNews.imagepicker.internal.ui.AlbumPreviewActivity;
import com.mi.globalTrendNews.video.upload.effects.garviro.edit.VideoGarviRoParser;
import com.alnevia.view.swipeback.BaseSwipeBackActivity;

import trendnews.media.core.util.file.RequestUtils;
import trendnews.client.app.permission.PermissionUtils;
import trendnews.client.app.image.AvatarLoader;
import trendnews.client.app.image.ImageCropper;
import trendnews.client.app.stats.event.AnalyticsTracker;
import trendnews.client.app.picker.internal.entity.CaptureStrategy;
import trendnews.client.app.picker.internal.entity.SelectionSpec;
import trendnews.client.app.picker.internal.model.AlbumLoader;
import trendnews.client.app.picker.internal.model.CameraAlbumHelper;
import trendnews.client.app.picker.internal.model.SelectedItemCollection;
import trendnews.client.app.picker.internal.ui.AlbumMediaFragment;
import trendnews.client.app.picker.internal.ui.LoadingDialog;
import trendnews.client.app.picker.internal.ui.WarningDialog;
import trendnews.client.app.picker.internal.ui.adapter.AlbumCursorAdapter;
import trendnews.client.app.picker.internal.ui.adapter.AlbumItemAdapter;
import trendnews.client.app.picker.internal.ui.adapter.MediaPagerAdapter;
import trendnews.client.app.picker.internal.ui.adapter.SelectedThumbAdapter;
import trendnews.client.app.picker.internal.ui.widget.AlbumPresenter;
import trendnews.client.app.picker.internal.utils.CaptureManager;
import trendnews.client.app.picker.internal.utils.ThumbnailSaver;
import trendnews.client.app.picker.library.MediaItem;
import trendnews.client.app.picker.library.PreviewFragment;
import trendnews.client.app.picker.callback.CameraAlbumCallback;
import trendnews.client.app.picker.callback.CollageErrorHandler;
import trendnews.client.app.picker.callback.CollageSuccessHandler;
import trendnews.client.app.picker.callback.PageChangeListener;
import trendnews.client.app.picker.callback.SaveErrorHandler;
import trendnews.client.app.picker.callback.SaveSuccessHandler;
import trendnews.client.app.picker.callback.SelectionCallback;
import trendnews.client.app.picker.callback.ThumbnailSelectListener;
import trendnews.client.app.picker.callback.AlbumLoadHandler;
import trendnews.client.app.picker.callback.ConfirmListener;

import e.b.i_2;
import e.b.k_2;

import logging.base.core.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MatisseActivity extends BaseSwipeBackActivity implements AlbumLoader.LoaderCallbacks, AdapterView.OnItemSelectedListener,
    AlbumMediaFragment.MediaCallbacks, View.OnClickListener, AlbumItemAdapter.SelectionListener, AlbumItemAdapter.CameraListener,
    AlbumItemAdapter.PreviewListener {

  /**
   * Key under which originalEnabled is saved in onSaveInstanceState and read back in onCreate.
   */
  private static final String CHECK_STATE = "checkState";
  private static final String STATE_CURRENT_SELECTION = "state_current_selection";
  private static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
  private static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
  private static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";
  private static final String PREF_IMAGE_LIBRARY_RED_DOT_SHOW = "pref_image_library_red_dot_show";
  private static final int PERMISSION_REQUEST_CAMERA = 1;
  private static final int PERMISSION_REQUEST_STORAGE = 2;
  /**
   * Request codes for child activities, matched against requestCode in onActivityResult.
   */
  private static final int APP_REQUEST_CODE_PREVIEW = 23;
  private static final int APP_REQUEST_CODE_CAPTURE = 24;
  private static final int APP_REQUEST_CODE_CROP = 203;
  /**
   * Matched against resultCode, not requestCode, in onActivityResult; it is checked before the
   * crop-cancel branch, so this result only shows a toast.
   */
  private static final int RESULT_IMAGE_NOT_FOUND = 204;
  /**
   * Upper bound on collage slots that onMediaClick will append; a tap at this count shows a toast
   * and adds nothing.
   */
  private static final int MAX_IMAGE_COUNT = 20;

  private final AlbumLoader albumLoader = new AlbumLoader();
  private AlbumPresenter albumPresenter;

  private AlbumCursorAdapter albumAdapter;

  /**
   * Holds the items picked in plain selection mode; its size decides whether the apply button is
   * enabled, and it is saved and restored with the instance state.
   */
  private SelectedItemCollection selectedCollection = new SelectedItemCollection(this);

  private boolean originalEnabled;

  private TextView libraryView;
  private TextView albumView;

  private View applyButton;

  private RecyclerView imageListView;
  private u snapHelper = new u();;

  /**
   * Passed to CollageFillTask as its source list when the first album row is selected.
   */
  private List<Item> selectedItems = new ArrayList<>();
  private SelectionSpec spec;

  private LoadingDialog loadingDialog;
  private SelectedThumbAdapter thumbnailAdapter;

  private ViewPager viewPager;
  private MediaPagerAdapter pagerAdapter;
  private List<Fragment> mFragments = new ArrayList<>();
  private Fragment currentFragment;
  private Fragment mediaFragment;
  private Fragment albumFragment;
  private CaptureManager captureManager;
  /**
   * Path and URI of the slot being cropped, saved before startCollageCrop overwrites them so a
   * cancelled crop can put them back.
   */
  private String pendingPath;
  private Uri pendingUri;
  private VideoGarviRoParser.Item pendingItem;
  /**
   * Output size for collage entries; the height is recomputed in onCreate from the first item's
   * aspect ratio.
   */
  private int collageWidth = 720;
  private int collageHeight = 1280;
  /**
   * Collects the handles returned by the two background chains; onDestroy checks its flag b and
   * calls b() on it.
   */
  private e.b.b.a_2 disposables = new e.b.b.a_2();
  private static final String TAG = "MatisseActivity";

  @Override protected void onCreate(Bundle savedInstanceState) {
    // spec is assigned ahead of super.onCreate so that it is already set for initLayout, which
    // reads it.
    spec = SelectionSpec.SpecHolder.INSTANCE;
    super.onCreate(savedInstanceState);
    // An invalid spec ends the screen at once with RESULT_CANCELED, before any view or loader is
    // set up.
    if (!spec.valid) {
      setResult(RESULT_CANCELED);
      finish();
      return;
    }

    // -1 leaves the orientation alone; any other value is passed straight to
    // setRequestedOrientation.
    boolean isActionBarHide = spec.requestedOrientation != -1;
    if (isActionBarHide) {
      setRequestedOrientation(spec.requestedOrientation);
    }

    // Capture needs a strategy: with captureEnabled set and no CaptureStrategy the activity fails
    // fast with a RuntimeException instead of failing later on a camera tap.
    if (spec.captureEnabled) {
      captureManager = new CaptureManager(this);
      CaptureStrategy capture = spec.captureStrategy;
      if (capture != null) {
        captureManager.captureStrategy = capture;
      } else {
        throw new RuntimeException("Don't forget to set CaptureStrategy.");
      }
    }

    applyButton = findViewById(R.id.button_apply);
    applyButton.setOnClickListener(this);
    libraryView = findViewById(R.id.selected_library);
    libraryView.setOnClickListener(this);

    // Restores the selection first so that updateApplyState sees the restored item count.
    selectedCollection.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      originalEnabled = savedInstanceState.getBoolean(CHECK_STATE);
    }
    updateApplyState();
    albumAdapter = new AlbumCursorAdapter(this, null, false);

    albumPresenter = new AlbumPresenter(this);
    albumPresenter.itemSelectedListener = this;
    albumView = findViewById(R.id.selected_album);
    albumPresenter.setSelectedTextView(albumView);
    libraryView.setAlpha(0.5f);

    albumPresenter.popup.v_2 = findViewById(R.id.toolbar);
    albumPresenter.popup.a(albumAdapter);
    albumPresenter.adapter = albumAdapter;
    // The loader reports back through onAlbumLoad and onAlbumReset on this activity.
    albumLoader.onCreate(this, this);
    albumLoader.onRestoreInstanceState(savedInstanceState);
    albumPresenter.selectionCallback = new SelectionCallback(this);


    // Albums load right away only if storage access is already granted; otherwise the request goes
    // out and onRequestPermissionsResult either loads them or finishes the screen.
    if (PermissionUtils.checkAndRequest(this,
        new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, PERMISSION_REQUEST_STORAGE)) {
      albumLoader.loadAlbums();
    }

    // Keeps the 720 width and scales the height to the first slot's aspect ratio. Example: a
    // 1080x1920 slot gives 1920*720/1080 = 1280; a 1000x500 slot gives 360. Multiplying before
    // dividing limits integer truncation, and zero or null sizes keep the 1280 default.
    if (spec.collageMode && !spec.items.isEmpty()) {
      VideoGarviRoParser.Item item = spec.items.get(0);
      if (item.getWidth() != null && item.getWidth() > 0 && item.getHeight() != null && item.getHeight() > 0) {
        collageHeight = item.getHeight() * collageWidth / item.getWidth();
      }
    }
  }

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_matisse);
    applyStatusBarStyle(false);
    findViewById(R.id.iv_back).setOnClickListener(this);
    View bottomToolbar = findViewById(R.id.bottom_toolbar);
    // The bottom bar is hidden only in the mode where a tap calls finishSelection at once
    // (selectionMode 1, no original, neither singlePick nor collage), so no apply button is needed
    // there.
    if (spec.selectionMode == 1 && !spec.allowOriginal && !spec.singlePick && !spec.collageMode) {
      bottomToolbar.setVisibility(View.GONE);
    } else {
      bottomToolbar.setVisibility(View.VISIBLE);
    }
    // The horizontal thumbnail strip exists only in single-pick and collage modes; in other modes
    // imageListView and thumbnailAdapter stay null.
    if (spec.singlePick || spec.collageMode) {
      imageListView = findViewById(R.id.image_list);
      imageListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
      thumbnailAdapter = new SelectedThumbAdapter();
      imageListView.setAdapter(thumbnailAdapter);
      // Adapter positions run one ahead of spec indices; scrollToCurrent and the crop-result
      // handling use the same +1 offset.
      thumbnailAdapter.currentPosition = spec.currentIndex + 1;
      scrollToCurrent();
      thumbnailAdapter.setItems(spec.items);
      thumbnailAdapter.listener = new ThumbnailSelectListener(this);
    }
    // The red dot on the library tab is shown while A.a returns true for this key; the library-tab
    // click in onClick writes false through A.b.
    setRedDotVisible(A.a(PREF_IMAGE_LIBRARY_RED_DOT_SHOW, true));


    updateTitle();
  }

  @Override
  public SelectedItemCollection getSelectedCollection() {
    return selectedCollection;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The loader's callbacks are cleared and the spec's result listener is dropped; spec is a
    // static instance that outlives this activity.
    if (albumLoader.loaderManager != null) {
      albumLoader.loaderManager.a(1);
    }
    albumLoader.callbacks = null;
    spec.resultListener = null;
    if (disposables != null && !disposables.b) {
      disposables.b();
    }
  }

  /**
   * The cursor is swapped into the adapter even when null, so a null result empties the album list
   * before the warning is logged.
   */
  @Override public void onAlbumLoad(final Cursor cursor) {
    albumAdapter.swapCursor(cursor);
    if (cursor == null) {
      Logger.warn(TAG,"onAlbumLoad cursor == null");
      return;
    }
    // Work on the new cursor is posted to the main looper as a separate message rather than done
    // inside this callback.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new AlbumLoadHandler(this, cursor));
  }

  @Override public void onAlbumReset() {
    albumAdapter.swapCursor(null);
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
    try {
      // Replaces page 0 of the pager with a grid for the chosen album. This needs setupViewPager
      // to have filled mFragments and created pagerAdapter; if it has not, the exception is caught
      // below and only logged.
      if (isCursorValid(albumAdapter.getCursor())) {
        albumLoader.currentSelection = position;
        albumAdapter.getCursor().moveToPosition(position);
        Album album = Album.valueOf(albumAdapter.getCursor());
        // The "all" album counts one extra entry when capture is enabled.
        if (album.isAll() && SelectionSpec.SpecHolder.INSTANCE.captureEnabled) {
          album.addCaptureCount();
        }
        albumFragment = AlbumMediaFragment.newInstance(album);
        mFragments.set(0, albumFragment);
        pagerAdapter.setFragments(mFragments);
      }
    } catch (Exception e) {
      Logger.error(TAG, "cursor error", e);
    }

  }

  @Override public void onNothingSelected(AdapterView<?> adapterView) {
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onMediaClick(Album album, Item item, final int adapterPosition) {

    // In direct-pick mode a tap commits at once; any other mode opens AlbumPreviewActivity, whose
    // answer arrives in onActivityResult under APP_REQUEST_CODE_PREVIEW.
    if (spec.selectionMode == 1 && !spec.allowOriginal) {
      selectedCollection.add(item);

      if (spec.collageMode) {

        // A valid currentIndex replaces that slot with the tapped image at the collage size;
        // otherwise the image is appended, up to MAX_IMAGE_COUNT entries.
        if (spec.currentIndex >= 0 && spec.items.size() > spec.currentIndex) {
          VideoGarviRoParser.Item collageItem = new VideoGarviRoParser.Item(item.uri, item.uri.toString(), collageWidth,  collageHeight);
          spec.items.set(spec.currentIndex, collageItem);
          refreshThumbnails();
        } else {
          if (spec.items.size() == MAX_IMAGE_COUNT) {
            Toast.makeText(this, getString(R.string.image_count), Toast.LENGTH_SHORT).show();
            return;
          }
          VideoGarviRoParser.Item collageItem = new VideoGarviRoParser.Item(item.uri, item.uri.toString(), collageWidth,  collageHeight);
          spec.items.add(collageItem);
          refreshThumbnails();
          // Scrolling to size() reaches the new last entry because of the strip's +1 position
          // offset.
          imageListView.scrollToPosition(spec.items.size());
        }
      } else if (spec.singlePick) {
        // Single pick crops the image into the current slot; the pick event is tracked only when
        // both sourcePage and sourceId are non-empty.
        startCollageCrop(item.uri);
        if (!TextUtils.isEmpty(spec.sourcePage) && !TextUtils.isEmpty(spec.sourceId)) {
          AnalyticsTracker.Companion.trackPick(spec.sourcePage,
              spec.getSourceName(), spec.sourceId, "picture_list", SelectionSpec.SpecHolder.INSTANCE.tabSource);
        }
      } else {
        finishSelection();
      }
    } else {
      Intent intent = new Intent(this, AlbumPreviewActivity.class);
      intent.putExtra("extra_album", album);
      intent.putExtra("extra_item", item);
      // The current selection travels as a bundle so the preview screen starts from the same
      // state.
      intent.putExtra("extra_default_bundle", selectedCollection.toBundle());
      intent.putExtra("extra_result_original_enable", originalEnabled);
      startActivityForResult(intent, APP_REQUEST_CODE_PREVIEW);
    }
  }

  @Override public void onUpdate() {
    updateApplyState();
    // Each change to the selection is pushed to the spec's listener as parallel lists of URIs and
    // paths.
    if (spec.resultListener != null) {
      spec.resultListener.onSelected(selectedCollection.getUris(), selectedCollection.getPaths());
    }
  }

  /**
   * If camera access is not yet granted, the capture intent is sent later from
   * onRequestPermissionsResult; the camera pick event below is tracked either way.
   */
  @Override public void onCaptureRequested() {
    if (PermissionUtils.checkAndRequest(this,
        new String[] {
            Manifest.permission.CAMERA
        }, PERMISSION_REQUEST_CAMERA)) {
      if (captureManager != null) {
        try {
          captureManager.dispatchCaptureIntent(this, APP_REQUEST_CODE_CAPTURE);
        } catch (SecurityException | IllegalArgumentException t) {
          Logger.error(TAG, "dispatchCaptureIntent", t);
        }
      }
    }
    AnalyticsTracker.Companion.trackPick(spec.sourcePage, spec.getSourceName(), spec.sourceId, "camera", SelectionSpec.SpecHolder.INSTANCE.tabSource);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.button_apply:
        finishSelection();
        break;
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.selected_library:
        // Opening the library tab clears the red-dot flag for good, then switches the pager to the
        // preview fragment.
        if (A.a(PREF_IMAGE_LIBRARY_RED_DOT_SHOW, true)) {
          A.b(PREF_IMAGE_LIBRARY_RED_DOT_SHOW, false);
        }
        setRedDotVisible(false);
        switchFragment(mediaFragment);
        break;
    }
  }

  private void finishSelection() {
    // Tracks a "done" event only when both source fields are set, then sets RESULT_OK; collage
    // mode leaves the closing to the save chain, and other modes finish at once.
    if (!TextUtils.isEmpty(spec.sourcePage) && !TextUtils.isEmpty(spec.sourceId)) {
      AnalyticsTracker.Companion.trackPick(spec.sourcePage,
          spec.getSourceName(), spec.sourceId, "done", SelectionSpec.SpecHolder.INSTANCE.tabSource);
    }
    setResult(RESULT_OK);
    if (spec.collageMode) {
      saveCollage();
    } else {
      finish();
    }
  }

  private void saveCollage() {
    // An empty collage only shows the count hint; nothing is saved and the screen stays open.
    if (spec.items.size() == 0) {
      Toast.makeText(this, getString(R.string.image_count), Toast.LENGTH_SHORT).show();
    } else {
      if (loadingDialog == null) {
        loadingDialog = new LoadingDialog();
      }
      loadingDialog.showDialog(getSupportFragmentManager());
      // CollageSaveTask runs inside the chain; CollageSuccessHandler or CollageErrorHandler gets
      // its outcome, and the returned handle is kept in disposables.
      e.b.b.b_2 disposable =
          i_2.a(new CollageSaveTask(spec, collageWidth, collageHeight)).b(
              e.b.h.b_2.a())
              .d()
              .a(e.b.a.a.b_2.a())
              .a(new CollageSuccessHandler(this), new CollageErrorHandler(this));
      disposables.b(disposable);
    }
  }

  @Override public void onBackPressed() {
    setResult(RESULT_OK);
    // Back in collage mode saves first until spec.saveDone is set; only then does back leave the
    // screen normally.
    if (spec.collageMode && !spec.saveDone) {
      saveCollage();
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    selectedCollection.onSaveInstanceState(outState);
    outState.putInt(STATE_CURRENT_SELECTION, albumLoader.currentSelection);
    outState.putBoolean(CHECK_STATE, originalEnabled);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Camera grant repeats the dispatch from onCaptureRequested; storage denial closes the picker,
    // since no albums can be shown.
    if (requestCode == PERMISSION_REQUEST_CAMERA) {
      if (!PermissionUtils.isGranted(grantResults)) {
        return;
      }
      if (captureManager != null) {
        try {
          captureManager.dispatchCaptureIntent(this, APP_REQUEST_CODE_CAPTURE);
        } catch (SecurityException | IllegalArgumentException t) {
          Logger.error(TAG, "dispatchCaptureIntent", t);
        }
      }
    } else if (requestCode == PERMISSION_REQUEST_STORAGE) {
      if (!PermissionUtils.isGranted(grantResults)) {
        finish();
      } else {
        albumLoader.loadAlbums();
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == APP_REQUEST_CODE_PREVIEW) {
        // A RESULT_OK from the preview screen is expected to carry the result bundle and
        // state_selection list.
        Bundle resultBundle = data.getBundleExtra("extra_result_bundle");
        ArrayList<Item> selected = resultBundle.getParcelableArrayList("state_selection");
        originalEnabled = data.getBooleanExtra("extra_result_original_enable", false);
        int collectionType = resultBundle.getInt("state_collection_type", 0);
        // "Apply" in the preview ends the picker with parallel URI and path lists plus the
        // original flag; otherwise the preview's selection and collection type replace the local
        // ones and the grid is redrawn.
        if (data.getBooleanExtra("extra_result_apply", false)) {
          Intent result = new Intent();
          ArrayList<Uri> selectedUris = new ArrayList<>();
          ArrayList<String> selectedPaths = new ArrayList<>();
          if (selected != null) {
            for (Item item : selected) {
              selectedUris.add(item.getContentUri());
              selectedPaths.add(RequestUtils.getPath(this, item.getContentUri()));
            }
          }
          result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
          result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
          result.putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnabled);
          setResult(RESULT_OK, result);
          finish();
        } else {
          selectedCollection.overwrite(selected, collectionType);
          Fragment mediaFragment = getSupportFragmentManager().a(
              AlbumMediaFragment.class.getSimpleName());
          if (mediaFragment instanceof AlbumMediaFragment) {
            ((AlbumMediaFragment) mediaFragment).refreshMediaGrid();
          }
          updateApplyState();
        }
      } else if (requestCode == APP_REQUEST_CODE_CAPTURE) {
        if (captureManager != null) {
          // A captured photo goes through the same path as a tapped grid item, with a null album
          // and position -1.
          onMediaClick(null, Item.valueOf(captureManager.currentPhotoUri), -1);
        }
     } else if (requestCode == APP_REQUEST_CODE_CROP) {
        setResult(RESULT_OK);
        updateApplyState();
        // After a crop, currentIndex moves to the next empty slot, searching forward first and
        // then wrapping from the start. Example: paths [a, "", b, ""] with currentIndex 1 check
        // index 2 (filled) and index 3 (empty), so currentIndex becomes 3; with no empty slot it
        // stays put.
        if (spec.currentIndex <= spec.items.size() - 1) {
          boolean emptyItem = false;
          final List<VideoGarviRoParser.Item> items = spec.items;
          for (int i = spec.currentIndex + 1; i < spec.items.size(); i++) {
            if (TextUtils.isEmpty(items.get(i).getPath())) {
              emptyItem = true;
              spec.currentIndex = i;
              break;
            }
          }
          if (!emptyItem && spec.currentIndex > 0) {
            for (int i = 0; i < spec.currentIndex; i++) {
              if (TextUtils.isEmpty(items.get(i).getPath())) {
                spec.currentIndex = i;
                break;
              }
            }
          }
        }
        thumbnailAdapter.currentPosition = spec.currentIndex + 1;
        scrollToCurrent();
        refreshThumbnails();
      }
    } else if (resultCode == RESULT_IMAGE_NOT_FOUND) {
      android.widget.Toast.makeText(this, getString(R.string.image_not_found),
          Toast.LENGTH_SHORT).show();
    } else if (requestCode == APP_REQUEST_CODE_CROP) {
      if (pendingItem != null) {
        pendingItem.setPath(pendingPath);
        pendingItem.setUri(pendingUri);
      }
    }
  }

  /**
   * Page 0 is a grid for the given album and page 1 is the preview fragment; the preview fragment
   * is created once and reused when this runs again, while the album grid is rebuilt each time.
   */
  public void setupViewPager(Album album) {
    viewPager = findViewById(R.id.viewPager);
    pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    mFragments.clear();
    if (mediaFragment == null) {
      mediaFragment = PreviewFragment.Factory.newInstance();
    }
    albumFragment = AlbumMediaFragment.newInstance(album);
    currentFragment = albumFragment;
    mFragments.add(currentFragment);
    mFragments.add(mediaFragment);
    pagerAdapter.setFragments(mFragments);
    viewPager.a(new PageChangeListener(this));
  }

  /**
   * Looks for the "Camera" album after the first row and loads its media.
   */
  public void selectCameraAlbum(Cursor cursor) {
    // moveToFirst followed by moveToNext makes the loop start at the second row, and only the
    // first row named "Camera" is used.
    if (isCursorValid(cursor) && cursor.moveToFirst()) {
      Album album = null;
      while (cursor.moveToNext()) {
        Album candidate = Album.valueOf(cursor);
        if (TextUtils.equals(candidate.getDisplayName(this), "Camera")) {
          album = candidate;
          break;
        }
      }
      if (album != null) {
        CameraAlbumHelper helper = new CameraAlbumHelper();
        helper.onCreate(this, 3, new CameraAlbumCallback(this));
        helper.load(album, true);
      }
    }
  }

  /**
   * Shows the replace dialog when nothing is left to fill, otherwise fills the empty slots.
   */
  public void autoFillImages() {
    // In collage mode any existing entry triggers the replace dialog, and an empty collage is
    // filled with up to 4 images. Otherwise the dialog appears only when every slot holds an
    // image; else only the empty slots are filled. Example: 5 slots with 2 empty call
    // runSaveTask(false, 2).
    if (spec.collageMode) {
      if (!spec.items.isEmpty()) {
        showSelectionDialog();
      } else {
        runSaveTask(false, 4);
      }
    } else {
      boolean allFilled = true;
      int emptyCount = 0;
      for (int i = 0; i < spec.items.size(); i++) {
        if (!hasValidImage(spec.items.get(i))) {
          emptyCount++;
          allFilled = false;
        }
      }
      if (allFilled) {
        showSelectionDialog();
      } else {
        runSaveTask(false, emptyCount);
      }
    }
  }

  public void clearImages() {
    // Collage mode removes the slots entirely; the other modes keep the slots with their sizes and
    // only clear each URI and path.
    if (spec.collageMode) {
      spec.items.clear();
      thumbnailAdapter.setItems(spec.items);
      updateTitle();
    } else {
      for (VideoGarviRoParser.Item item : spec.items) {
        item.setUri(null);
        item.setPath(null);
      }
      refreshThumbnails();
    }
  }

  public void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismissSafely();
    }
  }

  /**
   * Scrolls the thumbnail list halfway towards the given view when it is far from the snap position.
   */
  public void scrollToView(View view) {
    // The two-element offset from snapHelper.a is compared with half the screen width minus the
    // view width. Example: screen 1080, view 200 gives a threshold of 340; an x offset of 500
    // exceeds it, so the strip scrolls 250.
    int[] distance = snapHelper.a(imageListView.getLayoutManager(), view);
    int threshold = getResources().getDisplayMetrics().widthPixels / 2 - view.getWidth();
    if (Math.abs(distance[0]) > threshold) {
      imageListView.smoothScrollBy(distance[0] / 2, distance[1]);
    }
  }

  private boolean hasValidImage(VideoGarviRoParser.Item item) {
    // A slot counts as filled only when it has both a URI and a non-empty path; the title,
    // autoFillImages and the fill logic all use this test.
    return (item.getUri() != null && !TextUtils.isEmpty(item.getPath()));
  }

  public void refreshThumbnails() {
    // Collage mode hands the whole list to the adapter again, since entries may have been added or
    // removed; other modes only change fields of existing slots.
    if (spec.collageMode) {
      thumbnailAdapter.setItems(spec.items);
    } else {
      thumbnailAdapter.notifyDataSetChanged();
    }
    updateTitle();
  }

  public void startCollageCrop(Uri sourceUri) {
    // The slot's current path and URI are saved, then the slot is pointed at the crop output file
    // and the source image before the crop starts, so a successful crop needs no further update
    // and a cancel restores the saved values.
    if (spec.items != null && spec.items.size() > spec.currentIndex && spec.currentIndex >= 0) {
      VideoGarviRoParser.Item item = spec.items.get(spec.currentIndex);
      pendingItem = item;
      pendingPath = item.getPath();
      pendingUri = item.getUri();
      // Output files are named by the current time in milliseconds inside the directory returned
      // by e.b.g.a_2.a.
      File thumbnailFile =
          new File(e.b.g.a_2.a(NewsApplication.instance, "VideoEffect"),
              System.currentTimeMillis() + ".png");
      Uri thumbnailUri = Uri.fromFile(thumbnailFile);
      item.setPath(thumbnailUri.getPath());
      item.setUri(sourceUri);
      // Collage crops use the shared collage size; other slots crop to their own width and height,
      // and no crop starts when either is null.
      if (spec.collageMode) {
        ImageCropper.startCrop(this, sourceUri, thumbnailUri, collageWidth, collageHeight);
      } else if (item.getWidth() != null && item.getHeight() != null) {
        ImageCropper.startCrop(this, sourceUri, thumbnailUri, item.getWidth(), item.getHeight());
      }
    }
  }

  private void updateApplyState() {
    // Single-pick and collage modes keep the apply button enabled even with nothing selected;
    // plain mode needs at least one selected item.
    if (selectedCollection.items.size() != 0 || spec.singlePick || spec.collageMode) {
      applyButton.setEnabled(true);
    } else {
      applyButton.setEnabled(false);
    }
  }

  private void scrollToCurrent() {
    // Passes the +1-offset slot position and half the screen width to the layout manager's f.
    int displayWidth = getResources().getDisplayMetrics().widthPixels / 2;
    ((LinearLayoutManager) imageListView.getLayoutManager()).f(spec.currentIndex + 1, displayWidth);
  }

  public void updateTitle() {
    // Counts filled slots. Collage mode shows the count hint at zero and a plural count otherwise;
    // other modes show filled over total, e.g. 2 of 5.
    int num = 0;
    for (VideoGarviRoParser.Item item : spec.items) {
      if (hasValidImage(item)) {
        num++;
      }
    }
    if (spec.collageMode) {
      if (num == 0) {
        android.widget.TextView title = findViewById(R.id.image_title);
        title.setText(getString(R.string.image_count));
      } else {
        android.widget.TextView title = findViewById(R.id.image_title);
        title.setText(getResources().getQuantityString(R.plurals.image_selected_count, num, num));
      }
    } else {
      android.widget.TextView title = findViewById(R.id.image_title);
      title.setText(String.format(getString(R.string.collage_replace_count), num, spec.items.size()));
    }
  }

  public void switchFragment(Fragment fragment) {
    // Ignores null, the fragment already shown, and calls made before the tab views are bound;
    // album grids map to page 0 and anything else to page 1.
    if (fragment == null || currentFragment == fragment || libraryView == null
        || albumView == null) {
      return;
    }
    int position = 0;
    if (fragment instanceof AlbumMediaFragment) {
      position = 0;
    } else {
      position = 1;
    }
    updateTabState(position);
    currentFragment = fragment;
    // The page is changed only while position is below the pager's child count.
    if (position < viewPager.getChildCount()) {
      viewPager.setCurrentItem(position);
    }
  }

  public void updateTabState(int position) {
    if (position == 0) {
      libraryView.setAlpha(0.5f);
      albumView.setAlpha(1);
      // The album tab sets tabSource to "local", which later analytics events read; the preview
      // tab sets no source here and notifies PreviewFragment instead.
      SelectionSpec.SpecHolder.INSTANCE.tabSource = "local";
    } else {
      libraryView.setAlpha(1);
      albumView.setAlpha(0.5f);
      if (mediaFragment instanceof PreviewFragment) {
        ((PreviewFragment)mediaFragment).onTabSelected();
      }
    }
  }

  public void runSaveTask(boolean override, int availableImageCount) {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog();
    }
    loadingDialog.showDialog(getSupportFragmentManager());
    // CollageFillTask is built on the calling thread, so it reads the shown fragment's items at
    // this moment; its a method does the slot filling and thumbnail writes inside the chain.
    e.b.b.b_2 disposable =
        i_2.a(
            new CollageFillTask(override, availableImageCount, currentFragment, spec, collageWidth,
                collageHeight, albumLoader, selectedItems, albumFragment))
            .b(e.b.h.b_2.a())
            .d()
            .a(e.b.a.a.b_2.a())
            .a(new SaveSuccessHandler(this), new SaveErrorHandler(this));
    disposables.b(disposable);
  }

  private void showSelectionDialog() {
    WarningDialog dialog = new WarningDialog();
    String eventSource =
    SelectionSpec.SpecHolder.INSTANCE.tabSource;
    // The replace prompt is tracked with the current tab source before it is shown.
    AnalyticsTracker.Companion.trackReplaceAlert(spec.sourceId, eventSource);
    dialog.setListener(new ConfirmListener(this));
    dialog.showDialog(getSupportFragmentManager());
  }

  public boolean isCursorValid(Cursor cursor) {
    return cursor != null && !cursor.isClosed();
  }

  public void setRedDotVisible(boolean visible) {
    View redDot = findViewById(R.id.red_dot);
    // Layouts without a red_dot view are skipped; hiding uses INVISIBLE, so the dot keeps its
    // space.
    if (redDot == null) {
      return;
    }
    if (visible) {
      redDot.setVisibility(View.VISIBLE);
    } else {
      redDot.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Walks spec.items in order, writing a width x height PNG thumbnail for each entry whose path
   * starts with "content" or "file" and switching that entry's path to the new file; it emits true
   * and completes when the loop ends.
   */
  private static class CollageSaveTask implements k_2<Boolean> {

    SelectionSpec spec;
    int width, height;

    CollageSaveTask(SelectionSpec spec, int width, int height) {
      this.spec = spec;
      this.height = height;
      this.width = width;
    }

    @Override public void a(e.b.j_2<Boolean> emitter) {
      int itemCount = spec.items.size();
      for (int i = 0; i < itemCount; i++) {
        // The loop returns without emitting when emitter.a() is true, leaving later entries
        // untouched.
        if (emitter.a()) {
          return;
        }
        VideoGarviRoParser.Item item = spec.items.get(i);
        String target = new File(RequestUtils.getImageDir(), System.currentTimeMillis() + ".png").getAbsolutePath();
        if (!TextUtils.isEmpty(item.getPath()) && (item.getPath().startsWith("content") || item.getPath().startsWith("file"))) {
          ThumbnailSaver.save(NewsApplication.instance, item.getUri(), width, height, target);
          item.setPath(target);
        }
        // Every entry gets the name of the generated target file, including entries whose path was
        // left unchanged.
        File f = new File(target);
        item.setName(f.getName());
      }
      emitter.a(true);
      emitter.onComplete();
    }
  }

  /**
   * Picks up to limit images for the slots. The constructor takes the candidates from the shown
   * fragment, and a() maps preview entries, then writes the picks into spec.items.
   */
  private static class CollageFillTask implements k_2<Boolean> {

    public final Boolean overwrite;
    public final int limit;
    public final AlbumLoader selection;
    SelectionSpec spec;
    int width, height;
    public List<Item> pendingItems = null;
    List<MediaItem> sourceMedia;
    List<Item> sourceItems;
    Boolean hasSource = false;

    /**
     * @param availableImageCount 填充上限。
     * @param override 是否覆盖已有图片。
     */
    CollageFillTask(boolean override, int availableImageCount,  Fragment currentFragment, SelectionSpec spec, int width,
        int height, AlbumLoader selection, List<Item> selectedItems, Fragment albumFragment) {
      this.limit = availableImageCount;
      this.overwrite = override;
      this.spec = spec;
      this.height = height;
      this.width = width;
      this.selection = selection;
      this.sourceItems = selectedItems;
      // For the first album row the activity's selectedItems list is used when it holds at least
      // limit items; otherwise the grid's getItems(true) list is used. Other albums use
      // getItems(false).
      if (currentFragment instanceof AlbumMediaFragment) {
        int matchImageCount = this.limit;
        List<Item> items = new ArrayList<>();
        if (selection.currentSelection == 0) {
          if (sourceItems.size() < matchImageCount) {
            items.addAll(((AlbumMediaFragment) albumFragment).getItems(true));
          } else if (sourceItems.size() == matchImageCount) {
            items = sourceItems;
          } else {
            items.addAll(sourceItems);
          }
        } else {
          items.addAll(((AlbumMediaFragment) albumFragment).getItems(false));
        }
        int total = items.size();
        // Partial Fisher-Yates shuffle: each step swaps index i with a random index in [i, total),
        // so the first limit indices are a random sample with no repeats. Example: total 10 and
        // limit 4 draw from [0,9], [1,9], [2,9], [3,9] and keep indices 0 to 3.
        if (total > matchImageCount) {
          int[] originalOrder = new int[total];
          for (int i = 0; i < originalOrder.length; i++) {
            originalOrder[i] = i;
          }

          Random random = new Random();
          for (int i = 0; i < matchImageCount; i++) {
            swap(originalOrder, i, random.nextInt(total - i) + i);
          }

          List<Item> newItems = new ArrayList<>();
          for (int i = 0; i < matchImageCount; i++) {
            newItems.add(items.get(originalOrder[i]));
          }
          items = newItems;
        }
        pendingItems = items;
      } else if (currentFragment instanceof PreviewFragment) {
        PreviewFragment.PreviewData data = ((PreviewFragment)currentFragment).getPreviewData();
        if (data.adapter != null) {
          sourceMedia = data.adapter.getData();
          hasSource = true;
        }
      }
    }

    private void swap(int[] array, int i, int j) {
      int tmp = array[i];
      array[i] = array[j];
      array[j] = tmp;
    }

    @Override
    public void a(e.b.j_2<Boolean> emitter) {

      boolean replace = overwrite;

      // Samples the preview entries the same way as the constructor, or takes all when there are
      // no more than limit, and keeps only those with a cached file, so fewer than limit may
      // remain.
      if (hasSource) {
        int matchImageCount = limit;
        List<MediaItem> items = sourceMedia;
        List<Item> newItems = new ArrayList<>();
        Random random = new Random();
        int total = items.size();
        if (total <= matchImageCount) {
          for (int i = 0; i < total; ++i) {
            MediaItem item = items.get(i);
            if (item != null) {
              Item returnedItem = findItem(item.getUrl());
              if (returnedItem != null) {
                newItems.add(returnedItem);
              }
            }
          }
        } else {
          int[] originalOrder = new int[total];
          for (int i = 0; i < originalOrder.length; ++i) {
            originalOrder[i] = i;
          }
          for (int i = 0; i < matchImageCount; i++) {
            swap(originalOrder, i, random.nextInt(total - i) + i);
          }

          for (int i = 0; i < matchImageCount; i++) {
            MediaItem item = items.get(originalOrder[i]);
            if (item != null) {
              Item returnedItem = findItem(item.getUrl());
              if (returnedItem != null) {
                newItems.add(returnedItem);
              }
            }
          }
        }
        pendingItems = newItems;
      }

      // Collage mode rebuilds spec.items from the picks at the collage size. Other modes walk the
      // slots in order, filling every slot when replace is set and otherwise only slots with no
      // URI, each at its own size. Example: slots [A, null, B, null], replace false, picks [p, q,
      // r] fill index 1 with p and index 3 with q; r is unused.
      if (pendingItems != null && !pendingItems.isEmpty()) {
        if (spec.collageMode) {
          spec.items.clear();
          for (int i = 0; i < pendingItems.size(); i++) {
            Item item = pendingItems.get(i);
            VideoGarviRoParser.Item collageItem = new VideoGarviRoParser.Item(item.uri, item.uri.toString(), width, height);
            spec.items.add(collageItem);
          }
        } else {
          int j = 0;
          for (int i = 0; i < spec.items.size() && j < pendingItems.size(); i++) {
            if (emitter.a()) {
              return;
            }
            VideoGarviRoParser.Item item = spec.items.get(i);
            if (replace || item.getUri() == null) {
              item.setUri(pendingItems.get(j).uri);
              String target =
                  new File(RequestUtils.getImageDir(), System.currentTimeMillis() + ".png").getAbsolutePath();
              ThumbnailSaver.save(NewsApplication.instance, item.getUri(), item.getWidth(),
                  item.getHeight(), target);
              item.setPath(target);
              j++;
            }
          }
        }
      }
      emitter.a(true);
      emitter.onComplete();
    }

    /**
     * Returns an Item for the locally cached copy of the URL, or null when there is none, which
     * makes the caller skip that entry.
     */
    private Item findItem(String uri) {
      File cutOut = AvatarLoader.getCachedFile(NewsApplication.instance, uri);
      if (cutOut != null) {
        Uri cutOutUri = Uri.fromFile(cutOut);
        return Item.valueOf(cutOutUri);
      }
      return null;
    }
  }
}
