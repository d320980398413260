package app.homepage.webgame.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that asks the game page's view model for the play history (the third of its
 * three sources).
 */
public final class LoadHistoryDataCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final GameViewModel viewModel;

    public LoadHistoryDataCoroutine(GameViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.loadHistoryData();
        return Unit.INSTANCE;
    }
}
