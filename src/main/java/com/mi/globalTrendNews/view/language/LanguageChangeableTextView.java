/*
 * Text view that remembers the resource ids behind its text and hint so it can reload them when
 * the language changes. The constructor reads android:text and android:hint and keeps their
 * resource ids. While attached to a window, the view is registered with the shared TaskRunner, and
 * both language callbacks call updateText. updateText prefers a plain text id, then an entry of a
 * string array picked by textArrayIndex, and then reapplies the hint id.
 */
package com.mi.globalTrendNews.view.language;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import common.app.core.task.TaskRunner;
import common.app.core.view.language.LanguageChangeable;

public class LanguageChangeableTextView extends AppCompatTextView
    implements LanguageChangeable, TaskRunner.Listener {

  public int textResId;
  public int hintResId;
  public int textArrayResId;
  public int textArrayIndex;

  public LanguageChangeableTextView(Context context) {
    this(context, null);
  }

  public LanguageChangeableTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LanguageChangeableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    if (null != attrs) {
      // Resource references come in as "@<id>"; keep the id so the text can be reloaded later
      String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");

      // When the attribute is not a reference, getAttributeResourceValue returns the default 0,
      // which updateText treats as no resource.
      if (null != text && text.length() >= 2) {
        try {
          textResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
        } catch (NumberFormatException e) {
          // Literal text, not a resource reference.
        }
      }

      text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");

      if (null != text && text.length() >= 2) {
        try {
          hintResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
        } catch (NumberFormatException e) {
          // Literal hint, not a resource reference.
        }
      }
    }
  }

  @Override public void onLanguageChanged() {
    updateText();
  }

  @Override public void onLanguageRefresh() {
    updateText();
  }

  public void updateText() {
    try {
      // The text id wins over the array. The array entry is used only when textResId is not
      // positive, and an out-of-range textArrayIndex throws into the catch below.
      if (textResId > 0) {
        setText(textResId);
      } else if (textArrayResId > 0) {
        setText(getContext().getResources().getStringArray(textArrayResId)[textArrayIndex]);
      }

      if (hintResId > 0) {
        setHint(hintResId);
      }
    } catch (Exception e) {
      // A missing resource or bad index leaves the current text unchanged. If setting the text
      // throws, the hint is not reapplied either.
      e.printStackTrace();
    }
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration is paired with removal on detach, so only attached views get language
    // callbacks.
    TaskRunner.getInstance().addListener(this);
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    TaskRunner.getInstance().removeListener(this);
  }

  public void setTextById(int resId) {
    // Storing the id lets updateText reapply this text in the new language.
    textResId = resId;
    setText(resId);
  }

  public void setTextWithString(String str) {
    // Clearing the id stops updateText from reapplying the previous text id over this literal
    // string.
    textResId = 0;
    setText(str);
  }
}
