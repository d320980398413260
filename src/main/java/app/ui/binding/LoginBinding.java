/*
 * Binds the login page. inflate creates activity_page_login and hands the root to bind, which
 * finds each view by id. bind passes the views, with null in two slots, by position to the
 * constructor, which copies them into final fields. getRoot returns the RelativeLayout root
 * between paired trace calls.
 */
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

public final class LoginBinding implements ViewBinding {
    /**
     * Bound to privacy_check_box, while footerRow holds privacy_layout.
     */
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
     * Field names do not follow the ids. backgroundImage and logoImage hold the two quick-login
     * images, and helpImage holds iv_setting. leftPanel and rightPanel hold the quick-login line
     * and other-platform layouts. titleText holds tv_login_protocol, subtitleText holds
     * tv_login_tips, and arrowImage holds the view tv_phone.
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
        AppMethodBeat.i(28126);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(28126);
        return relativeLayout;
    }

    /** Inflates the login page (activity_page_login, no parent) and binds its views. */
    public static LoginBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own top view,
        // which bind then casts to RelativeLayout.
        return bind(inflater.inflate(com.funnypuri.client.R.layout.activity_page_login, null, false));
    }

    /** Binds in the constructor's order; its fourth ImageView and first LinearLayout are unused. */
    public static LoginBinding bind(View root) {
        // The explicit casts throw ClassCastException when an id names a view of another class,
        // and a missing id yields a null field. The null literals hold their positions so later
        // arguments stay aligned with their parameters.
        return new LoginBinding((RelativeLayout) root,
                (ImageView) root.findViewById(com.funnypuri.client.R.id.image_quicklogin_facebook),
                (ImageView) root.findViewById(com.funnypuri.client.R.id.image_quicklogin_google),
                (ImageView) root.findViewById(com.funnypuri.client.R.id.iv_close),
                null,
                (ImageView) root.findViewById(com.funnypuri.client.R.id.iv_setting),
                null,
                (LinearLayout) root.findViewById(com.funnypuri.client.R.id.layout_quicklogin_line),
                (LinearLayout) root.findViewById(com.funnypuri.client.R.id.layout_quicklogin_other_platform),
                (CustomLoginLayout) root.findViewById(com.funnypuri.client.R.id.custom_login_layout),
                (CheckBox) root.findViewById(com.funnypuri.client.R.id.privacy_check_box),
                (RelativeLayout) root.findViewById(com.funnypuri.client.R.id.privacy_layout),
                (TextView) root.findViewById(com.funnypuri.client.R.id.tv_login_protocol),
                (TextView) root.findViewById(com.funnypuri.client.R.id.tv_login_tips),
                (ImageView) root.findViewById(com.funnypuri.client.R.id.tv_phone));
    }
}
