/*
 * Maps the GIF refresh response to a CommentGifInfo by passing its raw data string to the loader's
 * parseGifData. Parsing rules and handling of empty data are up to the loader.
 */
package app.comment2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Function;

import app.model.ApiResponse;

public final class GifRefreshMapper implements Function {
    public final CommentGifLoader loader;

    public GifRefreshMapper(CommentGifLoader commentGifLoader) {
        this.loader = commentGifLoader;
    }

    @Override
    public final Object apply(Object r) {
        CommentGifLoader commentGifLoader = this.loader;
        ApiResponse httpResponse = (ApiResponse) r;
        AppMethodBeat.i(48835);
        CommentGifInfo commentGifInfo = commentGifLoader.parseGifData(httpResponse.data);
        AppMethodBeat.o(48835);
        return commentGifInfo;
    }
}
