package app.push.clickdate;

import kotlin.LazyKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.download.task.AppUtils;
import app.util.Prefs;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * Records the dates on which a push was clicked, kept in memory and in the sp_push storage.
 */
public final class ClickDateManager {
    public static final ClickDateManager INSTANCE;
    /** The same instance, under the name the push tasks use. */
    public static final ClickDateManager instance;
    public static final Lazy storageLazy;
    public static final Lazy clickDatesLazy;

    static {
        AppMethodBeat.i(48197);
        ClickDateManager clickDateManager = new ClickDateManager();
        INSTANCE = clickDateManager;
        instance = clickDateManager;
        storageLazy = LazyKt.lazy(StorageNameProvider.INSTANCE);
        clickDatesLazy = LazyKt.lazy(ClickDateListProvider.INSTANCE);
        AppMethodBeat.o(48197);
    }

    public final void recordClickDate(String clickDate) {
        AppMethodBeat.i(48177);
        Intrinsics.checkNotNullParameter(clickDate, "clickDate");
        List<String> clickDates = getClickDates();
        synchronized (clickDates) {
            // A date already present is ignored and nothing is written.
            if (clickDates.contains(clickDate)) {
                AppMethodBeat.o(48177);
                return;
            }
            clickDates.add(clickDate);
            AppUtils.sortList(clickDates);
            // Cap the sorted list at 30 entries by dropping the first one
            if (clickDates.size() > 30) {
                clickDates.remove(0);
            }
            // The "," separator must match the one ClickDateListProvider splits on.
            getStorage().putString("click_date", CollectionsKt.joinToString(clickDates, ",", "", "", -1, "...", null));
        }
        AppMethodBeat.o(48177);
    }

    /**
     * The list is shared and synchronized per call. The check-then-add steps above run while
     * holding the list's lock.
     */
    public final List<String> getClickDates() {
        AppMethodBeat.i(48126);
        List value = (List) clickDatesLazy.getValue();
        AppMethodBeat.o(48126);
        return value;
    }

    /** The same store, under the name the lifecycle callbacks use. */
    public final Prefs getPreferences() {
        return getStorage();
    }

    public final Prefs getStorage() {
        AppMethodBeat.i(48122);
        Prefs value = (Prefs) storageLazy.getValue();
        AppMethodBeat.o(48122);
        return value;
    }

    // net3: the accessors the notification helpers call, all on the same store.
    public static ClickDateManager getInstance() {
        return INSTANCE;
    }

    /** Whether pushes recommending other users may show; on until the user turns it off. */
    public final boolean getPushNoticeSwitch() {
        return getStorage().getBoolean("push_rec_others_to_me", true);
    }

    public final long getTodayActiveTime() {
        return getStorage().getLong("today_active_time", 0L);
    }

    public final long getCreatorActiveTime() {
        return getStorage().getLong("creator_active_time", 0L);
    }

    public final void removeCreatorActiveTime() {
        getStorage().remove("creator_active_time");
    }

    public final long getActiveTime() {
        return getStorage().getLong("active_time", 0L);
    }

    public final void removeActiveTime() {
        getStorage().remove("active_time");
    }
}
