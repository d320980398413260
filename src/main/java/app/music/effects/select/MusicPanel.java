/*
 * Shows a list of music items, sends row taps to a listener, and loads its data along one of three
 * paths chosen by mode. Modes 1, 2, 4 and 6 page through the network with a lazily built
 * MusicListLoader. Mode 5 reads play history from MusicHistoryManager, and every other mode runs
 * MusicLoader on an IO thread and delivers results on the main thread. Each path ends in the base
 * presenter's display or status methods and skips them while item is null. Crop and apply taps
 * pass through runWithPermission before reaching the listener, and onDetach drops the listener and
 * ends pending work.
 */
package app.music.effects.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.account.AccountManager2;
import app.cloudconfig.LanguagePrefs;
import app.data.loader.BaseDataLoader;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.veltatix.sosplit.InstallCallback;
import app.veltatix.sosplit.SoLoader;
import app.trend.list.BaseListPresenter;
import app.trend.list.ListView;
import app.util.Prefs;
import app.util.StringDateUtilsKt;
import app.util2.CommonUtils;
import net.gardanex.NetworkException;

import java.util.HashMap;
import java.util.List;

public final class MusicPanel extends BaseListPresenter<MusicInfo2> {
    /**
     * Built on the first getLoader call from the field values at that moment. onDetach also builds
     * it if refresh never ran.
     */
    @NonNull
    public final kotlin.Lazy loader;
    /**
     * Holds the MusicListCallbacks object. Only refresh's fallback path forces it, and this class
     * never reads the value.
     */
    @NonNull
    public final kotlin.Lazy dataSource;
    /**
     * Chooses the loading path in refresh and is passed as the from argument of every listener
     * callback made here.
     */
    public int mode;
    public String keyword;
    public String tag;
    public MusicTag source;
    /**
     * Every callback that carries an item also gets the panel's mode as from and the tapped row
     * position.
     */
    public interface Listener {
        void onSelectChanged(int from, int position, @NonNull MusicInfo2 music);
        void onReset();
        void onFavorite(int from, int position, @NonNull MusicInfo2 music);
        void onApply(int from, int position, @NonNull MusicInfo2 music);
        void onCrop(int from, int position, @NonNull MusicInfo2 music);
        void onListUpdated(int from, @NonNull List<? extends MusicInfo2> original, @NonNull List<? extends MusicInfo2> updated);
        void onLimitReached();
        void onFileMissing();
    }

    /**
     * Set to null in onDetach. Every call site checks it first, so a detached panel makes no
     * callbacks.
     */
    @Nullable
    public Listener listener;

    public MusicPanel(int from, @Nullable Listener listener, MusicTag source, String keyword, String tag, int defaultsMask) {
        // The fields come from the arguments unless defaultsMask selects a default value for them.
        int modeValue = (defaultsMask & 1) != 0 ? 1 : from;
        String keywordValue = (defaultsMask & 8) != 0 ? "" : keyword;
        String tagValue = (defaultsMask & 0x10) == 0 ? tag : "";
        AppMethodBeat.i(34497);
        this.mode = modeValue;
        this.listener = listener;
        this.source = source;
        this.keyword = keywordValue;
        this.tag = tagValue;

        // Passing this lets the factory read the fields assigned just above, but only when the
        // loader is first requested.
        this.loader = kotlin.LazyKt.lazy(new LoaderFactory(this));
        // The factory is shared across panels, but each lazy delegate still creates its own
        // callbacks object.
        this.dataSource = kotlin.LazyKt.lazy(CallbackFactory.instance);
        AppMethodBeat.o(34497);
        AppMethodBeat.i(34499);
        AppMethodBeat.o(34499);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AppMethodBeat.i(34454);
        super.onItemChildClick(adapter, view, position);
        // The position must fit both lists, because the root row reads the adapter's data while
        // favorite, crop and apply read dataList. An out-of-range tap does nothing.
        if (position >= 0 && position < adapter.getData().size() && position < dataList.size()) {
            if (view.getId() == R.id.ll_root) {
                if (adapter instanceof MusicListAdapter) {
                    MusicListAdapter musicListAdapter = (MusicListAdapter) adapter;
                    // An item that is offline or deleted is refused. The listener gets
                    // onLimitReached, and the selection and play state stay unchanged.
                    if ((musicListAdapter.data.get(position).online && !musicListAdapter.data.get(position).deleted) ? false : true) {
                        if (listener != null) {
                            listener.onLimitReached();
                        }
                        AppMethodBeat.o(34454);
                        return;
                    }

                    // A local item whose file is gone is refused with onFileMissing before any
                    // selection changes.
                    if (musicListAdapter.data.get(position).isLocal && !CommonUtils.fileExists(musicListAdapter.data.get(position).localPath)) {
                        if (listener != null) {
                            listener.onFileMissing();
                        }
                        AppMethodBeat.o(34454);
                        return;
                    }

                    // The selection moves only when a different row is tapped. Tapping the
                    // selected row again just toggles playback below.
                    if (position != musicListAdapter.selectedPos) {
                        musicListAdapter.selectItem(position);
                    }

                    // Toggled before onSelectChanged, so the listener sees the new state. For
                    // example, tapping a paused selected row reports it as playing.
                    musicListAdapter.data.get(position).isPlaying = !musicListAdapter.data.get(position).isPlaying;
                    if (listener != null) {
                        listener.onSelectChanged(mode, position, musicListAdapter.data.get(position));
                    }

                    // A tapped item with a track point has it reset to 0 and its id added to the
                    // stored list of clicked ids.
                    if (musicListAdapter.data.get(position).hasTrackPoint()) {
                        musicListAdapter.data.get(position).trackPoint = 0;
                        String musicId = musicListAdapter.data.get(position).musicId;
                        AppMethodBeat.i(34541);
                        // Record the clicked music id, keep only the latest maxCount ids and persist them joined by the separator.
                        if (musicId != null) {
                            List<String> clickedIds = MusicRedDotPrefs.clickedIds;
                            if (clickedIds != null) {
                                // Duplicates are skipped, so tapping the same item twice keeps one
                                // entry.
                                if (!clickedIds.contains(musicId)) {
                                    clickedIds.add(musicId);
                                }
                                // At most one id is added per tap, so dropping the oldest keeps
                                // the list at maxCount. The 51st distinct id evicts the first one.
                                if (clickedIds.size() > MusicRedDotPrefs.maxCount) {
                                    clickedIds.remove(0);
                                }
                                Prefs prefs = MusicRedDotPrefs.prefs;
                                if (prefs != null) {
                                    String key = MusicRedDotPrefs.clickedIdsKey;
                                    AppMethodBeat.i(34547);
                                    String joined;
                                    if (clickedIds.size() == 0) {
                                        joined = null;
                                        AppMethodBeat.o(34547);
                                    } else {
                                        // Joins the ids oldest first, with the separator only
                                        // between them. For example, ids a, b, c become a,b,c.
                                        StringBuilder builder = new StringBuilder();
                                        boolean first = true;
                                        for (String id : clickedIds) {
                                            if (first) {
                                                first = false;
                                            } else {
                                                builder.append(MusicRedDotPrefs.separator);
                                            }
                                            builder.append(id);
                                        }
                                        joined = builder.toString();
                                        AppMethodBeat.o(34547);
                                    }
                                    // The whole joined list is written on each recorded tap and
                                    // replaces the previous value under the key.
                                    prefs.putString(key, joined);
                                }
                            }
                        }
                        AppMethodBeat.o(34541);
                    }

                    // Redraws this row so it shows the toggled play state.
                    adapter.notifyItemChanged(position);
                }
            } else if (view.getId() == R.id.iv_favorite) {
                if (listener != null) {
                    listener.onFavorite(mode, position, dataList.get(position));
                }
            } else if (view.getId() == R.id.iv_crop) {
                // The action runs after runWithPermission allows it. The row is looked up in
                // dataList only when the action runs, which may be after an install step finishes.
                runWithPermission(() -> {
                    AppMethodBeat.i(34489);
                    AppMethodBeat.i(34492);
                    if (listener != null) {
                        listener.onCrop(mode, position, dataList.get(position));
                    }
                    AppMethodBeat.o(34492);
                    AppMethodBeat.o(34489);
                    return kotlin.Unit.INSTANCE;
                });
            } else if (view.getId() == R.id.ll_apply) {
                runWithPermission(() -> {
                    AppMethodBeat.i(34470);
                    AppMethodBeat.i(34473);
                    if (listener != null) {
                        listener.onApply(mode, position, dataList.get(position));
                    }
                    AppMethodBeat.o(34473);
                    AppMethodBeat.o(34470);
                    return kotlin.Unit.INSTANCE;
                });
            }
            AppMethodBeat.o(34454);
        } else {
            AppMethodBeat.o(34454);
        }
    }

    @Override
    public void onDetach(@NonNull ListView<MusicInfo2> view) {
        AppMethodBeat.i(34462);
        // Cleared first, so crop or apply actions still pending after an install make no callback.
        listener = null;
        // getLoader builds the loader here if refresh never created it.
        getLoader().disposables.clear();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        AppMethodBeat.o(34462);
    }

    @Override
    public void refresh(boolean isRefresh) {
        AppMethodBeat.i(34444);
        // Modes 1, 2, 4 and 6 load from the network through the loader. Mode 5 reads history, and
        // any other mode runs the local MusicLoader.
        if (mode == 1 || mode == 2 || mode == 4 || mode == 6) {
            if (mode == 2) {
                AccountManager2 accountManager = AccountManager2.getInstance();
                // Mode 2 needs a signed-in user. With an empty user id it shows the empty view and
                // sends no request.
                if (TextUtils.isEmpty(accountManager.getUserId())) {
                    ((ListView) item).showEmptyView();
                    ((ListView) item).showContent();
                    AppMethodBeat.o(34444);
                    return;
                }
            }

            MusicListLoader loader1 = getLoader();
            BaseDataLoader.Callback<MusicInfo2> callback = new BaseDataLoader.Callback<MusicInfo2>() {
                @Override
                public void onSuccess(@NonNull List<MusicInfo2> networkData) {
                    AppMethodBeat.i(34519);
                    if (item != null) {
                        if (mode == 2) {
                            // While the loader's maxId is still 0, the result goes through
                            // showData with both flags true. Otherwise it goes through the
                            // defaults helper, as for the other network modes.
                            if (getLoader().maxId == 0L) {
                                showData(isRefresh, networkData, true, true);
                            } else {
                                BaseListPresenter.loadDataWithDefaults(MusicPanel.this, isRefresh, networkData, true, false, 8, null);
                            }
                        } else {
                            BaseListPresenter.loadDataWithDefaults(MusicPanel.this, isRefresh, networkData, true, false, 8, null);
                        }
                    }
                    AppMethodBeat.o(34519);
                }

                @Override
                public void onError(NetworkException ex) {
                    AppMethodBeat.i(34524);
                    if (item != null) {
                        // Passes the same refresh flag and the exception on, so the status matches
                        // the kind of load that failed.
                        updateStatus(isRefresh, ex);
                    }
                    AppMethodBeat.o(34524);
                }
            };
            AppMethodBeat.i(34546);
            // Every network request carries the content language and the user id. The other
            // parameters depend on loader1.type, not on this.mode.
            HashMap<String, String> map = new HashMap<>();
            map.put("contentL", LanguagePrefs.getLanguage());
            map.put("userId", AccountManager2.getInstance().getUserId());
            int loaderMode = loader1.type;
            // Types 1 and 4 take the else branch below, and type 2 uses a maxId cursor. Types
            // other than 1, 2, 4 and 6 send only the language and user id.
            if (loaderMode != 1 && loaderMode != 4) {
                if (loaderMode == 2) {
                    if (isRefresh) {
                        // A refresh restarts the cursor at 0. A next-page call sends whatever
                        // maxId the loader holds at that point.
                        loader1.maxId = 0L;
                    }
                    map.put("maxId", String.valueOf(loader1.maxId));
                } else if (loaderMode == 6) {
                    // Mode 6 is a keyword search. Its paging works like modes 1 and 4, and it also
                    // sends the keyword and type 2.
                    if (isRefresh) {
                        loader1.pageNum = 0;
                    } else {
                        loader1.pageNum++;
                    }
                    map.put("key", loader1.keyword);
                    map.put("type", String.valueOf(2));
                    map.put("page", String.valueOf(loader1.pageNum));
                    map.put("size", String.valueOf(10));
                }
            } else {
                // Pages start at 0 on refresh and go up by one per later load. For example, a
                // refresh followed by two more loads requests pages 0, 1 and 2, each of size 10.
                if (isRefresh) {
                    loader1.pageNum = 0;
                } else {
                    loader1.pageNum++;
                }
                map.put("page", String.valueOf(loader1.pageNum));
                map.put("size", String.valueOf(10));
            }
            // The request's result reaches the onSuccess or onError handler defined above.
            loader1.loadFromNet(map, callback);
            AppMethodBeat.o(34546);
        } else if (mode == 5) {
            // History loads pass 28 and null to loadData. On success the list is stored back in
            // the manager before it is shown.
            MusicHistoryManager.INSTANCE.loadData(28, null, new BaseDataLoader.Callback<MusicInfo2>() {
                @Override
                public void onSuccess(@NonNull List<MusicInfo2> networkData) {
                    AppMethodBeat.i(34464);
                    // Stored even when item is null, so the manager keeps the latest history after
                    // the view is gone.
                    MusicHistoryManager.INSTANCE.setData(networkData);
                    if (item != null) {
                        BaseListPresenter.loadDataWithDefaults(MusicPanel.this, isRefresh, networkData, false, false, 12, null);
                    }
                    AppMethodBeat.o(34464);
                }

                @Override
                public void onError(NetworkException ex) {
                    AppMethodBeat.i(34468);
                    if (item != null) {
                        updateStatus(isRefresh, ex);
                    }
                    AppMethodBeat.o(34468);
                }
            });
        } else {
            AppMethodBeat.i(34437);
            // Creates the data source on first use.
            dataSource.getValue();
            AppMethodBeat.o(34437);
            // onLoaded passes refresh false and onUpdated passes refresh true. onComplete passes a
            // null list, and onError reports a failed refresh with no exception.
            MusicListCallbacks.Listener loadCallback = new MusicListCallbacks.Listener() {
                @Override
                public void onLoaded(List<MusicInfo2> list) {
                    AppMethodBeat.i(34438);
                    if (item != null) {
                        BaseListPresenter.loadDataWithDefaults(MusicPanel.this, false, list, false, false, 12, null);
                    }
                    AppMethodBeat.o(34438);
                }

                @Override
                public void onUpdated(List<MusicInfo2> list) {
                    AppMethodBeat.i(34433);
                    if (item != null) {
                        BaseListPresenter.loadDataWithDefaults(MusicPanel.this, true, list, false, false, 12, null);
                    }
                    AppMethodBeat.o(34433);
                }

                @Override
                public void onError(Throwable e) {
                    AppMethodBeat.i(34447);
                    if (item != null) {
                        updateStatus(true, null);
                    }
                    AppMethodBeat.o(34447);
                }

                @Override
                public void onComplete() {
                    AppMethodBeat.i(34443);
                    if (item != null) {
                        BaseListPresenter.loadDataWithDefaults(MusicPanel.this, false, null, false, false, 12, null);
                    }
                    AppMethodBeat.o(34443);
                }
            };
            AppMethodBeat.i(34515);
            // Starts true and is shared with the success consumer across all emissions of this
            // subscription.
            final kotlin.jvm.internal.Ref.BooleanRef firstLoad = new kotlin.jvm.internal.Ref.BooleanRef();
            firstLoad.element = true;
            // MusicLoader's work runs on the IO scheduler, and the results arrive on the main
            // thread, where the callbacks touch the view.
            io.reactivex.disposables.Disposable disposable = new MusicLoader().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    new LoadSuccessConsumer<>(firstLoad, loadCallback),
                    new LoadErrorConsumer<>(loadCallback),
                    new LoadCompleteAction(loadCallback),
                    LoadResultConsumer.INSTANCE);
            AppMethodBeat.o(34515);
            // Handed to addDisposable so the subscription can end together with the presenter's
            // other work.
            addDisposable(disposable);
        }
        AppMethodBeat.o(34444);
    }

    /**
     * Builds the loader on the first call and returns the same instance after that.
     */
    public final MusicListLoader getLoader() {
        AppMethodBeat.i(34432);
        MusicListLoader value = (MusicListLoader) loader.getValue();
        AppMethodBeat.o(34432);
        return value;
    }

    /**
     * Adapts a no-argument action to InstallCallback. The action runs only when onResult reports
     * success, and a failed result drops it with no further call.
     */
    public static final class PermissionCallback implements InstallCallback {
        public final kotlin.jvm.functions.Function0 action;

        public PermissionCallback(kotlin.jvm.functions.Function0 action) {
            this.action = action;
        }

        @Override
        public final void onResult(boolean success) {
            AppMethodBeat.i(34475);
            if (success) {
                action.invoke();
            }
            AppMethodBeat.o(34475);
        }
    }

    /**
     * When the view's context is a FragmentActivity, the action runs after
     * SoLoader.installIfNeeded succeeds. With any other context it runs at once, with no install
     * step.
     */
    public final void runWithPermission(kotlin.jvm.functions.Function0<kotlin.Unit> run) {
        AppMethodBeat.i(34459);
        Context view = ((ListView) MusicPanel.this.item).getViewContext();
        if (!(view instanceof FragmentActivity)) {
            view = null;
        }
        FragmentActivity act = (FragmentActivity) view;

        if (act != null) {
            SoLoader.installIfNeeded(act, new PermissionCallback(run));
            AppMethodBeat.o(34459);
        } else {
            run.invoke();
            AppMethodBeat.o(34459);
        }
    }
}
