/*
 * Supplies the extra share-target packages from the remote share-style config.
 * ShareHelper.allConfiguredTargets computes this list once, through a Kotlin lazy. Each
 * extra-channel shortcode is mapped to a package name, and the LinkedHashSet merges duplicates
 * while keeping first-seen order. With no config or no extra-channel list the result is an empty
 * list, and nothing falls back to built-in packages.
 */
package app.share;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.RemoteConfig.ShareStyleConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class AllShareTargetsSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final AllShareTargetsSupplier INSTANCE;

    static {
        AppMethodBeat.i(29743);
        INSTANCE = new AllShareTargetsSupplier();
        AppMethodBeat.o(29743);
    }

    public AllShareTargetsSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        AppMethodBeat.i(29731);
        AppMethodBeat.i(29736);
        kotlin.Lazy defaultText = ShareStyleHelper.defaultText$delegate;
        AppMethodBeat.i(29837);
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        ShareStyleConfig shareStyleConfig = ShareStyleHelper.shareStyleConfig;
        if (shareStyleConfig != null) {
            List<String> channels = shareStyleConfig.getExtraShareChannels();
            if (channels != null) {
                for (String str : channels) {
                    linkedHashSet.add(ShareStyleHelper.INSTANCE.mapShortcodeToPackage(str));
                }
            }
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = linkedHashSet.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Empty names are dropped after de-duplication. For example, mapped names A, B, A and
            // an empty one give the list [A, B].
            if (((String) next).length() > 0) {
                arrayList.add(next);
            }
        }
        AppMethodBeat.o(29837);
        AppMethodBeat.o(29736);
        AppMethodBeat.o(29731);
        return arrayList;
    }
}
