/*
 * Gives typed references to the views of the about page so callers skip repeated lookups. inflate
 * creates activity_about detached from any parent and hands the root to bind, which finds each
 * child by id once and passes them by position into the constructor. The toolbar's back icon and
 * title go into a nested BadgeBinding. Every field is final and set once, so the binding always
 * points at the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.preference.AboutItemView;

public final class AboutBinding implements ViewBinding {

    public final AboutItemView btnTerms;

    public final AboutItemView btnAutoUpgrade;

    public final AboutItemView btnPrivacy;

    public final AboutItemView btnCheckUpgrade;

    public final AboutItemView btnUserReport;

    public final AboutItemView btnPersonalSettings;

    public final ImageView ivIcon;

    /**
     * Nested binding whose ivBack and tvToolbarTitle were looked up inside the toolbar frame
     * rather than the whole page.
     */
    public final BadgeBinding toolbar;

    /**
     * Holds the view with id toolbar_shadow.
     */
    public final View firstView;

    public final TextView tvVersion;

    public final View viewMargin;

    public final LinearLayout rootView;

    /**
     * Arguments bind by position. The six AboutItemView arguments fill btnAutoUpgrade through btnUserReport
     * in order, so reordering them silently swaps the rows.
     */
    public AboutBinding(LinearLayout rootView, AboutItemView btnAutoUpgrade, AboutItemView btnCheckUpgrade, AboutItemView btnPersonalSettings, AboutItemView btnPrivacy, AboutItemView btnTerms, AboutItemView btnUserReport, ImageView ivIcon, BadgeBinding toolbar, View firstView, TextView tvVersion, View viewMargin) {
        this.rootView = rootView;
        this.btnAutoUpgrade = btnAutoUpgrade;
        this.btnCheckUpgrade = btnCheckUpgrade;
        this.btnPersonalSettings = btnPersonalSettings;
        this.btnPrivacy = btnPrivacy;
        this.btnTerms = btnTerms;
        this.btnUserReport = btnUserReport;
        this.ivIcon = ivIcon;
        this.toolbar = toolbar;
        this.firstView = firstView;
        this.tvVersion = tvVersion;
        this.viewMargin = viewMargin;
    }

    /**
     * Returns the root between AppMethodBeat.i and AppMethodBeat.o with the same id; copying the
     * root to a local lets the exit call run before the return.
     */
    @Override
    public View getRoot() {
        AppMethodBeat.i(27855);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(27855);
        return linearLayout;
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own top view,
        // unattached to any container.
        return bind(inflater.inflate(R.layout.activity_about, null, false));
    }

    /** Binds activity_about: its rows, icon, version, and the toolbar with its back button and title. */
    public static AboutBinding bind(View view) {
        // A layout without the toolbar id makes toolbar null, so building the BadgeBinding throws
        // NullPointerException. Any other missing id just leaves its field null, and a root that
        // is not a LinearLayout throws ClassCastException.
        FrameLayout toolbar = view.findViewById(R.id.toolbar);
        return new AboutBinding((LinearLayout) view, view.findViewById(R.id.btn_auto_upgrade), view.findViewById(R.id.btn_check_upgrade),
                view.findViewById(R.id.btn_personal_settings), view.findViewById(R.id.btn_privacy), view.findViewById(R.id.btn_terms),
                view.findViewById(R.id.btn_user_report), view.findViewById(R.id.iv_icon),
                new BadgeBinding(toolbar, toolbar.findViewById(R.id.iv_back), toolbar.findViewById(R.id.tv_toolbar_title)),
                view.findViewById(R.id.toolbar_shadow), view.findViewById(R.id.tv_version), view.findViewById(R.id.view_margin));
    }
}
