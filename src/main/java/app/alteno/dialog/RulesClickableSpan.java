package app.alteno.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.UrlUtils;

import java.util.Objects;

/**
 * Span for the "detailed rules" link. A click acts like the tips icon in
 * AltenoDialog.handleClick: it opens the rules page, reports the click and dismisses the dialog.
 */
public final class RulesClickableSpan extends ClickableSpan {
    public final AltenoDialog dialog;

    public RulesClickableSpan(AltenoDialog altenoDialog) {
        this.dialog = altenoDialog;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(38511);
        AltenoDialog altenoDialog = this.dialog;
        AppMethodBeat.i(38559);
        Objects.requireNonNull(altenoDialog);
        AppMethodBeat.i(38544);
        UrlUtils.openUrl("/alteNo/manage", "alteno_page");
        altenoDialog.reportClick("detailed rules");
        altenoDialog.dismissSafely();
        AppMethodBeat.o(38544);
        AppMethodBeat.o(38559);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(38511);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        AppMethodBeat.i(38514);
        // Suppresses the default link underline. AltenoDialog colours the link with a separate
        // ForegroundColorSpan.
        textPaint.setUnderlineText(false);
        AppMethodBeat.o(38514);
    }
}
