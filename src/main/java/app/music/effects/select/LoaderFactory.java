/*
 * Builds a MusicListLoader for a MusicPanel from the panel's mode, source, keyword and tag,
 * reading them when invoke runs. The panel wraps this in a lazy delegate, so later changes to
 * those fields do not reach a loader that is already built.
 */
package app.music.effects.select;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LoaderFactory extends kotlin.jvm.internal.Lambda<MusicListLoader> implements kotlin.jvm.functions.Function0<MusicListLoader> {
    public final MusicPanel panel;

    public LoaderFactory(MusicPanel musicChoosePanel) {
        super(0);
        this.panel = musicChoosePanel;
    }

    @Override
    public MusicListLoader invoke() {
        AppMethodBeat.i(34420);
        AppMethodBeat.i(34425);
        MusicListLoader musicListLoader = new MusicListLoader(this.panel.mode, this.panel.source, this.panel.keyword, this.panel.tag);
        AppMethodBeat.o(34425);
        AppMethodBeat.o(34420);
        return musicListLoader;
    }
}
