/*
 * Supplies one ViewPager page per sticker category, with pages and titles following the insertion
 * order of the category map. Each page is an inflated category view that gets its category key,
 * its sticker list and, for the category last marked, a restored scroll position and offset. The
 * returned page object is the view itself, added to and removed from the container directly.
 */
package app.video.upload.effects.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.animatesticker.AnimateStickerCategoryItemView;

import app.effects.assetload.ResourceRef;
import app.effects.assetload.TemplateInfo;
import app.trace.util.TracedHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class StickerCategoryPagerAdapter extends PagerAdapter {
    /**
     * Keys are categories and values their stickers; a page index is a key's position in insertion
     * order, so reordering the map reorders the pages.
     */
    public LinkedHashMap<ResourceRef, ArrayList<TemplateInfo>> categories;
    public Context context;

    public StickerCategoryPagerAdapter(Context context, LinkedHashMap<ResourceRef, ArrayList<TemplateInfo>> categories) {
        this.categories = TracedHelpers.newTracedLinkedHashMap(33805);
        this.categories = categories;
        this.context = context;
        AppMethodBeat.o(33805);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        AppMethodBeat.i(33823);
        viewGroup.removeView((View) obj);
        AppMethodBeat.o(33823);
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(33807);
        LinkedHashMap<ResourceRef, ArrayList<TemplateInfo>> categories = this.categories;
        // A null map yields zero pages.
        int size = categories == null ? 0 : categories.size();
        AppMethodBeat.o(33807);
        return size;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        AppMethodBeat.i(33834);
        // The key set is copied into a list on each call so it can be indexed; an index outside 0
        // to size minus one throws IndexOutOfBoundsException.
        String str = new ArrayList<>(this.categories.keySet()).get(i).resPath;
        AppMethodBeat.o(33834);
        return str;
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is destroyed
        // and instantiated again with current data.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(33818);
        // Inflated without a parent, so the view joins the container only through the explicit
        // addView below.
        AnimateStickerCategoryItemView animateStickerCategoryItemView = (AnimateStickerCategoryItemView) LayoutInflater.from(this.context).inflate(R.layout.animate_sticker_category_item_view, (ViewGroup) null);
        ResourceRef resourceRef = new ArrayList<>(this.categories.keySet()).get(i);
        animateStickerCategoryItemView.setCategoryTagInfo(resourceRef);
        ArrayList<TemplateInfo> stickers = this.categories.get(resourceRef);
        AppMethodBeat.i(33831);
        animateStickerCategoryItemView.stickers = stickers;
        ResourceRef tagInfo = animateStickerCategoryItemView.categoryTagInfo;
        // Scroll state is restored only when this category's resType equals the value looked up
        // under the last tag id key, with -1 passed as the fallback.
        if (tagInfo != null && tagInfo.resType == TracedHelpers.queryGatewayCount(33838, "mark_sticker_last_tag_id", -1, 33838)) {
            animateStickerCategoryItemView.lastOffset = TracedHelpers.queryGatewayCount(33829, "mark_sticker_last_offset", 0, 33829);
            int lastPosition = TracedHelpers.queryGatewayCount(33820, "mark_sticker_last_position", 0, 33820);
            animateStickerCategoryItemView.lastPosition = lastPosition;
            // The saved position is applied only if it lies inside the list; for example position
            // 20 with 12 stickers leaves the grid unscrolled.
            if (stickers != null && lastPosition < stickers.size()) {
                ((GridLayoutManager) animateStickerCategoryItemView.layoutManager).scrollToPositionWithOffset(animateStickerCategoryItemView.lastPosition, animateStickerCategoryItemView.lastOffset);
            }
        }
        StickerAdapter stickerAdapter = animateStickerCategoryItemView.adapter;
        Objects.requireNonNull(stickerAdapter);
        AppMethodBeat.i(44991);
        // A null or empty list leaves the adapter's items untouched instead of clearing them.
        if (stickers == null || stickers.isEmpty()) {
            AppMethodBeat.o(44991);
        } else {
            stickerAdapter.items.clear();
            stickerAdapter.items.addAll(stickers);
            stickerAdapter.notifyDataSetChanged();
            AppMethodBeat.o(44991);
        }
        AppMethodBeat.o(33831);
        viewGroup.addView(animateStickerCategoryItemView);
        animateStickerCategoryItemView.setTag(Integer.valueOf(i));
        AppMethodBeat.o(33818);
        return animateStickerCategoryItemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key object.
        return view == obj;
    }
}
