/*
 * Login page registered at route /app/page/login. It inflates the login layout and picks one of
 * two layouts: a quick-login view when a phone number is cached, or a button layout chosen by an
 * A/B experiment when none is. Taps on platform buttons go to onPlatformClick, which checks the
 * network for types 1 and 2. The tap then goes to checkPrivacyAndLogin, which either shows
 * LoginPrivacyDialog while the agreement box is unticked or calls handleLoginType to turn the
 * page's type into an AccountManager2.login call. The binding set by getCustomView2 is read by
 * onCreate and most click paths, and must exist before they run. Analytics events record the page
 * impression, each click and, in onDestroy, a follow click; onDestroy also resets
 * AccountManager2's login state.
 */
package com.alnevia.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.news.NoDoubleClickListener;

import app.abtest2.AbTestLazy;
import app.abtest2.ExperimentConfig;
import app.account.AccountManager2;
import app.account.phone.HideLastLoginRunnable;
import app.account.phone.LoginAccountCache;
import app.account.phone.LoginReporter;
import app.account.phone.LoginStateChecker;
import app.account.phone.LoginStatusObserver;
import app.account.phone.LoginSuccessObserver;
import app.account.phone.TermsClickHandler;
import app.ui.binding.DialogBinding;
import app.ui.binding.LoginBinding;
import app.follow.StatsReporter;
import app.privacy.PrivacyUtils;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.util.AppUtilsKt;
import app.util.NetCheckUtils;
import app.trace.util.TraceHelper;

import common.core.event.EventBus;
import app.content.DensityUtils;

import app.download.task.AppUtils;

import unnamed.ClickableLinkMovementMethod;
import unnamed.LoginLayoutClickListener;

import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/page/login")
public final class LoginPageActivity extends BaseSwipeBackToolbarActivity implements CustomLoginLayout.OnLoginClickListener, View.OnClickListener {
    /**
     * Holds the single property reference for the delegated "loginStyle" experiment value;
     * onCreate passes element 0 as the key to AbTestLazy.getValue.
     */
    public static final KProperty[] $$delegatedProperties;

    /**
     * Read from the "follow_status" extra, 0 when absent, and forwarded to StatsReporter in
     * onDestroy.
     */
    public int followStatus;
    /**
     * When true, onDestroy skips the follow-click report; the AccountManager2 reset there still
     * runs.
     */
    public boolean skipFollowReport;
    /**
     * Last privacy dialog shown; checkPrivacyAndLogin shows no new one while this one is still
     * added.
     */
    public LoginPrivacyDialog privacyDialog;

    /**
     * These "" initializers only hold until onCreate. getStringExtra returns null for a missing
     * extra, so these strings may be null afterwards, and readers such as onDestroy (followFrom)
     * and onCreate (loginTips) check for null or empty.
     */
    public String source = "";
    public String loginTips = "";
    public String followUserName = "";
    public String followUserId = "";
    public String followFrom = "";
    /**
     * Set in getCustomView2. onCreate, the privacy toggle in onClick and checkPrivacyAndLogin all
     * throw UninitializedPropertyAccessException if it is still null, so getCustomView2 must run
     * before them.
     */
    public LoginBinding binding;

    static {
        // Each AppMethodBeat.i(id) in this class is closed by o(id) with the same id on the normal
        // path; keep the pairs matched when adding branches or returns.
        AppMethodBeat.i(42124);
        KProperty[] properties = new KProperty[1];
        // A property reference with no receiver naming loginStyle, used only as the key for the
        // lazily resolved experiment config.
        PropertyReference0Impl reference = new PropertyReference0Impl(LoginPageActivity.class, "loginStyle", "<v#0>", 0);
        properties[0] = Reflection.property0(reference);
        $$delegatedProperties = properties;
        AppMethodBeat.o(42124);
    }

    @Override
    public void onPlatformClick(int loginType) {
        // Types 1 and 2 must pass a network check before the privacy check; every other type goes
        // straight to checkPrivacyAndLogin. Example: type 2 while NetCheckUtils.isWifi() returns
        // false shows the no-network toast, reports result "fail" with code -105 under the name
        // from loginTypeName, and stops without logging in.
        AppMethodBeat.i(42150);
        boolean networkAvailable = true;
        if (loginType != 1 && loginType != 2) {
            checkPrivacyAndLogin(loginType);
        } else {
            LoginStateChecker loginStateChecker = LoginStateChecker.INSTANCE;
            String loginTypeName = loginTypeName(loginType);
            Objects.requireNonNull(loginStateChecker);
            AppMethodBeat.i(42214);
            Intrinsics.checkNotNullParameter(loginTypeName, "loginType");
            // Only this branch clears networkAvailable; the AppMethodBeat close runs on both
            // branches, so the traced section stays balanced either way.
            if (!NetCheckUtils.isWifi()) {
                AppUtilsKt.showShortToastRes(R.string.no_network);
                LoginReporter.reportThirdLoginResultByType(loginTypeName, "fail", String.valueOf(-105));
                networkAvailable = false;
                AppMethodBeat.o(42214);
            } else {
                AppMethodBeat.o(42214);
            }
            if (networkAvailable) {
                checkPrivacyAndLogin(loginType);
            }
        }
        AppMethodBeat.o(42150);
    }

    @Override // android.app.Activity
    public void finish() {
        AppMethodBeat.i(42807);
        super.finish();
        // Applied right after super.finish, so the page closes with the dialog in/out animations.
        // Every finish call in this class, including the one after a successful result, gets them.
        overridePendingTransition(R.anim.dialog_anim_in, R.anim.dialog_anim_out);
        AppMethodBeat.o(42807);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_page_login;
    }

    @Override
    public View getCustomView2() {
        AppMethodBeat.i(42130);
        // Inflates the binding once and keeps it in the shared field that later code reads, then
        // returns its root view.
        LoginBinding inflate = LoginBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "ActivityPageLoginBinding.inflate(layoutInflater)");
        this.binding = inflate;
        RelativeLayout relativeLayout = inflate.rootView;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.root");
        AppMethodBeat.o(42130);
        return relativeLayout;
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(42804);
        // Request code 1 is handled here: RESULT_OK passes OK back to the caller and closes the
        // page, while any other result leaves it open. Every other request code goes to
        // AccountManager2's onActivityResult. super is called in all cases.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            AccountManager2.InstanceHolder.instance.onActivityResult(requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
        AppMethodBeat.o(42804);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        AppMethodBeat.i(42813);
        // Back is reported as an "outside" close after super has handled it, with the same source,
        // "page" type and publisher name as the other click reports.
        super.onBackPressed();
        LoginReporter.reportClickLogin("outside", this.source, "page", this.followUserName);
        AppMethodBeat.o(42813);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The id is read through TraceHelper.getViewId; the matching AppMethodBeat.o(42791) runs
        // after the switch for every id.
        int viewId = TraceHelper.getViewId(42791, view, "v");
        switch (viewId) {
            // These cases feed onPlatformClick: 1 and 2 for the two platform buttons, 3 for the
            // phone button; loginTypeName turns these numbers into report names.
            case R.id.image_quicklogin_facebook:
                onPlatformClick(1);
                break;
            case R.id.image_quicklogin_google:
                onPlatformClick(2);
                break;
            case R.id.iv_close:
                // The "exit" report is sent before finish is requested.
                LoginReporter.reportClickLogin("exit", this.source, "page", this.followUserName);
                finish();
                break;
            case R.id.iv_setting:
                AppUtils.navigateToSetting(this, 1, 0);
                LoginReporter.reportClickLogin("settings", this.source, "page", this.followUserName);
                break;
            case R.id.privacy_layout:
                // Toggles the agreement checkbox by writing the opposite of its current state,
                // then reports "terms_box" only if the box is now ticked, so unticking sends
                // nothing. Each binding read is null-checked and throws if getCustomView2 has not
                // run.
                LoginBinding loginBinding = this.binding;
                if (loginBinding != null) {
                    CheckBox checkBox = loginBinding.agreementCheckBox;
                    Intrinsics.checkNotNullExpressionValue(checkBox, "mBinding.privacyCheckBox");
                    LoginBinding loginBinding2 = this.binding;
                    if (loginBinding2 != null) {
                        CheckBox checkBox2 = loginBinding2.agreementCheckBox;
                        Intrinsics.checkNotNullExpressionValue(checkBox2, "mBinding.privacyCheckBox");
                        checkBox.setChecked(!checkBox2.isChecked());
                        LoginBinding loginBinding3 = this.binding;
                        if (loginBinding3 != null) {
                            CheckBox checkBox3 = loginBinding3.agreementCheckBox;
                            Intrinsics.checkNotNullExpressionValue(checkBox3, "mBinding.privacyCheckBox");
                            if (checkBox3.isChecked()) {
                                LoginReporter.reportClickLogin("terms_box", this.source, "page", this.followUserName);
                                break;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                break;
            case R.id.tv_phone:
                onPlatformClick(3);
                break;
            // Ids without a case do nothing except the click tracking below.
            default:
                break;
        }
        // Runs for every id, including the close case after finish was requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(42791);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(42127);
        // super.onCreate runs first; the binding reads below throw unless the binding is already
        // set by then.
        super.onCreate(bundle);
        AppMethodBeat.i(42132);
        // The action bar is hidden when the activity has one; a null one is simply skipped.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        AppMethodBeat.i(42136);
        // Missing string extras become null here, overwriting the "" defaults; follow_status
        // defaults to 0.
        this.source = getIntent().getStringExtra("source");
        this.loginTips = getIntent().getStringExtra("login_tips");
        this.followUserId = getIntent().getStringExtra("follow_user_id");
        this.followUserName = getIntent().getStringExtra("follow_user_name");
        this.followFrom = getIntent().getStringExtra("follow_from");
        this.followStatus = getIntent().getIntExtra("follow_status", 0);
        AppMethodBeat.o(42136);
        AppMethodBeat.i(42139);
        LoginBinding loginBinding = this.binding;
        String bindingField = "mBinding";
        if (loginBinding != null) {
            // Close, help and footer clicks go to this activity's onClick; loginLayout gets this
            // activity through setOnViewClickListener.
            loginBinding.closeImage.setOnClickListener(this);
            LoginBinding loginBinding2 = this.binding;
            if (loginBinding2 != null) {
                loginBinding2.helpImage.setOnClickListener(this);
                LoginBinding loginBinding3 = this.binding;
                if (loginBinding3 != null) {
                    loginBinding3.footerRow.setOnClickListener(this);
                    LoginBinding loginBinding4 = this.binding;
                    if (loginBinding4 != null) {
                        loginBinding4.loginLayout.setOnViewClickListener(this);
                        LoginAccountCache loginAccountCache = LoginAccountCache.INSTANCE;
                        Objects.requireNonNull(loginAccountCache);
                        AppMethodBeat.i(42223);
                        // The cached phone number decides the layout: with one, a quick-login view
                        // replaces the login layout's content; with none, the experiment picks the
                        // button set.
                        String phone = loginAccountCache.getCache().getString("phone", null);
                        AppMethodBeat.o(42223);
                        // Null and empty both count as no cached phone.
                        boolean hasPhone = !(phone == null || phone.length() == 0);
                        LoginBinding loginBinding5 = this.binding;
                        if (loginBinding5 != null) {
                            View view = loginBinding5.subtitleText;
                            Intrinsics.checkNotNullExpressionValue(view, "mBinding.tvLoginTips");
                            // The subtitle and the two panels take opposite visibility. With a
                            // cached phone the subtitle is GONE and both panels are VISIBLE; with
                            // none it is the reverse.
                            view.setVisibility(!hasPhone ? View.VISIBLE : View.GONE);
                            LoginBinding loginBinding6 = this.binding;
                            if (loginBinding6 != null) {
                                View otherPlatformPanel = loginBinding6.rightPanel;
                                Intrinsics.checkNotNullExpressionValue(otherPlatformPanel, "mBinding.layoutQuickloginOtherPlatform");
                                otherPlatformPanel.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
                                LoginBinding loginBinding7 = this.binding;
                                if (loginBinding7 != null) {
                                    View lineView = loginBinding7.leftPanel;
                                    Intrinsics.checkNotNullExpressionValue(lineView, "mBinding.layoutQuickloginLine");
                                    lineView.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
                                    if (hasPhone) {
                                        // hasPhone already implies phone is non-null and
                                        // non-empty, so this check always passes here.
                                        if (phone != null) {
                                            LoginBinding loginBinding8 = this.binding;
                                            if (loginBinding8 != null) {
                                                LinearLayout linearLayout = loginBinding8.loginLayout;
                                                AppMethodBeat.i(42232);
                                                AppMethodBeat.i(42229);
                                                // A cached type of 4 marks the last login as a phone
                                                // login; a missing entry reads as -1 and so counts
                                                // as not phone.
                                                int lastLoginType = loginAccountCache.getCache().getInt("type", -1);
                                                AppMethodBeat.o(42229);
                                                boolean lastLoginByPhone = lastLoginType == 4;
                                                AppMethodBeat.o(42232);
                                                Objects.requireNonNull(linearLayout);
                                                AppMethodBeat.i(42243);
                                                Intrinsics.checkNotNullParameter(phone, "phoneNum");
                                                // Removes whatever the login layout held before
                                                // adding the single QuickLoginView, so the layout
                                                // shows only the cached number.
                                                linearLayout.removeAllViews();
                                                Context context = linearLayout.getContext();
                                                Intrinsics.checkNotNullExpressionValue(context, "context");
                                                QuickLoginView quickLoginView = new QuickLoginView(context);
                                                quickLoginView.setNum(phone);
                                                AppMethodBeat.i(42159);
                                                // QuickLoginView keeps its own binding; if it is
                                                // null this throws the same way a null page binding
                                                // does.
                                                app.main.databinding.QuickLoginBinding dialogBinding = quickLoginView.mBinding;
                                                if (dialogBinding != null) {
                                                    View lastLoginBadge = dialogBinding.viewLastLogin;
                                                    Intrinsics.checkNotNullExpressionValue(lastLoginBadge, "mBinding.viewLastLogin");
                                                    // The badge is INVISIBLE rather than GONE when not
                                                    // used, so it keeps its space. When it is shown,
                                                    // HideLastLoginRunnable is posted on the badge to
                                                    // run 3000 ms later.
                                                    lastLoginBadge.setVisibility(lastLoginByPhone ? View.VISIBLE : View.INVISIBLE);
                                                    if (lastLoginByPhone) {
                                                        app.main.databinding.QuickLoginBinding dialogBinding2 = quickLoginView.mBinding;
                                                        if (dialogBinding2 != null) {
                                                            dialogBinding2.viewLastLogin.postDelayed(new HideLastLoginRunnable(quickLoginView), 3000L);
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                            throw null;
                                                        }
                                                    }
                                                    AppMethodBeat.o(42159);
                                                    // Both buttons use LoginLayoutClickListener, told
                                                    // apart by the first argument: 0 for quick login, 1
                                                    // for the other-number button. Both carry the
                                                    // layout, the number and the last-login flag, and
                                                    // each is wrapped in NoDoubleClickListener.
                                                    quickLoginView.setQuickLoginListener(new NoDoubleClickListener(new LoginLayoutClickListener(0, linearLayout, phone, lastLoginByPhone)));
                                                    quickLoginView.setOtherNumListener(new NoDoubleClickListener(new LoginLayoutClickListener(1, linearLayout, phone, lastLoginByPhone)));
                                                    linearLayout.addView(quickLoginView);
                                                    AppMethodBeat.o(42243);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                throw null;
                                            }
                                        }
                                        LoginBinding loginBinding9 = this.binding;
                                        if (loginBinding9 != null) {
                                            RelativeLayout relativeLayout = loginBinding9.footerRow;
                                            Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.privacyLayout");
                                            // The footer row stops aligning to the parent bottom
                                            // (rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM) and
                                            // is placed below layout_logo (rule 3 is BELOW). If
                                            // its params are not RelativeLayout.LayoutParams, the
                                            // cast target becomes null and the rules are left
                                            // unchanged.
                                            ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                                            if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
                                                layoutParams = null;
                                            }
                                            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                                            if (layoutParams2 != null) {
                                                layoutParams2.removeRule(12);
                                                layoutParams2.addRule(3, R.id.layout_logo);
                                            }
                                            LoginBinding loginBinding10 = this.binding;
                                            if (loginBinding10 != null) {
                                                RelativeLayout relativeLayout2 = loginBinding10.footerRow;
                                                Intrinsics.checkNotNullExpressionValue(relativeLayout2, "mBinding.privacyLayout");
                                                AppMethodBeat.i(49613);
                                                // Only the top padding changes, to 20 dp converted
                                                // to pixels; left, right and bottom keep their
                                                // current values.
                                                int dpToPx = DensityUtils.dpToPxDefault(20.0f);
                                                AppMethodBeat.o(49613);
                                                relativeLayout2.setPadding(relativeLayout2.getPaddingLeft(), dpToPx, relativeLayout2.getPaddingRight(), relativeLayout2.getPaddingBottom());
                                                LoginBinding loginBinding11 = this.binding;
                                                if (loginBinding11 != null) {
                                                    // Background and logo get the onClick listener only
                                                    // in the cached-phone layout; the other branch sets
                                                    // no listener on them here.
                                                    loginBinding11.backgroundImage.setOnClickListener(this);
                                                    LoginBinding loginBinding12 = this.binding;
                                                    if (loginBinding12 != null) {
                                                        loginBinding12.logoImage.setOnClickListener(this);
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                            throw null;
                                        }
                                    } else {
                                        // The experiment's loginStyle picks the buttons. Style 1
                                        // or 2 calls setDefaultLoginUi(1, 2) and shows the
                                        // separate phone button with the light or dark image. Any
                                        // other value, including a default 0, calls
                                        // setDefaultLoginUi(1, 3, 2) and hides that button.
                                        AbTestLazy abTestLazy = new AbTestLazy(true, ExperimentConfig.class);
                                        KProperty loginStyleProperty = $$delegatedProperties[0];
                                        boolean phoneLight = ((ExperimentConfig) abTestLazy.getValue(loginStyleProperty)).getLoginStyle() == 1;
                                        boolean phoneDark = ((ExperimentConfig) abTestLazy.getValue(loginStyleProperty)).getLoginStyle() == 2;
                                        // Styles 1 and 2 exclude each other, so at most one flag
                                        // is true, and phoneLight alone decides which image is
                                        // set.
                                        if (phoneLight || phoneDark) {
                                            LoginBinding loginBinding13 = this.binding;
                                            if (loginBinding13 != null) {
                                                loginBinding13.loginLayout.setDefaultLoginUi(1, 2);
                                                LoginBinding loginBinding14 = this.binding;
                                                if (loginBinding14 != null) {
                                                    View phoneButton = loginBinding14.arrowImage;
                                                    Intrinsics.checkNotNullExpressionValue(phoneButton, "mBinding.tvPhone");
                                                    phoneButton.setVisibility(View.VISIBLE);
                                                    LoginBinding loginBinding15 = this.binding;
                                                    if (loginBinding15 != null) {
                                                        loginBinding15.arrowImage.setImageResource(phoneLight ? R.drawable.page_login_phone_light : R.drawable.page_login_phone_dark);
                                                        LoginBinding loginBinding16 = this.binding;
                                                        if (loginBinding16 != null) {
                                                            // The phone button gets a click listener only when
                                                            // it is shown.
                                                            loginBinding16.arrowImage.setOnClickListener(this);
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                throw null;
                                            }
                                        } else {
                                            LoginBinding loginBinding17 = this.binding;
                                            if (loginBinding17 != null) {
                                                loginBinding17.loginLayout.setDefaultLoginUi(1, 3, 2);
                                                LoginBinding loginBinding18 = this.binding;
                                                if (loginBinding18 != null) {
                                                    View phoneButton = loginBinding18.arrowImage;
                                                    Intrinsics.checkNotNullExpressionValue(phoneButton, "mBinding.tvPhone");
                                                    phoneButton.setVisibility(View.GONE);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                throw null;
                                            }
                                        }
                                        // The login_tips extra replaces the default subtitle, and
                                        // null or empty tips fall back to the common string. This
                                        // runs only when no phone is cached, which is the case
                                        // where the subtitle is visible.
                                        String tips = this.loginTips;
                                        boolean hasTips = !(tips == null || tips.length() == 0);
                                        if (!hasTips) {
                                            LoginBinding loginBinding19 = this.binding;
                                            if (loginBinding19 != null) {
                                                TextView textView = loginBinding19.subtitleText;
                                                Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvLoginTips");
                                                textView.setText(getString(R.string.login_desc_common_white));
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                throw null;
                                            }
                                        } else {
                                            LoginBinding loginBinding20 = this.binding;
                                            if (loginBinding20 != null) {
                                                TextView textView2 = loginBinding20.subtitleText;
                                                Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvLoginTips");
                                                textView2.setText(this.loginTips);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                                throw null;
                                            }
                                        }
                                    }
                                    LoginBinding loginBinding21 = this.binding;
                                    if (loginBinding21 != null) {
                                        TextView textView3 = loginBinding21.titleText;
                                        Intrinsics.checkNotNullExpressionValue(textView3, "mBinding.tvLoginProtocol");
                                        // The movement method is set so the link spans that
                                        // PrivacyUtils adds to this text can take taps, which
                                        // TermsClickHandler handles.
                                        textView3.setMovementMethod(new ClickableLinkMovementMethod());
                                        LoginBinding loginBinding22 = this.binding;
                                        if (loginBinding22 != null) {
                                            TextView textView4 = loginBinding22.titleText;
                                            Intrinsics.checkNotNullExpressionValue(textView4, "mBinding.tvLoginProtocol");
                                            PrivacyUtils.setClickableLinks(this, textView4, -1, new TermsClickHandler(this));
                                            AppMethodBeat.o(42139);
                                            AppMethodBeat.i(42817);
                                            // Login-status and account-change events from the
                                            // shared EventBus channels go to the two observers,
                                            // each given this activity.
                                            EventBus.getInstance().getChannel("login_status").observe(this, new LoginStatusObserver<>(this));
                                            EventBus.getInstance().getChannel("account_change").observe(this, new LoginSuccessObserver<>(this));
                                            AppMethodBeat.o(42817);
                                            String pageSource = this.source;
                                            String publisher = this.followUserName;
                                            // Page impression: source and type "page" always go
                                            // into the map, and article_publisher only when source
                                            // equals "follow_button". Intrinsics.areEqual also
                                            // accepts a null source. Example: source
                                            // "follow_button" gives three entries, and any other
                                            // source gives two.
                                            HashMap map = TraceHelper.traceThenNewMap(42278, 24832, 24832);
                                            if (Intrinsics.areEqual(pageSource, "follow_button")) {
                                                TraceHelper.putEntry(24841, map, "article_publisher", publisher, 24841);
                                            }
                                            TraceHelper.putEntry(24841, map, "source", pageSource, 24841);
                                            TraceHelper.putEntry(24841, map, "type", "page", 24841);
                                            boolean instantUpload = TraceHelper.getUInstance(24841, 24848).reportEnabled;
                                            AppMethodBeat.o(24848);
                                            AppMethodBeat.i(25261);
                                            // The event is marked instant both by a constructor
                                            // flag and by the instant field before send;
                                            // instantUpload comes from the reporter's
                                            // reportEnabled flag.
                                            ReportEvent event = new ReportEvent("imp_login", map, null, null, null, null, null, null, false, false, true, instantUpload, false, false);
                                            event.instant = true;
                                            AppMethodBeat.o(25261);
                                            event.send();
                                            AppMethodBeat.o(42278);
                                            AppMethodBeat.o(42132);
                                            AppMethodBeat.o(42127);
                                            // Normal exit; every path after it throws, because a
                                            // binding read found null.
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException(bindingField);
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException(bindingField);
        throw null;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(42145);
        super.onDestroy();
        AppMethodBeat.i(42148);
        // The follow click is reported only when not skipped and followFrom is non-empty, carrying
        // followStatus, the user name and the user id.
        if (this.skipFollowReport) {
            AppMethodBeat.o(42148);
        } else {
            String from = this.followFrom;
            if (!(from == null || from.length() == 0)) {
                String from2 = this.followFrom;
                if (from2 != null) {
                    StatsReporter.reportFollowClick$default(StatsReporter.INSTANCE, from2, this.followStatus, true, false, this.followUserName, this.followUserId, 0, 64);
                }
            }
            AppMethodBeat.o(42148);
        }
        // Runs on every destroy, whatever skipFollowReport is: the shared AccountManager2 resets
        // its login state and loses its login listener.
        AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
        accountManager2.resetLoginState();
        accountManager2.loginListener = null;
        AppMethodBeat.o(42145);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes focus changes to AppMethodBeat after the platform has handled them.
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Maps the page's login type to AccountManager2.login arguments. Type 1 passes code 2 with
     * source, and type 2 passes code 1 with source. Types 3 and 5 pass code 4 with no source or
     * number, and type 4 passes code 4 with the cached phone number. Page types and login codes
     * are different numberings, and any other type starts no login.
     */
    public final void handleLoginType(int loginType) {
        AppMethodBeat.i(42796);
        if (loginType != 1) {
            if (loginType != 2) {
                if (loginType == 3 || loginType == 5) {
                    AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
                    Objects.requireNonNull(accountManager2);
                    AppMethodBeat.i(25943);
                    accountManager2.login(this, 4, null, null);
                    AppMethodBeat.o(25943);
                } else if (loginType == 4) {
                    AccountManager2 accountManager2 = AccountManager2.InstanceHolder.instance;
                    LoginAccountCache loginAccountCache = LoginAccountCache.INSTANCE;
                    Objects.requireNonNull(loginAccountCache);
                    AppMethodBeat.i(42223);
                    // The cached number is read again at call time rather than taken from
                    // onCreate, and is null when the cache has no "phone" entry.
                    String phone = loginAccountCache.getCache().getString("phone", null);
                    AppMethodBeat.o(42223);
                    accountManager2.login(this, 4, null, phone);
                }
            } else {
                AccountManager2 accountManager22 = AccountManager2.InstanceHolder.instance;
                String loginSource = this.source;
                Objects.requireNonNull(accountManager22);
                AppMethodBeat.i(25947);
                accountManager22.login(this, 1, loginSource, null);
                AppMethodBeat.o(25947);
            }
        } else {
            AccountManager2 accountManager23 = AccountManager2.InstanceHolder.instance;
            String loginSource2 = this.source;
            Objects.requireNonNull(accountManager23);
            AppMethodBeat.i(25947);
            accountManager23.login(this, 2, loginSource2, null);
            AppMethodBeat.o(25947);
        }
        AppMethodBeat.o(42796);
    }

    public final void checkPrivacyAndLogin(int loginType) {
        AppMethodBeat.i(42785);
        AppMethodBeat.i(42801);
        LoginPrivacyDialog loginPrivacyDialog = this.privacyDialog;
        String bindingField = "mBinding";
        // While a stored privacy dialog is still added, no login or dialog starts, but the click
        // is still reported below. Otherwise an unticked agreement box shows a new dialog, whose
        // listener later runs handleLoginType and ticks the box, and a ticked box logs in at once.
        if (loginPrivacyDialog == null || !loginPrivacyDialog.isAdded()) {
            LoginBinding loginBinding = this.binding;
            if (loginBinding != null) {
                CheckBox checkBox = loginBinding.agreementCheckBox;
                Intrinsics.checkNotNullExpressionValue(checkBox, "mBinding.privacyCheckBox");
                if (!checkBox.isChecked()) {
                    LoginPrivacyDialog.Companion companion = LoginPrivacyDialog.Companion;
                    LoginPageActivity$checkLoginPrivacyDialog$1 privacyAcceptListener = new LoginPageActivity$checkLoginPrivacyDialog$1(this, loginType);
                    Objects.requireNonNull(companion);
                    AppMethodBeat.i(42262);
                    Intrinsics.checkNotNullParameter(privacyAcceptListener, "listener");
                    LoginPrivacyDialog loginPrivacyDialog2 = new LoginPrivacyDialog();
                    loginPrivacyDialog2.acceptListener = privacyAcceptListener;
                    AppMethodBeat.o(42262);
                    // Impression of the terms window, sent with the instant flag before the dialog
                    // is shown.
                    HashMap map = TraceHelper.traceThenNewMap(42296, 24832, 24832);
                    AppMethodBeat.i(24848);
                    boolean instantUpload = SensorsDataWrapper.getInstance().reportEnabled;
                    AppMethodBeat.o(24848);
                    AppMethodBeat.i(25261);
                    ReportEvent event = new ReportEvent("imp_terms_window", map, null, null, null, null, null, null, false, false, true, instantUpload, false, false);
                    event.instant = true;
                    AppMethodBeat.o(25261);
                    event.send();
                    AppMethodBeat.o(42296);
                    loginPrivacyDialog2.showAsync(getSupportFragmentManager(), "BaseDialogFragment");
                    // Stored after showing, so the next call can tell whether this dialog is still
                    // added.
                    this.privacyDialog = loginPrivacyDialog2;
                } else {
                    handleLoginType(loginType);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(bindingField);
                throw null;
            }
        }
        AppMethodBeat.o(42801);
        // The report name comes from loginTypeName, and an empty name sends no click report.
        // Example: type 4 gives "phone" and is reported, while type 0 gives "" and nothing is
        // sent.
        String loginTypeName = loginTypeName(loginType);
        if (!(loginTypeName.length() > 0)) {
            loginTypeName = null;
        }
        if (loginTypeName != null) {
            LoginReporter.reportClickLogin(loginTypeName, this.source, "page", this.followUserName);
        }
        AppMethodBeat.o(42785);
    }

    /**
     * Turns a page login type into its report name: 1 and 2 give the two platform names, 3, 4 and
     * 5 all give "phone", and anything else gives "". checkPrivacyAndLogin treats the empty result
     * as a type that is not reported.
     */
    public final String loginTypeName(int loginType) {
        if (loginType == 1) {
            return "facebook";
        }
        if (loginType == 2) {
            return "google";
        }
        if (loginType != 3) {
            return loginType != 4 ? loginType != 5 ? "" : "phone" : "phone";
        }
        return "phone";
    }
}
