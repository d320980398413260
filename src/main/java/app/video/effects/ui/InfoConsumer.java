/*
 * Accepts an API response and discards it; any value that is not an ApiResponse makes the cast
 * throw, while null passes.
 */
package app.video.effects.ui;

import app.network.response.HttpResponse;
import app.model.ApiResponse;

public final class InfoConsumer implements io.reactivex.functions.Consumer {
    public static final InfoConsumer instance = new InfoConsumer();

    @Override
    public final void accept(Object obj) {
        ApiResponse httpResponse = (ApiResponse) obj;
    }
}
