package com.alnevia.imagepicker.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.funnypuri.client.R;
import com.alnevia.imagepicker.internal.entity.Album;
import com.alnevia.imagepicker.internal.entity.Item;
import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import com.alnevia.imagepicker.internal.model.AlbumCollection;
import com.alnevia.imagepicker.internal.ui.ImageRandomSelectDialogFragment;
import com.alnevia.imagepicker.internal.ui.adapter.AlbumMediaAdapter;
import com.alnevia.imagepicker.internal.ui.adapter.ImageCropListAdapter;
import com.alnevia.imagepicker.recommend.ImageRecommendTabFragment;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;
import com.alnevia.view.swipeback.BaseSwipeBackActivity;

import app.cloudconfig.KvPrefs;
import app.core.picker.impl.config.SelectionError;
import app.core.picker.impl.model.SelectedItems;
import app.collage.edit.CollageUtils;
import app.image.crop.CameraCapture;
import app.image.crop.ImageCropUtils;
import app.imagepicker.coroutine.AlbumsClickListener;
import app.imagepicker.coroutine.ApplyPhotoVideoCoroutineKt;
import app.imagepicker.coroutine.CropItemListener;
import app.imagepicker.coroutine.CursorLoadListener;
import app.imagepicker.coroutine.FinishActivityAction;
import app.imagepicker.coroutine.PageChangeListener;
import app.imagepicker.coroutine.SelectionActionListener;
import app.main.picker.internal.data.MediaPresenter;
import app.main.picker.internal.ui.pager.MediaPagerLoader;
import app.media.picker.ui.MediaSelectionFragment;
import app.media.picker.ui.RandomSelectorDialog;
import app.permission.PermissionUtils;
import app.util2.CommonUtils;
import app.video.upload.EventTracker;
import e.b0.j0.c.d.pager.FragmentListPagerAdapter;
import e.b0.j0.c.d.popup.AlbumSpinner;
import e.b0.j0.c.d.popup.AlbumSpinnerClickListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import miui.common.log.LogRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The image picker: the device's albums, and the photos (and videos, unless the spec asks for one
 * media type) of the album chosen, each in a page of the pager. The shared SelectionSpec, written by
 * the screen that opens it, says what may be picked and where the pick goes: back to the caller as
 * the result, or, for a collage, into the collage's cells and on to the collage's edit page.
 */
public class MatisseActivity extends BaseSwipeBackActivity implements MediaSelectionFragment.SelectionProvider,
    AlbumMediaAdapter.MediaClickListener, AlbumMediaAdapter.DataChangedListener, AlbumMediaAdapter.CaptureClickListener,
    AlbumMediaAdapter.SelectionListener,
    AlbumCollection.AlbumCallbacks,
    AdapterView.OnItemSelectedListener, View.OnClickListener {

  public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
  public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
  private static final String PREF_IMAGE_LIBRARY_RED_DOT_SHOW = "pref_image_library_red_dot_show";
  private static final int PERMISSION_REQUEST_CAMERA = 1;
  private static final int PERMISSION_REQUEST_STORAGE = 2;
  private static final int APP_REQUEST_CODE_CAPTURE = 24;
  private static final int MAX_IMAGE_COUNT = 20;
  private static final String TAG = "MatisseActivity";

  public final AlbumCollection albumCollection = new AlbumCollection();
  public AlbumSpinner albumsSpinner;
  public MediaPagerLoader albumAdapter;
  public final SelectedItems selectedCollection = new SelectedItems();
  public SelectionSpec spec;

  public TextView selectedAlbumView;
  public TextView selectedVideoAlbumView;
  public TextView selectedLibraryView;
  public View applyButton;
  public RecyclerView imageListView;
  public ImageCropListAdapter cropListAdapter;

  public ViewPager viewPager;
  public FragmentListPagerAdapter pagerAdapter;
  public List<Fragment> fragments = new ArrayList<>();
  public Fragment currentFragment;
  public Fragment photoFragment;
  public Fragment videoFragment;
  public Fragment recommendFragment;

  /** The images of the album shown, that a random fill draws from. */
  public List<Item> selectedItems = new ArrayList<>();
  /** The size a collage cell is cropped to: 720 wide, and as high as the first cell's aspect gives. */
  public int cropWidth = 720;
  public int cropHeight = 1280;
  private ProgressDialog loadingDialog;
  private final MediaPresenter cameraPresenter = new MediaPresenter();
  private CameraCapture captureManager;

  @Override public void onCreate(Bundle savedInstanceState) {
    // spec is assigned before super.onCreate because initLayout reads it.
    spec = SelectionSpec.getInstance();
    super.onCreate(savedInstanceState);
    // -1 keeps the orientation the system picks, so only other values are applied.
    if (spec.orientation != -1) {
      setRequestedOrientation(spec.orientation);
    }

    albumsSpinner = new AlbumSpinner(this);
    albumAdapter = new MediaPagerLoader(this, null, false);
    albumsSpinner.setItemSelectedListener(this);
    albumsSpinner.bindTitleView(selectedAlbumView);
    albumsSpinner.setAnchorView(selectedAlbumView);
    ListPopupWindow popupWindow = albumsSpinner.getPopupWindow();
    if (popupWindow != null) {
      popupWindow.setAdapter(albumAdapter);
    }
    albumsSpinner.setAdapter(albumAdapter);
    albumsSpinner.setClickListener(new AlbumsClickListener(this));
    // Both tab labels go through the spinner: a label of another page switches to it, the label of
    // the page shown opens the album list (AlbumsClickListener).
    selectedVideoAlbumView.setOnClickListener(new AlbumSpinnerClickListener(albumsSpinner));
    selectedLibraryView.setOnClickListener(this);
    albumCollection.init(this, this);
    albumCollection.restoreState(savedInstanceState);
    // The capture cell takes a photo into the file that the spec's capture strategy shares.
    if (spec.allowCapture && spec.captureStrategy != null) {
      captureManager = new CameraCapture(this);
      captureManager.helper = spec.captureStrategy;
    }

    // The collage height follows the first cell's aspect ratio with integer division. For example,
    // 1080x1920 gives 1920*720/1080 = 1280. A missing or non-positive size keeps 1280.
    if (spec.isCollageMode && !spec.cropItems.isEmpty()) {
      VideoGarviRoParser.Item item = spec.cropItems.get(0);
      if (item.width != null && item.width > 0 && item.height != null && item.height > 0) {
        cropHeight = item.height * cropWidth / item.width;
      }
    }
    updateResultState();

    // Albums load at once only if storage is already granted. Otherwise onRequestPermissionsResult
    // loads them, or the picker closes if the user declines.
    if (PermissionUtils.requestStoragePermission(this, "image_picker", 0, PERMISSION_REQUEST_STORAGE,
        new FinishActivityAction(this))) {
      albumCollection.loadAlbums();
    }
  }

  @Override
  public void initLayout() {
    setContentView(R.layout.activity_matisse);
    setStatusBarDarkMode(false);
    findViewById(R.id.iv_back).setOnClickListener(this);
    applyButton = findViewById(R.id.button_apply);
    applyButton.setOnClickListener(this);
    selectedAlbumView = findViewById(R.id.selected_album);
    selectedVideoAlbumView = findViewById(R.id.selected_video_album);
    selectedLibraryView = findViewById(R.id.selected_library);
    // The video tab shows only when the spec does not keep to one media type.
    selectedVideoAlbumView.setVisibility(spec.showSingleMediaType ? View.GONE : View.VISIBLE);
    // The library's red dot shows until the library page is opened once (see PageChangeListener).
    selectedLibraryView.setVisibility(View.VISIBLE);
    setRedDotVisible(KvPrefs.getBoolean(PREF_IMAGE_LIBRARY_RED_DOT_SHOW, true));
    // Cells to fill, or a collage's cells, show in a strip under the grid, its first row the random
    // fill.
    if (spec.isCollageMode || !spec.cropItems.isEmpty()) {
      imageListView = findViewById(R.id.image_list);
      imageListView.setVisibility(View.VISIBLE);
      imageListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
      cropListAdapter = new ImageCropListAdapter();
      imageListView.setAdapter(cropListAdapter);
      cropListAdapter.listener = new CropItemListener(this);
      // Adapter positions run one ahead of cropIndex, the header taking position 0.
      cropListAdapter.selectedPosition = spec.cropIndex + 1;
      cropListAdapter.setItems(spec.cropItems);
    }
    updateTitle();
  }

  @Override
  public SelectedItems getSelectionCollection() {
    return selectedCollection;
  }

  public SelectionSpec getSpec() {
    return spec;
  }

  /** The spec under the name the photo video's apply reads. */
  public SelectionSpec getSpecOf() {
    return spec;
  }

  public static SelectionSpec getSpecOf(MatisseActivity activity) {
    return activity.spec;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The spec is a shared singleton that outlives this activity, so the loader callbacks are
    // dropped here.
    albumCollection.destroy();
    dismissLoading();
  }

  @Override public void onAlbumLoad(final Cursor cursor) {
    // The cursor is swapped even when it is null, so the adapter lets go of the old one. The album
    // setup is posted to the main looper and runs after this callback returns.
    albumAdapter.swapCursor(cursor);
    if (cursor == null) {
      LogRecorder.d(6, TAG, "onAlbumLoad cursor == null");
      return;
    }
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        if (!isCursorValid(cursor)) {
          return;
        }
        int index = albumCollection.currentSelection;
        cursor.moveToPosition(index);
        ListPopupWindow popupWindow = albumsSpinner.getPopupWindow();
        if (popupWindow != null) {
          popupWindow.setSelection(index);
        }
        albumsSpinner.updateTitle(MatisseActivity.this, index, true);
        setupViewPager(Album.valueOf(cursor));
        // Cells to fill draw their random picks from the camera's images.
        if (spec.isCollageMode || !spec.cropItems.isEmpty()) {
          selectCameraAlbum(cursor);
        }
      }
    });
  }

  /** Looks for the "Camera" album after the first row and loads its images into selectedItems. */
  public void selectCameraAlbum(Cursor cursor) {
    if (isCursorValid(cursor) && cursor.moveToFirst()) {
      while (cursor.moveToNext()) {
        Album album = Album.valueOf(cursor);
        // Only an exact display-name match counts. With no match nothing is loaded.
        if ("Camera".equals(album.getDisplayName(this))) {
          cameraPresenter.loadCursor(this, 3, new CursorLoadListener(this), MediaPresenter.TYPE_IMAGE);
          cameraPresenter.loadAlbum(album, false);
          return;
        }
      }
    }
  }

  /** Asks whether to fill the cells again at random or to empty them (SelectionActionListener). */
  public void showRandomDialog() {
    RandomSelectorDialog dialog = new RandomSelectorDialog();
    dialog.optionListener = new SelectionActionListener(this);
    dialog.show(getSupportFragmentManager(), "random_selector");
  }

  /**
   * Fills count cells with random picks from the page shown (the album's images, or the camera's
   * when its count matches), replacing filled cells when replaceAll is set; the cells refresh once
   * the picks are cropped.
   */
  public void randomSelectAndCrop(boolean replaceAll, int count) {
    showLoadingDialog(this);
    Job job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
        (scope, continuation) -> CollageUtils.INSTANCE.randomSelectImgAndCrop(spec, currentFragment, photoFragment,
            videoFragment, albumCollection, selectedItems, cropWidth, cropHeight, replaceAll, count, false, continuation));
    job.invokeOnCompletion(error -> {
      runOnUiThread(() -> {
        dismissLoading();
        setResult(RESULT_OK);
        refreshCropItems();
      });
      return kotlin.Unit.INSTANCE;
    });
  }

  @Override public void onAlbumReset() {
    albumAdapter.swapCursor(null);
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    try {
      // The adapter's cursor may already be closed or replaced, so it is checked before it is
      // moved.
      if (isCursorValid(albumAdapter.getCursor())) {
        albumCollection.currentSelection = position;
        albumAdapter.getCursor().moveToPosition(position);
        showAlbum(Album.valueOf(albumAdapter.getCursor()));
      }
    } catch (Exception e) {
      LogRecorder.e(6, TAG, "cursor error", e);
    }
  }

  @Override public void onNothingSelected(AdapterView<?> adapterView) {
  }

  /**
   * Page 0 is the album's photos, then its videos unless the spec keeps to one media type, then the
   * library of recommended images. The pager is built on the first album load and its album pages
   * replaced on later ones; the library page is made once.
   */
  public void setupViewPager(Album album) {
    if (viewPager != null) {
      showAlbum(album);
      return;
    }
    viewPager = findViewById(R.id.viewPager);
    pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    fragments.clear();
    photoFragment = MediaSelectionFragment.newInstance(album, MediaPresenter.TYPE_IMAGE, spec.channel);
    fragments.add(photoFragment);
    if (!spec.showSingleMediaType) {
      videoFragment = MediaSelectionFragment.newInstance(album, MediaPresenter.TYPE_VIDEO, spec.channel);
      fragments.add(videoFragment);
    }
    recommendFragment = new ImageRecommendTabFragment();
    fragments.add(recommendFragment);
    currentFragment = photoFragment;
    pagerAdapter.setFragments(fragments);
    viewPager.addOnPageChangeListener(new PageChangeListener(this));
    updateTabStyle(currentFragment);
  }

  /** Shows the album's media in the album pages, the page shown staying where it is. */
  public void showAlbum(Album album) {
    if (album.isAll() && spec.allowCapture) {
      album.addCaptureCount();
    }
    boolean photoShown = currentFragment == photoFragment;
    boolean videoShown = currentFragment != null && currentFragment == videoFragment;
    photoFragment = MediaSelectionFragment.newInstance(album, MediaPresenter.TYPE_IMAGE, spec.channel);
    fragments.set(0, photoFragment);
    if (videoFragment != null) {
      videoFragment = MediaSelectionFragment.newInstance(album, MediaPresenter.TYPE_VIDEO, spec.channel);
      fragments.set(1, videoFragment);
    }
    if (photoShown) {
      currentFragment = photoFragment;
    } else if (videoShown) {
      currentFragment = videoFragment;
    }
    pagerAdapter.setFragments(fragments);
  }

  /** The grid of the page shown. */
  public MediaSelectionFragment getCurrentGrid() {
    return currentFragment instanceof MediaSelectionFragment ? (MediaSelectionFragment) currentFragment : null;
  }

  @Override public void onMediaClick(Album album, Item item, int adapterPosition) {
    if (spec.isCollageMode) {
      // Each pick adds a cell at the collage size, up to MAX_IMAGE_COUNT (20) cells.
      if (spec.cropItems.size() >= MAX_IMAGE_COUNT) {
        Toast.makeText(this, getString(R.string.image_count), Toast.LENGTH_SHORT).show();
        return;
      }
      spec.cropItems.add(new VideoGarviRoParser.Item(item.uri, item.uri.toString(), cropWidth, cropHeight));
      trackClickFromActivity(this, item.isVideo() ? "video" : "picture_list");
      refreshCropItems();
    } else if (!spec.cropItems.isEmpty()) {
      // A pick fills the cell at cropIndex, or the first empty one.
      prepareCollageCrop(item.uri);
      trackClickFromActivity(this, "picture_list");
    } else if (spec.maxSelectable <= 1) {
      // A single pick is the picker's answer at once.
      selectedCollection.items.clear();
      selectedCollection.add(item);
      finishSelection();
    } else {
      // Several may be picked: a tap checks or unchecks the item, within the spec's maximum.
      MediaSelectionFragment grid = getCurrentGrid();
      if (selectedCollection.isSelected(item)) {
        selectedCollection.remove(item);
      } else if (grid != null && grid.adapter.canAddItem(this, item)) {
        selectedCollection.add(item);
      }
      if (grid != null) {
        grid.adapter.refresh();
      }
    }
  }

  /**
   * When the camera permission is missing, it is asked for and capture starts from
   * onRequestPermissionsResult instead.
   */
  @Override public void onCaptureClick() {
    if (captureManager != null && PermissionUtils.requestPermissions(this, new String[] {"android.permission.CAMERA"},
        PERMISSION_REQUEST_CAMERA)) {
      captureManager.takePicture(this, APP_REQUEST_CODE_CAPTURE);
    }
    trackClickFromActivity(this, "camera");
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A captured photo goes through the same path as a tapped one, with no album and position -1.
    if (requestCode == APP_REQUEST_CODE_CAPTURE && resultCode == RESULT_OK && captureManager != null
        && captureManager.imageUri != null) {
      onMediaClick(null, Item.fromUri(captureManager.imageUri), -1);
    }
  }

  /**
   * A checked image of the library (or of a grid in direct-pick mode): a cell's pick, or a pick of
   * the selection within the spec's maximum.
   */
  @Override public void onItemSelected2(Item item) {
    if (spec.isCollageMode || !spec.cropItems.isEmpty()) {
      onMediaClick(null, item, -1);
      return;
    }
    if (selectedCollection.isSelected(item)) {
      selectedCollection.remove(item);
    } else {
      SelectionError error = selectedCollection.checkItem(item);
      SelectionError.show(this, error);
      if (error == null) {
        selectedCollection.add(item);
      }
    }
    updateResultState();
  }

  @Override public void onSelectionModeChanged(boolean itemsExist) {
  }

  @Override public void onDataChanged() {
    updateResultState();
  }

  @Override public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.button_apply) {
      trackClickFromActivity(this, "done");
      finishSelection();
    } else if (id == R.id.iv_back) {
      onBackPressed();
    } else if (id == R.id.selected_library) {
      switchTab(recommendFragment);
    }
  }

  /**
   * A collage goes on to its edit page with its cells; any other pick returns to the caller as the
   * content uris and paths of the picked items, in the order they were picked.
   */
  public void finishSelection() {
    if (spec.isCollageMode) {
      // An empty collage only shows the image-count toast and goes nowhere.
      if (spec.cropItems.isEmpty()) {
        Toast.makeText(this, getString(R.string.image_count), Toast.LENGTH_SHORT).show();
        return;
      }
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
          CoroutineStart.DEFAULT, (scope, continuation) -> ApplyPhotoVideoCoroutineKt.applyPhotoVideoCoroutine(this, continuation));
      return;
    }
    if (!spec.cropItems.isEmpty()) {
      setResult(RESULT_OK);
      finish();
      return;
    }
    Intent result = new Intent();
    ArrayList<Uri> selectedUris = new ArrayList<>();
    ArrayList<String> selectedPaths = new ArrayList<>();
    for (Item item : selectedCollection.asList()) {
      selectedUris.add(item.getContentUri());
      selectedPaths.add(CommonUtils.getPathFromUri(this, item.getContentUri()));
    }
    result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris);
    result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, selectedPaths);
    setResult(RESULT_OK, result);
    finish();
  }

  /** Fills the cell at cropIndex (or the first empty one) with the picked uri, then moves on to the next empty cell. */
  public void prepareCollageCrop(Uri uri) {
    if (spec.cropIndex < 0 || spec.cropIndex >= spec.cropItems.size()) {
      spec.cropIndex = firstEmptyCell(0);
    }
    if (spec.cropIndex < 0) {
      Toast.makeText(this, getString(R.string.image_count), Toast.LENGTH_SHORT).show();
      return;
    }
    VideoGarviRoParser.Item cell = spec.cropItems.get(spec.cropIndex);
    // The picked image is cropped to the cell's size into the collage folder; a failed crop leaves
    // the cell empty.
    String cropped = new File(CommonUtils.getCollageDirectory(), System.currentTimeMillis() + ".png").getAbsolutePath();
    try {
      ImageCropUtils.cropAndSave(this, uri, cell.width == null ? cropWidth : cell.width,
          cell.height == null ? cropHeight : cell.height, cropped);
      cell.originUri = uri;
      cell.imageUrl = cropped;
    } catch (Exception e) {
      LogRecorder.e(6, TAG, "crop error", e);
      cell.reset();
      return;
    }
    setResult(RESULT_OK);
    // After a fill, cropIndex moves to the first empty cell after it, then wraps to earlier cells.
    int next = firstEmptyCell(spec.cropIndex + 1);
    if (next < 0) {
      next = firstEmptyCell(0);
    }
    if (next >= 0) {
      spec.cropIndex = next;
    }
    refreshCropItems();
  }

  private int firstEmptyCell(int from) {
    for (int i = from; i < spec.cropItems.size(); i++) {
      if (spec.cropItems.get(i).originUri == null && spec.cropItems.get(i).textInfo == null) {
        return i;
      }
    }
    return -1;
  }

  public void refreshCropItems() {
    if (cropListAdapter != null) {
      cropListAdapter.selectedPosition = spec.cropIndex + 1;
      cropListAdapter.setItems(spec.cropItems);
    }
    updateResultState();
    updateTitle();
  }

  /** Empties every cell; a collage's cells go too, unless their count is fixed. */
  public static void resetCropItems(MatisseActivity activity) {
    if (activity.spec.dynamicCount) {
      activity.spec.cropItems.clear();
    } else {
      for (VideoGarviRoParser.Item item : activity.spec.cropItems) {
        item.reset();
      }
    }
    activity.spec.cropIndex = activity.spec.cropItems.isEmpty() ? -1 : 0;
  }

  public static void handleCropItemCheck(MatisseActivity activity) {
    activity.setResult(RESULT_OK);
    activity.refreshCropItems();
  }

  public static void trackClickFromActivity(MatisseActivity activity, String position) {
    EventTracker.reportSelectionClick(activity.spec, position);
  }

  public static void showLoadingDialog(MatisseActivity activity) {
    if (activity.loadingDialog == null) {
      activity.loadingDialog = new ProgressDialog(activity);
      activity.loadingDialog.setCancelable(false);
    }
    activity.loadingDialog.show();
  }

  public static void dismissLoadingDialog(MatisseActivity activity) {
    activity.dismissLoading();
  }

  private void dismissLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  /** Apply is enabled once something is picked, and always while filling cells. */
  public void updateResultState() {
    applyButton.setEnabled(!selectedCollection.isEmpty() || spec.isCollageMode || !spec.cropItems.isEmpty());
  }

  public void updateTitle() {
    TextView title = findViewById(R.id.image_title);
    int filled = 0;
    for (VideoGarviRoParser.Item item : spec.cropItems) {
      if (item.originUri != null) {
        filled++;
      }
    }
    // A collage shows a prompt or the filled count; filling given cells shows filled out of all.
    if (spec.isCollageMode) {
      title.setText(filled == 0 ? getString(R.string.image_count)
          : getResources().getQuantityString(R.plurals.image_selected_count, filled, filled));
    } else if (!spec.cropItems.isEmpty()) {
      title.setText(getString(R.string.collage_replace_count, filled, spec.cropItems.size()));
    }
  }

  public void switchTab(Fragment fragment) {
    // Nothing happens for a null fragment, the one already shown, or before the pager exists.
    if (fragment == null || fragment == currentFragment || viewPager == null) {
      return;
    }
    int position = fragments.indexOf(fragment);
    if (position >= 0) {
      viewPager.setCurrentItem(position);
    }
  }

  /** The tab of the page shown is bright, the others dimmed. */
  public void updateTabStyle(Fragment fragment) {
    selectedAlbumView.setAlpha(fragment == photoFragment ? 1f : 0.5f);
    selectedVideoAlbumView.setAlpha(fragment != null && fragment == videoFragment ? 1f : 0.5f);
    selectedLibraryView.setAlpha(fragment != null && fragment == recommendFragment ? 1f : 0.5f);
  }

  public boolean isCursorValid(Cursor cursor) {
    return cursor != null && !cursor.isClosed();
  }

  public void setRedDotVisible(boolean visible) {
    View redDot = findViewById(R.id.red_dot);
    if (redDot != null) {
      redDot.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /** Hands the random dialog's choice on: 0 fills the cells again at random, 1 empties them. */
  public class RandomSelectHandler implements ImageRandomSelectDialogFragment.SelectListener {
    public void onOptionSelected(int option) {
      new SelectionActionListener(MatisseActivity.this).onOptionChosen(option);
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    albumCollection.saveState(outState);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // A declined camera permission is ignored, while a declined storage permission closes the
    // picker, because no albums can load.
    if (requestCode == PERMISSION_REQUEST_CAMERA) {
      if (PermissionUtils.allGranted(grantResults) && captureManager != null) {
        captureManager.takePicture(this, APP_REQUEST_CODE_CAPTURE);
      }
    } else if (requestCode == PERMISSION_REQUEST_STORAGE) {
      if (PermissionUtils.allGranted(grantResults)) {
        albumCollection.loadAlbums();
      } else {
        finish();
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
}
