/*
 * Reads the tag view type only at invoke time, so changes to the item's tag info after
 * construction are reflected. The int from getChallengeIcon is boxed as an Integer.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.NorteRiaUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the item's tag view type to a challenge icon value through NorteRiaUtils.
 */
public final class TagViewTypeGetter extends Lambda<Integer> implements Function0<Integer> {
    public final ZalsaViaItem item;

    public TagViewTypeGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Integer invoke() {
        AppMethodBeat.i(31979);
        AppMethodBeat.i(31980);
        // getTagInfo() is dereferenced without a check, so the item needs tag info whenever this
        // runs. The mapping from view type to icon lives in getChallengeIcon.
        int i = NorteRiaUtils.INSTANCE.getChallengeIcon(this.item.getTagInfo().getTagViewType());
        AppMethodBeat.o(31980);
        Integer num = i;
        AppMethodBeat.o(31979);
        return num;
    }
}
