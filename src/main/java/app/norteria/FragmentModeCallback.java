/*
 * Load-more callback that takes a string and a flag and ignores both. It checks whether the
 * fragment's data source has more data and sets the channel loader's mode to 5 if so or 2 if not.
 * It then calls loadMore with that same answer.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * 加载更多时的回调
 */
public final class FragmentModeCallback extends Lambda implements Function2 {
    public final NorteRiaFragment fragment;

    public FragmentModeCallback(NorteRiaFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        AppMethodBeat.i(32961);
        // Unboxing assumes a non-null Boolean; a null second argument throws NullPointerException.
        boolean flag = ((Boolean) arg2).booleanValue();
        Unit instance = invoke((String) arg1, flag);
        AppMethodBeat.o(32961);
        return instance;
    }

    public final Unit invoke(String $noName_0, boolean $noName_1) {
        AppMethodBeat.i(32966);
        boolean hasMoreData = fragment.flowDataSource.hasMoreData();
        NorteRiaFragment.getChannelLoaderOf(fragment).mode = hasMoreData ? 5 : 2;
        fragment.loadMore(hasMoreData);
        Unit instance = Unit.INSTANCE;
        AppMethodBeat.o(32966);
        return instance;
    }
}
