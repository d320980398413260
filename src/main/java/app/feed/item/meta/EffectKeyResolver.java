/*
 * Resolves one effect key string for the item, using the same priority as the icon resolver:
 * top-level effect key, then makeup, normal filter and teltaLio info. The first source with a
 * non-empty key wins and its key is returned. When none has one, the result is the empty string,
 * so no branch returns null.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.TagInfo;

import app.video.effects.ui.EffectTags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EffectKeyResolver extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public EffectKeyResolver(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        String str;
        AppMethodBeat.i(31875);
        AppMethodBeat.i(31880);
        // A top-level key of, say, "k1" is returned as is, and the sub-infos are not consulted
        // even if they also hold keys.
        if (this.item.getTagInfo().getEffectKey().length() > 0) {
            str = this.item.getTagInfo().getEffectKey();
        } else {
            EffectTags.EffectTagInfo makeupInfo = this.item.getTagInfo().getMakeupInfo();
            // Each branch tests the sub-info key once and then reads the same sub-info again
            // through getTagInfo(); the second read falls back to "" if it yields null.
            if (makeupInfo != null && (str = makeupInfo.getEffectKey()) != null && str.length() > 0) {
                TagInfo tagInfo = this.item.getTagInfo();
                EffectTags.EffectTagInfo makeupInfo2 = tagInfo != null ? tagInfo.getMakeupInfo() : null;
                if (makeupInfo2 == null || (str = makeupInfo2.getEffectKey()) == null) {
                    str = "";
                }
            } else {
                TagInfo tagInfo2 = this.item.getTagInfo();
                EffectTags.EffectTagInfo normalFilterInfo = tagInfo2 != null ? tagInfo2.getNormalFilterInfo() : null;
                if (normalFilterInfo != null && (str = normalFilterInfo.getEffectKey()) != null && str.length() > 0) {
                    TagInfo tagInfo3 = this.item.getTagInfo();
                    EffectTags.EffectTagInfo normalFilterInfo2 = tagInfo3 != null ? tagInfo3.getNormalFilterInfo() : null;
                    if (normalFilterInfo2 == null || (str = normalFilterInfo2.getEffectKey()) == null) {
                        str = "";
                    }
                } else {
                    TagInfo tagInfo4 = this.item.getTagInfo();
                    EffectTags.EffectTagInfo teltaLioInfo = tagInfo4 != null ? tagInfo4.getTeltaLioInfo() : null;
                    if (teltaLioInfo != null && (str = teltaLioInfo.getEffectKey()) != null && str.length() > 0) {
                        TagInfo tagInfo5 = this.item.getTagInfo();
                        EffectTags.EffectTagInfo teltaLioInfo2 = tagInfo5 != null ? tagInfo5.getTeltaLioInfo() : null;
                        if (teltaLioInfo2 == null || (str = teltaLioInfo2.getEffectKey()) == null) {
                            str = "";
                        }
                    } else {
                        // Reached when the top-level key is empty and each of the three sub-infos
                        // is null or has a null or empty key.
                        str = "";
                    }
                }
            }
        }
        AppMethodBeat.o(31880);
        AppMethodBeat.o(31875);
        return str;
    }
}
