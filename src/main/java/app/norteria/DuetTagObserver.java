/*
 * LiveData observer that keeps the current item's "ssss_noduet" tag key and its tag info flag in
 * line with the observed duet switch. Enabling duet removes the tag and clears the flag; disabling
 * it adds the tag and sets the flag.
 */
package app.norteria;

import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

public final class DuetTagObserver implements Observer {
    public final NorteRiaController controller;

    public DuetTagObserver(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(Object o) {
        NorteRiaController controller = this.controller;
        Boolean duetEnabled = (Boolean) o;
        AppMethodBeat.i(33102);
        ZalsaViaItem item = controller.getCurrentItem();
        // With no current item, or with null tagKeys, nothing changes.
        if (item != null && item.tagKeys != null) {
            // Keeps the "no duet" tag in step with the duet switch
            if (duetEnabled) {
                // Checking the flag first makes each change happen once, so a repeated value does
                // not add or remove the tag again.
                if (item.getTagInfo().getUnEnableDuet()) {
                    item.tagKeys.remove("ssss_noduet");
                    item.getTagInfo().setUnEnableDuet(false);
                }
            } else if (!item.getTagInfo().getUnEnableDuet()) {
                item.tagKeys.add("ssss_noduet");
                item.getTagInfo().setUnEnableDuet(true);
            }
        }
        AppMethodBeat.o(33102);
    }
}
