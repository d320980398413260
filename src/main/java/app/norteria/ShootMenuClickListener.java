/*
 * Carries out the option picked in the shoot menu for the video currently shown in the
 * controller's pager. Nothing happens if there is no current page view or if checkVideoValid
 * fails. Result 101 starts a duet, and 102 opens the video editor. Results 103 and 104 open the
 * effect editor with different window sources. Any other value calls AppUtils.startTeltaLioDefault
 * with source alteno_window.
 */
package app.norteria;

import androidx.fragment.app.FragmentActivity;

import app.video.duet.DuetRecordHelper;
import app.collage.edit.EffectTagHelper;
import app.download.task.AppUtils;
import app.news.UserActionHelper;
import app.alteno.dialog.AltenoBaseDialog;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.NorteRiaController;
import com.alnevia.video.norteria.VideoPagerItemView;

public final class ShootMenuClickListener implements AltenoBaseDialog.PostCallback {
    public final NorteRiaController controller;

    public ShootMenuClickListener(NorteRiaController norteRiaController) {
        this.controller = norteRiaController;
    }

    @Override
    public final void onResult(int i) {
        NorteRiaController norteRiaController = this.controller;
        AppMethodBeat.i(24593);
        VideoPagerItemView curPageView = norteRiaController.viewPager.getCurPageView();
        if (curPageView != null) {
            AppMethodBeat.i(27602);
            // The validity check runs before any branch, so an invalid video ignores every menu
            // result.
            if (!curPageView.checkVideoValid()) {
                AppMethodBeat.o(27602);
            } else if (i == 101) {
                // With duet tag text, the duet is keyed by the effect name taken from the item and
                // no item is passed. Otherwise the item's docId and the item itself are used.
                if (NorteRiaUtils.instance.hasTagText(curPageView.duetTagInfo)) {
                    DuetRecordHelper.INSTANCE.checkLoginAndDuet((FragmentActivity) curPageView.activity, EffectTagHelper.getDuetEffectName(curPageView.flowItem), null, "zduet_window", false);
                } else {
                    DuetRecordHelper.INSTANCE.checkLoginAndDuet((FragmentActivity) curPageView.activity, curPageView.flowItem.docId, curPageView.flowItem, "zduet_window", false);
                }
                // Of the branches, 101 reports shoot_duet, while 102, 103 and 104 report
                // shoot_same. The fallback branch reports nothing.
                UserActionHelper.reportShootClick(curPageView.flowItem, "shoot_duet");
                AppMethodBeat.o(27602);
            } else if (i != 102) {
                if (i == 103) {
                    curPageView.openEffectEditor("zfollowshoot_window");
                    UserActionHelper.reportShootClick(curPageView.flowItem, "shoot_same");
                    AppMethodBeat.o(27602);
                } else if (i == 104) {
                    curPageView.openEffectEditor("zactivity_window");
                    UserActionHelper.reportShootClick(curPageView.flowItem, "shoot_same");
                    AppMethodBeat.o(27602);
                } else {
                    AppUtils.startTeltaLioDefault(curPageView.activity, null, "alteno_window");
                    AppMethodBeat.o(27602);
                }
            } else {
                // The menu result, which is 102 on this branch, is passed on to openVideoEditor.
                curPageView.openVideoEditor("zeffect_window", i);
                UserActionHelper.reportShootClick(curPageView.flowItem, "shoot_same");
                AppMethodBeat.o(27602);
            }
        }
        AppMethodBeat.o(24593);
    }
}
