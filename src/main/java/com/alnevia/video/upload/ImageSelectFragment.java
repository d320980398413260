/*
 * Lets the user fill a collage with pictures in one of two modes. In free mode
 * selectionState.items holds any number of images. In fixed mode the list is a set of slots, and a
 * slot counts as complete once it has both an image URI and a crop path. onViewCreated embeds a
 * MediaSelectionFragment for the album given in the arguments and wires the apply button. When the
 * list is shown, it also sets up an adapter whose callbacks change selectedIndex or items and then
 * call refreshList and updateTitle. Random filling shows a waiting dialog, takes pictures from
 * pickRandomItems, writes them into the items, then refreshes the list and dismisses the dialog.
 * All selection state lives in the shared SelectionState instance; onDestroy clears its listeners
 * and disposes the subscriptions.
 */
package com.alnevia.video.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.alnevia.BaseFragment;
import com.alnevia.imagepicker.internal.entity.Album;
import com.alnevia.imagepicker.internal.entity.Item;
import com.alnevia.imagepicker.internal.ui.ImageRandomSelectDialogFragment;
import com.alnevia.imagepicker.internal.ui.MediaSelectionFragment;
import com.alnevia.imagepicker.internal.ui.WaitingDialogFragment;
import com.alnevia.imagepicker.internal.ui.adapter.ImageCropListAdapter;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;

import app.main.media.collage.crop.ImageCropper;
import app.main.media.collage.state.SelectionState;
import app.main.ui.ToastUtils;
import app.main.video.upload.CollageComposeConsumer;
import app.main.video.upload.CollageComposeErrorConsumer;
import app.main.video.upload.CollageComposeSource;
import app.main.video.upload.UploadTracker;
import e.o.b.c.d3.m0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import u.l.a.e0_2;
import u.s.a.p;

import z.a.c0.b;
import z.a.m;
import z.a.n;
import z.a.x.a_2;
import z.a.z.d;

/**
 * 图片合成 - 图片选择
 */
@Deprecated
public class ImageSelectFragment extends BaseFragment {
    /**
     * The size given to each image added in free mode. In fixed mode each slot crops to its own
     * width and height instead.
     */
    public int cropWidth = 720;
    public int cropHeight = 1280;

    public MediaSelectionFragment mediaFragment;
    public TextView titleView;
    /**
     * Both subscription chains (apply and random load) are passed to this field's b, and onDestroy
     * calls dispose on it.
     */
    public a_2 disposables = new a_2();
    public RecyclerView recyclerView;
    public ImageCropListAdapter cropListAdapter;
    /**
     * Assigned from the shared holder in onCreate. Everything afterwards reads it without a null
     * check.
     */
    public SelectionState selectionState;
    public p snapHelper = new p();

    public Album album; // 所选的相册

    public WaitingDialogFragment waitingDialog;

    public List<Item> selectedItems = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MediaSelectionFragment.SelectionProvider) {
            MediaSelectionFragment.SelectionProvider selectionProvider = (MediaSelectionFragment.SelectionProvider) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because this is a shared instance, items, selectedIndex and the mode flags carry over
        // from whatever set them before this fragment.
        selectionState = SelectionState.Holder.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_select, null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance outlives this fragment, so its listeners are cleared here. The field
        // check keeps dispose from running on a missing or already-flagged container.
        selectionState.onResultListener = null;
        selectionState.onSelectListener = null;
        if (disposables != null && !disposables.b_4) {
            disposables.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The arguments must hold "extra_album". The same album is passed to the embedded fragment
        // with type 1001, and pickRandomItems later reads it without a null check.
        album = getArguments().getParcelable("extra_album");
        e0_2 transaction = getFragmentManager().a();
        MediaSelectionFragment fragment = new MediaSelectionFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("extra_album", album);
        arguments.putInt("extra_type", 1001);
        fragment.setArguments(arguments);
        mediaFragment = fragment;
        transaction.b(R.id.layout_fragment, mediaFragment);
        transaction.b();

        titleView = (TextView) view.findViewById(R.id.image_title);

        ImageView applyButton = (ImageView) view.findViewById(R.id.button_apply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "done" click is tracked only when both trackId and trackName are non-empty.
                if (!TextUtils.isEmpty(selectionState.trackId) && !TextUtils.isEmpty(selectionState.trackName)) {
                    UploadTracker.trackCollageClick(selectionState.trackId, selectionState.getTrackCategory(), selectionState.trackName, "done", SelectionState.Holder.INSTANCE.trackSource);
                }

                // In fixed mode the button only tracks. In free mode an empty list shows the
                // image_count toast; otherwise the waiting dialog is shown and
                // CollageComposeSource runs, with this fragment passed to its consumer and error
                // consumer.
                if (selectionState.freeMode) {
                    if (selectionState.items.size() == 0) {
                        ToastUtils.showToast(R.string.image_count);
                    } else {
                        if (waitingDialog == null) {
                            waitingDialog = new WaitingDialogFragment();
                        }
                        waitingDialog.showDialog(getFragmentManager());
                        disposables.b(z.a.k.a(new CollageComposeSource(ImageSelectFragment.this)).b(b.b()).a(z.a.w.a.a_2.a())
                                .a(new CollageComposeConsumer(ImageSelectFragment.this), new CollageComposeErrorConsumer(ImageSelectFragment.this)));
                    }
                }
                // Reported to SensorsData on every press, whatever the mode or outcome.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // If neither flag is set, recyclerView and cropListAdapter stay null. refreshList and
        // clearSelection dereference cropListAdapter, so they rely on this branch having run.
        if (selectionState.showImageList || selectionState.freeMode) {
            recyclerView = view.findViewById(R.id.image_list);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            cropListAdapter = new ImageCropListAdapter();
            recyclerView.setAdapter(cropListAdapter);
            // The adapter's selectedPosition is selectedIndex plus one (0 becomes 1, -1 becomes
            // 0), while the scroll below uses selectedIndex itself.
            cropListAdapter.selectedPosition = selectionState.selectedIndex + 1;

            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(selectionState.selectedIndex, AppCompatDelegateImpl.h.e(getActivity()) / 2);
            cropListAdapter.setItems(selectionState.items);
            cropListAdapter.listener = new ImageCropListAdapter.OnItemActionListener() {

                @Override
                public void onRandomClick() {
                    // In free mode an existing list offers the dialog, and an empty list loads 4
                    // pictures without replacing anything. In fixed mode the dialog appears only
                    // when every slot is complete. Otherwise only the incomplete slots are filled;
                    // for example, 5 slots with 2 incomplete load 2 pictures.
                    if (selectionState.freeMode) {
                        if (!selectionState.items.isEmpty()) {
                            showRandomDialog();
                        } else {
                            loadRandomPictures(false, 4);
                        }
                    } else {
                        boolean complete = true;
                        int emptyCount = 0;
                        for (int i = 0; i < selectionState.items.size(); i++) {
                            VideoGarviRoParser.Item bean = selectionState.items.get(i);
                            if (!isItemComplete(bean)) {
                                complete = false;
                                ++emptyCount;
                            }
                        }
                        if (complete) {
                            showRandomDialog();
                        } else {
                            loadRandomPictures(false, emptyCount);
                        }
                    }

                    UploadTracker.trackCollageClick(selectionState.trackId, selectionState.getTrackCategory(), selectionState.trackName, "random", SelectionState.Holder.INSTANCE.trackSource);
                }

                @Override
                public void onItemClick(View view, int position) {
                    int[] snapDistance = snapHelper.a(recyclerView.getLayoutManager(), view);
                    int adjust = AppCompatDelegateImpl.h.e(getContext()) / 2 - view.getWidth();

                    // Scrolls by half the horizontal distance, and only when that distance exceeds
                    // adjust. For example, with adjust 300, a distance of -400 scrolls by -200,
                    // while 250 does not scroll at all.
                    if (Math.abs(snapDistance[0]) > adjust) {
                        recyclerView.smoothScrollBy(snapDistance[0] / 2, snapDistance[1]);
                    }

                    // Tapping a new position stores it, refreshes and tracks "picture_chooser".
                    // Tapping the selected item again clears the selection to -1 in free mode
                    // only; fixed mode leaves it unchanged.
                    if (selectionState.selectedIndex != position) {
                        selectionState.selectedIndex = position;
                        refreshList();

                        UploadTracker.trackCollageClick(selectionState.trackId, selectionState.getTrackCategory(), selectionState.trackName, "picture_chooser", SelectionState.Holder.INSTANCE.trackSource);
                    } else if (selectionState.freeMode) {
                        selectionState.selectedIndex = -1;
                        refreshList();
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }

                @Override
                public boolean onItemDelete(View view, int position) {
                    // When only one image remains and allowEmpty is false, a non-negative position
                    // is refused with a toast and false is returned. A negative position removes
                    // nothing but still clears the selection and refreshes.
                    if (selectionState.freeMode) {
                        if (selectionState.items.size() == 1 && !selectionState.allowEmpty) {
                            if (position >= 0) {
                                ToastUtils.showToast(R.string.image_count);
                                return false;
                            }
                        }

                        selectionState.selectedIndex = -1; // 选中放大的效果被移除
                        if (position >= 0) {
                            selectionState.items.remove(position);
                        }
                        refreshList();
                    } else {
                        // In fixed mode the items are not touched here; only the title is
                        // recounted, and the callback returns true.
                        updateTitle();
                    }
                    return true;
                }
            };
        }

        updateTitle();
    }

    /**
     * Free mode hands the list to the adapter again because images may have been added or removed.
     * Fixed mode only notifies, because slots are changed in place through their setters.
     */
    public final void refreshList() {
        if (selectionState.freeMode) {
            cropListAdapter.setItems(selectionState.items);
        } else {
            cropListAdapter.notifyDataSetChanged();
        }

        updateTitle();
    }

    public final void showRandomDialog() {
        final ImageRandomSelectDialogFragment dialogFragment = new ImageRandomSelectDialogFragment();

        // 记录
        UploadTracker.trackRandomDialogShow(selectionState.trackName, SelectionState.Holder.INSTANCE.trackSource);

        dialogFragment.setOnSelectListener(new ImageRandomSelectDialogFragment.OnSelectListener() {
            @Override
            public void onSelect(int which) {
                // 1 clears the selection and 0 reloads random pictures; any other value does
                // nothing and tracks nothing.
                if (which == 1) {
                    clearSelection(ImageSelectFragment.this);

                    // 记录
                    UploadTracker.trackCollageClick(selectionState.trackId, selectionState.getTrackCategory(), selectionState.trackName, "clear", SelectionState.Holder.INSTANCE.trackSource);
                    UploadTracker.trackRandomDialogClick(selectionState.trackName, SelectionState.Holder.INSTANCE.trackSource, "empty");
                } else if (which == 0) {
                    // The size is read before clearSelection because free mode empties the list.
                    // Three images reload 3 with replaceAll, and an empty list reloads 4. Fixed
                    // mode keeps its slots, so its size after clearing is still the slot count.
                    int count = selectionState.items.size();

                    clearSelection(ImageSelectFragment.this);

                    if (selectionState.freeMode) {
                        if (count <= 0) {
                            count = 4;
                        }
                        loadRandomPictures(true, count);
                    } else {
                        loadRandomPictures(true, selectionState.items.size());
                    }

                    // 记录
                    UploadTracker.trackCollageClick(selectionState.trackId, selectionState.getTrackCategory(), selectionState.trackName, "re_random", SelectionState.Holder.INSTANCE.trackSource);
                    UploadTracker.trackRandomDialogClick(selectionState.trackName, SelectionState.Holder.INSTANCE.trackSource, "change");
                }
            }
        });
        dialogFragment.showDialog(getFragmentManager());
    }

    /**
     * Free mode removes every image. Fixed mode keeps the slots but nulls each URI and crop path,
     * which makes every slot incomplete.
     */
    public static void clearSelection(ImageSelectFragment fragment) {
        if (fragment.selectionState.freeMode) {
            fragment.selectionState.items.clear();
            fragment.cropListAdapter.setItems(fragment.selectionState.items);
            fragment.updateTitle();
        } else {
            for (VideoGarviRoParser.Item item : fragment.selectionState.items) {
                item.setImageUri((Uri) null);
                item.setCropPath((String) null);
            }
            fragment.refreshList();
        }
    }

    /**
     * Counts complete items only. Free mode shows image_count for 0 and the plural form otherwise,
     * for example 3 gives the 3-item form. Fixed mode formats the complete count against the slot
     * total, such as 2 and 5.
     */
    public final void updateTitle() {
        int count = 0;
        for (VideoGarviRoParser.Item item : selectionState.items) {
            if (isItemComplete(item)) {
                ++count;
            }
        }

        if (selectionState.freeMode) {
            if (count == 0) {
                titleView.setText(getString(R.string.image_count));
            } else {
                titleView.setText(getResources().getQuantityString(R.plurals.image_selected_count, count, count));
            }
        } else {
            titleView.setText(String.format(getString(R.string.collage_replace_count), count, selectionState.items.size()));
        }
    }

    public final boolean isItemComplete(VideoGarviRoParser.Item item) {
        // A null URI, or a null or empty crop path, leaves the item incomplete.
        return item.getImageUri() != null && !TextUtils.isEmpty(item.getCropPath());
    }

    /**
     * 随机选择指定数量的图片并展示
     *
     * @param replaceAll 如果是true，不管第几的图片是否已经选择了，都用新的图片替换
     *                   如果是false，只在空白部分显示图片
     */
    public final void loadRandomPictures(boolean replaceAll, int count) {
        // A single waiting dialog is created once and reused by both the apply flow and the random
        // loads.
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialogFragment();
        }
        waitingDialog.showDialog(getFragmentManager());
        disposables.b(z.a.k.a(new n<Boolean>() {
            @Override
            public void a(m<Boolean> emitter) throws Exception {
                // If nothing is picked, the items stay as they were, but true is still emitted, so
                // the list refreshes and the dialog is dismissed.
                List<Item> items = pickRandomItems(count);
                if (items != null && !items.isEmpty()) {
                    if (selectionState.freeMode) {
                        // Free mode ignores replaceAll and rebuilds the whole list from the picks.
                        // Each item is built from the picture's URI, its string form, cropWidth
                        // and cropHeight.
                        selectionState.items.clear();
                        for (int i = 0; i < items.size(); ++i) {
                            Item item = items.get(i);
                            VideoGarviRoParser.Item imageItem = new VideoGarviRoParser.Item(item.uri, item.uri.toString(), cropWidth, cropHeight);
                            selectionState.items.add(imageItem);
                        }
                    } else {
                        int itemIndex = 0;
                        // Fixed mode fills slots in order until the picks run out. Without
                        // replaceAll only incomplete slots are filled. For example, slots [A,
                        // empty, empty] with 2 picks fill the 2nd and 3rd.
                        for (int i = 0; i < selectionState.items.size() && itemIndex < items.size(); ++i) {
                            VideoGarviRoParser.Item imageItem = selectionState.items.get(i);
                            if (replaceAll || !isItemComplete(imageItem)) {
                                Uri uri = items.get(itemIndex).uri;
                                imageItem.setImageUri(uri);
                                // The crop uses the slot's own width and height. Storing the saved
                                // path as the slot's crop path is what makes the slot complete.
                                File file = new File(m0_2.c(),
                                        System.currentTimeMillis() + ".png");
                                String saved = file.getAbsolutePath();
                                ImageCropper.cropAndSave(getActivity(), imageItem.getImageUri(), imageItem.getWidth(), imageItem.getHeight(), saved);
                                imageItem.setCropPath(saved);
                                ++itemIndex;
                            }
                        }
                    }
                }
                emitter.onNext(true);
            }
        }).b(b.b()).a(z.a.w.a.a_2.a()).a(new d<Boolean>() {
            @Override
            public void a(Boolean v) throws Exception {

                // Only true is ever emitted, so the list refreshes on success. The waiting dialog
                // is dismissed on both the success path and the error path.
                if (v) {
                    notifyRefresh(ImageSelectFragment.this);
                }
                dismissWaiting(ImageSelectFragment.this);
            }
        }, new d<Throwable>() {
            @Override
            public void a(Throwable throwable) throws Exception {
                dismissWaiting(ImageSelectFragment.this);
            }
        }));
    }

    public static void notifyRefresh(ImageSelectFragment fragment) {
        fragment.refreshList();
    }

    /**
     * waitingDialog exists only after the first show, so it is checked before dismissSafely.
     */
    public static void dismissWaiting(ImageSelectFragment fragment) {
        if (fragment.waitingDialog != null) {
            fragment.waitingDialog.dismissSafely();
        }
    }

    /**
     * 从所有已经选中的图片中随机选择指定数量的图片
     */
    public List<Item> pickRandomItems(int count) {
        List<Item> allItems = new ArrayList<>();

        if (album.isRandom()) {
            // 如果已经选中的图片都不够指定数量了，直接全部加进随机列表中
            if (selectedItems.size() < count) {
                allItems.addAll(mediaFragment.getSelectedItems(false));
            } else if (selectedItems.size() == count) {
                return selectedItems;
            } else {
                allItems.addAll(selectedItems);
            }
        } else {
            allItems.addAll(mediaFragment.getSelectedItems(false));
        }

        int size = allItems.size();
        // Returns every candidate when there are not more than requested, so fewer than count may
        // come back. For example, 2 available for 4 requested gives 2.
        if (size <= count) {
            return allItems;
        }

        int[] spaceSeq = new int[size];
        for (int i = 0; i < spaceSeq.length; ++i) {
            spaceSeq[i] = i;
        }

        // A partial shuffle: each step swaps position i with a random index from i up to size
        // minus one. The first count entries then hold distinct random indices. For example, with
        // size 5 and count 2, step 0 draws from 0 to 4 and step 1 draws from 1 to 4.
        Random random = new Random();
        for (int i = 0; i < count; ++i) {
            int r = random.nextInt(size - i) + i;

            int tmp = spaceSeq[i];
            spaceSeq[i] = spaceSeq[r];
            spaceSeq[r] = tmp;
        }

        List<Item> randomItems = new ArrayList<>();
        // The candidates at the shuffled indices are copied out in shuffled order, so the result
        // contains no duplicates.
        for (int i = 0; i < count; ++i) {
            randomItems.add(allItems.get(spaceSeq[i]));
        }

        return randomItems;
    }
}
