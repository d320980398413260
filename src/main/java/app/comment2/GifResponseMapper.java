package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Function;

import app.model.ApiResponse;

/**
 * Maps an ApiResponse to CommentGifInfo by passing its raw data string to the loader's
 * parseGifData; the result goes on unchanged.
 */
public final class GifResponseMapper implements Function {
    public final CommentGifLoader loader;

    public GifResponseMapper(CommentGifLoader commentGifLoader) {
        this.loader = commentGifLoader;
    }

    @Override
    public final Object apply(Object r) {
        CommentGifLoader commentGifLoader = this.loader;
        ApiResponse httpResponse = (ApiResponse) r;
        AppMethodBeat.i(48824);
        CommentGifInfo commentGifInfo = commentGifLoader.parseGifData(httpResponse.data);
        AppMethodBeat.o(48824);
        return commentGifInfo;
    }
}
