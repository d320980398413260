/*
 * Shows a full-screen dialog for typing a caption, hashtag or mention. initViews picks the prefix
 * and input filters from captionInfo and preloads its text, font and color. onCreateDialog
 * registers onGlobalLayout, which lifts the content once the keyboard opens and dismisses the
 * dialog when it closes again. onResume posts the keyboard request. Unless the close button set
 * cancelled, onDestroy delivers the text to textListener or, when there is no listener, writes it
 * into captionController through add or updateText.
 */
package com.alnevia.video.upload.effects.caption;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;

import app.dialog.BaseDialogFragment;
import app.util.AppUtilsKt;
import app.caption.edit.CaptionStore;
import app.caption.edit.MaxLengthInputFilter;
import app.caption.edit.ShowKeyboardTask;
import app.caption.edit.TextValidityFilter;
import app.content.DensityUtils;

import miui.common.log.LogRecorder;

public class CaptionAddFragment extends BaseDialogFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "CaptionAddFragment";
    public RelativeLayout contentLayout;
    /**
     * The store that receives the result when there is no textListener. It is set to null in
     * onDestroy, so the result is delivered at most once.
     */
    public CaptionStore captionController;
    /**
     * The caption being edited, or null for a new one. Its kind selects the prefix, the length
     * limit and how onDestroy saves the text.
     */
    public CaptionInfo captionInfo;
    public EditText editText;
    /**
     * Set by onGlobalLayout once the keyboard covers more than 200dp. It gates both the dismiss
     * when the keyboard closes and the keyboard hiding in dismissSafely.
     */
    public boolean keyboardShown = false;
    public LinearLayout textLayout;
    public TextView textView;
    public String title;

    /**
     * Removes line breaks from inserted text. For example, pasting "a\nb" inserts "ab". It is only
     * installed for the 200-character field when textListener is set.
     */
    public class NewlineFilter implements InputFilter {
        private NewlineFilter() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            AppMethodBeat.i(23294);
            if (source != null) {
                String text = source.toString();
                if (text.contains("\n")) {
                    String replaced = text.replaceAll("\n", "");
                    AppMethodBeat.o(23294);
                    return replaced;
                }
            }
            // Returning null tells the EditText to accept the inserted text unchanged.
            AppMethodBeat.o(23294);
            return null;
        }
    }

    public interface OnTextConfirmedListener {
        void onTextConfirmed(String text);
    }

    /**
     * When set, the text is passed here in onDestroy instead of going to captionController. It
     * also adds NewlineFilter and turns off hyphenation.
     */
    public OnTextConfirmedListener textListener;
    /**
     * Only the close button sets this. Dismissals by confirm or by closing the keyboard leave it
     * false, so their text is saved.
     */
    public boolean cancelled = false;

    @Override
    public int getLayoutId() {
        return R.layout.layout_caption_add_dialog;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(23314);
        this.contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        this.textLayout = (LinearLayout) view.findViewById(R.id.ll_text);
        this.textView = (TextView) view.findViewById(R.id.tv_text);
        this.editText = (EditText) view.findViewById(R.id.et_text);
        CaptionInfo captionInfo2 = this.captionInfo;
        // Hashtags get a "#" prefix and a 20-character limit. EditText applies filters in array
        // order, so the length is checked on text that TextValidityFilter has already processed.
        if (captionInfo2 != null && captionInfo2.isHashtag()) {
            this.textView.setText("#");
            // The toast shows only while the fragment is attached to an activity.
            MaxLengthInputFilter maxLengthInputFilter = new MaxLengthInputFilter(20, new MaxLengthInputFilter.MaxLengthListener() {
                @Override
                public void onMaxLengthReached() {
                    AppMethodBeat.i(23313);
                    if (CaptionAddFragment.this.getActivity() != null) {
                        AppUtilsKt.showToast(R.string.video_editing_publish_title_too_long_toast);
                    }
                    AppMethodBeat.o(23313);
                }
            });
            TextValidityFilter textValidityFilter = new TextValidityFilter();
            this.editText.setFilters(new InputFilter[]{textValidityFilter, maxLengthInputFilter});
        } else {
            CaptionInfo captionInfo3 = this.captionInfo;
            if (captionInfo3 != null && captionInfo3.isMention()) {
                this.textView.setText("@");
                MaxLengthInputFilter maxLengthInputFilter2 = new MaxLengthInputFilter(20, new MaxLengthInputFilter.MaxLengthListener() {
                    @Override
                    public void onMaxLengthReached() {
                        AppMethodBeat.i(23327);
                        if (CaptionAddFragment.this.getActivity() != null) {
                            AppUtilsKt.showToast(R.string.video_editing_publish_title_too_long_toast);
                        }
                        AppMethodBeat.o(23327);
                    }
                });
                TextValidityFilter textValidityFilter2 = new TextValidityFilter();
                this.editText.setFilters(new InputFilter[]{textValidityFilter2, maxLengthInputFilter2});
            } else {
                CaptionInfo captionInfo4 = this.captionInfo;
                // Captions whose type is not 5 get a 200-character limit and no
                // TextValidityFilter. Type 5 gets the same 20-character setup as hashtags and
                // mentions.
                if (captionInfo4 == null || captionInfo4.getCaptionType() != 5) {
                    MaxLengthInputFilter maxLengthInputFilter3 = new MaxLengthInputFilter(200, new MaxLengthInputFilter.MaxLengthListener() {
                        @Override
                        public void onMaxLengthReached() {
                            AppMethodBeat.i(23259);
                            if (CaptionAddFragment.this.getActivity() != null) {
                                AppUtilsKt.showToast(R.string.video_editing_publish_title_too_long_toast);
                            }
                            AppMethodBeat.o(23259);
                        }
                    });
                    if (this.textListener != null) {
                        this.editText.setFilters(new InputFilter[]{maxLengthInputFilter3, new NewlineFilter()});
                    } else {
                        this.editText.setFilters(new InputFilter[]{maxLengthInputFilter3});
                    }
                } else {
                    MaxLengthInputFilter maxLengthInputFilter4 = new MaxLengthInputFilter(20, new MaxLengthInputFilter.MaxLengthListener() {
                        @Override
                        public void onMaxLengthReached() {
                            AppMethodBeat.i(23293);
                            if (CaptionAddFragment.this.getActivity() != null) {
                                AppUtilsKt.showToast(R.string.video_editing_publish_title_too_long_toast);
                            }
                            AppMethodBeat.o(23293);
                        }
                    });
                    TextValidityFilter textValidityFilter3 = new TextValidityFilter();
                    this.editText.setFilters(new InputFilter[]{textValidityFilter3, maxLengthInputFilter4});
                }
            }
        }
        // A frequency of 0 turns hyphenation off. The call is made only from API 23, where the
        // method exists.
        if (this.textListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.editText.setHyphenationFrequency(0);
        }
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.iv_confirm).setOnClickListener(this);
        // The title view appears only for a non-empty title and otherwise keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(this.title)) {
            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.title);
        }
        if (this.captionInfo != null) {
            // The prefix view stays disabled until onGlobalLayout sees the keyboard open. The
            // field holds the caption's text from the start, so a confirm before then keeps it.
            this.textView.setEnabled(false);
            this.editText.setText(this.captionInfo.getText());
            String captionFont = this.captionInfo.getCaptionFont();
            if (!TextUtils.isEmpty(captionFont)) {
                Uri fontUri = Uri.parse(captionFont);
                if (!TextUtils.equals(fontUri.getScheme(), "assets") || getActivity() == null || TextUtils.isEmpty(fontUri.getPath())) {
                    LogRecorder.d(6, TAG, "unknown font " + this.captionInfo.getCaptionFont());
                } else {
                    Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), fontUri.getPath().substring(1));
                    this.editText.setTypeface(typeface);
                    this.textView.setTypeface(typeface);
                }
            }
            String captionColor = this.captionInfo.getCaptionColor();
            if (!TextUtils.isEmpty(captionColor)) {
                ((GradientDrawable) this.textLayout.getBackground()).setColor(0);
                try {
                    // parseColor throws IllegalArgumentException for an unknown string, which is
                    // caught. The text then keeps its default color, and if the first call throws,
                    // the second is never reached.
                    this.textView.setTextColor(Color.parseColor(captionColor));
                    this.editText.setTextColor(Color.parseColor(captionColor));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        AppMethodBeat.o(23314);
    }

    /**
     * captionInfo must be non-null here. Empty text resets and clears the store, while non-empty
     * text goes to update and then remove, with which the store applies the new text again.
     */
    public final void updateText(String text) {
        AppMethodBeat.i(23359);
        this.captionInfo.setText(text);
        if (TextUtils.isEmpty(text)) {
            CaptionStore captionStore = this.captionController;
            if (captionStore != null) {
                captionStore.reset();
                this.captionController.clear();
            }
        } else if (this.captionController != null) {
            this.captionInfo.setText(text);
            this.captionController.update(this.captionInfo);
            this.captionController.remove(this.captionInfo);
        }
        AppMethodBeat.o(23359);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(23349);
        int id = view.getId();
        // Close marks the dialog cancelled before dismissing, so onDestroy saves nothing. Confirm
        // only dismisses, and the save happens in onDestroy.
        if (id == R.id.iv_close) {
            this.cancelled = true;
            dismissSafely();
        } else if (id == R.id.iv_confirm) {
            dismissSafely();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(23349);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(23292);
        super.onCreate(bundle);
        AppMethodBeat.o(23292);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AppMethodBeat.i(23296);
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.NO_GRAVITY);
            // -1 is MATCH_PARENT in both directions, which makes the dialog window full-screen.
            window.setLayout(-1, -1);
            window.setWindowAnimations(R.style.DialogAnimation);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (window.getDecorView() != null) {
                // Registered on the decor view, so onGlobalLayout runs on every layout pass of the
                // dialog window, including the resize when the keyboard opens or closes.
                window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
        AppMethodBeat.o(23296);
        return dialog;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(23329);
        // Every non-cancelled dismissal reaches this point, including one caused by the keyboard
        // closing.
        if (!this.cancelled) {
            AppMethodBeat.i(23353);
            String text = this.editText.getText().toString();
            OnTextConfirmedListener listener = this.textListener;
            if (listener != null) {
                listener.onTextConfirmed(text);
                AppMethodBeat.o(23353);
            } else {
                CaptionInfo captionInfo2 = this.captionInfo;
                if (captionInfo2 != null && (captionInfo2.isHashtag() || this.captionInfo.isMention())) {
                    text = this.editText.getText().toString();
                }
                CaptionInfo captionInfo3 = this.captionInfo;
                // A caption that already has text goes through updateText, and so does a type-5
                // caption with empty text. A new or empty caption of any other type is added to
                // the store, but only when the typed text is non-empty. Both updateText calls are
                // reached only with a non-null captionInfo, which updateText needs.
                if (captionInfo3 == null || TextUtils.isEmpty(captionInfo3.getText())) {
                    CaptionInfo captionInfo4 = this.captionInfo;
                    if (captionInfo4 != null && captionInfo4.getCaptionType() == 5) {
                        updateText(text);
                    } else {
                        AppMethodBeat.i(23363);
                        if (!TextUtils.isEmpty(text)) {
                            CaptionInfo captionInfo5 = this.captionInfo;
                            if (captionInfo5 == null) {
                                captionInfo5 = new CaptionInfo();
                            }
                            // An existing but empty captionInfo is reused, and its type is
                            // overwritten with 3.
                            captionInfo5.setCaptionType(3);
                            captionInfo5.setText(text);
                            CaptionStore captionStore = this.captionController;
                            if (captionStore != null) {
                                captionStore.add(captionInfo5);
                            }
                        }
                        AppMethodBeat.o(23363);
                    }
                } else {
                    updateText(text);
                }
                AppMethodBeat.o(23353);
            }
        }
        // Dropping the store here means nothing writes to it after the dialog is destroyed.
        this.captionController = null;
        super.onDestroy();
        AppMethodBeat.o(23329);
    }

    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(23298);
        if (getDialog() == null) {
            AppMethodBeat.o(23298);
            return;
        }
        Window window = getDialog().getWindow();
        if (!(window == null || window.getDecorView() == null)) {
            Rect rect = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            // Height covered by the soft keyboard
            int height = window.getDecorView().getRootView().getHeight() - rect.bottom;
            // The first time the keyboard opens, the content is lifted above it and the existing
            // caption text is loaded again with the cursor at the end.
            if (!this.keyboardShown && height > DensityUtils.dpToPxDefault(200.0f)) {
                // The flag is set first, so later layout passes with the keyboard still open skip
                // this block.
                this.keyboardShown = true;
                RelativeLayout relativeLayout = this.contentLayout;
                if (relativeLayout != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
                    // The bottom margin equals the keyboard height, so the content sits just above
                    // it. The cast requires the parent to be a FrameLayout.
                    layoutParams.setMargins(0, 0, 0, height);
                    this.contentLayout.setLayoutParams(layoutParams);
                    if (this.captionInfo != null) {
                        this.editText.setText(this.captionInfo.getText());
                        EditText editText2 = this.editText;
                        // The text is loaded again and the cursor is placed at its end.
                        editText2.setSelection(editText2.getText().length());
                        this.textView.setEnabled(true);
                    }
                }
            } else if (this.keyboardShown && height < DensityUtils.dpToPxDefault(200.0f)) {
                this.keyboardShown = false;
                dismissSafely();
            }
        }
        AppMethodBeat.o(23298);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(23319);
        super.onResume();
        EditText editText = this.editText;
        AppMethodBeat.i(23337);
        if (editText != null) {
            // Show the soft keyboard after a short delay
            editText.postDelayed(new ShowKeyboardTask(this, editText), 200L);
        }
        AppMethodBeat.o(23337);
        AppMethodBeat.o(23319);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(23302);
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Dims whatever is behind the dialog to 80 percent.
            attributes.dimAmount = 0.8f;
            window.setAttributes(attributes);
        }
        AppMethodBeat.o(23302);
    }

    @Override
    public void dismissSafely() {
        AppMethodBeat.i(23325);
        super.dismissSafely();
        // The keyboard is hidden only if onGlobalLayout recorded it as open. When the dismiss
        // itself comes from the keyboard closing, the flag has already been cleared, so no hide
        // request is sent.
        if (this.keyboardShown) {
            // Hide the soft keyboard
            AppMethodBeat.i(23343);
            if (getContext() == null) {
                AppMethodBeat.o(23343);
            } else {
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
                if (inputMethodManager != null && inputMethodManager.isActive() && getDialog() != null) {
                    Window window = getDialog().getWindow();
                    if (window != null && window.getCurrentFocus() != null) {
                        // A focused view is needed for the window token. Flag 2 is
                        // HIDE_NOT_ALWAYS.
                        inputMethodManager.hideSoftInputFromWindow(window.getCurrentFocus().getWindowToken(), 2);
                    }
                }
                AppMethodBeat.o(23343);
            }
        }
        AppMethodBeat.o(23325);
    }
}
