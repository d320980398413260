/*
 * A shared, stateless Consumer of Disposable that does nothing with what it receives, so one
 * instance can serve as a hook with no side effect.
 */
package app.music.history;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class IgnoreResultConsumer implements Consumer<Disposable> {
    public static final IgnoreResultConsumer instance = new IgnoreResultConsumer();

    @Override // io.reactivex.functions.Consumer
    public final void accept(Disposable disposable) {
        int i = MusicListContract.DEFAULT_TYPE;
    }
}
