/*
 * Reacts to each change of the observed value by checking whether the recorder's watched key still
 * matches the file name of its store. The emitted value itself is ignored. When the two differ,
 * the store is pointed at the new key, the in-memory watched ids are cleared, and the recorder
 * reloads from the store.
 */
package app.contentfilter;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

/**
 * @Description : 监听用户登录状态的变化
 */

public final class VideoWatchedAccountObserver implements Observer {
    public static final VideoWatchedAccountObserver INSTANCE = new VideoWatchedAccountObserver();

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AppMethodBeat.i(53913);
        VideoWatchedRecorder recorder = VideoWatchedRecorder.INSTANCE;
        String watchedKey = recorder.getWatchedKey();
        AppMethodBeat.i(53991);
        FileRecorder store = recorder.getStore();
        AppMethodBeat.o(53991);
        AppMethodBeat.i(53963);
        String fileName = store.fileName;
        AppMethodBeat.o(53963);
        // Intrinsics.areEqual is null-safe, so two nulls count as equal. For example, key "a"
        // against file name "a" does nothing, while "b" against "a" triggers the switch.
        if (!Intrinsics.areEqual(watchedKey, fileName)) {
            AppMethodBeat.i(53991);
            FileRecorder currentStore = recorder.getStore();
            AppMethodBeat.o(53991);
            AppMethodBeat.i(53967);
            // The name is updated and the ids cleared before loadFromStore runs, so ids collected
            // under the previous key are dropped before the reload.
            currentStore.fileName = watchedKey;
            AppMethodBeat.o(53967);
            recorder.getWatchedIds().clear();
            LogRecorder.d(4, "VideoWatchedRecorder", "account changed");
            AppMethodBeat.i(53998);
            recorder.loadFromStore();
            AppMethodBeat.o(53998);
        }
        AppMethodBeat.o(53913);
    }
}
