/*
 * Profile editing screen for the avatar, nickname, account id, introduction, gender, email and
 * phone binding. It reads the current profile from the AccountManager2 singleton. If that is not
 * available yet, it registers for a callback and loads it later. Edits set per-field change flags,
 * and these flags decide the save icon state and whether leaving shows a save-or-discard dialog. A
 * new avatar comes from the camera or the album, goes through a crop step, and is then previewed.
 * Saving first validates the fields, then either sends the avatar through an upload path or calls
 * updateAccountInfo directly. A set of static accessors reads and writes the activity's fields.
 */
package com.mi.globalTrendNews.account;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity;
import com.mi.globalTrendNews.NewsApplication;
import com.mi.globalTrendNews.view.CommonDialogFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yalantis.ucrop.UCrop;

import app.news.core.account.AccountIdOverLengthListener;
import app.news.core.account.AccountIdTextWatcher;
import app.news.core.account.AccountIdTransformationMethod;
import app.news.core.account.AccountInfo;
import app.news.core.account.AccountUpdateListener;
import app.news.core.account.AvatarUploadObserver;
import app.news.core.account.AvatarUploadSource;
import app.news.core.account.EmailTextWatcher;
import app.news.core.account.ExitDialogListener;
import app.news.core.account.IntroOverLengthListener;
import app.news.core.account.IntroTextWatcher;
import app.news.core.account.KeyboardLayoutListener;
import app.news.core.account.NickNameOverLengthListener;
import app.news.core.account.NickNameTextWatcher;
import app.account.AccountManager2;
import app.news.core.image.AvatarLoader;
import app.news.core.login.PermissionUtils;
import app.news.core.stats.EventTracker;
import app.news.core.ui.widget.edit.filter.MaxLengthFilter;
import app.news.core.util.ImageCropper;
import app.news.core.util.ImageUtils;
import app.news.core.util.NetworkUtils;

import e.b.a.a.b_2;
import e.b.i_2;

import lib.log.core.Logger;

import java.io.File;

/**
 * 用户信息页面
 */
public class MyAccountActivity extends BaseSwipeBackToolbarActivity implements View.OnClickListener, ChangeAvatarFragment.AvatarActionListener, AccountManager2.AccountInfoListener {
    /**
     * Camera and album codes are used for permission requests. Take-photo, pick-photo and crop
     * codes are used for activity results. BIND_PHONE_PHOTO is passed to the phone-binding flow.
     * Codes must stay distinct within each callback's switch.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_ALBUM = 2;
    private static final int REQUEST_CODE_TAKE_PHOTO = 3;
    private static final int REQUEST_CODE_PICK_PHOTO = 4;
    private static final int REQUEST_CODE_CROP = 203;
    private static final int BIND_PHONE_PHOTO = 9002;

    public ImageView avatarView;
    public EditText nickNameInput, accountIdInput, introInput, emailInput;
    public TextView nickNameLengthText, accountIdLengthText, introLengthText, accountIdSummaryText,
            maleText, femaleText, phoneText;
    public TextView nicknameWarnText,ppidWarnText,introWarnText;
    public ImageView maleSelectIcon, femaleSelectIcon;
    /**
     * A single dialog instance is reused. Its choice comes back through onAlbumSelected or
     * onCameraSelected, because onCreate registers this activity as its listener.
     */
    public ChangeAvatarFragment avatarFragment = new ChangeAvatarFragment();

    /**
     * Stays null until AccountManager2 has account info. While it is null, saveAccountInfo does
     * nothing after validation.
     */
    public AccountInfo accountInfo;
    public String accountId;
    /**
     * Each original* field keeps the value loaded from accountInfo, and its partner holds the
     * current edited value. loadAccountInfo starts each pair equal.
     */
    public String originalId;
    public String nickName;
    public String originalNickName;
    public String intro;
    public String originalIntro;
    public String email;
    public String originalEmail;
    /**
     * When any of the six flags is true, back press shows the exit dialog. onGenderSelected only
     * greys out the save icon when all the other flags are false.
     */
    public boolean nickNameChanged = false;
    public boolean emailChanged = false;
    public boolean accountIdChanged = false;
    public boolean genderChanged = false;
    public boolean introChanged = false;
    public boolean avatarChanged = false;
    /**
     * Gender codes: 1 is male and 2 is female, matching onGenderSelected and
     * updateGenderSelection.
     */
    public int originalGender;
    public int gender;
    /**
     * Set in takePhoto and read again in onActivityResult as the crop source, so it must not
     * change between those two calls.
     */
    public Uri cameraUri;
    public File tempAvatarFile = new File(Environment.getExternalStorageDirectory() + "/trend_avatar.jpg");
    public File avatarFile;
    /**
     * Starts as the crop destination in the app's files directory. After a successful crop it is
     * replaced by the URI that UCrop returns.
     */
    public Uri avatarUri = Uri.fromFile(new File(NewsApplication.instance.getFilesDir(), "avatar.png"));
    /**
     * Built lazily on the first back press with unsaved changes and reused after that.
     */
    public CommonDialogFragment exitDialog;
    public String avatarUrl;
    public ProgressBar loadingBar;
    public ScrollView scrollView;
    /**
     * Null until onCreateOptionsMenu runs. Until then updateSaveButton has no effect.
     */
    public MenuItem saveMenuItem;
    public int keyboardHeight;
    /**
     * Added to the decor view's tree observer in onCreate. It is removed and nulled in onDestroy
     * so the observer does not keep this activity.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public View decorView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.account_info_title);
        setStatusBarColor(R.color.toolbar_bg_color);
        setDisplayShowTitleEnabled(true);
        setDisplayHomeAsUpEnabled(true);
        setTitleColor(R.color.toolbar_title_color);
        
        // Every view must be found before loadAccountInfo, because that method writes into these
        // widgets straight away.
        avatarView = findViewById(R.id.account_my_avatar);
        accountIdInput = findViewById(R.id.account_id);
        
        // Each max length matches a counter suffix: account id 16 ("/16"), nickname 30 ("/30"),
        // introduction 50. When input goes over the limit, the listener is told.
        MaxLengthFilter accountIdFilter = new MaxLengthFilter(16, new AccountIdOverLengthListener(this));
        accountIdInput.setFilters(new InputFilter[]{accountIdFilter});
        nickNameInput = findViewById(R.id.account_my_name);
        MaxLengthFilter nicknameFilter = new MaxLengthFilter(30, new NickNameOverLengthListener(this));
        nickNameInput.setFilters(new InputFilter[]{nicknameFilter});
        nickNameLengthText = findViewById(R.id.nickname_length_tv);
        accountIdLengthText = findViewById(R.id.account_id_length_tv);
        accountIdSummaryText = findViewById(R.id.tv_id_summary);
        introInput = findViewById(R.id.introduction_content);
        MaxLengthFilter introFilter = new MaxLengthFilter(50, new IntroOverLengthListener(this));
        introInput.setFilters(new InputFilter[]{introFilter});
        introLengthText = findViewById(R.id.introduction_length_tv);
        maleZone = findViewById(R.id.male_zone);
        maleText = findViewById(R.id.male_text);
        maleSelectIcon = findViewById(R.id.male_select_iv);
        femaleZone = findViewById(R.id.female_zone);
        femaleText = findViewById(R.id.female_text);
        femaleSelectIcon = findViewById(R.id.female_select_iv);
        emailInput = findViewById(R.id.account_my_email);
        loadingBar = findViewById(R.id.pb_loading);
        scrollView = findViewById(R.id.scroll_view);
        phoneText = findViewById(R.id.account_phone);
        nicknameWarnText = findViewById(R.id.tv_nickname_verify_warn);
        ppidWarnText = findViewById(R.id.tv_ppid_verify_warn);
        introWarnText = findViewById(R.id.tv_introduction_verify_warn);

        // Runs before the text watchers are attached, so the setText calls of the first load do
        // not trigger them. A later reload through onAccountInfoChanged happens with the watchers
        // already attached.
        loadAccountInfo();
        
        avatarFragment.setAvatarListener(this);
        
        // The navigation tap is sent to onBackPressed rather than finishing directly, so unsaved
        // changes are still checked.
        toolbar.setNavigationOnClickListener(new MyAccountActivity$4(this));
        accountIdInput.setTransformationMethod(new AccountIdTransformationMethod(this));
        
        accountIdInput.addTextChangedListener(new AccountIdTextWatcher(this));
        
        nickNameInput.addTextChangedListener(new NickNameTextWatcher(this));
        
        emailInput.addTextChangedListener(new EmailTextWatcher(this));
        
        introInput.addTextChangedListener(new IntroTextWatcher(this));

        avatarView.setOnClickListener(this);
        nickNameInput.setOnClickListener(this);
        maleZone.setOnClickListener(this);
        femaleZone.setOnClickListener(this);
        introInput.setOnClickListener(this);
        // A phone of "-1" or an empty phone counts as unbound. Only an unbound phone stays
        // clickable to start binding.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.phone) && !TextUtils.equals("-1", accountInfo.phone)) {
            phoneText.setOnClickListener(null);
        } else {
            phoneText.setOnClickListener(this);
        }
        emailInput.setOnClickListener(this);
        accountIdInput.setOnClickListener(this);
        // Kept in a field so onDestroy removes the listener from the same view it was added to.
        decorView = getWindow().getDecorView();
        layoutListener = new KeyboardLayoutListener(this);

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Scrolls to the email or introduction field, whichever has focus, using its y position in the
     * window. Email is checked first.
     */
    public final void scrollToFocusedField() {
        final int[] fieldLocation = new int[2];
        if (emailInput.hasFocus()) {//email
            emailInput.getLocationInWindow(fieldLocation);
        } else if (introInput.hasFocus()) {
            introInput.getLocationInWindow(fieldLocation);
        }

        // If neither field has focus, fieldLocation stays {0, 0} and the view scrolls to the top.
        scrollView.smoothScrollTo(0, fieldLocation[1]);
    }

    /**
     * Copies the profile from AccountManager2 into the original* and current fields and fills
     * every widget. If there is no profile yet, it subscribes so onAccountInfoChanged can call it
     * again.
     */
    public final void loadAccountInfo() {
        AccountManager2 accountManager = AccountManager2.getInstance();
        accountInfo = accountManager.accountInfo;
        if (accountInfo != null) {
            originalNickName = accountInfo.nickName;
            nickName = originalNickName;
            originalGender = accountInfo.gender;
            updateGenderSelection(gender = originalGender);
            gender = originalGender;
            originalId = accountInfo.accountId;
            accountId = originalId;
            originalEmail = accountInfo.email;
            avatarUrl = accountInfo.getAvatarUrl();
            AvatarLoader.load(avatarView, avatarUrl, accountInfo.avatarType);
            nickNameInput.setText(originalNickName);
            // Length counters show the loaded length against the limit, for example a 7-character
            // nickname shows "7/30".
            nickNameLengthText.setText(originalNickName.length() + "/30");
            accountIdLengthText.setText(originalId.length() + "/16");
            if (!TextUtils.isEmpty(originalEmail)) {
                emailInput.setText(originalEmail);
                email = originalEmail;
            }
            // The shown id comes from AccountManager2.getAccountId(), not from accountInfo. When
            // it is empty, the whole account id row is hidden.
            String savedId = AccountManager2.getInstance().getAccountId();
            if (TextUtils.isEmpty(savedId)) {
                findViewById(R.id.account_id_title).setVisibility(View.GONE);
                accountIdInput.setVisibility(View.GONE);
            } else {
                // Converted to seconds so it can be compared with accountIdUpdateTime.
                long currentTimeStamp = System.currentTimeMillis() / 1000;
                AccountManager2 manager = AccountManager2.getInstance();
                AccountInfo loggedInInfo;
                int idUpdateTime;
                // When the user is not logged in, the last change time counts as 0. The difference
                // is then always larger than the limit, so the field is enabled.
                if (manager.isLoggedIn() && (loggedInInfo = manager.accountInfo) != null) {
                    idUpdateTime = loggedInInfo.accountIdUpdateTime;
                } else {
                    idUpdateTime = 0;
                }
                // 2592000 seconds is 30 × 86400, which is 30 days. For example, a change made 10
                // days ago (864000 s) keeps the field disabled and shows the protected summary.
                if (currentTimeStamp - idUpdateTime > 2592000L) {// 一个月内只能修改一次账户Id
                    accountIdInput.setEnabled(true);
                } else {
                    accountIdSummaryText.setText(R.string.account_id_protected);
                    accountIdInput.setEnabled(false);
                }
                accountIdInput.setText(savedId);
            }
            originalIntro = accountInfo.introduction;
            intro = originalIntro;
            introInput.setText(intro);
            if (!TextUtils.isEmpty(accountInfo.phone) && !TextUtils.equals("-1", accountInfo.phone)) {
                phoneText.setText(accountInfo.phone);
            } else {
                phoneText.setText(R.string.click_to_bind_phone);
            }
        } else {
            // Registered only when no info is available. onDestroy removes it.
            accountManager.callbacks.add(this);
        }

        // Puts the cursor at the end of the nickname, whether or not info was loaded.
        nickNameInput.setSelection(nickNameInput.getText().length());
    }

    @Override
    public void onAccountInfoChanged(AccountInfo accountInfo) {
        loadAccountInfo();
    }

    @Override
    public void onBackPressed() {
        // Any unsaved edit opens a save-or-discard dialog instead of leaving. With no edits, the
        // normal back behaviour runs.
        if (avatarChanged || nickNameChanged || genderChanged || introChanged || emailChanged || accountIdChanged) {
            // show dialog
            if (exitDialog == null) {
                String title = getText(R.string.account_info_solicit).toString();
                String positive = getText(R.string.account_info_save).toString();
                String negative = getText(R.string.account_info_abandon).toString();
                CommonDialogFragment dialogFragment = new CommonDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("positive", positive);
                bundle.putString("negative", negative);
                dialogFragment.setArguments(bundle);
                exitDialog = dialogFragment;
                exitDialog.setButtonListener(new ExitDialogListener(this));
            }
            exitDialog.showDialog(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Checks fields in a fixed order. The first failure shows one toast and stops the save. After
     * that it needs non-null accountInfo and a network connection.
     */
    public final void saveAccountInfo() {
        boolean isDone = true;
        if (TextUtils.isEmpty(nickName)) {
            isDone = false;
            Toast.makeText(this, R.string.account_nick_name_empty, Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            isDone = false;
            Toast.makeText(this, R.string.account_email_address_falseness, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(accountId) || accountId.length() < 4) {
            isDone = false;
            Toast.makeText(this, R.string.account_id_too_short, Toast.LENGTH_SHORT).show();
        } else if (!accountId.matches("^[a-z0-9A-Z_.]+$")) {
            isDone = false;
            Toast.makeText(this, R.string.account_id_falseness, Toast.LENGTH_SHORT).show();
        }

        if (isDone) {
            if (accountInfo != null) {
                // The loading bar is shown first and hidden again only on the no-network path
                // here. On the other paths it stays visible after this method returns.
                loadingBar.setVisibility(View.VISIBLE);
                if (!NetworkUtils.isNetworkAvailable()) {
                    loadingBar.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.net_gardanex, Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty email is sent as the literal "none".
                String emailAcc = TextUtils.isEmpty(email) ? "none" : email;
                // With a new avatar, the activity and emailAcc go to AvatarUploadSource and
                // AvatarUploadObserver instead of the direct update below. Without one, the
                // existing avatarUrl is sent unchanged.
                if (avatarChanged) {
                    i_2.a(new AvatarUploadSource(this))
                            .b(e.b.h.b_2.a())
                            .a(b_2.a())
                            .a(new AvatarUploadObserver(this, emailAcc));
                } else {
                    AccountManager2.getInstance().updateAccountInfo(nickName, avatarUrl, String.valueOf(gender), emailAcc, intro, accountListener, accountId, accountInfo.phone);
                }
            }
        }
    }

    /**
     * Given to updateAccountInfo and also exposed through getAccountListener, so every save path
     * can use the same listener.
     */
    public AccountManager2.UpdateListener accountListener = new AccountUpdateListener(this);



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Most fields only log an analytics click here. The avatar opens the choice dialog, the
        // gender zones change the selection, and phone starts binding.
        switch (v.getId()) {
            case R.id.account_my_avatar:
                EventTracker.trackClick("photo");
                avatarFragment.showDialog(getSupportFragmentManager());
                break;
            case R.id.account_my_name:
                EventTracker.trackClick("nickname");
                break;
            case R.id.account_id:
                EventTracker.trackClick("id");
                break;
            case R.id.male_zone:
                onGenderSelected(1);
                EventTracker.trackClick("male");
                break;
            case R.id.female_zone:
                onGenderSelected(2);
                EventTracker.trackClick("female");
                break;
            case R.id.account_phone:
                // The binding result returns through onActivityResult with BIND_PHONE_PHOTO.
                PermissionUtils.startPhoneBinding(MyAccountActivity.this, "profile_phone", BIND_PHONE_PHOTO, 1);
                EventTracker.trackClick("phone");
                break;
            case R.id.account_my_email:
                EventTracker.trackClick("email");
                break;
            case R.id.introduction_content:
                EventTracker.trackClick("introduction");
                break;
        }
        // Runs after every case, including ids not matched by the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onAlbumSelected() {
        openAlbum();
    }

    @Override
    public void onCameraSelected() {
        takePhoto();
    }

    /**
     * On API 23 and above it needs both camera and storage permission. If either is missing, it
     * asks for both and returns. onRequestPermissionsResult then calls it again when both are
     * granted.
     */
    public final void takePhoto() {
        if (Build.VERSION.SDK_INT > 22) {
            boolean hasCameraPermission =
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
            boolean hasWriteStoragePermission =
                    (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

            if (!hasCameraPermission || !hasWriteStoragePermission) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_CAMERA);
                return;
            }
        }
        // From API 24 the camera app gets a content URI from the app's FileProvider with authority
        // packageName + ".fileProvider". Older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", tempAvatarFile);
        } else {
            cameraUri = Uri.fromFile(tempAvatarFile);
        }
        Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            // Lets the camera app use the content URI. Older versions get a file URI and do not
            // need the flag.
            takePhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        try {
            startActivityForResult(takePhoto, REQUEST_CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            // If no camera app exists, the error is only logged and the user sees nothing.
            Logger.logException("PhotoUtils", "takePhoto", e, new Object[0]);
        }
    }

    /**
     * On API 23 and above, missing storage permission triggers a request and a return. The
     * permission callback retries. A missing picker app or a security error is only logged.
     */
    public final void openAlbum() {
        if (Build.VERSION.SDK_INT  > 22) {
            if (ContextCompat.checkSelfPermission(MyAccountActivity.this, Manifest.permission.
                    WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(MyAccountActivity.this, new String[]{Manifest.
                        permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ALBUM);
                return;
            }
        }
        try {
            Intent albumIntent = new Intent(Intent.ACTION_PICK);
            albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(albumIntent, REQUEST_CODE_PICK_PHOTO);
        } catch (SecurityException | ActivityNotFoundException e) {
            Logger.logMessage("PhotoUtils", "openAlbum: " + e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKE_PHOTO:
                    ImageCropper.startCrop(MyAccountActivity.this, cameraUri, avatarUri, REQUEST_CODE_CROP);
                    break;
                case REQUEST_CODE_PICK_PHOTO:
                    // A pick result with no data URI is ignored, so no crop starts.
                    if (data != null && data.getData() != null) {
                        ImageCropper.startCrop(MyAccountActivity.this, data.getData(), avatarUri, REQUEST_CODE_CROP);
                    }
                    break;
                case REQUEST_CODE_CROP:
                    // The avatar counts as changed only when UCrop returns an output URI with a
                    // non-empty path to a file that exists. Otherwise the old avatar stays.
                    if (data != null) {
                        avatarUri = UCrop.getOutput(data);
                        if (avatarUri != null) {
                            String imagePath = avatarUri.getPath();
                            if (!TextUtils.isEmpty(imagePath)) {
                                avatarFile = new File(imagePath);
                                if (avatarFile.exists()) {
                                    ImageUtils.loadImage(avatarView, imagePath, 0, false);
                                    avatarChanged = true;
                                    updateSaveButton(true);
                                }
                            }
                        }
                    }
                    break;
                case BIND_PHONE_PHOTO:
                    // Reads the phone from the same accountInfo object as before, using the same
                    // "-1" or empty rule as onCreate to decide whether the row stays clickable.
                    if(accountInfo != null && !TextUtils.isEmpty(accountInfo.phone) && !TextUtils.equals("-1", accountInfo.phone)){
                        phoneText.setText(accountInfo.phone);
                        phoneText.setOnClickListener(null);
                    }else{
                        phoneText.setText(R.string.click_to_bind_phone);
                        phoneText.setOnClickListener(this);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // The camera retry needs both results, for camera and for storage, to be granted.
                // Denial or a short array does nothing.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
            case REQUEST_CODE_ALBUM:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Enables or disables the save item and swaps its icon between the save and not-save
     * drawables. It only acts when the state differs and the menu exists.
     */
    public final void updateSaveButton(boolean value) {
        if (saveMenuItem != null) {
            if (saveMenuItem.isEnabled() != value) {
                saveMenuItem.setEnabled(value);
                saveMenuItem.setIcon(b.b.b.a.a_2.c(this, value ? R.drawable.ic_account_save : R.drawable.ic_account_not_save));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_account_save, menu);
        saveMenuItem = menu.findItem(R.id.action_save);
        // The page opens with save disabled until an edit turns it on.
        updateSaveButton(false);
        return true;
    }

    @SensorsDataInstrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            // After saving, the item still goes to super and to menu tracking.
            saveAccountInfo();
        }
        boolean handled = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.trackPageShow();
    }

    /**
     * Undoes both registrations made earlier: the account callback and the layout listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AccountManager2.getInstance().callbacks.remove(this);
        if (layoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    public View maleZone, femaleZone;

    /**
     * For example, loaded gender 1 and a tap on female (2): gender becomes 2, the flag is set, and
     * save is enabled. Tapping male again restores 1, clears the flag, and disables save only if
     * no other field changed. Tapping the current gender does nothing.
     */
    public final void onGenderSelected(int which) {
        if (gender != which) {
            updateGenderSelection(which);
            gender = which;
            if (gender != originalGender) {
                genderChanged = true;
                updateSaveButton(true);
            } else {
                genderChanged = false;
                if (!avatarChanged && !nickNameChanged && !accountIdChanged && !emailChanged && !introChanged) {
                    updateSaveButton(false);
                }
            }
        }
    }

    // 1 = male, 2 = female
    public final void updateGenderSelection(int which) {
        // Values other than 1 or 2, such as an unset 0, leave both options unselected.
        femaleText.setSelected(which == 2);
        femaleSelectIcon.setSelected(which == 2);
        maleText.setSelected(which == 1);
        maleSelectIcon.setSelected(which == 1);
    }

    // Intentionally empty.
    public final void onKeyboardHidden() {}

    /**
     * Static accessors take the activity as a parameter and read or write its fields or call its
     * methods, without any further logic.
     */
    public static TextView getPpidWarnText(MyAccountActivity activity) {
        return activity.ppidWarnText;
    }

    public static TextView getIntroWarnText(MyAccountActivity activity) {
        return activity.introWarnText;
    }

    /**
     * True when anything other than the nickname changed. Nickname handling can then decide
     * whether save should stay enabled when the nickname goes back to its original value.
     */
    public static boolean hasOtherChangesThanNickName(MyAccountActivity activity) {
        return activity.avatarChanged || activity.accountIdChanged || activity.genderChanged
                || activity.emailChanged || activity.introChanged;
    }

    public static EditText getNickNameInput(MyAccountActivity activity) {
        return activity.nickNameInput;
    }

    public static TextView getNickNameLengthText(MyAccountActivity activity) {
        return activity.nickNameLengthText;
    }

    public static String getNickName(MyAccountActivity activity) {
        return activity.nickName;
    }

    public static EditText getAccountIdInput(MyAccountActivity activity) {
        return activity.accountIdInput;
    }

    public static TextView getAccountIdLengthText(MyAccountActivity activity) {
        return activity.accountIdLengthText;
    }

    public static String getOriginalNickName(MyAccountActivity activity) {
        return activity.originalNickName;
    }

    public static boolean isNickNameChanged(MyAccountActivity activity) {
        return activity.nickNameChanged;
    }

    public static EditText getEmailInput(MyAccountActivity activity) {
        return activity.emailInput;
    }

    public static String getEmail(MyAccountActivity activity) {
        return activity.email;
    }

    public static String getOriginalEmail(MyAccountActivity activity) {
        return activity.originalEmail;
    }

    public static EditText getIntroInput(MyAccountActivity activity) {
        return activity.introInput;
    }

    public static TextView getIntroLengthText(MyAccountActivity activity) {
        return activity.introLengthText;
    }

    public static String getIntro(MyAccountActivity activity) {
        return activity.intro;
    }

    public static String getOriginalIntro(MyAccountActivity activity) {
        return activity.originalIntro;
    }

    public static String getAccountId(MyAccountActivity activity) {
        return activity.accountId;
    }

    public static View getDecorView(MyAccountActivity activity) {
        return activity.decorView;
    }

    public static int getKeyboardHeight(MyAccountActivity activity) {
        return activity.keyboardHeight;
    }

    public static void requestScrollToFocusedField(MyAccountActivity activity) {
        activity.scrollToFocusedField();
    }

    public static void callOnKeyboardHidden(MyAccountActivity activity) {
        activity.onKeyboardHidden();
    }

    public static void callSaveAccountInfo(MyAccountActivity activity) {
        activity.saveAccountInfo();
    }

    public static File getAvatarFile(MyAccountActivity activity) {
        return activity.avatarFile;
    }

    public static int getGender(MyAccountActivity activity) {
        return activity.gender;
    }

    public static AccountManager2.UpdateListener getAccountListener(MyAccountActivity activity) {
        return activity.accountListener;
    }

    public static AccountInfo getAccountInfo(MyAccountActivity activity) {
        return activity.accountInfo;
    }

    public static String getOriginalId(MyAccountActivity activity) {
        return activity.originalId;
    }

    public static ProgressBar getLoadingBar(MyAccountActivity activity) {
        return activity.loadingBar;
    }

    public static boolean isAvatarChanged(MyAccountActivity activity) {
        return activity.avatarChanged;
    }

    public static Uri getAvatarUri(MyAccountActivity activity) {
        return activity.avatarUri;
    }

    public static TextView getNicknameWarnText(MyAccountActivity activity) {
        return activity.nicknameWarnText;
    }

    /**
     * Setters return the value they assigned, so a call can be used directly as an expression.
     */
    public static boolean setNickNameChanged(MyAccountActivity activity, boolean changed) {
        activity.nickNameChanged = changed;
        return changed;
    }

    public static boolean setAccountIdChanged(MyAccountActivity activity, boolean changed) {
        activity.accountIdChanged = changed;
        return changed;
    }

    public static boolean setEmailChanged(MyAccountActivity activity, boolean changed) {
        activity.emailChanged = changed;
        return changed;
    }

    public static boolean setIntroChanged(MyAccountActivity activity, boolean changed) {
        activity.introChanged = changed;
        return changed;
    }

    public static void callUpdateSaveButton(MyAccountActivity activity, boolean value) {
        activity.updateSaveButton(value);
    }

    public static String setEmail(MyAccountActivity activity, String email) {
        activity.email = email;
        return email;
    }

    public static String setIntro(MyAccountActivity activity, String intro) {
        activity.intro = intro;
        return intro;
    }

    public static String setAccountId(MyAccountActivity activity, String accountId) {
        activity.accountId = accountId;
        return accountId;
    }

    public static String setNickName(MyAccountActivity activity, String nickName) {
        activity.nickName = nickName;
        return nickName;
    }

    public static int setKeyboardHeight(MyAccountActivity activity, int keyboardHeight) {
        activity.keyboardHeight = keyboardHeight;
        return keyboardHeight;
    }
}
