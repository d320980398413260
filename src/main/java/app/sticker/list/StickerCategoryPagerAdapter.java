/*
 * Supplies one ViewPager page per category, each an AnimateStickerCategoryItemView filled with
 * that category's templates. Page index i maps to the i-th key of the LinkedHashMap, so its
 * insertion order fixes both page order and titles. instantiateItem builds and attaches a page,
 * and it restores a saved scroll position from KvPrefs when the page's tag matches the stored one.
 * destroyItem detaches the page again.
 */
package app.sticker.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.animatesticker.AnimateStickerCategoryItemView;

import app.effect.asset.AssetRef;
import app.effect.asset.TemplateItem;
import app.trace.util.TraceHelper;
import app.cloudconfig.KvPrefs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class StickerCategoryPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    /**
     * getPageTitle and instantiateItem index keys by insertion order, so that order must not
     * change between their calls.
     */
    public LinkedHashMap<AssetRef, ArrayList<TemplateItem>> categoryMap = new LinkedHashMap<>();
    public Context context;

    public StickerCategoryPagerAdapter(Context context, LinkedHashMap<AssetRef, ArrayList<TemplateItem>> categoryMap) {
        AppMethodBeat.i(23594);
        this.categoryMap = categoryMap;
        this.context = context;
        AppMethodBeat.o(23594);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        AppMethodBeat.i(23609);
        viewGroup.removeView((View) obj);
        AppMethodBeat.o(23609);
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(23596);
        LinkedHashMap<AssetRef, ArrayList<TemplateItem>> categoryMap = this.categoryMap;
        // A null map yields zero pages rather than throwing.
        int i = categoryMap == null ? 0 : categoryMap.size();
        AppMethodBeat.o(23596);
        return i;
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the ViewPager destroys and
        // re-instantiates every page instead of keeping the existing ones.
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        AppMethodBeat.i(23617);
        // The key set is copied to a list on each call so it can be indexed; i must be below
        // getCount.
        ArrayList keyList = new ArrayList(this.categoryMap.keySet());
        String str = ((AssetRef) keyList.get(i)).key;
        AppMethodBeat.o(23617);
        return str;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(23606);
        // The view is inflated with a null root and attached by hand further down. The cast
        // requires the layout's root to be an AnimateStickerCategoryItemView.
        View inflatedView = LayoutInflater.from(this.context).inflate(R.layout.animate_sticker_category_item_view, null);
        AnimateStickerCategoryItemView animateStickerCategoryItemView = (AnimateStickerCategoryItemView) inflatedView;
        ArrayList keyList = new ArrayList(this.categoryMap.keySet());
        AssetRef assetRef = (AssetRef) keyList.get(i);
        animateStickerCategoryItemView.setCategoryTagInfo(assetRef);
        ArrayList<TemplateItem> stickers = this.categoryMap.get(assetRef);
        AppMethodBeat.i(23616);
        animateStickerCategoryItemView.stickers = stickers;
        AssetRef tagInfo = animateStickerCategoryItemView.categoryTagInfo;
        // Restore the last scroll position when this page shows the last viewed tag
        if (tagInfo != null && tagInfo.type == KvPrefs.getInt("mark_sticker_last_tag_id", -1)) {
            animateStickerCategoryItemView.lastOffset = KvPrefs.getInt("mark_sticker_last_offset", 0);
            // The stored position is checked against this page's list size before scrolling. With
            // a saved position of 12 and 10 stickers nothing scrolls; with a saved position of 4
            // the grid scrolls there using the saved offset.
            if ((animateStickerCategoryItemView.lastPosition = KvPrefs.getInt("mark_sticker_last_position", 0)) < (stickers == null ? 0 : stickers.size()) && stickers != null) {
                ((GridLayoutManager) animateStickerCategoryItemView.layoutManager).scrollToPositionWithOffset(animateStickerCategoryItemView.lastPosition, animateStickerCategoryItemView.lastOffset);
            }
        }
        StickerAdapter adapter = animateStickerCategoryItemView.adapter;
        Objects.requireNonNull(adapter);
        AppMethodBeat.i(35996);
        // Only a non-empty list replaces the adapter's contents; a null or empty list leaves the
        // adapter as it was. Both branches close the inner trace marker so it stays paired.
        if (stickers != null && !stickers.isEmpty()) {
            adapter.stickers.clear();
            adapter.stickers.addAll(stickers);
            adapter.notifyDataSetChanged();
            AppMethodBeat.o(35996);
        } else {
            AppMethodBeat.o(35996);
        }
        AppMethodBeat.o(23616);
        viewGroup.addView(inflatedView);
        // The tag stores the page index on the view.
        inflatedView.setTag(Integer.valueOf(i));
        AppMethodBeat.o(23606);
        return inflatedView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Pages act as their own keys because instantiateItem returns the inflated view itself.
        return view == obj;
    }
}
