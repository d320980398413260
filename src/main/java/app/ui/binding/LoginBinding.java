package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.login.CustomLoginLayout;

/**
 * Binding for the login screen, holding a CustomLoginLayout and an agreement CheckBox.
 */
public final class LoginBinding implements ViewBinding {
    public final CheckBox agreementCheckBox;

    public final ImageView arrowImage;
    public final ImageView backgroundImage;
    public final ImageView closeImage;
    public final RelativeLayout footerRow;

    public final ImageView helpImage;

    public final ImageView logoImage;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;

    public final CustomLoginLayout loginLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    public final RelativeLayout rootView;

    /**
     * The mapping is positional but not sequential. helpImage takes the fifth ImageView, and
     * arrowImage takes the sixth, which is the last argument. leftPanel and rightPanel take the
     * second and third LinearLayout.
     */
    public LoginBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, CustomLoginLayout customLoginLayout, CheckBox checkBox, RelativeLayout relativeLayout2, TextView textView, TextView textView2, ImageView imageView6) {
        this.rootView = relativeLayout;
        this.backgroundImage = imageView;
        this.logoImage = imageView2;
        this.closeImage = imageView3;
        this.helpImage = imageView5;
        this.leftPanel = linearLayout2;
        this.rightPanel = linearLayout3;
        this.loginLayout = customLoginLayout;
        this.agreementCheckBox = checkBox;
        this.footerRow = relativeLayout2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.arrowImage = imageView6;
    }

    @Override
    public View getRoot() {
        // Entry and exit trace calls share id 28126.
        AppMethodBeat.i(28126);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(28126);
        return relativeLayout;
    }
}
