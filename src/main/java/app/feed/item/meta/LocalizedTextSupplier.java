/*
 * Supplies a tag title for the item, resolved through NorteRiaUtils.getTagTitle against the
 * application's Resources so that locale-dependent strings can be used. A null title is mapped to
 * the empty string.
 */
package app.feed.item.meta;

import android.content.res.Resources;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.NorteRiaUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalizedTextSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public LocalizedTextSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31840);
        AppMethodBeat.i(31845);
        NorteRiaUtils norteRiaUtils = NorteRiaUtils.INSTANCE;
        NewsApplication.ApplicationContextHolder contextHolder = NewsApplication.contextHolder;
        // Resources come from the application context held by NewsApplication rather than from a
        // caller, so the supplier needs no context of its own when invoked.
        Resources resources = NewsApplication.ApplicationContextHolder.getContext().getResources();
        String tagTitle = norteRiaUtils.getTagTitle(resources, this.item);
        String str = tagTitle != null ? tagTitle : "";
        AppMethodBeat.o(31845);
        AppMethodBeat.o(31840);
        return str;
    }
}
