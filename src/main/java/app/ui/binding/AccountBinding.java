/*
 * Holds typed references to an account layout's five rows, each a RelativeLayout with a Button,
 * and to the labels of the first four. The constructor assigns every field once, and getRoot
 * returns the LinearLayout root between paired AppMethodBeat trace calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AccountBinding implements ViewBinding {
    public final Button firstButton;
    public final TextView firstLabel;
    public final RelativeLayout firstRow;
    public final Button fourthButton;
    public final TextView fourthLabel;
    public final RelativeLayout fourthRow;
    public final Button secondButton;
    public final TextView secondLabel;
    public final RelativeLayout secondRow;
    public final Button thirdButton;
    public final TextView thirdLabel;
    public final RelativeLayout thirdRow;

    /**
     * The fifth row has a button and a row reference but no label field.
     */
    public final Button fifthButton;

    public final RelativeLayout fifthRow;

    public final LinearLayout rootView;

    /**
     * Arguments bind by position, and their order differs from the fields: each Button comes
     * before its RelativeLayout, and the labels come from textView4, textView6, textView9 and
     * textView14. Most parameters are TextViews, so a shifted argument still compiles and lands in
     * the wrong field.
     */
    public AccountBinding(LinearLayout linearLayout, Button button, TextView textView, RelativeLayout relativeLayout, TextView textView2, Button button2, TextView textView3, RelativeLayout relativeLayout2, TextView textView4, Button button3, TextView textView5, RelativeLayout relativeLayout3, TextView textView6, TextView textView7, TextView textView8, Button button4, RelativeLayout relativeLayout4, TextView textView9, TextView textView10, TextView textView11, Button button5, RelativeLayout relativeLayout5, TextView textView12, TextView textView13, TextView textView14) {
        this.rootView = linearLayout;
        this.firstButton = button;
        this.firstRow = relativeLayout;
        this.secondButton = button2;
        this.secondRow = relativeLayout2;
        this.firstLabel = textView4;
        this.thirdButton = button3;
        this.thirdRow = relativeLayout3;
        this.secondLabel = textView6;
        this.fourthButton = button4;
        this.fourthRow = relativeLayout4;
        this.thirdLabel = textView9;
        this.fifthButton = button5;
        this.fifthRow = relativeLayout5;
        this.fourthLabel = textView14;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(29921);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(29921);
        return linearLayout;
    }
}
