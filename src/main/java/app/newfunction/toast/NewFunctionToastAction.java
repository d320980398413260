/*
 * Callback that runs once an image is ready. If the activity is still alive, it shows
 * NewFunctionFragment and then records the promotion's title in a "&&"-separated history stored in
 * preferences. The history is trimmed once it grows long. A fixed value is also saved under
 * new_function_show_version_code.
 */
package app.newfunction.toast;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.cloudconfig.PromotionItem;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseActivity;
import com.alnevia.homepage.newfunction.NewFunctionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewFunctionToastAction extends Lambda implements Function1 {
    public final BaseActivity activity;
    public final PromotionItem toastConfig;

    public NewFunctionToastAction(BaseActivity baseActivity, PromotionItem promotionItem) {
        super(1);
        this.activity = baseActivity;
        this.toastConfig = promotionItem;
    }

    /**
     * Function1 entry point. It casts the argument to Bitmap, delegates to the typed overload, and
     * returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        AppMethodBeat.i(41061);
        invoke((Bitmap) o);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(41061);
        return unit;
    }

    public void invoke(Bitmap bitmap) {
        AppMethodBeat.i(41066);
        // If the activity is finishing or destroyed, nothing is shown and no preference is
        // written.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            new NewFunctionFragment().showAsync(this.activity.getSupportFragmentManager(), "BaseDialogFragment");
            String history = toastConfig.title;
            AppMethodBeat.i(25391);
            // When no history is stored, the history becomes the bare title. In that case the
            // title must be non-null, because split is called on it next.
            String savedHistory = CommonUtils.getToastPreference("new_function_toast_showed_", "");
            if (!TextUtils.isEmpty(savedHistory)) {
                history = TraceHelper.concatThree(savedHistory, "&&", history);
            }
            // String.split drops trailing empty strings, so a history that ends in "&&" yields
            // fewer parts than separators.
            String[] parts = history.split("&&");
            // Once 50 entries have piled up, keep only the latest 20.
            if (parts.length >= 50) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 20; i++) {
                    if (i == 0) {
                        // For example, with 50 parts this copies indexes 30 through 49. Only the
                        // first copied entry has no separator in front of it.
                        sb.append(parts[parts.length - 20]);
                    } else {
                        sb.append("&&");
                        sb.append(parts[parts.length - 20 + i]);
                    }
                }
                history = sb.toString();
            }
            CommonUtils.saveToastPreference("new_function_toast_showed_", history);
            AppMethodBeat.o(25391);
            AppMethodBeat.i(25400);
            AppMethodBeat.i(25530);
            // This runs on every display, after the history has been saved.
            CommonUtils.getToastPreferences().putInt("new_function_show_version_code", 20221117);
            AppMethodBeat.o(25530);
            AppMethodBeat.o(25400);
            AppMethodBeat.o(41066);
        } else {
            AppMethodBeat.o(41066);
        }
    }


}
