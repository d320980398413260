/*
 * Picks a string resource id that labels the effect on a feed item, as a no-argument function
 * bound to that item. invoke() starts from the effect_desc_name label. Only when the tag info's
 * main effect key is empty does it check the makeup, normal filter and teltaLio keys, in that
 * order. The first non-empty key picks the label, and the boxed id is returned.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.TagInfo;

import app.video.effects.ui.EffectTags;

public final class EffectLabelResolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    /**
     * Item captured at construction; every invoke() reads its tag info again, so later changes to
     * the item show up.
     */
    public final ZalsaViaItem $item;

    public EffectLabelResolver(ZalsaViaItem item) {
        super(0);
        this.$item = item;
    }

    @Override
    public Object invoke() {
        boolean hasFilter;
        int hasEffectKey;
        AppMethodBeat.i(31851);
        AppMethodBeat.i(31855);
        // Default label, kept when the main effect key is non-empty or when none of the three
        // fallback keys is set.
        int labelRes = com.funnypuri.client.R.string.effect_desc_name;
        int hasMakeup = 1;
        // Precondition: getTagInfo() and its effect key must be non-null here. Example: a key of
        // "" gives hasEffectKey 0 and moves on to the makeup check.
        if (this.$item.getTagInfo().getEffectKey().length() > 0) {
            hasEffectKey = 1;
        } else {
            hasEffectKey = 0;
        }
        if (hasEffectKey == 0) {
            EffectTags.EffectTagInfo makeupInfo = this.$item.getTagInfo().getMakeupInfo();
            String str = makeupInfo != null ? makeupInfo.getEffectKey() : null;
            // A null makeup info, a null key or an empty key all clear hasMakeup, which started at
            // 1.
            if (str == null || str.length() <= 0) {
                hasMakeup = 0;
            }
            if (hasMakeup != 0) {
                labelRes = com.funnypuri.client.R.string.makeup;
            } else {
                TagInfo tagInfo = this.$item.getTagInfo();
                EffectTags.EffectTagInfo normalFilterInfo = tagInfo != null ? tagInfo.getNormalFilterInfo() : null;
                String filterKey = normalFilterInfo != null ? normalFilterInfo.getEffectKey() : null;
                hasFilter = filterKey != null && filterKey.length() > 0;
                if (hasFilter) {
                    labelRes = com.funnypuri.client.R.string.filter;
                } else {
                    TagInfo tagInfo2 = this.$item.getTagInfo();
                    EffectTags.EffectTagInfo teltaLioInfo = tagInfo2 != null ? tagInfo2.getTeltaLioInfo() : null;
                    String teltaLioKey = teltaLioInfo != null ? teltaLioInfo.getEffectKey() : null;
                    // If the teltaLio key is also null or empty, labelRes stays effect_desc_name.
                    if (teltaLioKey != null && teltaLioKey.length() > 0) {
                        labelRes = com.funnypuri.client.R.string.super_zoom;
                    }
                }
            }
        }
        AppMethodBeat.o(31855);
        Integer valueOf = Integer.valueOf(labelRes);
        AppMethodBeat.o(31851);
        return valueOf;
    }
}
