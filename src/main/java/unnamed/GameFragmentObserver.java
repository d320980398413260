/*
 * LiveData observer for a GameFragment that reacts to two Boolean streams, chosen by type. Type 1
 * handles a load-failed flag. When the flag is true and the adapter list is empty, it switches the
 * empty view to its error status; on a failure while firstResume is still set, it clears
 * firstResume and asks the view model to report the total page impression. Type 0 handles an
 * open-first flag: when true, it opens the first game in the first entry's game list, makes it the
 * adapter's current game, reports the click and clears the first-click preference. A false value
 * does nothing in either case.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.cache.model.GameEntity;
import app.game.util.GamePrefs;
import app.report.game.GameReporter;
import app.game.history.GameCenterAdapter;
import app.homepage.webgame.viewmodel.GameViewModel;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.webgame.ui.fragment.GameFragment;
import com.alnevia.view.BaseEmptyView;
import com.alnevia.view.DefaultEmptyView;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GameFragmentObserver<T> implements Observer {
    public final int type;
    public final Object target;

    public GameFragmentObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                AppMethodBeat.i(41137);
                Boolean loadFailed = (Boolean) obj;
                AppMethodBeat.i(41139);
                // The emitted Boolean must not be null; a null value fails this check rather than
                // being read as false.
                Intrinsics.checkNotNullExpressionValue(loadFailed, "it");
                if (loadFailed.booleanValue()) {
                    // The error status is shown only when no data is loaded, so a failed refresh
                    // over existing items keeps the list visible.
                    if (GameFragment.getAdapterOf((GameFragment) this.target).data.isEmpty()) {
                        GameFragment fragment = (GameFragment) this.target;
                        AppMethodBeat.i(41316);
                        DefaultEmptyView emptyView = fragment.emptyView;
                        if (emptyView == null) {
                            // The emptyView and adapter fields are set after construction, and
                            // reading either one before that throws with the name mEmptyView or
                            // mAdapter.
                            Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
                            throw null;
                        }
                        AppMethodBeat.o(41316);
                        emptyView.setStatus(BaseEmptyView.Status.ERROR_STATUS);
                    }
                    GameFragment gameFragment = (GameFragment) this.target;
                    // Because firstResume is cleared before the report, the impression is reported
                    // at most once, even if later loads also fail.
                    if (gameFragment.firstResume) {
                        gameFragment.firstResume = false;
                        GameViewModel viewModel = GameFragment.getViewModelOf(gameFragment);
                        AppMethodBeat.i(41381);
                        viewModel.reportTotalPageImpression(null);
                        AppMethodBeat.o(41381);
                    }
                }
                AppMethodBeat.o(41139);
                AppMethodBeat.o(41137);
                return;
            }
            throw null;
        }
        AppMethodBeat.i(41187);
        Boolean openFirst = (Boolean) obj;
        AppMethodBeat.i(41190);
        Intrinsics.checkNotNullExpressionValue(openFirst, "it");
        if (openFirst.booleanValue()) {
            GameFragment gameFragment2 = (GameFragment) this.target;
            int i2 = GameFragment.DEFAULT_POSITION;
            AppMethodBeat.i(41298);
            Objects.requireNonNull(gameFragment2);
            AppMethodBeat.i(41226);
            GameCenterAdapter gameCenterAdapter = gameFragment2.adapter;
            if (gameCenterAdapter != null) {
                List data = gameCenterAdapter.data;
                Intrinsics.checkNotNullExpressionValue(data, "mAdapter.data");
                // getOrNull returns null for an index past the end, so empty adapter data, or an
                // empty or null gameList, ends this path quietly without opening anything.
                GameEntity gameEntity = (GameEntity) CollectionsKt.getOrNull(data, 0);
                if (gameEntity != null) {
                    List<GameEntity> list = gameEntity.gameList;
                    if (list != null) {
                        GameEntity gameEntity2 = CollectionsKt.getOrNull(list, 0);
                        if (gameEntity2 != null) {
                            gameFragment2.openGameDetail(gameEntity2);
                            // The adapter is read again after openGameDetail, and if it is null by
                            // then the uninitialized-property error is thrown.
                            GameCenterAdapter gameCenterAdapter2 = gameFragment2.adapter;
                            if (gameCenterAdapter2 != null) {
                                AppMethodBeat.i(25348);
                                // reportGameLoad is called before setCurrentGame switches the
                                // adapter's current game to the one just opened.
                                gameCenterAdapter2.reportGameLoad();
                                gameCenterAdapter2.setCurrentGame(gameEntity2);
                                AppMethodBeat.o(25348);
                                // The click is reported with the game's channel, the constant 1
                                // and the game's name, and the first-click preference is then
                                // turned off.
                                GameReporter.instance.reportClick(gameEntity2.channel, 1, gameEntity2.getName());
                                GamePrefs.INSTANCE.setFirstClickGame(false);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                throw null;
                            }
                        }
                    }
                }
                AppMethodBeat.o(41226);
                AppMethodBeat.o(41298);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
        AppMethodBeat.o(41190);
        AppMethodBeat.o(41187);
    }
}
