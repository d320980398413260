/*
 * Receives the loaded caption styles, installs each style's package file to obtain its uuid, then
 * pushes the list into the edit view behind the loader's listener. The installs run before the
 * view update so the uuids are present when the adapter compares them with the current selection.
 */
package app.caption.edit;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.caption.CaptionStyle;

import app.effect.asset.EffectAssetManager;
import app.trace.util.TraceHelper;

import io.reactivex.functions.Consumer;

import java.util.List;

import miui.common.log.LogRecorder;

public class StylesLoadedConsumer implements Consumer<List<CaptionStyle>> {

    public final CaptionStyleLoader loader;

    public StylesLoadedConsumer(CaptionStyleLoader captionStyleLoader) {
        this.loader = captionStyleLoader;
    }

    @Override
    public void accept(List<CaptionStyle> captionStyles) throws Exception {
        AppMethodBeat.i(23286);
        AppMethodBeat.i(23284);
        if (captionStyles != null) {
            for (CaptionStyle captionStyle : captionStyles) {
                // The install result becomes the uuid. An empty result marks a failed install,
                // which is logged while the style stays in the list.
                captionStyle.uuid = EffectAssetManager.getInstance().installPackage(captionStyle.fileName, 3);
                if (TextUtils.isEmpty(captionStyle.uuid)) {
                    LogRecorder.d(6, "CaptionStyleLoader", TraceHelper.newStringBuilderFrom("install asset failed, ").append(captionStyle.fileName).toString());
                }
            }
        }
        // Without a listener the installs still run but nothing is shown. The listener must be a
        // CaptionStyleEditViewRef or the cast fails.
        if (loader.listener != null) {
            // Hand the loaded styles to the edit view and its adapter
            CaptionStyleEditViewRef captionStyleEditViewRef = (CaptionStyleEditViewRef) loader.listener;
            AppMethodBeat.i(23276);
            captionStyleEditViewRef.editView.styleList.clear();
            captionStyleEditViewRef.editView.styleList.addAll(captionStyles);
            captionStyleEditViewRef.editView.styleAdapter.setStyles(captionStyles, captionStyleEditViewRef.editView.captionInfo);
            // setStyles only rebinds when caption info is present, so this call also covers the
            // case without it.
            captionStyleEditViewRef.editView.styleAdapter.notifyDataSetChanged();
            AppMethodBeat.o(23276);
        }
        AppMethodBeat.o(23284);
        AppMethodBeat.o(23286);
    }
}
