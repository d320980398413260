/*
 * Wraps TemplateInfo.prepare for the held template in an Rx source, so the preparation runs when
 * the observable is subscribed, on whatever scheduler that subscription uses.
 */
package app.video.upload.effects.sticker;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.effects.assetload.TemplateInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DataLoadSubscriber implements ObservableOnSubscribe<Object> {
    public final TemplateInfo data;

    public DataLoadSubscriber(TemplateInfo templateInfo) {
        this.data = templateInfo;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        AppMethodBeat.i(45117);
        TemplateInfo.prepare(this.data);
        AppMethodBeat.o(45117);
    }
}
