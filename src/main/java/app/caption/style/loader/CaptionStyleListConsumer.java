/*
 * Receives the loaded caption styles and installs each style's asset package through
 * EffectAssetManager, storing the returned id on the style. It then pushes the list into the edit
 * view when a listener is attached to the shared CaptionStyleHolder. The holder's listener is read
 * at accept time, not at construction, so a listener set before delivery still receives the list.
 * With no listener, the styles are installed but not shown anywhere.
 */
package app.caption.style.loader;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.caption.CaptionStyle;
import com.alnevia.video.upload.effects.caption.CaptionStyleEditView;

import app.effect.asset.EffectAssetManager;

import java.util.List;

import miui.common.log.LogRecorder;

public class CaptionStyleListConsumer implements io.reactivex.functions.Consumer {
    public final CaptionStyleHolder holder;

    public CaptionStyleListConsumer(CaptionStyleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Object o) throws Exception {
        AppMethodBeat.i(33438);
        List records = (List) o;
        AppMethodBeat.i(33435);
        if (records != null) {
            // Install each style's asset and keep the resulting package id on the style
            for (CaptionStyle style : (List<CaptionStyle>) records) {
                // A failed install leaves an empty or null uuid on the style and is only logged;
                // the style is not dropped, so it still reaches the list below.
                String uuid = EffectAssetManager.getInstance().installPackage(style.fileName, 3);
                style.uuid = uuid;
                if (TextUtils.isEmpty(uuid)) {
                    LogRecorder.d(6, "CaptionStyleLoader", "install asset failed, " + style.fileName);
                }
            }
        }
        CaptionStyleHolder.CaptionStyleListener listener = holder.listener;
        if (listener != null) {
            // Only StyleChangeListener is supported: any other CaptionStyleListener set on
            // the holder fails this cast.
            StyleChangeListener editListener = (StyleChangeListener) listener;
            AppMethodBeat.i(33425);
            // Clearing before addAll replaces the edit view's list rather than appending to it.
            editListener.editView.styleList.clear();
            editListener.editView.styleList.addAll(records);
            CaptionStyleEditView editView = editListener.editView;
            editView.styleAdapter.setStyles(records, editView.captionInfo);
            editListener.editView.styleAdapter.notifyDataSetChanged();
            AppMethodBeat.o(33425);
        }
        AppMethodBeat.o(33435);
        AppMethodBeat.o(33438);
    }
}
