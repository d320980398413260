/*
 * Binds RecommendItem data into staggered-grid cells. The class initializer reads a corner radius
 * and fills a map from item type to badge drawable. convert sizes the cell to the item's aspect
 * ratio, assigns a rotating placeholder level and loads the image. It then picks badges by type:
 * type 2 shows the apply tag and image count, type -1 hides every badge, and other types show a
 * type icon or the button text. statusList toggles the hot and new marks. onViewRecycled clears
 * the image of a row that leaves the screen.
 */
package app.collage.recommend;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.homepage.fragment.collage.recommend.HomeRecommendImageView;
import com.alnevia.view.adapter.BaseQuickViewHolder;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendAdapter extends BaseQuickAdapter {
    /**
     * Static, so every adapter instance and every bind advances the same counter through 0..6.
     */
    public static int imageLevel;
    public static final Companion Companion;
    /**
     * Read once at class load from application resources, so later changes to resources or
     * configuration are not picked up.
     */
    public static int radiusPx;
    /**
     * Keyed by RecommendItem.type. Types without an entry fall back to the activity drawable in
     * convert.
     */
    public static final HashMap<Integer, Integer> typeDrawableMap;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        AppMethodBeat.i(40423);
        Companion = new Companion(null);
        // Class initialization needs the NewsApplication context to be available already, or this
        // line fails.
        radiusPx = NewsApplication.Companion.getContext().getResources().getDimensionPixelSize(R.dimen.staggered_flow_img_radius);
        typeDrawableMap = new HashMap<>();
        typeDrawableMap.put(2, R.drawable.home_recommend_type_collage);
        typeDrawableMap.put(3, R.drawable.home_recommend_type_music);
        typeDrawableMap.put(6, R.drawable.home_recommend_type_face_sticker);
        typeDrawableMap.put(7, R.drawable.home_recommend_type_filter);
        typeDrawableMap.put(100, R.drawable.home_recommend_type_video);
        typeDrawableMap.put(101, R.drawable.home_recommend_type_activity);
        AppMethodBeat.o(40423);
    }

    public RecommendAdapter(Context context, int layoutResId) {
        super(context, layoutResId, null);
    }

    @Override
    public void convert(BaseQuickViewHolder baseQuickViewHolder, Object obj) {
        Drawable drawable;
        AppMethodBeat.i(40398);
        RecommendItem recommendItem2 = (RecommendItem) obj;
        AppMethodBeat.i(40395);
        // A null holder or a null item skips all binding, but the trace exit calls below still
        // run.
        if (!(baseQuickViewHolder == null || recommendItem2 == null)) {
            ResizeFrameLayout resizeFrameLayout = (ResizeFrameLayout) baseQuickViewHolder.getView(R.id.img_big_layout);
            // The ratio is height over width. The 540x960 placeholder gives 960/540 ≈ 1.78, so the
            // frame is taller than it is wide.
            resizeFrameLayout.setRatioXY(((float) recommendItem2.height) / ((float) recommendItem2.width));
            ImageView imageView = (ImageView) baseQuickViewHolder.getView(R.id.img_big);
            Objects.requireNonNull(Companion);
            // Hands out placeholder levels 0..6 in turn.
            AppMethodBeat.i(40469);
            int level = imageLevel;
            // The counter moves on but the pre-increment value is applied. From 6 the counter
            // would become 7, which is above 6, so it wraps to 0 while this cell still gets level
            // 6.
            if ((imageLevel = level + 1) > 6) {
                imageLevel = 0;
            }
            AppMethodBeat.o(40469);
            imageView.setImageLevel(level);
            // Only type 2 passes the item's imgType to loadImage. Every other type loads with
            // imgType 0.
            if (recommendItem2.type == 2) {
                HomeRecommendImageView homeRecommendImageView = (HomeRecommendImageView) baseQuickViewHolder.getView(R.id.img_big);
                Intrinsics.checkNotNullExpressionValue(resizeFrameLayout, "layout");
                homeRecommendImageView.loadImage(resizeFrameLayout, recommendItem2.img, recommendItem2.imgType);
            } else {
                HomeRecommendImageView homeRecommendImageView = (HomeRecommendImageView) baseQuickViewHolder.getView(R.id.img_big);
                Intrinsics.checkNotNullExpressionValue(resizeFrameLayout, "layout");
                String img = recommendItem2.img;
                AppMethodBeat.i(40456);
                homeRecommendImageView.loadImage(resizeFrameLayout, img, 0);
                AppMethodBeat.o(40456);
            }
            if (recommendItem2.type == 2) {
                baseQuickViewHolder.setVisible(R.id.iv_type, false);
                baseQuickViewHolder.setVisible(R.id.tv_type, false);
                baseQuickViewHolder.setVisible(R.id.tv_apply_new, true);
                // An imgCount of 1 uses the single-image icon and 2 or more uses the multi-image
                // icon. A count of 0 or below hides the count view.
                if (recommendItem2.imgCount > 0) {
                    baseQuickViewHolder.setVisible(R.id.tv_img_count, true);
                    if (recommendItem2.imgCount > 1) {
                        Context context = this.mContext;
                        Intrinsics.checkNotNullExpressionValue(context, "mContext");
                        drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.collage_img_counts, (Resources.Theme) null);
                    } else {
                        Context context2 = this.mContext;
                        Intrinsics.checkNotNullExpressionValue(context2, "mContext");
                        drawable = ResourcesCompat.getDrawable(context2.getResources(), R.drawable.collage_img_count, (Resources.Theme) null);
                    }
                    ((TextView) baseQuickViewHolder.getView(R.id.tv_img_count)).setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                    View view = baseQuickViewHolder.getView(R.id.tv_img_count);
                    Intrinsics.checkNotNullExpressionValue(view, "helper.getView<TextView>(R.id.tv_img_count)");
                    ((TextView) view).setText(String.valueOf(recommendItem2.imgCount).toString());
                } else {
                    baseQuickViewHolder.setVisible(R.id.tv_img_count, false);
                }
            } else if (recommendItem2.type == -1) {
                baseQuickViewHolder.setVisible(R.id.iv_type, false);
                baseQuickViewHolder.setVisible(R.id.tv_type, false);
                baseQuickViewHolder.setVisible(R.id.tv_apply_new, false);
                baseQuickViewHolder.setVisible(R.id.tv_img_count, false);
            } else {
                baseQuickViewHolder.setVisible(R.id.tv_apply_new, false);
                baseQuickViewHolder.setVisible(R.id.tv_img_count, false);
                // With no button text the badge becomes an icon. A type such as 5, which has no
                // map entry, gets the activity drawable.
                if (TextUtils.isEmpty(recommendItem2.buttonName)) {
                    Integer num = typeDrawableMap.get(Integer.valueOf(recommendItem2.type));
                    int intValue = num != null ? num.intValue() : R.drawable.home_recommend_type_activity;
                    Intrinsics.checkNotNullExpressionValue(Integer.valueOf(intValue), "typeDrawableMap[item.typ…e_recommend_type_activity");
                    baseQuickViewHolder.setImageResource(R.id.iv_type, intValue);
                    baseQuickViewHolder.setVisible(R.id.iv_type, true);
                    baseQuickViewHolder.setVisible(R.id.tv_type, false);
                } else {
                    baseQuickViewHolder.setVisible(R.id.iv_type, false);
                    baseQuickViewHolder.setText(R.id.tv_type, recommendItem2.buttonName);
                    baseQuickViewHolder.setVisible(R.id.tv_type, true);
                }
            }
            if (TextUtils.isEmpty(recommendItem2.content)) {
                baseQuickViewHolder.setVisible(R.id.tv_name, false);
            } else {
                baseQuickViewHolder.setVisible(R.id.tv_name, true);
                baseQuickViewHolder.setText(R.id.tv_name, recommendItem2.content);
            }
            // Both marks are reset before the loop because holders are reused. Without the reset,
            // a row could keep the hot or new mark of an item it showed before.
            baseQuickViewHolder.setVisible(R.id.iv_hot, false);
            baseQuickViewHolder.setVisible(R.id.iv_new, false);
            Iterator<Integer> it = recommendItem2.statusList.iterator();
            while (it.hasNext()) {
                // Status 1 shows hot and status 2 shows new. Other codes are ignored, and a list
                // holding both codes shows both marks.
                int intValue2 = it.next().intValue();
                if (intValue2 == 1) {
                    baseQuickViewHolder.setVisible(R.id.iv_hot, true);
                } else if (intValue2 == 2) {
                    baseQuickViewHolder.setVisible(R.id.iv_new, true);
                }
            }
        }
        AppMethodBeat.o(40395);
        AppMethodBeat.o(40398);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        AppMethodBeat.i(40407);
        BaseQuickViewHolder baseQuickViewHolder = (BaseQuickViewHolder) viewHolder;
        AppMethodBeat.i(40405);
        // The cast and this check mean a null holder throws here, before the superclass is called.
        Intrinsics.checkNotNullParameter(baseQuickViewHolder, "holder");
        super.onViewRecycled(baseQuickViewHolder);
        AppCompatImageView appCompatImageView = (HomeRecommendImageView) baseQuickViewHolder.getView(R.id.img_big);
        if (appCompatImageView != null) {
            // Dropping the drawable stops a reused row from showing the previous item's picture
            // until its new image loads.
            appCompatImageView.setImageDrawable((Drawable) null);
        }
        AppMethodBeat.o(40405);
        AppMethodBeat.o(40407);
    }
}
