/*
 * Observer of template download progress for the sticker panel that acts only on effect types 10
 * and 2. Status 1 refreshes the matching list row, and status 3 shows an error toast and resets
 * the row. Status 4 hands the finished template to the fragment's handleCloudResult. Rows are
 * found by category and template id through the sticker adapter, and a position outside the
 * adapter's data range is ignored.
 */
package bratatro.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.bratatro.BrataTroFragment;

import app.util.CoroutineUtils;
import app.video.effects.ui.EffectEventTracker;
import app.effects.assetload.TemplateInfo;
import app.video.editor.ui.effect.download.bean.DownloadProgress;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class BrataTroTemplateObserver implements Observer {
    public final BrataTroFragment fragment;

    public BrataTroTemplateObserver(BrataTroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BrataTroFragment fragment = this.fragment;
        // downloadProgress is dereferenced right away, so a null value cannot be handled here.
        DownloadProgress downloadProgress = (DownloadProgress) obj;
        int i = BrataTroFragment.UNSET_TYPE;
        AppMethodBeat.i(44890);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int type = downloadProgress.effectType;
        if (type == 10 || type == 2) {
            int status = downloadProgress.status;
            if (status != 1) {
                if (status != 3) {
                    if (status == 4) {
                        if (downloadProgress.category == -1) {
                            // Not shown in the list: look the template up among all stored stickers
                            Iterator<TemplateInfo> iterator = StickerStore.Companion.getInstance().stickers.iterator();
                            TemplateInfo templateInfo;
                            // A template id with no match in the store returns early, with its own
                            // trace exit, and handleCloudResult is not called.
                            while (true) {
                                if (!iterator.hasNext()) {
                                    AppMethodBeat.o(44890);
                                    return;
                                }
                                templateInfo = iterator.next();
                                if (TextUtils.equals(downloadProgress.templateId, templateInfo.templateId)) {
                                    break;
                                }
                            }
                            fragment.handleCloudResult(downloadProgress.templateId, templateInfo);
                        } else {
                            int findPositionByTemplateId = fragment.getStickerAdapter().findPositionByTemplateId(downloadProgress.category, downloadProgress.templateId);
                            // The position must lie in [0, getDataCount()); a negative result, or
                            // one at or past the data count, skips the callback.
                            if (findPositionByTemplateId >= 0 && findPositionByTemplateId < fragment.getStickerAdapter().getDataCount()) {
                                TemplateInfo templateInfo2 = fragment.getStickerAdapter().items.get(findPositionByTemplateId);
                                fragment.handleCloudResult(downloadProgress.templateId, templateInfo2);
                            }
                        }
                    }
                } else {
                    // The toast is shown even when no matching row is found below.
                    CoroutineUtils.showToastRes(R.string.video_effect_template_error);
                    int findPositionByTemplateId2 = fragment.getStickerAdapter().findPositionByTemplateId(downloadProgress.category, downloadProgress.templateId);
                    if (findPositionByTemplateId2 >= 0 && findPositionByTemplateId2 < fragment.getStickerAdapter().getDataCount()) {
                        TemplateInfo templateInfo3 = fragment.getStickerAdapter().items.get(findPositionByTemplateId2);
                        TemplateInfo templateInfo4 = fragment.getBrataTroViewModel().templateMap.get(downloadProgress.templateId);
                        if (templateInfo4 != null) {
                            // Copies the row's templateType onto the view model's entry for the
                            // same id, so both hold the same type; a missing map entry is skipped.
                            templateInfo4.templateType = templateInfo3.templateType;
                        }
                        fragment.getStickerAdapter().notifyItemChanged(findPositionByTemplateId2);
                        // The failure is reported as a click with result "fail" and an empty first
                        // argument, and the row's template becomes the selected parent.
                        EffectEventTracker.INSTANCE.reportEffectClick("", templateInfo3, "fail");
                        fragment.setSelectedParent(templateInfo3.templateId);
                    }
                }
            } else {
                // Status 1 only redraws the row; no other state changes.
                int findPositionByTemplateId3 = fragment.getStickerAdapter().findPositionByTemplateId(downloadProgress.category, downloadProgress.templateId);
                if (findPositionByTemplateId3 >= 0 && findPositionByTemplateId3 < fragment.getStickerAdapter().getDataCount()) {
                    fragment.getStickerAdapter().notifyItemChanged(findPositionByTemplateId3);
                }
            }
        }
        AppMethodBeat.o(44890);
    }
}
