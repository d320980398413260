/*
 * Shows a full-screen dialog where the user types or edits caption text. It can be opened in two
 * ways: showWithCaptionInfo, which sends the result to a CaptionManager, or showWithCallback,
 * which hands the text to a TextCallback. initView chooses input filters and styling from the
 * caption's type, font and color. The dialog registers itself as a global layout listener and uses
 * the resulting height change to detect the soft keyboard. Once the keyboard appears, the content
 * is lifted above it; when the keyboard is hidden again, the dialog dismisses itself. onDestroy
 * commits the typed text unless the user pressed close, so confirming, hiding the keyboard and any
 * other dismissal all lead to the same commit path.
 */
package com.mi.globalTrendNews.video.upload.effects.caption;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.video.upload.effects.assets.CaptionInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.base.BaseDialogFragment;
import app.core.base.video.upload.effects.CaptionManager;
import app.core.base.video.upload.effects.caption.CaptionActions;
import app.core.base.video.upload.effects.caption.CaptionFocusRunnable;
import app.core.base.video.upload.effects.caption.EmojiFilter;
import app.core.base.video.upload.effects.caption.HashtagCallback;
import app.core.base.video.upload.effects.caption.MaxLengthFilter;
import app.core.base.video.upload.effects.caption.MentionCallback;
import app.core.base.video.upload.effects.caption.TextLimitCallback;
import common.lib.log.Logger;
import common.lib.util.DensityUtils;

public class CaptionAddFragment extends BaseDialogFragment
        implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public int getLayoutId() {
        return R.layout.layout_caption_add_dialog;
    }

    public TextView textView;
    public EditText editText;
    public LinearLayout textLayout;
    public RelativeLayout contentLayout;
    public CaptionActions captionActions;
    /**
     * Set by the show methods before showDialog, so initView and onDestroy can read it. When it is
     * null, the dialog creates a new caption.
     */
    public CaptionInfo captionInfo;
    public String title;

    @Override
    public void initView(View view) {
        contentLayout = view.findViewById(R.id.rl_content);
        textLayout = view.findViewById(R.id.ll_text);
        textView = view.findViewById(R.id.tv_text);
        editText = view.findViewById(R.id.et_text);
        // Hashtag and mention captions show a "#" or "@" prefix and are limited to 20 characters.
        // The emoji filter runs first, and the length filter's callback handles input that goes
        // over the limit.
        if (null != captionInfo && captionInfo.isHashtagType()) {
            textView.setText("#");
            MaxLengthFilter filter =
                    new MaxLengthFilter(20, new HashtagCallback(this));
            InputFilter emojiFilter = new EmojiFilter();
            editText.setFilters(new InputFilter[]{emojiFilter, filter});
        } else if (null != captionInfo && captionInfo.isMentionType()) {
            textView.setText("@");
            MaxLengthFilter filter =
                    new MaxLengthFilter(20, new MentionCallback(this));
            InputFilter emojiFilter = new EmojiFilter();
            editText.setFilters(new InputFilter[]{emojiFilter, filter});
        } else {
            // Plain text is limited to 200 characters. In callback mode, newlines are also
            // stripped from the text.
            MaxLengthFilter filter =
                    new MaxLengthFilter(200, new TextLimitCallback(this));
            if (null != callback) {
                editText.setFilters(new InputFilter[]{filter, new NewlineFilter()});
            } else {
                editText.setFilters(new InputFilter[]{filter});
            }
        }
        // Hyphenation control exists only from API 23, so older devices keep the default.
        if (null != callback && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            editText.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        }

        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.iv_confirm).setOnClickListener(this);

        // The title view is shown only when a non-empty title was passed through showWithCallback.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = view.findViewById(R.id.tv_title);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (null != captionInfo) {
            // Stays disabled until onGlobalLayout detects the keyboard. The field holds the caption
            // text from the start, so a confirm before then keeps it.
            textView.setEnabled(false);
            editText.setText(captionInfo.getText());
            String fontUri = captionInfo.getFontUri();
            if (!TextUtils.isEmpty(fontUri)) {
                // Only "assets" URIs are loaded. The leading slash is removed from the path to
                // form the asset name, so a path of "/fonts/a.ttf" opens asset "fonts/a.ttf". Any
                // other scheme, a missing activity or an empty path is only logged.
                Uri uri = Uri.parse(fontUri);
                if (!TextUtils.equals(uri.getScheme(), "assets") || null == getActivity()
                        || TextUtils.isEmpty(uri.getPath())) {
                    Logger.log("CaptionAddFragment", "unknown font " + captionInfo.getFontUri());
                } else {
                    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),
                            uri.getPath().substring(1));
                    editText.setTypeface(typeface);
                    textView.setTypeface(typeface);
                }
            }
            String color = captionInfo.getTextColor();
            if (!TextUtils.isEmpty(color)) {
                // The layout background is cast to GradientDrawable and made fully transparent
                // before the color string is parsed. An unparseable color therefore leaves a
                // transparent background with the default text colors.
                GradientDrawable gradientDrawable = (GradientDrawable) textLayout.getBackground();
                gradientDrawable.setColor(0x00000000);

                try {
                    textView.setTextColor(Color.parseColor(color));
                    editText.setTextColor(Color.parseColor(color));
                } catch (IllegalArgumentException ignore) {
                }
            }
        }
    }

    /**
     * Records the keyboard state detected in onGlobalLayout. It lets each appearance and
     * disappearance be handled once per transition, not on every layout pass.
     */
    public boolean keyboardVisible = false;

    /**
     * Set only by the close button; it makes onDestroy discard the typed text.
     */
    public boolean closedByUser = false;

    /**
     * 隐藏键盘
     */
    @Override
    public void dismissWithKeyboard() {
        // Dismisses only while attached to a fragment manager. It allows state loss so that a
        // dismissal after onSaveInstanceState does not throw.
        if (null != getFragmentManager()) {
            dismissAllowingStateLoss();
        }

        // The keyboard is hidden only if it was detected as visible and the dialog window still
        // has a focused view to supply the token.
        if (keyboardVisible && null != getContext()) {
            InputMethodManager manager = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != manager && manager.isActive() && null != getDialog()) {
                Window window = getDialog().getWindow();
                if (null != window && null != window.getCurrentFocus()) {
                    manager.hideSoftInputFromWindow(
                            window.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Close marks the dialog as cancelled before dismissing it. Confirm only dismisses, which
        // leaves onDestroy to commit the text.
        if (id == R.id.iv_close) {
            closedByUser = true;
            dismissWithKeyboard();
        } else if (id == R.id.iv_confirm) {
            dismissWithKeyboard();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes the dialog fill the screen with a translucent status bar so the content can be
     * repositioned above the keyboard.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.NO_GRAVITY);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.DialogAnimation);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (null != window.getDecorView()) {
                // Registering on the decor view makes onGlobalLayout run after every layout of the
                // dialog window, which is how keyboard changes are noticed.
                window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Text is committed on every destruction except after close. Callback mode passes the raw
        // text to the callback and skips the caption manager entirely.
        if (!closedByUser) {
            String text = editText.getText().toString();
            if (null != callback) {
                callback.onTextSubmitted(text);
            } else {
                if (null != captionInfo && (captionInfo.isHashtagType() || captionInfo.isMentionType())) {
                    text = editText.getText().toString();
                }
                // Editing a caption that already has text: emptied text removes the caption being
                // edited and refreshes the list, while non-empty text updates and reselects it.
                // captionActions is cast to CaptionManager here, so callers of showWithCaptionInfo
                // must pass a CaptionManager.
                if (null != captionInfo && !TextUtils.isEmpty(captionInfo.getText())) {
                    captionInfo.setText(text);
                    if (TextUtils.isEmpty(text)) {
                        if (null != captionActions) {
                            ((CaptionManager) captionActions).removeEditingCaption();
                            ((CaptionManager) captionActions).refreshCaptions();
                        }
                    } else if (null != captionActions) {
                        captionInfo.setText(text);
                        ((CaptionManager) captionActions).updateCaption(captionInfo);
                        ((CaptionManager) captionActions).selectCaption(captionInfo);
                    }
                } else if (!TextUtils.isEmpty(text)) {
                    // No existing text and non-empty input adds a caption of kind 3, reusing the
                    // passed captionInfo when there is one. Empty input adds nothing.
                    CaptionInfo newInfo = null == captionInfo ? new CaptionInfo() : captionInfo;
                    newInfo.setKind(3);
                    newInfo.setText(text);
                    if (null != captionActions) {
                        ((CaptionManager) captionActions).addCaption(newInfo);
                    }
                }
            }
        }

        // Dropped before super.onDestroy so the fragment holds no reference to the caption manager
        // afterwards.
        captionActions = null;
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        if (null == getDialog()) {
            return;
        }
        Window window = getDialog().getWindow();
        if (null != window && null != window.getDecorView()) {
            Rect rect = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            // Height hidden below the visible frame. For example, a root height of 2340 px with a
            // visible bottom of 1440 px gives 900 px, which exceeds 200 dp on a density-3 screen
            // (600 px) and counts as the keyboard opening.
            int heightDiff = window.getDecorView().getRootView().getHeight()
                    - rect.bottom;
            if (!keyboardVisible && heightDiff > DensityUtils.dpToPx(200.0F)) {
                keyboardVisible = true;

                if (null != contentLayout) {
                    FrameLayout.LayoutParams layoutParams =
                            (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                    // A bottom margin equal to the hidden height lifts the content so it sits
                    // directly above the keyboard.
                    layoutParams.setMargins(0, 0, 0, heightDiff);
                    contentLayout.setLayoutParams(layoutParams);

                    if (null != captionInfo) {
                        // Caption text is loaded again once the keyboard has appeared, with the
                        // cursor placed at the end.
                        editText.setText(captionInfo.getText());
                        editText.setSelection(editText.getText().length());
                        textView.setEnabled(true);
                    }
                }
            } else if (keyboardVisible && heightDiff < DensityUtils.dpToPx(200.0F)) {
                // When a shown keyboard drops back below the threshold, the dialog is dismissed,
                // so hiding the keyboard also ends editing and commits the text through onDestroy.
                keyboardVisible = false;
                dismissWithKeyboard();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != editText) {
            // Each resume posts CaptionFocusRunnable to run 200 ms later instead of running it
            // immediately.
            editText.postDelayed(new CaptionFocusRunnable(this, editText), 200);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Dims whatever lies behind the dialog to 80 percent.
            lp.dimAmount = 0.8f;
            window.setAttributes(lp);
        }
    }

    /**
     * Caption-manager mode: callback stays null, so the plain-text path gets no newline filter and
     * onDestroy routes the text to captionActions.
     */
    public void showWithCaptionInfo(FragmentManager fragmentManager,
                                    CaptionActions captionActions, CaptionInfo captionInfo) {
        this.captionActions = captionActions;
        this.captionInfo = captionInfo;
        showDialog(fragmentManager);
    }

    public CaptionAddFragment.TextCallback callback;

    /**
     * Callback mode: newlines are filtered from plain text, hyphenation is disabled on API 23 and
     * above, and onDestroy delivers the text only to the callback.
     */
    public void showWithCallback(FragmentManager fragmentManager, CaptionAddFragment.TextCallback callback,
                                 CaptionInfo captionInfo, String title) {
        this.callback = callback;
        this.captionInfo = captionInfo;
        this.title = title;
        showDialog(fragmentManager);
    }

    public interface TextCallback {
        void onTextSubmitted(String text);
    }

    /**
     * Removes line breaks from inserted text, so pasting "a\nb" inserts "ab". Returning null
     * accepts the insertion unchanged.
     */
    private class NewlineFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            if (source == null) {
                return null;
            }
            String oldText = source.toString();
            if (oldText.contains("\n")) {
                return oldText.replaceAll("\n", "");
            }
            return null;
        }
    }
}
