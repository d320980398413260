/*
 * Zero-argument Kotlin function shared through INSTANCE that supplies CommentGifLoader objects.
 * CommentGifPresenter hands it to its viewModel delegate.
 */
package app.comment.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.comment.gif.CommentGifLoader;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ViewModelFactory INSTANCE;

    static {
        AppMethodBeat.i(39700);
        INSTANCE = new ViewModelFactory();
        AppMethodBeat.o(39700);
    }

    public ViewModelFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(39693);
        AppMethodBeat.i(39696);
        CommentGifLoader commentGifLoader = new CommentGifLoader();
        AppMethodBeat.o(39696);
        AppMethodBeat.o(39693);
        return commentGifLoader;
    }
}
