/*
 * Receives a string result from an Rx stream, posts it on the app event bus as a custom sticker to
 * add, and closes the fragment's dialog.
 */
package app.video.upload.effects.sticker;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.bus.EventBus;
import app.bus.TaggedValue;
import app.model.ResultInfo;
import io.reactivex.functions.Consumer;

public final class CustomStickerConsumer implements Consumer<String> {
    public final String name;

    public final StickerListFragment fragment;

    public final String tag;

    public CustomStickerConsumer(String tag, String name, StickerListFragment stickerListFragment) {
        this.tag = tag;
        this.name = name;
        this.fragment = stickerListFragment;
    }

    @Override
    public final void accept(String result) {
        AppMethodBeat.i(45129);
        // A null or empty result, such as the empty path TimeImageGenerator emits on failure,
        // posts nothing, but the dialog below is still dismissed.
        if (!TextUtils.isEmpty(result)) {
            EventBus.getInstance().post(new TaggedValue("rx_add_sticker_custom", new ResultInfo(12, this.tag, this.name, result)));
        }
        this.fragment.dismissDialog();
        AppMethodBeat.o(45129);
    }
}
