/*
 * Emits one Boolean and then completes. Sticker types always emit true. Other types load the
 * stored templates for the primary video language: none gives false, and otherwise the result is
 * true when at least one item is not all-language.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.cloudconfig.LanguagePrefs;

import java.util.List;

public class TemplateExistsSubscriber implements io.reactivex.ObservableOnSubscribe<Boolean> {

    public final int type;

    /**
     * The repository argument is ignored; only the type is kept.
     */
    public TemplateExistsSubscriber(StickerRepository repository, int type) {
        this.type = type;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Boolean> subscriber) throws Exception {
        AppMethodBeat.i(23672);
        if (EffectAssetManager.isStickerType(type)) {
            io.reactivex.ObservableEmitter<Boolean> emitter = subscriber;
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
            AppMethodBeat.o(23672);
            return;
        }
        String pri = LanguagePrefs.getPrimaryVideoLanguage();
        List<TemplateItem> list = TemplateItem.loadTemplates(type, pri);
        if (list == null || list.isEmpty()) {
            io.reactivex.ObservableEmitter<Boolean> emitter = subscriber;
            emitter.onNext(Boolean.FALSE);
            emitter.onComplete();
            AppMethodBeat.o(23672);
            return;
        }
        // Example: two all-language items give false, while an all-language item followed by one
        // that is not gives true. Once an item fails the check, the flag stays false for the rest
        // of the loop.
        boolean allLanguage = true;
        for (TemplateItem item : list) {
            if (!allLanguage || !item.isAllLanguage()) {
                allLanguage = false;
            }
        }
        io.reactivex.ObservableEmitter<Boolean> emitter = subscriber;
        emitter.onNext(!allLanguage);
        emitter.onComplete();
        AppMethodBeat.o(23672);
    }
}
