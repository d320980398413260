package app.caption.style.loader;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.caption.CaptionStyle;
import com.alnevia.video.upload.effects.caption.CaptionStyleEditView;

import app.effects.assetload.DownloadManager;

import java.util.List;

import miui.common.log.LogRecorder;

/**
 * Receives the parsed caption style list, installs each style's asset, then hands the list to the
 * edit view through the holder's listener.
 */
public class CaptionStyleListConsumer implements p.a.x.d {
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
            // Install each style's asset and keep the resulting local path on the style
            for (CaptionStyle style : (List<CaptionStyle>) records) {
                // An empty path is logged as a failed install, but the style is still kept in the
                // list.
                String localPath = DownloadManager.getInstance().installAsset(style.fileName, 3);
                style.localPath = localPath;
                if (TextUtils.isEmpty(localPath)) {
                    LogRecorder.d(6, "CaptionStyleLoader", "install asset failed, " + style.fileName);
                }
            }
        }
        CaptionStyleHolder.CaptionStyleListener listener = holder.listener;
        if (listener != null) {
            // Only CaptionStyleEditListener is supported: any other CaptionStyleListener set on
            // the holder fails this cast.
            CaptionStyleEditListener editListener = (CaptionStyleEditListener) listener;
            AppMethodBeat.i(33425);
            // The edit view's list is replaced, not merged, so repeated deliveries do not
            // duplicate styles.
            editListener.editView.styleList.clear();
            editListener.editView.styleList.addAll(records);
            CaptionStyleEditView editView = editListener.editView;
            // The current selection is passed along with the new list.
            editView.adapter.setStyles(records, editView.selectedStyle);
            editListener.editView.adapter.notifyDataSetChanged();
            AppMethodBeat.o(33425);
        }
        AppMethodBeat.o(33435);
        AppMethodBeat.o(33438);
    }
}
