/*
 * Shows and edits the signed-in user's profile: avatar, nickname, ID, email, gender, introduction,
 * birthday and phone binding. onCreate finds the views, then loadAccountInfo copies the account's
 * values into both the form and the original* fields, and only after that are the listeners
 * attached. Edits raise per-field flags that drive the Save menu item and the exit prompt on back.
 * saveProfile validates the form and then either uploads a cropped avatar through an Rx chain or
 * calls uploadProfile directly; both routes report to saveCallback. New avatars come from the
 * camera or the album, and each image is passed through a UCrop step in onActivityResult before it
 * is used.
 */
package com.alnevia.account;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.yalantis.ucrop.UCrop;
import com.alnevia.BaseSwipeBackToolbarActivity;
import com.alnevia.account.bind.AccountBindInfo;
import com.alnevia.view.MyScrollView;
import com.alnevia.view.dialog.CommonDialogFragment;

import app.account.AccountIdTooLongTip;
import app.account.AccountInfo;
import app.account.AccountInfoChangeObserver;
import app.account.AnchorPopupRunnable;
import app.account.AvatarCropCallback;
import app.account.AvatarUploadObserver;
import app.account.BackClickListener;
import app.account.BirthdayPickerCallback;
import app.account.EmailTextWatcher;
import app.account.GenderGuideClickListener;
import app.account.GuidePopup;
import app.account.KeyboardLayoutListener;
import app.core.account.IdTransformationMethod;
import app.account.NicknameTextWatcher;
import app.account.IntroductionTextWatcher;
import app.account.NicknameTooLongTip;
import app.account.PublishTitleTooLongListener;
import app.account.ScrollListener;
import app.account.SignatureTextWatcher;
import app.account.AccountManager2;
import app.abtest.RemoteConfigHelper;
import app.permission.PermissionPrefs;
import app.permission.PermissionType;
import app.permission.PermissionUtils;
import app.user.settings.BirthdayHelper;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.me.listeners.DataCenterTracker;
import app.profile.ProfilePrefs;
import app.norteria.status.TaskCenterUtils;
import app.caption.edit.MaxLengthInputFilter;
import app.util.CoroutineUtils;
import app.core.util.ImageCropLauncher;
import app.util.ImageLoader;
import app.util.MediaFiles;
import app.util.NetworkCheckUtil;
import app.util.PrefStore;
import app.util.Prefs;
import app.util.StringUtils;
import app.ui.listener.StateListener;
import app.picker.DateFormatter;
import app.picker.DismissListener;
import app.picker.NoOpCallback;
import app.common.util.DisplayUtils;
import app.util2.CommonUtils;
import app.download.task.AppUtils;
import common.core.event.EventBus;
import miui.common.log.LogRecorder;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Profile editing screen. Each field has a changed flag, Save is enabled by those edits, and
 * saving goes through AccountManager2 with saveCallback reporting the outcome.
 */
@Route(path = "/app/my/account")
public class MyAccountActivity extends BaseSwipeBackToolbarActivity implements View.OnClickListener, ChangeAvatarFragment.AvatarSelectionListener {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Each flag marks a field as edited since loadAccountInfo ran. hasChanges and onBackPressed
     * read these flags, and saveCallback's onSuccess uses four of them to decide what it writes
     * back into accountInfo and the profile prefs.
     */
    public boolean avatarChanged = false;
    public boolean nicknameChanged = false;
    public boolean emailChanged = false;
    public boolean idChanged = false;
    public boolean genderChanged = false;
    public boolean introductionChanged = false;
    public boolean birthdayChanged = false;
    /**
     * When one of these flags is set, showGuideIfNeeded skips that guide's popup but still tints
     * its row.
     */
    public boolean genderBirthdayGuideShown = false;
    public boolean genderGuideShown = false;
    public boolean birthdayGuideShown = false;

    /**
     * Set to true by loadAccountInfo when the account has no birthday; nothing in this class sets
     * it back to false afterwards.
     */
    public boolean birthdayUnset = false;

    public EditText idEdit;
    public EditText nicknameEdit;
    public EditText emailEdit;
    public EditText introductionEdit;
    public ImageView avatarView;
    public ImageView maleSelectIv;
    public ImageView femaleSelectIv;
    public View maleZone;
    public TextView maleText;
    public View femaleZone;
    public TextView femaleText;
    public ProgressBar loadingProgress;
    public TextView nicknameLengthTv;
    public TextView nicknameVerifyWarn;
    public TextView ppidVerifyWarn;
    public TextView introductionVerifyWarn;
    public TextView introductionLengthTv;
    public TextView idLengthTv;
    public TextView idSummaryTv;
    public TextView birthdayLengthTv;
    public RelativeLayout birthdayZone;
    public MyAccountBindFragment bindFragment;

    /**
     * takePhoto builds cameraUri from cameraFile and hands it to the camera as the output target;
     * the request 3 result then crops from cameraUri.
     */
    public File cameraFile;
    public Uri cameraUri;
    /**
     * avatarUri starts as the crop destination set in loadAccountInfo and is replaced by UCrop's
     * output on request 203. avatarFile is that output as a File. avatarUri is also the value
     * posted with the update event when the avatar changed.
     */
    public File avatarFile;
    public Uri avatarUri;
    /**
     * The account's current icon URL; uploadProfile sends it unchanged when no new avatar has been
     * picked.
     */
    public String avatarUrl;
    /**
     * nickname, ppid, email, gender, introduction and birthday hold the values to send. The
     * original* fields keep the account's starting values, so an edit can be compared against
     * them; setGender does this with originalGender.
     */
    public String nickname;
    public String originalNickname;
    public String originalIntroduction;
    public String ppid;
    public String originalPpid;
    public String email;
    public String originalEmail;
    public int gender;
    public int originalGender;
    public String introduction;
    /**
     * birthday is the value sent on save and starts as the empty string. birthdayValue keeps the
     * raw value read in loadAccountInfo, and birthday copies it only when that value is non-empty.
     */
    public String birthday;
    public String birthdayValue;
    public TextView phoneText;
    public AccountInfo accountInfo;
    /**
     * Stays null until onCreateOptionsMenu runs, and setSaveEnabled does nothing while it is null.
     */
    public MenuItem saveMenuItem;
    /**
     * Built on the first back press that has unsaved edits, then reused for later back presses.
     */
    public CommonDialogFragment exitDialog;
    public MyScrollView scrollView;
    public View decorView;
    public int keyboardHeight;
    /**
     * Registered on decorView's tree observer in onCreate and removed again in onDestroy.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * The most recently created guide popup; dismissGuide dismisses it but keeps the reference.
     */
    public GuidePopup guidePopup;
    public LinearLayout genderLayout;
    public RelativeLayout birthdayLayout;

    /**
     * The scroll offset that showGuide records when it sets up a guide.
     */
    public int savedScrollY = 0;

    /**
     * The launch intent's "source" extra, also handed to bindFragment and passed to
     * showTaskUpdateDialog.
     */
    public String source;

    /**
     * Created in the constructor but uses loadingProgress and the warning views, which exist only
     * after onCreate, so it must not be invoked before onCreate has run.
     */
    public final AccountManager2.UpdateCallback saveCallback;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_account;
    }

    public MyAccountActivity() {
        AppMethodBeat.i(35847);
        avatarChanged = false;
        nicknameChanged = false;
        emailChanged = false;
        idChanged = false;
        genderChanged = false;
        introductionChanged = false;
        birthdayChanged = false;
        genderBirthdayGuideShown = false;
        genderGuideShown = false;
        birthdayGuideShown = false;

        birthdayUnset = false;

        savedScrollY = 0;

        // Starting at the empty string makes the TextUtils.isEmpty checks in showGuideIfNeeded and
        // the birthday picker treat the birthday as unset until loadAccountInfo fills it.
        birthday = "";
        windowFocusHandled = false;
        saveCallback = new AccountManager2.UpdateCallback() {
            @Override
            public void onError(int errCode) {
                AppMethodBeat.i(36134);
                loadingProgress.setVisibility(View.GONE);
                switch (errCode) {
                    case 1:
                        CoroutineUtils.showToastRes(R.string.account_nickname_exit);
                        break;

                    case 2:
                        CoroutineUtils.showToastRes(R.string.account_login_first);
                        break;

                    case 3:
                    case 7:
                        CoroutineUtils.showToastRes(R.string.profile_edit_fail_msg);
                        break;

                    case 4:
                        CoroutineUtils.showToastRes(R.string.account_email_occupied);
                        break;

                    case 5:
                        CoroutineUtils.showToastRes(R.string.account_id_occupied);
                        break;

                    case 6:
                        CoroutineUtils.showToastRes(R.string.account_id_protected);
                        break;

                    case 8:
                        nicknameVerifyWarn.setVisibility(View.VISIBLE);
                        ppidVerifyWarn.setVisibility(View.GONE);
                        introductionVerifyWarn.setVisibility(View.GONE);
                        break;

                    case 9:
                        ppidVerifyWarn.setVisibility(View.VISIBLE);
                        nicknameVerifyWarn.setVisibility(View.GONE);
                        introductionVerifyWarn.setVisibility(View.GONE);
                        break;

                    case 10:
                        introductionVerifyWarn.setVisibility((View.VISIBLE));
                        nicknameVerifyWarn.setVisibility(View.GONE);
                        ppidVerifyWarn.setVisibility(View.GONE);
                        break;

                    case 11:
                        CoroutineUtils.showToastRes(R.string.account_birthday_out_of_range);
                        break;

                    default:
                        break;
                }
                AppMethodBeat.o(36134);
            }

            @Override
            public void onSuccess(String nicknameTemp, String avatarUrlTemp, String title, String zpoint) {
                AppMethodBeat.i(36127);
                loadingProgress.setVisibility(View.GONE);
                if (MyAccountActivity.this.avatarChanged) {
                    accountInfo.setIconUrl(avatarUrlTemp);
                }
                if (MyAccountActivity.this.nicknameChanged) {
                    accountInfo.nickName = nicknameTemp;
                    AccountManager2.saveNickname(nicknameTemp);
                }

                // Store the changed profile values and report the user info
                boolean genderUpdated = MyAccountActivity.this.genderChanged;
                boolean birthdayUpdated = MyAccountActivity.this.birthdayChanged;
                AccountInfo info = MyAccountActivity.this.accountInfo;
                AppMethodBeat.i(49282);
                // When accountInfo is null nothing is stored or reported, but the update event,
                // the Save reset and the finish below still run.
                if (info == null) {
                    AppMethodBeat.o(49282);
                } else {
                    HashMap params = new HashMap<>();
                    // The gender and birthday written to ProfilePrefs are read from accountInfo,
                    // not from this screen's gender and birthday fields.
                    if (genderUpdated) {
                        ProfilePrefs genderPrefs = ProfilePrefs.INSTANCE;
                        genderPrefs.setGenderChanged(true);
                        genderPrefs.setGender(info.gender);
                    }
                    if (birthdayUpdated) {
                        AppMethodBeat.i(54770);
                        Prefs prefStore = ProfilePrefs.prefs;
                        prefStore.putBoolean("birthday_change", true);
                        AppMethodBeat.o(54770);
                        String newBirthday = info.getBirthday();
                        AppMethodBeat.i(54785);
                        prefStore.putString("birthday", newBirthday);
                        AppMethodBeat.o(54785);
                    }
                    SensorsDataWrapper.getInstance().reportProfile();
                    Map<Integer, AccountBindInfo> bindInfoMap = info.accountBindInfos;
                    String instagramName;
                    String youtubeName;
                    // Bound Instagram and YouTube names are looked up by type in accountBindInfos.
                    // A missing map or a missing entry gives null, which is reported as an empty
                    // string.
                    if (bindInfoMap != null) {
                        AccountBindInfo instagramInfo = bindInfoMap.get(AccountBindInfo.INS_TYPE);
                        if (instagramInfo != null) {
                            instagramName = instagramInfo.accountName;
                        } else {
                            instagramName = null;
                        }
                        AccountBindInfo youtubeInfo = bindInfoMap.get(AccountBindInfo.YOUTUBE_TYPE);
                        if (youtubeInfo != null) {
                            youtubeName = youtubeInfo.accountName;
                        } else {
                            youtubeName = null;
                        }
                    } else {
                        youtubeName = null;
                        instagramName = null;
                    }
                    // Every text value is mapped from null to "", and all nine keys are put
                    // unconditionally, so the event always carries age, gender, nickname, ppid,
                    // introduction, email, phone and both bind names.
                    params.put("age", BirthdayHelper.INSTANCE.getAge(info.getBirthday()));
                    params.put("gender", String.valueOf(info.gender));
                    String nicknameValue = info.nickName;
                    params.put("nickname", nicknameValue == null ? "" : nicknameValue);
                    String ppidValue = info.ppId;
                    params.put("ppid", ppidValue == null ? "" : ppidValue);
                    String introductionValue = info.introduction;
                    params.put("introduction", introductionValue == null ? "" : introductionValue);
                    String emailValue = info.email;
                    params.put("email", emailValue == null ? "" : emailValue);
                    String phoneValue = info.phone;
                    params.put("phone", phoneValue == null ? "" : phoneValue);
                    params.put("profile_youtube", youtubeName == null ? "" : youtubeName);
                    params.put("profile_ins", instagramName == null ? "" : instagramName);
                    AppMethodBeat.i(35036);
                    HashMap reportParams = new HashMap<>();
                    AppMethodBeat.o(35036);
                    AppMethodBeat.i(35039);
                    // At this point params always holds those nine keys, so this copy always runs.
                    if (!params.isEmpty()) {
                        reportParams.putAll(params);
                    }
                    AppMethodBeat.o(35039);
                    AppMethodBeat.i(35051);
                    boolean realTime = SensorsDataWrapper.getInstance().reportEnabled;
                    AppMethodBeat.o(35051);
                    AppMethodBeat.i(35087);
                    ReportEvent event = new ReportEvent("user_info", reportParams, null, null, null, null, null, null,
                            false, false, true, realTime, false, false);
                    event.instant = false;
                    AppMethodBeat.o(35087);
                    event.dispatch();
                    AppMethodBeat.o(49282);
                }

                // The posted value is avatarUri when the avatar changed and null otherwise.
                EventBus.get().with("update_user_info_success").postValue(MyAccountActivity.this.avatarChanged ? MyAccountActivity.this.avatarUri : null);
                // Turning Save off here means onBackPressed stops prompting, because the prompt
                // requires Save to be enabled.
                MyAccountActivity.setSaveCanClick(MyAccountActivity.this, false);

                // The screen closes only when showTaskUpdateDialog returns false. When it returns
                // true the activity stays open.
                if (!TaskCenterUtils.INSTANCE.showTaskUpdateDialog(source, MyAccountActivity.this, title, zpoint)) {
                    MyAccountActivity.this.finish();
                }
                AppMethodBeat.o(36127);
            }
        };
        AppMethodBeat.o(35847);
    }

    public static void setSaveCanClick(MyAccountActivity activity, boolean enabled) {
        AppMethodBeat.i(36129);
        activity.setSaveEnabled(enabled);
        AppMethodBeat.o(36129);
    }

    /**
     * Covers every changed flag except nicknameChanged. setGender checks nicknameChanged
     * separately, and any caller that needs all edits must do the same.
     */
    public static boolean hasChanges(MyAccountActivity activity) {
        AppMethodBeat.i(36132);
        boolean changed = activity.avatarChanged || activity.idChanged || activity.genderChanged
                || activity.emailChanged || activity.introductionChanged || activity.birthdayChanged;
        AppMethodBeat.o(36132);
        return changed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(35856);
        super.onCreate(savedInstanceState);

        AppMethodBeat.i(35879);
        setTitleRes(R.string.account_info_title);
        setToolbarColor(R.color.toolbar_bg_color);
        setNavigationEnabled(true);
        setStatusBarDarkMode(true);
        setGestureEnabled(false);
        setTitleColor(R.color.toolbar_title_color);

        // Views are looked up before loadAccountInfo fills them, and bindFragment is given this
        // screen's progress bar to use as its loading view.
        this.avatarView = (ImageView)this.findViewById(R.id.account_my_avatar);
        this.idEdit = (EditText)this.findViewById(R.id.account_id);
        // The input caps of 16, 24 and 50 characters match the n/16, n/24 and n/50 counters set in
        // loadAccountInfo; saveProfile checks the 24-character nickname limit again.
        this.idEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(16, AccountIdTooLongTip.INSTANCE)});
        this.nicknameEdit = (EditText)this.findViewById(R.id.account_my_name);
        this.nicknameEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(24, NicknameTooLongTip.INSTANCE)});
        this.nicknameLengthTv = (TextView)this.findViewById(R.id.nickname_length_tv);
        this.idLengthTv = (TextView)this.findViewById(R.id.account_id_length_tv);
        this.idSummaryTv = (TextView)this.findViewById(R.id.tv_id_summary);
        this.introductionEdit = (EditText)this.findViewById(R.id.introduction_content);
        this.introductionEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(50, PublishTitleTooLongListener.INSTANCE)});
        this.introductionLengthTv = (TextView)this.findViewById(R.id.introduction_length_tv);
        this.maleZone = this.findViewById(R.id.male_zone);
        this.maleText = (TextView)this.findViewById(R.id.male_text);
        this.maleSelectIv = (ImageView)this.findViewById(R.id.male_select_iv);
        this.femaleZone = this.findViewById(R.id.female_zone);
        this.femaleText = (TextView)this.findViewById(R.id.female_text);
        this.femaleSelectIv = (ImageView)this.findViewById(R.id.female_select_iv);
        this.emailEdit = (EditText)this.findViewById(R.id.account_my_email);
        this.loadingProgress = (ProgressBar)this.findViewById(R.id.pb_loading);
        this.scrollView = (MyScrollView) this.findViewById(R.id.scroll_view);
        this.phoneText = (TextView) this.findViewById(R.id.account_phone);
        this.nicknameVerifyWarn = (TextView) this.findViewById(R.id.tv_nickname_verify_warn);
        this.ppidVerifyWarn = (TextView) this.findViewById(R.id.tv_ppid_verify_warn);
        this.introductionVerifyWarn = (TextView) this.findViewById(R.id.tv_introduction_verify_warn);
        bindFragment = (MyAccountBindFragment) getSupportFragmentManager().findFragmentById(R.id.bind_fragment);
        if (bindFragment != null) {
            AppMethodBeat.i(51283);
            bindFragment.loadingView = this.loadingProgress;
            AppMethodBeat.o(51283);
        }
        birthdayZone = findViewById(R.id.birthday_zone);
        birthdayLengthTv = findViewById(R.id.birthday_length_tv);
        genderLayout = findViewById(R.id.gender_ll);
        birthdayLayout = findViewById(R.id.birthday_rl);
        AppMethodBeat.o(35879);

        // Runs before any text watcher is attached below, so the setText calls inside it happen
        // while no watcher is listening.
        loadAccountInfo();

        AppMethodBeat.i(35922);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        this.idEdit.setTransformationMethod(new IdTransformationMethod());
        this.idEdit.addTextChangedListener(new NicknameTextWatcher(this));
        this.nicknameEdit.addTextChangedListener(new SignatureTextWatcher(this));
        this.emailEdit.addTextChangedListener(new EmailTextWatcher(this));
        this.introductionEdit.addTextChangedListener(new IntroductionTextWatcher(this));
        this.avatarView.setOnClickListener(this);
        this.nicknameEdit.setOnClickListener(this);
        this.maleZone.setOnClickListener(this);
        this.femaleZone.setOnClickListener(this);
        this.introductionEdit.setOnClickListener(this);
        // A bound phone, meaning a value that is non-empty and not "-1", is not clickable.
        // Otherwise a tap opens the login flow for binding, which returns with request 9002.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.phone) && !TextUtils.equals("-1", accountInfo.phone)) {
            this.phoneText.setOnClickListener(null);
        } else {
            this.phoneText.setOnClickListener(this);
        }
        this.emailEdit.setOnClickListener(this);
        this.idEdit.setOnClickListener(this);
        decorView = getWindow().getDecorView();
        // The listener is given this activity and watches every global layout pass of the whole
        // window; onDestroy unregisters it.
        layoutListener = new KeyboardLayoutListener(this);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        birthdayZone.setOnClickListener(this);

        scrollView.setOnScrollListener(new ScrollListener(this));
        AppMethodBeat.o(35922);
        AppMethodBeat.o(35856);
    }

    public boolean windowFocusHandled = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeat.i(35860);
        AppMethodBeat.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // Runs the guide only the first time the window gains focus, once the window is attached.
        // Later focus changes, such as returning from the picker, camera or login screens, do not
        // show it again.
        if (!windowFocusHandled && hasFocus) {
            windowFocusHandled = true;
            showGuideIfNeeded();
        }
        AppMethodBeat.o(35860);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(35867);
        super.onResume();
        // Report the impression of the edit profile page
        AppMethodBeat.i(54816);
        AppMethodBeat.i(35036);
        // This runs on every resume, so returning from the camera, album, crop or login screens
        // reports another impression.
        HashMap params = new HashMap<>();
        AppMethodBeat.o(35036);
        AppMethodBeat.i(35051);
        boolean realTime = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        ReportEvent event = new ReportEvent("imp_edit_profile", params, null, null, null, null, null, null, false,
                false, true, realTime, false, false);
        event.instant = false;
        AppMethodBeat.o(35087);
        event.dispatch();
        AppMethodBeat.o(54816);
        AppMethodBeat.o(35867);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(35955);
        super.onDestroy();
        // Unregisters the keyboard listener from decorView so it is not called after the activity
        // is destroyed.
        if (layoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        AppMethodBeat.o(35955);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppMethodBeat.i(35960);
        getMenuInflater().inflate(R.menu.menu_account_save, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        // Save starts disabled so that only an edit turns it on.
        setSaveEnabled(false);

        // loadAccountInfo derives nickname through safeSubstring with 24, so an original longer
        // than 24 characters already differs from what would be saved. This marks the nickname
        // changed and enables Save before the user types anything.
        if (originalNickname != null && originalNickname.length() > 24) {
            nicknameChanged = true;
            setSaveEnabled(true);
        }
        AppMethodBeat.o(35960);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppMethodBeat.i(35965);
        // Save runs the validation and upload; super still runs for every item.
        if (item.getItemId() == R.id.action_save) {
            saveProfile();
            DataCenterTracker.trackClick("save");
        }

        boolean result = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        AppMethodBeat.o(35965);
        return result;
    }

    /**
     * Validates in a fixed order and stops at the first failure with one toast. The checks are:
     * empty nickname, nickname over 24 characters, malformed non-empty email, ID empty or under 4
     * characters, and ID containing characters other than letters, digits, underscore and dot. For
     * example, the ID "ab" fails the length check, while "a-bc" passes length but fails the
     * pattern. Every branch closes the inner trace marker exactly once.
     */
    public final void saveProfile() {
        AppMethodBeat.i(35970);
        boolean ok = true;

        AppMethodBeat.i(35974);
        if (TextUtils.isEmpty(nickname)) {
            CoroutineUtils.showToastRes(R.string.account_nick_name_empty);
            ok = false;
            AppMethodBeat.o(35974);
        } else if (nickname.length() > 24) {
            CoroutineUtils.showToastRes(R.string.nickname_too_long_toast);
            ok = false;
            AppMethodBeat.o(35974);
        } else {
            boolean emailValid = true;
            // An empty email is allowed and skips the pattern check.
            if (!TextUtils.isEmpty(email)) {
                AppMethodBeat.i(37373);
                emailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
                AppMethodBeat.o(37373);
            }
            if (!emailValid) {
                CoroutineUtils.showToastRes(R.string.account_email_address_falseness);
                ok = false;
                AppMethodBeat.o(35974);
            } else if (TextUtils.isEmpty(ppid) || ppid.length() < 4) {
                CoroutineUtils.showToastRes(R.string.account_id_too_short);
                ok = false;
                AppMethodBeat.o(35974);
            } else {
                AppMethodBeat.i(37376);
                boolean ppidValid = ppid.matches("^[a-z0-9A-Z_.]+$");
                AppMethodBeat.o(37376);
                if (ppidValid) {
                    AppMethodBeat.o(35974);
                } else {
                    CoroutineUtils.showToastRes(R.string.account_id_falseness);
                    ok = false;
                    AppMethodBeat.o(35974);
                }
            }
        }

        if (ok) {
            loadingProgress.setVisibility(View.VISIBLE);
            AppMethodBeat.i(35981);
            // With no account info the spinner is hidden without a message; without a network
            // connection it is hidden and a toast is shown.
            if (accountInfo == null) {
                loadingProgress.setVisibility(View.GONE);
                AppMethodBeat.o(35981);
            } else if (!NetworkCheckUtil.hasNetwork()) {
                loadingProgress.setVisibility(View.GONE);
                CoroutineUtils.showToastRes(R.string.net_gardanex);
                AppMethodBeat.o(35981);
            } else {
                // An empty email is sent as the literal string "none".
                String emailTemp = TextUtils.isEmpty(email) ? "none" : email;
                // A new avatar goes through AvatarCropCallback on an io thread, and
                // AvatarUploadObserver receives the result on the main thread together with
                // emailTemp. AutoDispose ties the subscription to this activity's lifecycle.
                if (avatarChanged) {
                    ((com.uber.autodispose.ObservableSubscribeProxy) io.reactivex.Observable.create(new AvatarCropCallback(this))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .as(CommonUtils.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this.getLifecycle()))))
                            .subscribe(new AvatarUploadObserver(this, emailTemp));
                } else {
                    // Without a new avatar the existing avatarUrl is sent, and the outcome arrives
                    // at saveCallback.
                    AccountManager2.getInstance().uploadProfile(nickname, avatarUrl, String.valueOf(gender), emailTemp, introduction, saveCallback, ppid, accountInfo.phone, birthday);
                }
                AppMethodBeat.o(35981);
            }
        }

        AppMethodBeat.o(35970);
    }

    /**
     * Changes the item only when its enabled state actually differs, and swaps the save icon along
     * with it.
     */
    public final void setSaveEnabled(boolean enabled) {
        AppMethodBeat.i(35943);
        if (saveMenuItem != null && saveMenuItem.isEnabled() != enabled) {
            saveMenuItem.setEnabled(enabled);
            saveMenuItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, enabled ? R.drawable.ic_account_save : R.drawable.ic_account_not_save));
        }
        AppMethodBeat.o(35943);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(35951);
        DataCenterTracker.trackClick("back");

        // The exit prompt needs both an edited field and an enabled Save. After a successful save,
        // Save is disabled, so back then leaves directly.
        boolean saveEnabled = saveMenuItem != null && saveMenuItem.isEnabled();
        if ((avatarChanged || nicknameChanged || genderChanged || idChanged || emailChanged || introductionChanged || birthdayChanged) && saveEnabled) {
            // The dialog is built once; later back presses reuse the same instance.
            if (exitDialog == null) {
                String message = this.getText(R.string.account_info_solicit).toString();
                String positive = this.getText(R.string.account_info_save).toString();
                String cancel;
                cancel = this.getText(R.string.account_info_abandon).toString();

                AppMethodBeat.i(36819);
                CommonDialogFragment fragment = new CommonDialogFragment();
                Bundle args = new Bundle();
                args.putString("title", null);
                args.putString("message", message);
                args.putString("positive", positive);
                args.putString("negative", cancel);
                args.putString("more", null);
                args.putInt("customLayout", 0);
                args.putBoolean("rightTopClose", false);
                fragment.setArguments(args);
                fragment.gravity = Gravity.CENTER;
                AppMethodBeat.o(36819);
                exitDialog = fragment;
                // onShow runs saveProfile, leaving the outcome to saveCallback; onHide finishes
                // the screen without saving; onError does nothing.
                fragment.buttonListener = new StateListener() {
                    @Override
                    public void onShow() {
                        AppMethodBeat.i(35862);
                        DataCenterTracker.trackClick("save_popup");
                        AppMethodBeat.i(36192);
                        saveProfile();
                        AppMethodBeat.o(36192);
                        AppMethodBeat.o(35862);
                    }

                    @Override
                    public void onHide() {
                        AppMethodBeat.i(35870);
                        DataCenterTracker.trackClick("cancel_popup");
                        MyAccountActivity.this.finish();
                        AppMethodBeat.o(35870);
                    }

                    @Override
                    public void onError() {}
                };
            }
            exitDialog.showAsync(getSupportFragmentManager(), "BaseDialogFragment");

        } else {
            super.onBackPressed();
        }
        AppMethodBeat.o(35951);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(35989);
        // A non-OK result is ignored, except a UCrop error, which is logged.
        if (resultCode != RESULT_OK) {
            if(resultCode == UCrop.RESULT_ERROR) {
                LogRecorder.e(6, "MyAccountActivity", "UCrop Result", UCrop.getError(data));
            }
        } else {
            switch (requestCode) {
                // Camera result: the photo was written to cameraUri, so it is cropped into
                // avatarUri under request 203.
                case 3:
                    ImageCropLauncher.startCrop(this, cameraUri, avatarUri, 203);
                    break;
                // avatarUri is replaced by UCrop's output even when that output is null.
                // avatarChanged and Save change only when the output path names a file that
                // exists.
                case 203:
                    if (data != null) {
                        AppMethodBeat.i(37402);
                        Uri avatarUriTemp = UCrop.getOutput(data);
                        AppMethodBeat.o(37402);
                        avatarUri = avatarUriTemp;
                        if (avatarUri != null) {
                            String path = avatarUri.getPath();
                            if (!TextUtils.isEmpty(path)) {
                                avatarFile = new File(path);
                                if (avatarFile.exists()) {
                                    ImageLoader.loadImageWithCache(avatarView, path, 0, false);
                                    avatarChanged = true;
                                    setSaveEnabled(true);
                                }
                            }
                        }
                    }
                    break;
                // Album result: the picked content URI is cropped in the same way under request
                // 203.
                case 4:
                    if (data != null && data.getData() != null) {
                        ImageCropLauncher.startCrop(this, data.getData(), avatarUri, 203);
                    }
                    break;
                // Return from the login screen opened for phone binding. If accountInfo now holds
                // a bound phone, the number is shown, clicks are removed, and the task dialog is
                // offered using the toast extras. Otherwise the bind prompt stays clickable.
                case 9002:
                    if (accountInfo != null
                            && !TextUtils.isEmpty(accountInfo.phone)
                            && !TextUtils.equals("-1", accountInfo.phone)) {
                        phoneText.setTextColor(getResources().getColor(R.color.account_nick_name_color));
                        phoneText.setText(accountInfo.phone);
                        phoneText.setOnClickListener(null);

                        String desc = data.getStringExtra("toastDesc");
                        String zPoint = data.getStringExtra("toastZpoint");
                        TaskCenterUtils.INSTANCE.showTaskUpdateDialog(source, this, desc, zPoint);
                    } else {
                        phoneText.setText(R.string.click_to_bind_phone);
                        phoneText.setTextColor(getResources().getColor(R.color.text_color_black_20alpha));
                        phoneText.setOnClickListener(this);
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(35989);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppMethodBeat.i(35993);
        switch (requestCode) {
            // Storage request from the album path: records that storage was asked for and opens
            // the album when the first result is granted. On denial, showPermissionDialog runs
            // only when shouldShowStorageRationale returns true.
            case 11:
                PermissionPrefs.markStoragePrompted();
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    boolean showDeniedDialog = PermissionUtils.shouldShowStorageRationale(MyAccountActivity.this, permissions, 2);
                    if (showDeniedDialog) {
                        showPermissionDialog(PermissionType.PERM_STORAGE, "upload_profile", Boolean.FALSE, null);
                    }
                }
                break;

            // Camera request: allGranted must hold before takePhoto runs. On denial, an empty or
            // null permissions array skips the dialog; otherwise only the CAMERA rationale decides
            // whether it is shown.
            case 12:
                PermissionPrefs.markCameraStoragePrompted();
                if (PermissionUtils.allGranted(grantResults)) {
                    takePhoto();
                } else {
                    boolean showDeniedDialog = false;
                    AppMethodBeat.i(39634);
                    if (permissions == null || permissions.length == 0) {
                        AppMethodBeat.o(39634);
                    } else {
                        showDeniedDialog = PermissionUtils.INSTANCE.shouldShowRationale(this, new String[]{"android.permission.CAMERA"});
                        AppMethodBeat.o(39634);
                    }
                    if (showDeniedDialog) {
                        showPermissionDialog(PermissionType.PERM_CAMERA, "shoot_profile", Boolean.FALSE, null);
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
        AppMethodBeat.o(35993);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(36008);
        switch (v.getId()) {
            case R.id.account_id:
                DataCenterTracker.trackClick("id");
                break;
            case R.id.account_my_avatar: {
                DataCenterTracker.trackClick("photo");

                AppMethodBeat.i(36038);
                // The tag lookup stops a second tap from adding another avatar dialog while one is
                // attached. The new fragment reports the choice back through this activity as its
                // listener.
                ChangeAvatarFragment dialog = (ChangeAvatarFragment) getSupportFragmentManager().findFragmentByTag("change_avatar_dialog");
                if (dialog == null) {
                    ChangeAvatarFragment changeAvatarFragment = new ChangeAvatarFragment();
                    changeAvatarFragment.listener = this;
                    changeAvatarFragment.showAsync(getSupportFragmentManager(), "change_avatar_dialog");
                }
                AppMethodBeat.o(36038);
                break;
            }
            case R.id.account_my_email:
                DataCenterTracker.trackClick("email");
                break;
            case R.id.account_my_name:
                DataCenterTracker.trackClick("nickname");
                break;
            case R.id.account_phone:
                AppUtils.navigateToLogin(this, "profile_phone", 9002, 1);
                DataCenterTracker.trackClick("phone");
                break;
            case R.id.birthday_zone: {
                DataCenterTracker.trackClick("birthday");
                AppMethodBeat.i(36034);
                // The picker spans 1900-01-01 to the current moment and opens on the saved
                // birthday, or on 2000-01-01 when no saved birthday parses.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.set(1900, Calendar.JANUARY, 1);
                selectedDate.set(2000, Calendar.JANUARY, 1);
                // birthday is split on "-" into year, month and day. Calendar months start at 0,
                // so "1995-07-23" selects 1995, 6, 23. A parse failure throws before set is
                // called, which leaves 2000-01-01 selected.
                if (!TextUtils.isEmpty(birthday)) {
                    String[] dates = birthday.split("-");
                    if (dates.length == 3) {
                        try {
                            selectedDate.set(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1, Integer.parseInt(dates[2]));
                        } catch (Exception ignored) {
                        }
                    }
                }

                // Receives the date chosen in the picker.
                BirthdayPickerCallback pickerCallback = new BirthdayPickerCallback(this);
                AppMethodBeat.i(52402);
                AppMethodBeat.i(7956);
                PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
                options.context = this;
                options.timeSelectListener = pickerCallback;
                AppMethodBeat.o(7956);
                options.layoutRes = R.layout.pickerview_custom_time;
                // pickerButtons is created before the picker and given a reference to it after
                // construction, because the picker is built from the options that already point to
                // pickerButtons.
                NoOpCallback pickerButtons = new NoOpCallback();
                options.customListener = pickerButtons;
                // Only the year, month and day wheels are shown; the time wheels are off, and all
                // labels and offsets are blank or zero.
                options.type = new boolean[]{true, true, true, false, false, false};
                options.x_offset_year = 0;
                options.x_offset_month = 0;
                options.x_offset_day = 0;
                options.x_offset_hours = 0;
                options.x_offset_minutes = 0;
                options.x_offset_seconds = 0;
                options.textSizeContent = 20;
                options.isCenterLabel = true;
                options.textColorCenter = getResources().getColor(R.color.text_color_black_80alpha);
                // Text outside the centre and the dividers are transparent, so of the three
                // visible rows only the centred one can be read.
                options.textColorOut = getResources().getColor(R.color.transparent);
                options.dividerType = WheelView.DividerType.FILL;
                options.lineSpacingMultiplier = 2.5F;
                options.dividerColor = getResources().getColor(R.color.transparent);
                options.cyclic = false;
                options.itemsVisibleCount = 3;
                options.date = selectedDate;
                options.startDate = startDate;
                options.endDate = endDate;
                options.label_year = "";
                options.label_month = "";
                options.label_day = "";
                options.label_hours = "";
                options.label_mins = "";
                options.label_seconds = "";
                options.isAlphaGradient = false;
                options.isDialog = true;
                AppMethodBeat.i(8016);
                TimePickerView timePickerView = new TimePickerView(options);
                pickerButtons.picker = timePickerView;
                AppMethodBeat.o(8016);
                // The picker is kept in DateFormatter's static field and read back from that field
                // below.
                DateFormatter.timePickerView = timePickerView;
                Dialog pickerDialog = timePickerView.getDialog();
                if (pickerDialog != null) {
                    // Show the picker as a full-width bottom sheet
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, 80);
                    // The arguments -1, -2 and 80 are MATCH_PARENT, WRAP_CONTENT and
                    // Gravity.BOTTOM. The width is then pinned to the screen width with no side
                    // margins.
                    params.width = DisplayUtils.getScreenWidth(this);
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    TimePickerView currentPicker = DateFormatter.timePickerView;
                    ViewGroup contentContainer;
                    if (currentPicker != null) {
                        contentContainer = currentPicker.getDialogContainerLayout();
                    } else {
                        contentContainer = null;
                    }
                    if (contentContainer != null) {
                        contentContainer.setLayoutParams(params);
                    }
                    Window window = pickerDialog.getWindow();
                    if (window != null) {
                        window.setWindowAnimations(R.style.picker_view_slide_anim);
                        window.setGravity(Gravity.BOTTOM);
                    }
                    pickerDialog.setOnDismissListener(DismissListener.INSTANCE);
                }
                TimePickerView shownPicker = DateFormatter.timePickerView;
                if (shownPicker != null) {
                    AppMethodBeat.i(7993);
                    shownPicker.show();
                    AppMethodBeat.o(7993);
                }
                AppMethodBeat.o(52402);
                AppMethodBeat.o(36034);
                break;
            }
            case R.id.female_zone:
                // 2 selects female and 1 selects male, matching the checks in
                // updateGenderSelection.
                setGender(2);
                DataCenterTracker.trackClick("female");
                break;
            case R.id.introduction_content:
                DataCenterTracker.trackClick("introduction");
                break;
            case R.id.male_zone:
                setGender(1);
                DataCenterTracker.trackClick("male");
                break;
            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(36008);
    }

    /**
     * Picking the current gender again does nothing. Returning to the original gender clears
     * genderChanged. Save is then disabled only if no other field is changed either.
     */
    public final void setGender(int gender) {
        AppMethodBeat.i(36013);
        if (this.gender != gender) {
            updateGenderSelection(gender);
            this.gender = gender;
            if (this.gender != originalGender) {
                genderChanged = true;
                setSaveEnabled(true);
                // Moving away from the original gender runs the guide again; with a non-zero
                // gender, the gender prompt no longer appears.
                showGuideIfNeeded();
            } else {
                genderChanged = false;
                // hasChanges ignores nicknameChanged, so it is checked here as well.
                if (!(nicknameChanged || hasChanges(this))) {
                    setSaveEnabled(false);
                }
            }
        }
        AppMethodBeat.o(36013);
    }

    public final void updateGenderSelection(int gender) {
        AppMethodBeat.i(36018);
        // The selected state sets the look of both the texts and the icons. Any value other than 1
        // or 2, such as 0, selects neither.
        this.femaleText.setSelected(gender == 2);
        this.femaleSelectIv.setSelected(gender == 2);
        this.maleText.setSelected(gender == 1);
        this.maleSelectIv.setSelected(gender == 1);
        AppMethodBeat.o(36018);
    }

    public final void takePhoto() {
        AppMethodBeat.i(36002);
        // cameraUri is stored before launch because the request 3 result crops from it; the
        // "output" extra is MediaStore.EXTRA_OUTPUT. If no camera app exists, the failure is only
        // logged.
        Uri uri = cameraUri = MediaFiles.getFileUri(cameraFile);
        AppMethodBeat.i(37385);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", uri);
        try {
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException ex) {
            LogRecorder.e(6, "PhotoUtils", "takePhoto", ex);
        }
        AppMethodBeat.o(37385);
        AppMethodBeat.o(36002);
    }

    public final void openAlbum() {
        AppMethodBeat.i(35997);
        AppMethodBeat.i(37388);
        try {
            // A missing gallery app or a SecurityException is only logged, and the avatar stays
            // unchanged.
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 4);
        } catch (SecurityException | ActivityNotFoundException ex) {
            LogRecorder.d(6, "PhotoUtils", "openAlbum: " + ex);
        }
        AppMethodBeat.o(37388);
        AppMethodBeat.o(35997);
    }

    public final void showGuideIfNeeded() {
        AppMethodBeat.i(35900);
        AppMethodBeat.i(41107);
        // The "user_profile" remote config must report enabled; otherwise no popup or row
        // highlight appears.
        RemoteConfigHelper.AltenoGuideConfig altenoGuide =
                RemoteConfigHelper.store.get("user_profile", RemoteConfigHelper.AltenoGuideConfig.class);
        AppMethodBeat.o(41107);
        if (!altenoGuide.isEnabled()) {
            AppMethodBeat.o(35900);
            return;
        }

        // Clears any current popup and resets both rows to white before deciding, so at most one
        // guide shows at a time.
        dismissGuide();

        // A missing birthday with gender 0 gives the combined guide and tints both rows. A missing
        // birthday alone tints the birthday row. With a birthday set, gender 0 tints the gender
        // row, and a set gender leaves nothing shown.
        if (TextUtils.isEmpty(birthday) && gender == 0) {
            if (!genderBirthdayGuideShown)  {
                showGuide(R.layout.gender_birthday_guide_layout, genderLayout);
            }

            genderLayout.setBackgroundColor(getResources().getColor(R.color.color_1affce00));
            birthdayLayout.setBackgroundColor(getResources().getColor(R.color.color_1affce00));
        } else if (TextUtils.isEmpty(birthday)) {
            if (!birthdayGuideShown) {
                showGuide(R.layout.birthday_guide_layout, birthdayLayout);
            }
            birthdayLayout.setBackgroundColor(getResources().getColor(R.color.color_1affce00));
        } else {
            if (gender == 0) {
                if (!genderGuideShown) {
                    showGuide(R.layout.gender_guide_layout, genderLayout);
                }
                genderLayout.setBackgroundColor(getResources().getColor(R.color.color_1affce00));
            } else {
                dismissGuide();
            }
        }
        AppMethodBeat.o(35900);
    }

    public final void dismissGuide() {
        AppMethodBeat.i(35912);
        if (guidePopup != null ) {
            guidePopup.dismiss();
        }
        genderLayout.setBackgroundColor(getResources().getColor(R.color.white));
        birthdayLayout.setBackgroundColor(getResources().getColor(R.color.white));
        AppMethodBeat.o(35912);
    }

    public final void showGuide(int layoutId, View anchorView) {
        AppMethodBeat.i(35906);
        // The popup is built here but placed later by AnchorPopupRunnable, which is posted on the
        // anchor's queue with a 100 ms delay. GenderGuideClickListener receives the layout id.
        guidePopup = new GuidePopup(this, layoutId, new GenderGuideClickListener(this, layoutId));
        savedScrollY = scrollView.getScrollY();
        anchorView.postDelayed(new AnchorPopupRunnable(this, anchorView), 100L);
        AppMethodBeat.o(35906);
    }

    public final void loadAccountInfo() {
        AppMethodBeat.i(35892);

        // source comes from the launch intent and is passed to bindFragment, which onCreate found
        // before calling this method.
        this.source = getIntent().getStringExtra("source");
        MyAccountBindFragment myAccountBindFragment = bindFragment;
        if (myAccountBindFragment != null) {
            AppMethodBeat.i(51286);
            myAccountBindFragment.source = this.source;
            AppMethodBeat.o(51286);
        }

        // Fixed app files: trend_avatar.jpg receives camera shots, and avatar.jpg is the first
        // crop destination.
        this.cameraFile = MediaFiles.getAppFile("image/png", "trend_avatar.jpg", false);
        this.avatarUri = Uri.fromFile(MediaFiles.getAppFile("image/png", "avatar.jpg", false));

        AccountManager2 session = AccountManager2.getInstance();
        // With no account info the form stays empty, and an "account_change" observer is
        // registered with this activity as the owner.
        accountInfo = session.getAccountInfo();
        if (accountInfo != null) {
            // nickname is derived through safeSubstring with 24, while the edit field is given the
            // full original. The counter caps at 24, so a 30-character original shows 24/24.
            nickname = StringUtils.safeSubstring(24, originalNickname = accountInfo.nickName);
            gender = originalGender = accountInfo.gender;
            updateGenderSelection(originalGender);
            gender = originalGender;
            ppid = originalPpid = accountInfo.ppId;
            originalEmail = accountInfo.email;
            avatarUrl = accountInfo.getIconUrl();
            app.core.image.ImageLoader.loadAvatar(avatarView, avatarUrl);
            nicknameEdit.setText(originalNickname);
            int nicknameLength =  originalNickname.length();
            if (nicknameLength > 24) {
                nicknameLength = 24;
            }
            nicknameLengthTv.setText(nicknameLength +"/24");
            idLengthTv.setText(originalPpid.length() + "/16");
            if (!TextUtils.isEmpty(originalEmail)) {
                emailEdit.setText(originalEmail);
                email = originalEmail;
            }

            String uid = session.getUserId();
            // With no user id, the ID title and field are hidden.
            if (TextUtils.isEmpty(uid)) {
                findViewById(R.id.account_id_title).setVisibility(View.GONE);
                idEdit.setVisibility(View.GONE);
            } else {
                // The ID field is enabled only when more than 30 days (2,592,000 seconds) have
                // passed since ppIdUpdateTime, compared in seconds. For example, an update 10 days
                // ago gives 864,000, so the field is disabled and the protected note is shown.
                // When the user is not logged in the limit is 0 and the field is enabled. Either
                // way the field shows getUserId().
                long timestamp = System.currentTimeMillis() / 1000;
                AppMethodBeat.i(36324);
                AccountInfo loggedInInfo;
                int updateLimit;
                if (session.isLoggedIn() && (loggedInInfo = session.getAccountInfo()) != null) {
                    updateLimit = loggedInInfo.ppIdUpdateTime;
                    AppMethodBeat.o(36324);
                } else {
                    AppMethodBeat.o(36324);
                    updateLimit = 0;
                }
                if (timestamp - updateLimit > 30 * 24 * 60 * 60) {
                    idEdit.setEnabled(true);
                } else {
                    idSummaryTv.setText(R.string.account_id_protected);
                    idEdit.setEnabled(false);
                }
                idEdit.setText(uid);
            }

            introduction = originalIntroduction = accountInfo.introduction;
            introductionEdit.setText(originalIntroduction);
            // A null introduction counts as 0 for the n/50 counter.
            introductionLengthTv.setText((originalIntroduction == null ? 0 : originalIntroduction.length()) + "/50");
            // A phone value of "-1" is treated the same as an empty one: the bind prompt is shown.
            if (!TextUtils.isEmpty(accountInfo.phone) && !TextUtils.equals("-1", accountInfo.phone)) {
                phoneText.setTextColor(getResources().getColor(R.color.account_nick_name_color));
                phoneText.setText(accountInfo.phone);
            } else {
                phoneText.setTextColor(getResources().getColor(R.color.text_color_black_20alpha));
                phoneText.setText(R.string.click_to_bind_phone);
            }

            if (bindFragment != null) {
                AppMethodBeat.i(51278);
                // The bind fragment receives the same AccountInfo and refreshes its status views.
                bindFragment.bindData = accountInfo;
                bindFragment.updateStatusViews();
                AppMethodBeat.o(51278);
            }

            birthdayValue = accountInfo.getBirthday();
            // With no birthday, birthday stays "" and birthdayUnset is set. Otherwise the value is
            // shown after convertDateFormat.
            if (!TextUtils.isEmpty(birthdayValue)) {
                birthday = birthdayValue;
                birthdayLengthTv.setTextColor(getResources().getColor(R.color.account_nick_name_color));
                String formatBirthday = DateFormatter.INSTANCE.convertDateFormat(birthday);
                birthdayLengthTv.setText(formatBirthday);
            } else {
                birthdayUnset = true;
            }
        } else {
            EventBus.get().with("account_change").observe(this, new AccountInfoChangeObserver(MyAccountActivity.this));
        }
        // Puts the cursor after the nickname text.
        nicknameEdit.setSelection(nicknameEdit.getText().length());
        AppMethodBeat.o(35892);
    }
}
