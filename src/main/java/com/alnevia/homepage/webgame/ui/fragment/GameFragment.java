/*
 * Shows a three-column grid of web games that reloads through pull-to-refresh, paging and an
 * empty-view retry, and opens a game's detail screen on tap. onCreateView inflates the layout and
 * builds the binding. onViewCreated then shows the loading animation, builds the adapter, wires
 * the click, scroll, load-more and refresh listeners, observes the view model's LiveData streams,
 * and starts the history, cache and network loads. A lazily built record observer listens on the
 * "game_record" event channel, so a played game updates the adapter's current game, and it
 * unsubscribes when the fragment's lifecycle is destroyed. The binding, adapter and empty view are
 * set during view creation, and the lifecycle methods that read them throw if they run earlier.
 */
package com.alnevia.homepage.webgame.ui.fragment;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.game.R$anim;
import com.alnevia.game.ui.activity.GameDetailActivity;
import com.alnevia.view.BaseEmptyView;
import com.alnevia.view.DefaultEmptyView;
import com.alnevia.view.LightDefaultEmptyView;

import app.main.PageTrackingFragment;
import app.ui.binding.RefreshListBinding;
import app.cache.model.GameEntity;
import app.game.util.GameListUtils;
import app.deeplink.data.ExitVideoData;
import app.follow.recommend.TabFragment;
import app.game.history.GameCenterAdapter;
import app.webgame.callback.GameDataObserver;
import app.webgame.callback.GameItemCallbackAdapter;
import app.webgame.callback.GameItemClickHandler;
import app.webgame.callback.GameItemDecoration;
import app.webgame.callback.GameLoadMoreListener;
import app.webgame.callback.GameRefreshListener;
import app.webgame.callback.GameScrollListener;
import app.webgame.callback.GameSpanSizeLookup;
import app.webgame.callback.GameEventTracker;
import app.homepage.webgame.viewmodel.GameViewModel;
import app.homepage.webgame.viewmodel.LoadHistoryDataCoroutine;
import app.news.RefreshSituation;
import app.util.AppUtilsKt;
import app.util2.CommonUtils;

import app.cache.store.CacheSingleton;
import common.core.event.EventBus;

import unnamed.GameFragmentObserver;
import unnamed.GameListObserver;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Implements TabFragment so a host tab container can drive onPageShown and onPageHidden. It
 * implements BaseEmptyView.OnRefreshListener so a retry on the empty view reaches onRefresh.
 */
public final class GameFragment extends PageTrackingFragment implements TabFragment, BaseEmptyView.OnRefreshListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set in onCreateView. Every later read checks it and throws an
     * UninitializedPropertyAccessException labelled mBinding while it is still null.
     */
    public RefreshListBinding binding;
    /**
     * Built in onViewCreated. onPause, onResume, onPageHidden and the record observer all throw an
     * UninitializedPropertyAccessException labelled mAdapter if they run before that.
     */
    public GameCenterAdapter adapter;
    /**
     * Created in onViewCreated as a LightDefaultEmptyView. onDestroyView clears its listener and
     * releases it.
     */
    public DefaultEmptyView emptyView;
    /**
     * Starts true, and nothing in this class sets it. onPageHidden skips the total page impression
     * report while it is true.
     */
    public boolean firstResume = true;

    /**
     * Built on the first getViewModel call through ViewModelProvider keyed on this fragment, so
     * later calls return the same GameViewModel.
     */
    public final Lazy viewModel = kotlin.LazyKt.lazy(new ViewModelInitializer());
    /**
     * Lazy so that the instance registered in onViewCreated is the same one removed in onDestroy.
     * A fresh instance would not match in removeObserver.
     */
    public final Lazy recordObserver = kotlin.LazyKt.lazy(new RecordObserverInitializer());

    /**
     * Factory run once by the recordObserver lazy delegate. It creates the single
     * GameRecordObserver for this fragment.
     */
    final class RecordObserverInitializer extends Lambda implements Function0 {
        RecordObserverInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(41132);
            AppMethodBeat.i(41135);
            GameRecordObserver obj = new GameRecordObserver();
            AppMethodBeat.o(41135);
            AppMethodBeat.o(41132);
            return obj;
        }
    }

    /**
     * Serves both as an event-bus listener for played-game records and as a lifecycle observer.
     * Its onDestroy removes the forever subscription, which no lifecycle would otherwise end.
     */
    public final class GameRecordObserver implements EventBus.ChangeListener, DefaultLifecycleObserver {
        @Override
        public void onChanged(Object o) {
            AppMethodBeat.i(41125);
            // The payload is cast to GameEntity, so any other type sent on the channel throws
            // ClassCastException. A null payload fails the not-null check that follows.
            GameEntity gameEntity = (GameEntity) o;
            AppMethodBeat.i(41122);
            Intrinsics.checkNotNullParameter(gameEntity, "gameEntity");
            GameCenterAdapter access$getAdapterOf = GameFragment.getAdapterOf(GameFragment.this);
            AppMethodBeat.i(25348);
            // The load report is issued before the adapter's current game is replaced with the
            // incoming entity.
            access$getAdapterOf.reportGameLoad();
            access$getAdapterOf.setCurrentGame(gameEntity);
            AppMethodBeat.o(25348);
            AppMethodBeat.o(41122);
            AppMethodBeat.o(41125);
        }

        @Override
        public void onDestroy(LifecycleOwner lifecycleOwner) {
            AppMethodBeat.i(41129);
            Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
            // Removes the same lazily created instance that onViewCreated passed to
            // observeForever. Without this, the bus would keep a reference to the fragment after
            // it is destroyed.
            EventBus.getInstance().channel("game_record").removeObserver(GameFragment.this.getRecordObserver());
            AppMethodBeat.o(41129);
        }
    }

    /**
     * Factory run once by the viewModel lazy delegate.
     */
    final class ViewModelInitializer extends Lambda implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(41173);
            AppMethodBeat.i(41180);
            CacheSingleton cacheSingleton = CacheSingleton.INSTANCE;
            // The provider is keyed on this fragment, so the model is tied to the fragment's
            // ViewModelStore rather than the activity's.
            GameViewModel gameViewModel = new ViewModelProvider(GameFragment.this).get(GameViewModel.class);
            AppMethodBeat.o(41180);
            AppMethodBeat.o(41173);
            return gameViewModel;
        }
    }

    /**
     * Returns the single lazily created observer that is used both for subscribing and for
     * unsubscribing.
     */
    public final GameRecordObserver getRecordObserver() {
        AppMethodBeat.i(41175);
        GameRecordObserver gameRecordObserver = (GameRecordObserver) this.recordObserver.getValue();
        AppMethodBeat.o(41175);
        return gameRecordObserver;
    }

    @Override
    public void onPageShown() {
        AppMethodBeat.i(41260);
        AppMethodBeat.o(41260);
    }

    @Override
    public int getTabIndex() {
        AppMethodBeat.i(41271);
        AppMethodBeat.o(41271);
        return 0;
    }

    @Override
    public boolean isTabSelected() {
        AppMethodBeat.i(41263);
        AppMethodBeat.o(41263);
        return false;
    }

    @Override
    public ExitVideoData getPresenter() {
        AppMethodBeat.i(41274);
        AppMethodBeat.o(41274);
        return null;
    }

    public final GameViewModel getViewModel() {
        AppMethodBeat.i(41171);
        GameViewModel gameViewModel = (GameViewModel) this.viewModel.getValue();
        AppMethodBeat.o(41171);
        return gameViewModel;
    }

    /**
     * Static accessor used by GameRecordObserver. It throws an
     * UninitializedPropertyAccessException labelled mAdapter when called before onViewCreated has
     * built the adapter.
     */
    public static final GameCenterAdapter getAdapterOf(GameFragment fragment) {
        AppMethodBeat.i(41278);
        GameCenterAdapter gameCenterAdapter = fragment.adapter;
        if (gameCenterAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        AppMethodBeat.o(41278);
        return gameCenterAdapter;
    }

    /**
     * Static accessor that goes through the lazy delegate, so the first call from any caller
     * creates the view model.
     */
    public static final GameViewModel getViewModelOf(GameFragment fragment) {
        AppMethodBeat.i(41291);
        GameViewModel gameViewModel = fragment.getViewModel();
        AppMethodBeat.o(41291);
        return gameViewModel;
    }

    /**
     * Starts GameDetailActivity with custom open animations. It does nothing when the fragment has
     * no context, when gameEntity is null, or when the entity's URL is null or empty.
     */
    public final void openGameDetail(GameEntity gameEntity) {
        AppMethodBeat.i(41209);
        Context context = getContext();
        if (context != null) {
            GameListUtils gameListUtils = GameListUtils.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(context, "it");
            AppMethodBeat.i(58835);
            AppMethodBeat.i(58831);
            Intrinsics.checkNotNullParameter(context, "context");
            String url = gameEntity != null ? gameEntity.getUrl() : null;
            // Without a URL there is nothing to open.
            if (url != null && url.length() != 0) {
                Intent intent = new Intent(context, GameDetailActivity.class);
                // Past the URL check gameEntity is non-null, so url, name, id and cdnAccData are
                // all read from it and sent as extras under those keys.
                intent.putExtra("url", gameEntity != null ? gameEntity.getUrl() : null);
                intent.putExtra("name", gameEntity != null ? gameEntity.getName() : null);
                intent.putExtra("id", gameEntity != null ? gameEntity.getId() : null);
                intent.putExtra("EXTRA_ORI", 1);
                intent.putExtra("cdnAccData", gameEntity != null ? gameEntity.getCdnAccData() : null);
                AppMethodBeat.i(58784);
                // Enter and exit animations come from the game module's anim resources, and the
                // options are passed to startActivity as a bundle.
                ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(context, R$anim.activity_open_enter, R$anim.activity_open_exit);
                AppMethodBeat.o(58784);
                context.startActivity(intent, makeCustomAnimation.toBundle());
            }
            AppMethodBeat.o(58831);
            AppMethodBeat.o(58835);
        }
        AppMethodBeat.o(41209);
    }

    /**
     * Stops the Lottie animation and sets it to GONE so it takes no layout space. It throws if the
     * binding was never created, so it must run after onCreateView.
     */
    public final void hideLoading() {
        AppMethodBeat.i(41232);
        RefreshListBinding refreshListBinding = this.binding;
        if (refreshListBinding != null) {
            refreshListBinding.lottieView.cancelAnimation();
            RefreshListBinding refreshListBinding2 = this.binding;
            if (refreshListBinding2 != null) {
                LottieAnimationView lottieAnimationView = refreshListBinding2.lottieView;
                Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "mBinding.loadingProgress");
                lottieAnimationView.setVisibility(View.GONE);
                AppMethodBeat.o(41232);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public void onPageHidden() {
        AppMethodBeat.i(41247);
        if (isAdded()) {
            getViewModel().refresh(false);
            if (!this.firstResume) {
                GameViewModel viewModel2 = getViewModel();
                GameCenterAdapter gameCenterAdapter = this.adapter;
                if (gameCenterAdapter != null) {
                    AppMethodBeat.i(25447);
                    // A null first item, as in an empty grid, counts as not preloaded, so the
                    // report then carries false.
                    GameEntity firstGame = (GameEntity) gameCenterAdapter.getItem(0);
                    boolean preload = firstGame != null && firstGame.isPreload();
                    AppMethodBeat.o(25447);
                    viewModel2.reportTotalPageImpression(preload);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            }
        }
        AppMethodBeat.o(41247);
    }

    @Override
    public void onRefresh() {
        AppMethodBeat.i(41251);
        GameViewModel gameViewModel = getViewModel();
        AppMethodBeat.i(41367);
        gameViewModel.dataStates.remove(Integer.valueOf(2));
        AppMethodBeat.o(41367);
        getViewModel().refresh(true);
        AppMethodBeat.o(41251);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppMethodBeat.i(41181);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(com.funnypuri.client.R.layout.fragment_game, viewGroup, false);
        AppMethodBeat.i(28743);
        // Tracks the view looked up last, for the error message.
        int missingId = com.funnypuri.client.R.id.loading_progress;
        LottieAnimationView loadingProgress = (LottieAnimationView) inflate.findViewById(com.funnypuri.client.R.id.loading_progress);
        if (loadingProgress != null) {
            missingId = com.funnypuri.client.R.id.rv;
            RecyclerView rv = (RecyclerView) inflate.findViewById(com.funnypuri.client.R.id.rv);
            if (rv != null) {
                missingId = com.funnypuri.client.R.id.swipeLayout;
                SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) inflate.findViewById(com.funnypuri.client.R.id.swipeLayout);
                if (swipeLayout != null) {
                    // All three child views were found, so the root is cast to ConstraintLayout
                    // and the binding is stored for the later lifecycle methods.
                    RefreshListBinding bind = new RefreshListBinding((ConstraintLayout) inflate, loadingProgress, rv, swipeLayout);
                    AppMethodBeat.o(28743);
                    Intrinsics.checkNotNullExpressionValue(bind, "FragmentGameBinding.bind(view)");
                    this.binding = bind;
                    AppMethodBeat.o(41181);
                    return inflate;
                }
            }
        }
        // missingId holds the last ID tried, which is the one whose lookup returned null.
        String resourceName = inflate.getResources().getResourceName(missingId);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(28743);
        throw exception;
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(41243);
        super.onDestroyView();
        DefaultEmptyView defaultEmptyView = this.emptyView;
        if (defaultEmptyView != null) {
            // Clearing the listener stops a retry tap on the old empty view from reaching
            // onRefresh after the view is gone.
            defaultEmptyView.setOnRefreshListener(null);
            DefaultEmptyView defaultEmptyView2 = this.emptyView;
            if (defaultEmptyView2 != null) {
                defaultEmptyView2.release();
                hideLoading();
                AppMethodBeat.i(41330);
                AppMethodBeat.o(41330);
                AppMethodBeat.o(41243);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
        throw null;
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(41206);
        super.onPause();
        GameCenterAdapter gameCenterAdapter = this.adapter;
        if (gameCenterAdapter != null) {
            AppMethodBeat.i(25377);
            gameCenterAdapter.setItemsHidden(false);
            AppMethodBeat.o(25377);
            AppMethodBeat.o(41206);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(41201);
        // The adapter reports the game load and the currently visible games before its
        // items-hidden flag is set to true.
        super.onResume();
        GameCenterAdapter gameCenterAdapter = this.adapter;
        if (gameCenterAdapter != null) {
            GameCenterAdapter gameCenterAdapter2 = gameCenterAdapter;
            AppMethodBeat.i(25373);
            gameCenterAdapter2.reportGameLoad();
            gameCenterAdapter2.reportVisibleGames();
            gameCenterAdapter2.setItemsHidden(true);
            AppMethodBeat.o(25373);
            AppMethodBeat.o(41201);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AppMethodBeat.i(41185);
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppMethodBeat.i(41188);
        GameListUtils gameListUtils = GameListUtils.INSTANCE;
        GameEventTracker statsReporter = new GameEventTracker();
        // Each view creation installs a new GameEventTracker as the shared stats sink on
        // GameListUtils, replacing any earlier one.
        GameListUtils.statsSink = statsReporter;
        AppMethodBeat.o(41188);
        AppMethodBeat.i(41195);
        AppMethodBeat.i(41229);
        RefreshListBinding loadingBinding = this.binding;
        if (loadingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        LottieAnimationView loadingView = loadingBinding.lottieView;
        Intrinsics.checkNotNullExpressionValue(loadingView, "mBinding.loadingProgress");
        // The animation plays until hideLoading runs.
        loadingView.setVisibility(View.VISIBLE);
        RefreshListBinding loadingBinding2 = this.binding;
        if (loadingBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        loadingBinding2.lottieView.playAnimation();
        AppMethodBeat.o(41229);
        RefreshListBinding refreshListBinding = this.binding;
        if (refreshListBinding != null) {
            ConstraintLayout constraintLayout = refreshListBinding.rootView;
            // Top padding equal to the status bar height keeps the content below the status bar.
            constraintLayout.setPadding(0, AppUtilsKt.getStatusBarHeight(constraintLayout.getContext()), 0, 0);
            RefreshListBinding refreshListBinding2 = this.binding;
            if (refreshListBinding2 != null) {
                RecyclerView recyclerView = refreshListBinding2.recyclerView;
                // Turning off child and padding clipping lets items and decorations draw into the
                // padding area.
                recyclerView.setClipChildren(false);
                recyclerView.setClipToPadding(false);
                // Three spans per row; GameSpanSizeLookup, given this fragment, sets how many
                // spans each item takes.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                GameCenterAdapter gameCenterAdapter = new GameCenterAdapter(recyclerView.getContext(), null);
                this.adapter = gameCenterAdapter;
                GameItemCallbackAdapter gameItemCallbackAdapter = new GameItemCallbackAdapter(new GameItemClickHandler(this));
                // Item clicks go through GameItemClickHandler, which holds this fragment.
                gameCenterAdapter.listener = gameItemCallbackAdapter;
                GameCenterAdapter gameCenterAdapter2 = this.adapter;
                if (gameCenterAdapter2 != null) {
                    gameCenterAdapter2.bindToRecyclerView(recyclerView);
                    GameCenterAdapter gameCenterAdapter3 = this.adapter;
                    if (gameCenterAdapter3 != null) {
                        recyclerView.setAdapter(gameCenterAdapter3);
                        recyclerView.addItemDecoration(new GameItemDecoration(recyclerView));
                        // The span lookup is set after the adapter and decoration are attached, so
                        // it can consult this fragment's adapter.
                        gridLayoutManager.setSpanSizeLookup(new GameSpanSizeLookup(this));
                        GameCenterAdapter gameCenterAdapter4 = this.adapter;
                        if (gameCenterAdapter4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        Context context2 = recyclerView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context2, "context");
                        AppMethodBeat.i(41198);
                        LightDefaultEmptyView lightDefaultEmptyView = new LightDefaultEmptyView(context2);
                        AppMethodBeat.o(41198);
                        this.emptyView = lightDefaultEmptyView;
                        lightDefaultEmptyView.setOnRefreshListener(this);
                        DefaultEmptyView defaultEmptyView = this.emptyView;
                        if (defaultEmptyView != null) {
                            gameCenterAdapter4.setEmptyView(defaultEmptyView);
                            // Load-more is disabled while the list does not fill a page, then
                            // enabled with a preload number of 1.
                            gameCenterAdapter4.disableLoadMoreIfNotFullPage();
                            gameCenterAdapter4.setPreLoadNumber(1);
                            gameCenterAdapter4.setEnableLoadMore(true);
                            GameLoadMoreListener gameLoadMoreListener = new GameLoadMoreListener(recyclerView, gridLayoutManager, this);
                            RefreshListBinding refreshListBinding3 = this.binding;
                            if (refreshListBinding3 != null) {
                                // The load-more listener receives the grid manager and this
                                // fragment, and it is bound to the same RecyclerView held by the
                                // binding.
                                gameCenterAdapter4.setOnLoadMoreListener(gameLoadMoreListener, refreshListBinding3.recyclerView);
                                recyclerView.addOnScrollListener(new GameScrollListener(recyclerView, gridLayoutManager, this));
                                RefreshListBinding refreshListBinding4 = this.binding;
                                if (refreshListBinding4 != null) {
                                    refreshListBinding4.refreshLayout.setOnRefreshListener(new GameRefreshListener(this));
                                    // The observer is added to the fragment lifecycle before
                                    // subscribing, so its onDestroy can end the forever
                                    // subscription. This subscription outlives view recreation,
                                    // unlike the LiveData observers below.
                                    getLifecycle().addObserver(getRecordObserver());
                                    EventBus.getInstance().channel("game_record").observeForever(getRecordObserver());
                                    AppMethodBeat.o(41195);
                                    AppMethodBeat.i(41220);
                                    // These observers are bound to the view lifecycle, so they
                                    // stop at onDestroyView and are added again when the view is
                                    // rebuilt.
                                    getViewModel().adBannerChange.observe(getViewLifecycleOwner(), new GameFragmentObserver<>(0, this));
                                    getViewModel().gameEntityBannerList.observe(getViewLifecycleOwner(), new GameListObserver<>(0, this));
                                    getViewModel().currentGameChange.observe(getViewLifecycleOwner(), new GameDataObserver<>(this));
                                    getViewModel().gameEntityList.observe(getViewLifecycleOwner(), new GameListObserver<>(1, this));
                                    getViewModel().bottomSpaceChange.observe(getViewLifecycleOwner(), new GameFragmentObserver<>(1, this));
                                    AppMethodBeat.o(41220);
                                    AppMethodBeat.i(41240);
                                    GameViewModel gameViewModel = getViewModel();
                                    AppMethodBeat.i(41327);
                                    // Loads the play history in the view model's scope.
                                    AppUtilsKt.launch(ViewModelKt.getViewModelScope(gameViewModel), null, null, new LoadHistoryDataCoroutine(gameViewModel, null), 3);
                                    AppMethodBeat.o(41327);
                                    // The history, cache and network loads start in that order,
                                    // after every observer above is attached, so their results
                                    // reach the grid.
                                    getViewModel().loadCache();
                                    getViewModel().loadNetwork();
                                    AppMethodBeat.o(41240);
                                    AppMethodBeat.o(41185);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
                        throw null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    @Override
    public void setDataListener(RefreshSituation refreshSituation) {
        AppMethodBeat.i(41267);
        Intrinsics.checkNotNullParameter(refreshSituation, "refreshSituation");
        CommonUtils.handleRefreshSituation(refreshSituation);
        AppMethodBeat.o(41267);
    }
}
