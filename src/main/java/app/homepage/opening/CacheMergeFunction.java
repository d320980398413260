/*
 * Reconciles the opening pages cached in the local database with a freshly loaded list, and
 * returns how many pages end up kept. apply receives the cached list and compares it with the
 * loaded list held in incoming, matching pages by adId. With an empty cache, every loaded page is
 * saved and its media requested. With nothing loaded, each cached page is passed to
 * fetchAdObservable and the have-cache flag is cleared. Otherwise, new pages and refreshed cached
 * pages are saved together, and unmatched cached pages go to fetchAdObservable. AppMethodBeat.i
 * and .o calls come in pairs, and each branch closes 40725 itself before the shared return closes
 * 40721.
 */
package app.homepage.opening;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.solvirex.SolviRexManager;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import miui.common.log.LogRecorder;

public final class CacheMergeFunction<T, R> implements Function {

    /**
     * The freshly loaded pages, fixed at construction; apply only reads this list and never
     * changes it.
     */
    public final List incoming;

    public CacheMergeFunction(List list) {
        this.incoming = list;
    }

    @Override
    public Object apply(Object obj) {
        AppMethodBeat.i(40721);
        // The value emitted by the mapped Maybe, which is the cached pages; the list itself is
        // only read, but its elements may be overwritten in the last branch.
        List list = (List) obj;
        AppMethodBeat.i(40725);
        int count = 0;
        // When both lists are empty this test fails, and the next branch runs with nothing to
        // iterate, giving a count of 0.
        if (list.isEmpty() && !this.incoming.isEmpty()) {
            // Nothing cached yet: store everything that was loaded
            OpeningPageManager.INSTANCE.saveOpeningPages(this.incoming).subscribe();
            OpeningPageManager.INSTANCE.downloadMissingMedia(this.incoming);

            count = this.incoming.size();
            AppMethodBeat.o(40725);
        } else if (this.incoming.isEmpty()) {
            // Nothing loaded: drop every cached page
            Iterator cachedIterator = list.iterator();
            while (cachedIterator.hasNext()) {
                OpeningPageManager.INSTANCE.fetchAdObservable((OpeningPage) cachedIterator.next()).subscribe();
                Objects.requireNonNull(OpeningPrefs.INSTANCE);
                AppMethodBeat.i(40759);

                // Written once per cached page, so an empty cache leaves the flag unchanged here;
                // the count stays 0 in this branch.
                OpeningPrefs.prefs.putBoolean("pref_have_cache", false);
                AppMethodBeat.o(40759);
            }
            AppMethodBeat.o(40725);
        } else {
            // Collects what gets saved: all new pages first, then matched cached pages, each group
            // in its list order. Example: cached ids {1, 2} and loaded ids {2, 3} give [3,
            // refreshed 2], id 1 goes to fetchAdObservable, and apply returns 2.
            ArrayList arrayList = new ArrayList();
            // Pages that are not cached yet
            for (OpeningPage newPage : (List<OpeningPage>) this.incoming) {
                Iterator oldIterator = list.iterator();
                boolean isNew = true;
                // Scans the whole cached list without stopping early; a loaded page whose adId
                // appears anywhere in the cache is treated as an update, not as a new page.
                while (oldIterator.hasNext()) {
                    if (((OpeningPage) oldIterator.next()).adId == newPage.adId) {
                        isNew = false;
                    }
                }
                if (isNew) {
                    arrayList.add(newPage);
                }
            }
            // Cached pages are refreshed when still present, otherwise removed
            Iterator cachedIterator = list.iterator();
            while (cachedIterator.hasNext()) {
                OpeningPage cachedPage = (OpeningPage) cachedIterator.next();
                Iterator incomingIterator = this.incoming.iterator();
                boolean matched = false;
                while (true) {
                    if (!incomingIterator.hasNext()) {
                        break;
                    }
                    OpeningPage loadedPage = (OpeningPage) incomingIterator.next();
                    // imagePath and videoPath are not among the copied fields, so a refreshed page
                    // keeps the local media paths already stored with it.
                    if (cachedPage.adId == loadedPage.adId) {
                        cachedPage.url = loadedPage.url;
                        cachedPage.title = loadedPage.title;
                        cachedPage.imageUrl = loadedPage.imageUrl;
                        cachedPage.pattern = loadedPage.pattern;
                        cachedPage.form = loadedPage.form;
                        cachedPage.switchTime = loadedPage.switchTime;
                        cachedPage.adSetting = loadedPage.adSetting;
                        cachedPage.adButtonText = loadedPage.adButtonText;
                        cachedPage.adClickLink = loadedPage.adClickLink;
                        cachedPage.adTrackLink = loadedPage.adTrackLink;
                        cachedPage.videoUrl = loadedPage.videoUrl;
                        cachedPage.userId = loadedPage.userId;
                        cachedPage.followStatus = loadedPage.followStatus;
                        cachedPage.videoInfoJson = loadedPage.videoInfoJson;
                        cachedPage.clickLimit = loadedPage.clickLimit;
                        cachedPage.showLimit = loadedPage.showLimit;
                        // For form-two pages, followStatus is taken from the parsed videoInfoJson
                        // instead; if parsing yields null, the value copied just above stays.
                        if (loadedPage.isFormTwo()) {
                            ZalsaViaItem item = SolviRexManager.parseItem(loadedPage.videoInfoJson, "");
                            if (item != null) {
                                cachedPage.followStatus = item.followStatus;
                            }
                        }
                        matched = true;
                        // Only the first loaded page with a matching adId is applied, even when
                        // the loaded list repeats that id.
                        break;
                    }
                }
                if (matched) {
                    arrayList.add(cachedPage);
                    LogRecorder.d(3, "OpeningPageManager", "update id " + cachedPage.adId);
                } else {
                    // A cached page with no counterpart in the loaded list is not saved again.
                    OpeningPageManager.INSTANCE.fetchAdObservable(cachedPage).subscribe();
                }
            }
            OpeningPageManager.INSTANCE.saveOpeningPages(arrayList).subscribe();
            OpeningPageManager.INSTANCE.downloadMissingMedia(arrayList);

            count = arrayList.size();
            AppMethodBeat.o(40725);
        }
        Integer result = Integer.valueOf(count);
        AppMethodBeat.o(40721);
        return result;
    }
}
