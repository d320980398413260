/*
 * Rx mapping step that turns an ApiResponse into a list of MusicResourceInfo by passing its data
 * field to MusicListLoader.parseList.
 */
package app.music.history;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.model.ApiResponse;

import io.reactivex.functions.Function;

import java.util.List;

public final class ResponseMapper implements Function {
    public final MusicListLoader owner;

    public ResponseMapper(MusicListLoader musicListLoader) {
        this.owner = musicListLoader;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        MusicListLoader musicListLoader = this.owner;
        // The Function is raw, so the input is cast. Any other type throws a ClassCastException
        // inside the stream.
        ApiResponse httpResponse = (ApiResponse) obj;
        AppMethodBeat.i(43578);
        List<MusicResourceInfo> parseList = musicListLoader.parseList(httpResponse.data);
        AppMethodBeat.o(43578);
        return parseList;
    }
}
