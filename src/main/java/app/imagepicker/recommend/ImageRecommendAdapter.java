/*
 * Binds ImageItem rows into square thumbnails a third of the screen wide, cropped to keep the top
 * of each image. Each row shows a check box when selection is enabled and photo clipping is off,
 * or an enlarge icon when clipping is on. The item width and the SelectionSpec are each resolved
 * lazily on the first bind. In selection mode a missing originalUri is filled from the spec's
 * recommendCacheList, keyed by image url. The box is then checked if the collage holds that uri;
 * otherwise it is enabled only while the collage has an unfilled slot. Clicks on both controls are
 * registered with the base adapter's child-click handling.
 */
package app.imagepicker.recommend;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;


import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import java.util.List;

import app.common.util.DisplayUtils;
import app.util.CoroutineUtils;
import app.trace.util.TraceHelper;
import app.collage.edit.CollageUtils;
import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import app.util.ImageLoadUtils;
import com.alnevia.view.adapter.BaseQuickAdapter;

public final class ImageRecommendAdapter extends BaseQuickAdapter {
    /**
     * Screen width divided by 3, computed once on the first bind.
     */
    public final kotlin.Lazy itemWidth$delegate;
    /**
     * The SelectionSpec from CacheProvider, fetched once.
     */
    public final kotlin.Lazy cacheHelper$delegate;
    /**
     * Used by the width lambda to read the screen width.
     */
    public Context context;

    @Override
    public void convert(BaseQuickViewHolder helper, Object item) {
        AppMethodBeat.i(43759);
        this.convert(helper, (ImageItem)item);
        AppMethodBeat.o(43759);
    }

    protected void convert(BaseQuickViewHolder helper, ImageItem item) {
        AppMethodBeat.i(43756);
        // A null holder or item binds nothing.
        if (helper == null || item == null) {
            AppMethodBeat.o(43756);
            return;
        }
        String selectedPath;
        AppMethodBeat.i(43751);
        SelectionSpec selectionSpec = (SelectionSpec)this.cacheHelper$delegate.getValue();
        AppMethodBeat.o(43751);
        // When selection is disabled, the check view is not touched at all.
        if (selectionSpec.selectionEnabled) {
            // The cache is read only while the uri is unset. A non-empty entry is stored on the
            // item, so later binds skip the lookup, while a missing or empty entry leaves it null
            // to retry on the next bind.
            if (item.getOriginalUri() == null) {
                selectedPath = SelectionSpec.getInstance().recommendCacheList.get(item.getImage());
                boolean isEmpty;
                if (selectedPath != null && selectedPath.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if (!isEmpty) {
                    item.setOriginalUri(Uri.parse(selectedPath));
                }
            }

            View checkView = helper.getView(R.id.check_view);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkView, "helper.getView(R.id.check_view)");
            CheckedTextView $this$apply = (CheckedTextView)checkView;
            // The check box and the enlarge icon use opposite visibility, so exactly one of them
            // shows.
            $this$apply.setVisibility(CollageUtils.isPhotoClipEnabled() ? View.GONE : View.VISIBLE);
            AppMethodBeat.i(43764);
            boolean contains = CollageUtils.containsUri(item.getOriginalUri());
            if (contains) {
                $this$apply.setChecked(true);
                $this$apply.setEnabled(true);
            } else {
                $this$apply.setChecked(false);
                // An unchecked box is enabled only while the collage still has an unfilled item,
                // so a full collage blocks new picks but still lets checked ones be unchecked.
                $this$apply.setEnabled(CollageUtils.hasUnfilledItem());
            }
            AppMethodBeat.o(43764);

            // Clicks on the box go to the base adapter's child-click listener, not to the view
            // itself.
            helper.addOnClickListener(R.id.check_view);
        }

        View enlargeView = helper.getView(R.id.iv_enlarge);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enlargeView, "helper.getView<View>(R.id.iv_enlarge)");
        byte visibility;
        if (CollageUtils.isPhotoClipEnabled()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        enlargeView.setVisibility(visibility);
        helper.addOnClickListener(R.id.iv_enlarge);
        selectedPath = item.getImage();
        AppMethodBeat.i(43746);
        int width = (Integer)this.itemWidth$delegate.getValue();
        AppMethodBeat.o(43746);
        AppMethodBeat.i(43746);
        // Height also comes from the item width, which makes each thumbnail square.
        int height = (Integer)this.itemWidth$delegate.getValue();
        AppMethodBeat.o(43746);
        View bigView = helper.getView(R.id.img_big);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bigView, "helper.getView(R.id.img_big)");
        ImageView imageView = (ImageView)bigView;
        // The TOP crop keeps the upper part of images that are taller than the square.
        jp.wasabeef.glide.transformations.CropTransformation.CropType cropType = jp.wasabeef.glide.transformations.CropTransformation.CropType.TOP;
        int defaultPlaceholder = R.drawable.ic_collage_default;
        AppMethodBeat.i(50917);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cropType, "cropType");
        Context imageContext = imageView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageContext, "imageView.context");
        // When CoroutineUtils reports the image view's context as invalid, no load starts and the
        // view keeps its current drawable.
        if (CoroutineUtils.isContextInvalid(imageContext)) {
            AppMethodBeat.o(50917);
        } else {
            // Caches the transformed bitmap on disk, allows the memory cache and shows the default
            // collage drawable until the image arrives.
            com.bumptech.glide.request.BaseRequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).skipMemoryCache(false)
                    .transform(new jp.wasabeef.glide.transformations.CropTransformation(width, height, cropType))
                    .placeholder(R.drawable.ic_collage_default);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       \u2026.placeholder(placeholder)");
            com.bumptech.glide.request.RequestOptions options = (com.bumptech.glide.request.RequestOptions) requestOptions;
            TraceHelper.applyAndLoadInto(com.bumptech.glide.Glide.with(imageView.getContext()).asBitmap().load(selectedPath), options, imageView, 50917);
        }
        AppMethodBeat.o(43756);
    }

    public ImageRecommendAdapter(Context context) {
        // The adapter starts with no data; rows are supplied later.
        super(context, R.layout.item_layout_image_recommend, (List)null);

        AppMethodBeat.i(43778);
        this.context = context;
        // Item width: a third of the screen width
        final class ItemWidthLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            ItemWidthLambda() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(43709);
                AppMethodBeat.i(43711);
                // Example: a 1080-pixel-wide screen gives 360-pixel square thumbnails.
                int itemWidth = DisplayUtils.getScreenWidth(ImageRecommendAdapter.this.context) / 3;
                AppMethodBeat.o(43711);
                Integer boxed = itemWidth;
                AppMethodBeat.o(43709);
                return boxed;
            }
        }
        this.itemWidth$delegate = kotlin.LazyKt.lazy(new ItemWidthLambda());
        this.cacheHelper$delegate = kotlin.LazyKt.lazy(CacheProvider.INSTANCE);
        AppMethodBeat.o(43778);
    }
}
