/*
 * Resolves a display effect name for the item by the same fallback chain as the key resolver, but
 * tested on effect names rather than keys. The chain runs top-level name, then makeup, normal
 * filter and teltaLio info, and gives the empty string when none has a non-empty name.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.TagInfo;

import app.video.effects.ui.EffectTags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EffectNameResolver extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public EffectNameResolver(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        String str;
        AppMethodBeat.i(31903);
        AppMethodBeat.i(31909);
        // Because the chain tests names alone, the chosen source can differ from the one the key
        // resolver picks. An item with a top-level key, an empty top-level name and a makeup name
        // "Soft" gets its key from the top level and the name "Soft".
        if (this.item.getTagInfo().getEffectName().length() > 0) {
            str = this.item.getTagInfo().getEffectName();
        } else {
            EffectTags.EffectTagInfo makeupInfo = this.item.getTagInfo().getMakeupInfo();
            // A sub-info with a null or empty name is passed over, so a makeup entry named "" lets
            // the filter name be used instead.
            if (makeupInfo != null && (str = makeupInfo.getEffectName()) != null && str.length() > 0) {
                TagInfo tagInfo = this.item.getTagInfo();
                EffectTags.EffectTagInfo makeupInfo2 = tagInfo != null ? tagInfo.getMakeupInfo() : null;
                if (makeupInfo2 == null || (str = makeupInfo2.getEffectName()) == null) {
                    str = "";
                }
            } else {
                TagInfo tagInfo2 = this.item.getTagInfo();
                EffectTags.EffectTagInfo normalFilterInfo = tagInfo2 != null ? tagInfo2.getNormalFilterInfo() : null;
                if (normalFilterInfo != null && (str = normalFilterInfo.getEffectName()) != null && str.length() > 0) {
                    TagInfo tagInfo3 = this.item.getTagInfo();
                    EffectTags.EffectTagInfo normalFilterInfo2 = tagInfo3 != null ? tagInfo3.getNormalFilterInfo() : null;
                    if (normalFilterInfo2 == null || (str = normalFilterInfo2.getEffectName()) == null) {
                        str = "";
                    }
                } else {
                    TagInfo tagInfo4 = this.item.getTagInfo();
                    EffectTags.EffectTagInfo teltaLioInfo = tagInfo4 != null ? tagInfo4.getTeltaLioInfo() : null;
                    if (teltaLioInfo != null && (str = teltaLioInfo.getEffectName()) != null && str.length() > 0) {
                        TagInfo tagInfo5 = this.item.getTagInfo();
                        EffectTags.EffectTagInfo teltaLioInfo2 = tagInfo5 != null ? tagInfo5.getTeltaLioInfo() : null;
                        if (teltaLioInfo2 == null || (str = teltaLioInfo2.getEffectName()) == null) {
                            str = "";
                        }
                    } else {
                        // No source had a non-empty name, so the supplier yields "" rather than
                        // null.
                        str = "";
                    }
                }
            }
        }
        AppMethodBeat.o(31909);
        AppMethodBeat.o(31903);
        return str;
    }
}
