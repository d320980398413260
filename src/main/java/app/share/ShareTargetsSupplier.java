/*
 * Computes the primary share-target package list that ShareHelper.configuredTargets caches on
 * first use. The remote share-style config's channel shortcodes are mapped to package names,
 * de-duplicated in first-seen order, and stripped of empty names. When the config or its channel
 * list is null or empty, the nine built-in allPackages are returned in their declared order
 * instead. Because a lazy holds the result, config changes after that first use do not reach it.
 */
package app.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig.ShareStyleConfig;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

public final class ShareTargetsSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ShareTargetsSupplier INSTANCE;

    static {
        AppMethodBeat.i(29725);
        INSTANCE = new ShareTargetsSupplier();
        AppMethodBeat.o(29725);
    }

    public ShareTargetsSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        List list;
        AppMethodBeat.i(29718);
        AppMethodBeat.i(29720);
        kotlin.Lazy defaultText = ShareStyleHelper.defaultText$delegate;
        AppMethodBeat.i(29832);
        ShareStyleConfig shareStyleConfig = ShareStyleHelper.shareStyleConfig;
        Collection<String> channels = shareStyleConfig != null ? shareStyleConfig.getShareChannels() : null;
        // Without a remote channel list, fall back to the built-in packages
        if (channels == null || channels.isEmpty()) {
            Objects.requireNonNull(ShareHelper.INSTANCE);
            list = kotlin.collections.ArraysKt.toList(ShareHelper.allPackages);
        } else {
            // A non-empty channel list whose names all map to empty strings yields an empty list
            // here; the built-in fallback above is not used in that case.
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            ShareStyleConfig shareStyleConfig2 = ShareStyleHelper.shareStyleConfig;
            if (shareStyleConfig2 != null) {
                List<String> channels2 = shareStyleConfig2.getShareChannels();
                if (channels2 != null) {
                    for (String str : channels2) {
                        linkedHashSet.add(ShareStyleHelper.INSTANCE.mapShortcodeToPackage(str));
                    }
                }
            }
            ArrayList arrayList = new ArrayList();
            Iterator it = linkedHashSet.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Filtering after the set keeps first-seen order. For example, mapped names A,
                // empty, B, A give [A, B].
                if (((String) next).length() > 0) {
                    arrayList.add(next);
                }
            }
            list = arrayList;
        }
        AppMethodBeat.o(29832);
        AppMethodBeat.o(29720);
        AppMethodBeat.o(29718);
        return list;
    }
}
