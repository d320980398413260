/*
 * Maps an ApiResponse to a CommentGifInfo by parsing its data string with parseGifData, the same
 * step loadGifs performs inline.
 */
package app.comment.gif;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Function;

import app.model.ApiResponse;

public final class LoaderMapper<T, R> implements Function {
    public final CommentGifLoader loader;

    public LoaderMapper(CommentGifLoader commentGifLoader) {
        this.loader = commentGifLoader;
    }

    @Override
    public Object apply(Object obj) {
        AppMethodBeat.i(39792);
        ApiResponse apiResponse = (ApiResponse) obj;
        AppMethodBeat.i(39797);
        k1.w.c.k.e(apiResponse, "r");
        // A null or empty data string yields an empty CommentGifInfo rather than an error.
        CommentGifInfo gifInfo = CommentGifLoader.parseGifData(this.loader, apiResponse.data);
        AppMethodBeat.o(39797);
        AppMethodBeat.o(39792);
        return gifInfo;
    }
}
