/*
 * Picks a drawable resource id for the item's effect badge by checking its tag info in a fixed
 * order. A non-empty top-level effect key keeps the generic icon. Otherwise the first of makeup,
 * normal filter and teltaLio info with a non-empty effect key chooses its own icon. The id is
 * returned boxed as an Integer.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.TagInfo;

import app.video.effects.ui.EffectTags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EffectIconResolver extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public EffectIconResolver(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31913);
        AppMethodBeat.i(31917);
        // Only an empty top-level effect key, length 0, leads into the sub-info checks; a key of
        // "abc", for example, returns the generic icon directly.
        int length = this.item.getTagInfo().getEffectKey().length();
        // Falls back to the generic effect icon when no other kind of effect is set
        int i = com.funnypuri.client.R.drawable.video_effect_icon;
        if (length <= 0) {
            EffectTags.EffectTagInfo makeupInfo = this.item.getTagInfo().getMakeupInfo();
            String effectKey;
            // Order matters here: when both the makeup and filter keys are set, makeup wins and
            // the later checks are skipped.
            if (makeupInfo != null && (effectKey = makeupInfo.getEffectKey()) != null && effectKey.length() > 0) {
                i = com.funnypuri.client.R.drawable.video_makeup_icon;
            } else {
                TagInfo tagInfo = this.item.getTagInfo();
                EffectTags.EffectTagInfo normalFilterInfo = tagInfo != null ? tagInfo.getNormalFilterInfo() : null;
                if (normalFilterInfo != null && (effectKey = normalFilterInfo.getEffectKey()) != null && effectKey.length() > 0) {
                    i = com.funnypuri.client.R.drawable.video_fliters_icon;
                } else {
                    TagInfo tagInfo2 = this.item.getTagInfo();
                    EffectTags.EffectTagInfo teltaLioInfo = tagInfo2 != null ? tagInfo2.getTeltaLioInfo() : null;
                    // A null teltaLioInfo leaves effectKey null, which keeps the generic icon.
                    effectKey = teltaLioInfo != null ? teltaLioInfo.getEffectKey() : null;
                    if (effectKey != null && effectKey.length() > 0) {
                        i = com.funnypuri.client.R.drawable.video_teltalio_icon;
                    }
                }
            }
        }
        AppMethodBeat.o(31917);
        Integer valueOf = Integer.valueOf(i);
        AppMethodBeat.o(31913);
        return valueOf;
    }
}
