/*
 * Holds a RadioGroup root, an inner RadioGroup and two radio buttons, all set once by the
 * constructor. getRoot returns the root between paired trace calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RadioGroupBinding implements ViewBinding {

    public final RadioButton firstRadio;

    public final RadioGroup radioGroup;

    public final RadioButton secondRadio;

    public final RadioGroup rootView;

    /**
     * Order is root, first button, inner group, second button. The root and the inner group are
     * separate arguments and can be different objects.
     */
    public RadioGroupBinding(RadioGroup radioGroup, RadioButton radioButton, RadioGroup radioGroup2, RadioButton radioButton2) {
        this.rootView = radioGroup;
        this.firstRadio = radioButton;
        this.radioGroup = radioGroup2;
        this.secondRadio = radioButton2;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(28926);
        RadioGroup radioGroup = this.rootView;
        AppMethodBeat.o(28926);
        return radioGroup;
    }
}
