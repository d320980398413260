package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.ArrayList;
import java.util.List;

public final class AdmobFilter implements t.w.b.l_2 {
    public final NorteRiaFeedController feedController;

    public AdmobFilter(NorteRiaFeedController feedController) {
        this.feedController = feedController;
    }

    @Override
    public final Object invoke(Object o) {
        NorteRiaFeedController feedController = this.feedController;
        List list = (List) o;
        AppMethodBeat.i(32704);
        ArrayList removed = new ArrayList<>();
        // Null or empty input returns an empty list, never null; elements must be ZalsaViaItem.
        if (list != null && !list.isEmpty()) {
            // Takes the given AdMob items out of the cache and returns the ones removed
            for (ZalsaViaItem item : (List<ZalsaViaItem>) list) {
                if (!item.isAdmob()) {
                    continue;
                }
                AdmobItemCache admobCache = feedController.admobCache;
                // Only items actually removed from the cache are returned; items absent from it
                // are left out.
                if (admobCache.items.remove(item)) {
                    removed.add(item);
                }
            }
            if (!removed.isEmpty()) {
                // The adapter is refreshed once, and only if something was removed.
                feedController.adapter.notifyDataSetChanged();
            }
            AppMethodBeat.o(32704);
        } else {
            AppMethodBeat.o(32704);
        }
        return removed;
    }
}
