/*
 * Builds one collage page from a VideoGarviRoBean. onCreate reads the bean and topic key that
 * Companion.getInstance put in the arguments. onViewCreated shows the cover and empty cells, and
 * fetches the full bean when only a key is known. Picks come from the intent's photo_list or back
 * from the picker that handleItemAction opens, and fillItems places them in empty cells. Once none
 * is left, showEditFragment adds the edit fragment once and hands it the cells; from then on the
 * compile button publishes instead of opening the picker.
 */
package com.alnevia.video.upload.effects.garviro.edit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.funnypuri.client.R;
import com.alnevia.imagepicker.ui.MatisseActivity;
import com.alnevia.video.upload.effects.caption.CaptionEditLayout;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser;
import com.alnevia.video.upload.effects.garviro.edit.bean.CollageVideoInfo;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import app.collage.edit.CollageUtils;
import app.collage.list.GarviRoDetailRequest;
import app.data.loader.BaseDataLoader;
import app.util2.CommonUtils;
import net.gardanex.NetworkException;
import app.collage.edit.OverlayEffectController;
import app.effect.asset.TemplateItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the collage edit screen's vertical pager: the template of one collage bean, its
 * cells, and, once every media cell is filled, the edit fragment that plays the cells' media as
 * clips of one timeline. The activity reaches the page through the members below.
 */
public final class CollageVerFragment extends Fragment {
    /**
     * Static holder for the factory, reached as CollageVerFragment.Companion.getInstance.
     */
    public static final Companion Companion = new Companion();
    /** A cell that a picked image fills plays for this long, in milliseconds. */
    public static final long IMAGE_CELL_DURATION = 3000L;

    /**
     * Set from the arguments in onCreate; showBean replaces it when the fetched detail arrives.
     */
    public VideoGarviRoBean collageBean;
    public String topicKey;
    /**
     * Built in showBean and handed to the edit fragment only when that fragment is first created;
     * a later showBean does not reach an edit fragment that already exists.
     */
    public TemplateItem collageTemplate;
    /** The template's picture, shown until its cells play. */
    public String coverUrl;
    /**
     * Media cells come first, at indexes 0 to imageCount-1, then the text cells. resetItems
     * rebuilds the list and drops any filled cells.
     */
    public final List<VideoGarviRoParser.Item> items = new ArrayList<>();
    /**
     * Null until every cell is filled; fillItems reports its presence through onPublishChanged.
     */
    public VideoGarviRoEditFragment editFragment;
    public OverlayEffectController editController;
    public Object addedEffect;
    public Callback listener;
    public CaptionEditLayout captionEditLayout;

    /** What the page tells its activity. */
    public interface Callback {
        void onPublishChanged(boolean published);

        void onBeanLoaded(CollageVerFragment fragment, VideoGarviRoBean bean);

        long getCollageStartTime();

        String getSource();
    }

    public static final class Companion {
        /**
         * Kept in arguments rather than fields, so the bean and key survive the framework
         * recreating the fragment.
         */
        public CollageVerFragment getInstance(VideoGarviRoBean bean, String topicKey) {
            CollageVerFragment fragment = new CollageVerFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("combination_data", bean);
            bundle.putString("topicKey", topicKey);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments both fields stay null, and the page shows no cells.
        if (arguments != null) {
            collageBean = arguments.getParcelable("combination_data");
            topicKey = arguments.getString("topicKey");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collage_ver, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no empty cell found, findEmptyItemIndex gives -1 and handleItemAction returns
        // without opening anything. This call passes true, while fillItems passes
        // isVideoCollage().
        view.findViewById(R.id.compileBtn).setOnClickListener(v -> {
            if (editFragment != null && editFragment.hasTimeline()) {
                editFragment.startPublish();
            } else {
                handleItemAction(CollageUtils.findEmptyItemIndex(true, items), false, false);
            }
        });
        // Runs before any fetch, so the page has its cover and cells at once; a bean with imgCount
        // 0 gets no media cells.
        showBean(collageBean);
        // Opened by its key alone (no cells), the page fetches its template and then shows it.
        if (collageBean != null && collageBean.getImgCount() == 0 && !TextUtils.isEmpty(collageBean.getKey())) {
            new GarviRoDetailRequest(collageBean.getKey()).requestDetail(new BaseDataLoader.Callback<VideoGarviRoBean>() {
                @Override
                public void onError(NetworkException networkException) {
                    CommonUtils.showErrorToast(getActivity(), networkException);
                }

                @Override
                public void onSuccess(List<VideoGarviRoBean> list) {
                    // Only the first bean of the reply is used. A null view means the view was
                    // destroyed before the reply, and showBean must not run then because it calls
                    // requireView.
                    if (!list.isEmpty() && getView() != null) {
                        showBean(list.get(0));
                    }
                }
            });
        }
        FragmentActivity activity = getActivity();
        Intent intent = activity != null ? activity.getIntent() : null;
        // Media that came with the activity's intent fill the cells as soon as the view exists,
        // before the picker is used.
        ArrayList<Parcelable> photos = intent != null ? intent.getParcelableArrayListExtra("photo_list") : null;
        if (photos != null) {
            fillItems(photos);
        }
    }

    /** The template's picture and its empty cells. */
    public final void showBean(VideoGarviRoBean bean) {
        collageBean = bean;
        collageTemplate = CollageUtils.instance.build(bean);
        coverUrl = bean != null ? bean.getIcon() : null;
        if (coverUrl != null && !coverUrl.isEmpty()) {
            // requireView means showBean may only run while the view exists, between onViewCreated
            // and onDestroyView.
            Glide.with(this).load(coverUrl).into((ImageView) requireView().findViewById(R.id.iv_cover));
        }
        // A null bean gives zero cells of either kind.
        resetItems(bean != null ? bean.getImgCount() : 0, bean != null ? bean.getTextCount() : 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page in view becomes the activity's current page.
        if (listener != null) {
            // Runs on every resume, not only the first, so the activity is told again each time
            // the page comes back.
            listener.onBeanLoaded(this, collageBean);
        }
    }

    /** One media cell per image of the template, then one text cell per text. */
    public final void resetItems(int imageCount, int textCount) {
        // Any filled cells and the media in them are discarded.
        items.clear();
        for (int i = 0; i < imageCount; i++) {
            VideoGarviRoParser.Item item = new VideoGarviRoParser.Item();
            item.index = i;
            item.videoCollageInfo = new CollageVideoInfo();
            items.add(item);
        }
        for (int i = 0; i < textCount; i++) {
            VideoGarviRoParser.Item item = new VideoGarviRoParser.Item();
            // Example: imgCount 2 and textCount 1 give indexes 0 and 1 (empty) and 2 (already
            // holding a 3000 ms picture at 720 by 1280), so only the first two wait for picks.
            item.index = imageCount + i;
            // Every text cell gets the bean's name as its text, or "" with no bean; the remaining
            // constructor arguments are zeros and nulls.
            item.textInfo = new VideoGarviRoParser.TextInfo(collageBean != null ? collageBean.getName() : "",
                    null, null, 0, null, 0, 0, 0, 0, 0, 0L, 0L, 0);
            // A text cell plays the picture of its text, so it is never an empty cell to pick for.
            item.videoCollageInfo = new CollageVideoInfo(textPicture(item.textInfo.source), IMAGE_CELL_DURATION, 720, 1280);
            items.add(item);
        }
    }

    /** The text, white on black at the timeline's size, written as a PNG to the collage folder. */
    private static String textPicture(String text) {
        // The same 720 by 1280 given to the text cell's CollageVideoInfo. drawText writes one
        // centred line whose baseline is at (360, 640), so long text runs past the edges instead
        // of wrapping.
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(64f);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(picture).drawText(text, 360f, 640f, paint);
        // nanoTime in the name keeps repeated calls from overwriting each other's pictures.
        String path = CommonUtils.getCollageDirectory() + File.separator + "text-" + System.nanoTime() + ".png";
        CommonUtils.saveBitmapAsPng(path, picture);
        return path;
    }

    /**
     * Puts the picked media into the empty media cells in order; with every cell filled the edit
     * fragment builds the timeline from them.
     */
    public final void fillItems(List<? extends Parcelable> picked) {
        // next walks the picks, and each empty cell takes the next pick in order.
        int next = 0;
        for (VideoGarviRoParser.Item item : items) {
            // Stops when the picks run out; picks beyond the number of empty cells are ignored.
            if (next >= picked.size()) {
                break;
            }
            CollageVideoInfo info = item.videoCollageInfo;
            // A cell counts as filled when its video has a non-empty path, so text cells are
            // skipped. A cell with no CollageVideoInfo is skipped as well.
            if (info == null || (info.getPath() != null && !info.getPath().isEmpty())) {
                continue;
            }
            // Each pick must be a VideoGarviRoParser.Item, because the cast is unchecked.
            VideoGarviRoParser.Item media = (VideoGarviRoParser.Item) picked.get(next++);
            // The path comes from the pick's video info when it has one, else from its imageUrl.
            // Example: an image pick of 1080 by 1920 becomes a 3000 ms clip of that size; a
            // missing width or height becomes 0.
            String path = media.videoCollageInfo != null && media.videoCollageInfo.getPath() != null
                    ? media.videoCollageInfo.getPath() : media.imageUrl;
            item.imageUrl = media.imageUrl != null ? media.imageUrl : path;
            item.originUri = media.originUri;
            item.width = media.width;
            item.height = media.height;
            // A video pick's CollageVideoInfo object goes into the cell itself, not a copy.
            item.videoCollageInfo = media.videoCollageInfo != null ? media.videoCollageInfo
                    : new CollageVideoInfo(path, IMAGE_CELL_DURATION,
                    media.width != null ? media.width : 0, media.height != null ? media.height : 0);
        }
        // An empty list never opens the editor; only a -1 from findEmptyItemIndex, meaning no
        // empty cell is found, does.
        if (!items.isEmpty() && CollageUtils.findEmptyItemIndex(isVideoCollage(), items) == -1) {
            showEditFragment();
        }
        if (listener != null) {
            // Reported after every fill, even a partial one, so the activity's publish state
            // follows whether the edit fragment exists.
            listener.onPublishChanged(editFragment != null);
        }
    }

    public final boolean isVideoCollage() {
        return CollageUtils.hasFirstItemInfo(items);
    }

    /** Adds the edit fragment over the page once and hands it the cells. */
    public final void showEditFragment() {
        // Created and attached once; later calls only hand over the current cells.
        if (editFragment == null) {
            editFragment = new VideoGarviRoEditFragment();
            String key = collageBean != null ? collageBean.getKey() : null;
            editFragment.setAssetSource(collageTemplate, getSourceName(), key, topicKey, true);
            // commitNow attaches the fragment synchronously, before registerPublishCallback and
            // setCollageItems run against it.
            getChildFragmentManager().beginTransaction().replace(R.id.video_layout, editFragment).commitNow();
            editFragment.registerPublishCallback();
        }
        editFragment.setCollageItems(items);
        // Read again on every call, so it follows the edit fragment's current captionHelper.
        editController = editFragment.captionHelper;
    }

    public final String getSourceName() {
        // "" without a listener.
        return listener != null ? listener.getSource() : "";
    }

    public final CaptionEditLayout getCaptionEditLayout() {
        // Made lazily, hidden, and added once over the page. If the root view is missing or not a
        // ViewGroup, the layout is returned unattached.
        if (captionEditLayout == null) {
            captionEditLayout = new CaptionEditLayout(requireContext());
            captionEditLayout.setVisibility(View.GONE);
            View view = getView();
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).addView(captionEditLayout, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return captionEditLayout;
    }

    public final androidx.appcompat.app.AppCompatActivity getAppCompatActivity() {
        Activity activity = getActivity();
        return activity instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) activity : null;
    }

    public final FragmentManager getActivityFragmentManager() {
        FragmentActivity activity = getActivity();
        return activity != null ? activity.getSupportFragmentManager() : null;
    }

    /** Opens the picker for the cell at position, when there is such a cell. */
    public final void handleItemAction(int position, boolean random, boolean expand) {
        FragmentActivity activity = getActivity();
        // Out-of-range positions, including -1 for no empty cell, do nothing.
        if (activity == null || position < 0 || position >= items.size()) {
            return;
        }
        // Request code 4 is the code onActivityResult checks. The position only gates this call
        // and does not choose a cell, because fillItems fills empty cells in order.
        ARouter.getInstance().build("/app/videos/image/picker").navigation(activity, 4);
    }

    /** Kotlin's default-argument form: bit 1 of mask defaults random, bit 2 expand, to false. */
    public static void access$handleItemAction(CollageVerFragment fragment, int position, boolean random,
            boolean expand, int mask) {
        // Example: mask 2 with random true passes random false, while mask 0 passes both values
        // through.
        fragment.handleItemAction(position, (mask & 2) == 0 && random, (mask & 4) == 0 && expand);
    }

    /** The live photo button sets the collage as the wallpaper. */
    public final void onLivePhotoClick() {
        // Does nothing until the edit fragment has a timeline.
        if (editFragment != null && editFragment.hasTimeline()) {
            editFragment.compileForWallpaper();
        }
    }

    /** The picker opened by handleItemAction (request 4) hands back its picks: they fill the empty cells. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Paths are read before the request code is checked, but only request 4 with RESULT_OK and
        // a path list fills cells.
        ArrayList<String> paths = data != null ? data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH) : null;
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && paths != null) {
            ArrayList<Uri> uris = data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
            List<VideoGarviRoParser.Item> picked = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                // Each path pairs with the Uri at the same index; a missing or shorter Uri list
                // leaves null in that place.
                picked.add(new VideoGarviRoParser.Item(uris != null && i < uris.size() ? uris.get(i) : null, paths.get(i), null, null));
            }
            fillItems(picked);
        }
        // Every result, whatever its code, also goes on to the edit fragment when there is one, so
        // its own requests get their results.
        if (editFragment != null) {
            editFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
