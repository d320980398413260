/*
 * Merges a freshly delivered list of opening-page items with the stored list and returns how many
 * items are kept. When nothing is stored, the new list is saved and its resources are cached as
 * they are. When nothing new arrives, every stored item goes through ItemCacheCallable and the
 * cache preference is cleared. Otherwise items are matched by adId: new ones are added, stored
 * ones that match take the fresh fields, and stored ones no longer delivered are removed. The kept
 * list is then saved and its resources are cached through OpeningPageManager.
 */
package ad.openingpage.db;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.data.dao.SolviRexManager;
import miui.common.log.LogRecorder;

public final class ListMerger implements p.a.x.e_2 {
    /**
     * The list just delivered; it is compared against the stored list passed to apply.
     */
    public final List newList;

    public ListMerger(List list) {
        this.newList = list;
    }

    @Override
    public final Object apply(Object obj) {
        List newList = this.newList;
        List oldList = (List) obj;
        AppMethodBeat.i(49781);
        Integer count;
        // When both lists are empty, this branch is skipped and the next one runs. Its loop does
        // nothing, so the result is 0 and the preference is left untouched.
        if (oldList.isEmpty() && !newList.isEmpty()) {
            OpeningPageManager manager = OpeningPageManager.INSTANCE;
            manager.saveItems(newList).d();
            manager.cacheResources(newList);
            count = newList.size();
            AppMethodBeat.o(49781);
        } else if (newList.isEmpty()) {
            for (OpeningPageEntity cached : (List<OpeningPageEntity>) oldList) {
                // Delete the cached files and the database row
                AppMethodBeat.i(49738);
                ItemCacheCallable removeCallable = new ItemCacheCallable(cached);
                p.a.j_2 single = new p.a.y.e.d.n_2<>(removeCallable);
                AppMethodBeat.o(49738);
                single.f();
                AppMethodBeat.i(49659);
                // The preference is written once per removed item, with the same false value each
                // time.
                OpeningPagePreference.preferences.putBoolean("pref_have_cache", false);
                AppMethodBeat.o(49659);
            }
            count = 0;
            AppMethodBeat.o(49781);
        } else {
            ArrayList<OpeningPageEntity> merged = new ArrayList<>();
            // Items that are not cached yet
            for (OpeningPageEntity fresh : (List<OpeningPageEntity>) newList) {
                // The inner loop does not stop at the first match. Duplicate adIds within the new
                // list are each added when they are absent from the stored list.
                boolean isNew = true;
                for (OpeningPageEntity cached : (List<OpeningPageEntity>) oldList) {
                    if (cached.adId == fresh.adId) {
                        isNew = false;
                    }
                }
                if (isNew) {
                    merged.add(fresh);
                }
            }
            // Cached items are refreshed when still delivered, otherwise removed
            for (OpeningPageEntity cached : (List<OpeningPageEntity>) oldList) {
                Iterator iterator = newList.iterator();
                boolean found;
                while (true) {
                    if (!iterator.hasNext()) {
                        found = false;
                        break;
                    }
                    OpeningPageEntity fresh = (OpeningPageEntity) iterator.next();
                    if (cached.adId != fresh.adId) {
                        continue;
                    }
                    // The stored row keeps its own id, file paths, lastShowTime and counters. Only
                    // the delivered fields are copied over.
                    cached.url = fresh.url;
                    cached.title = fresh.title;
                    cached.imageUrl = fresh.imageUrl;
                    cached.pattern = fresh.pattern;
                    cached.form = fresh.form;
                    cached.switchTime = fresh.switchTime;
                    cached.adSetting = fresh.adSetting;
                    cached.adButtonText = fresh.adButtonText;
                    cached.adClickLink = fresh.adClickLink;
                    cached.adTrackLink = fresh.adTrackLink;
                    cached.videoUrl = fresh.videoUrl;
                    cached.userId = fresh.userId;
                    cached.followStatus = fresh.followStatus;
                    cached.videoInfoJson = fresh.videoInfoJson;
                    cached.clickLimit = fresh.clickLimit;
                    cached.showLimit = fresh.showLimit;
                    // For video items, the follow status parsed from videoInfoJson overrides the
                    // copied one whenever parsing yields an item.
                    if (fresh.isVideoType()) {
                        ZalsaViaItem zalsaViaItem = SolviRexManager.parseItem(fresh.videoInfoJson, null, 2);
                        if (zalsaViaItem != null) {
                            cached.followStatus = zalsaViaItem.followStatus;
                        }
                    }
                    found = true;
                    break;
                }
                if (found) {
                    merged.add(cached);
                    LogRecorder.d(3, "OpeningPageManager", "update id " + cached.adId);
                } else {
                    // Delete the cached files and the database row
                    AppMethodBeat.i(49738);
                    ItemCacheCallable removeCallable = new ItemCacheCallable(cached);
                    p.a.j_2 single = new p.a.y.e.d.n_2<>(removeCallable);
                    AppMethodBeat.o(49738);
                    single.f();
                }
            }
            // Example: with stored adIds 1 and 2 and delivered adIds 2 and 3, merged becomes [3,
            // updated 2]. Item 1 is removed and 2 is returned.
            OpeningPageManager manager = OpeningPageManager.INSTANCE;
            manager.saveItems(merged).d();
            manager.cacheResources(merged);
            count = merged.size();
            AppMethodBeat.o(49781);
        }
        return count;
    }
}
