/*
 * When the dialog is destroyed, it cancels the download for the fragment's template. If that
 * template is still not usable locally, it reports a collage cancel event with the collage id and
 * the page source.
 */
package app.collage.edit.fragment.callback;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.fragment.CollageVerFragment;
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean;

import app.video.upload.StatsReporter;
import app.effects.assetload.DownloadManager;
import app.effects.assetload.TemplateInfo;
import app.dialog.DismissListener;
import l.m.a.g;

public final class CollageCancelListener implements DismissListener {

    public final CollageVerFragment fragment;

    public CollageCancelListener(final CollageVerFragment collageVerFragment) {
        this.fragment = collageVerFragment;
    }

    @Override
    public final void onFragmentDestroyed(final g dialog) {
        AppMethodBeat.i(45818);
        DownloadManager downloadManager = DownloadManager.getInstance();
        TemplateInfo template = fragment.template;
        // The cancel runs even when the fragment has no template, and then passes a null id.
        downloadManager.cancel(17, template != null ? template.id : null);
        TemplateInfo currentTemplate = fragment.template;
        // Only report a cancel while the template is not ready yet
        if (currentTemplate != null
                && (!currentTemplate.isDownloaded() || TextUtils.isEmpty(currentTemplate.localPath))) {
            VideoGarviRoBean collageBean = fragment.collageBean;
            String collageId;
            // A missing bean and a null id both become an empty id, so the report always gets a
            // non-null string.
            if (collageBean == null || (collageId = collageBean.getId()) == null) {
                collageId = "";
            }
            String source = fragment.getPageSource();
            // This inner pair of trace calls brackets only the report call.
            AppMethodBeat.i(46985);
            StatsReporter.reportCollageEvent(collageId, "cancel", source, 0L);
            AppMethodBeat.o(46985);
        }
        AppMethodBeat.o(45818);
    }
}
