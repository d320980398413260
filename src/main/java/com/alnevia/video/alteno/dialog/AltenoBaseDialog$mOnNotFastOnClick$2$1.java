/*
 * Click handler that forwards each click it receives to the owner of the dialog host it was built
 * with, through onViewClick.
 */
package com.alnevia.video.alteno.dialog;

import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.utils.FastOnClick;

public final class AltenoBaseDialog$mOnNotFastOnClick$2$1 extends FastOnClick {
    public final AltenoBaseDialogHost dialog;

    public AltenoBaseDialog$mOnNotFastOnClick$2$1(AltenoBaseDialogHost altenoBaseDialogHost) {
        this.dialog = altenoBaseDialogHost;
    }

    @Override // com.alnevia.utils.FastOnClick
    public void onFastClick(View view) {
        AppMethodBeat.i(38508);
        // No id check happens here, so the owner's onViewClick decides what each clicked view
        // does.
        this.dialog.owner.onViewClick(view);
        AppMethodBeat.o(38508);
    }
}
