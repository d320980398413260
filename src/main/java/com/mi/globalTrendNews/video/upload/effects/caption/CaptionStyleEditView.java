/*
 * Style panel inside the caption editor: a horizontal list of caption styles plus a color picker.
 * It keeps an initial and a selected style and color, both loaded from the current caption by
 * setCurCaptionInfo. List taps arrive in onStyleSelected and applySelectedColor writes a chosen
 * color; each change goes into the current caption, or into every caption of its group, and is
 * pushed to the caption callback cast to CaptionManager. Getters feed the selected color, style,
 * list index and user-picked flag to the editing layout's reports and new captions.
 */
package com.mi.globalTrendNews.video.upload.effects.caption;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.video.upload.effects.assets.CaptionInfo;
import com.mi.globalTrendNews.view.ColorPickView;

import com.app.core.video.upload.effects.CaptionManager;
import com.app.core.video.upload.effects.caption.CaptionActions;
import com.app.core.video.upload.effects.caption.CaptionInfoHolder;
import com.app.core.video.upload.effects.caption.CaptionStyleAdapter;
import com.app.core.video.upload.effects.caption.CaptionStyleDefaults;
import com.app.core.video.upload.effects.caption.ColorPickHandler;
import com.app.core.video.upload.effects.caption.StyleChangeHandler;
import com.app.core.video.upload.effects.caption.StyleController;
import com.app.core.video.upload.effects.caption.StyleItemDecoration;
import com.app.core.video.upload.effects.caption.StyleSelectHandler;

import lib.base.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class CaptionStyleEditView extends FrameLayout implements CaptionStyleAdapter.OnStyleSelectListener {

    public RecyclerView styleList;
    public LinearLayoutManager layoutManager;
    public CaptionStyleAdapter styleAdapter;
    public ColorPickView colorPicker;
    /**
     * setCurCaptionInfo and onStyleSelected change the fields of initialStyle and selectedStyle in
     * place instead of assigning new objects, so anyone holding these objects sees the changes.
     */
    public CaptionStyle initialStyle = new CaptionStyle();
    /**
     * Color at load time; isUserSelectColor compares it with selectedColor when there is no
     * caption.
     */
    public String initialColor;
    public CaptionStyle selectedStyle = new CaptionStyle();
    public String selectedColor;

    /**
     * Backing list for the style list; getReportSelectStyle reports positions in it.
     */
    public List<CaptionStyle> styles = new ArrayList<>();
    public CaptionActions captionCallback;

    public StyleController styleHelper = new StyleController();
    public ColorPickView.ColorChangeListener colorPickListener = new ColorPickHandler(this);

    public StyleSelectListener styleSelectListener;
    public CaptionInfo captionInfo;

    public CaptionStyleEditView(Context context) {
        this(context, null);
    }

    public CaptionStyleEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_caption_style_edit, this);
        styleList = findViewById(R.id.rcv_styles);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        styleList.setLayoutManager(layoutManager);
        styleAdapter = new CaptionStyleAdapter();
        // captionInfo is still null here; setCurCaptionInfo later selects the right style through
        // styleAdapter.select.
        styleAdapter.init(styles, captionInfo);
        styleAdapter.styleSelectListener = this;
        styleList.setAdapter(styleAdapter);
        styleList.addItemDecoration(new StyleItemDecoration(this));
        colorPicker = findViewById(R.id.color_pick);
        colorPicker.setBarListener(colorPickListener);

        // The change handler is attached before start() so it is in place from the moment the
        // controller starts.
        styleHelper.styleChangeListener = new StyleChangeHandler(this);
        styleHelper.start();
    }

    public void setCaptionCallback(CaptionActions captionCallback) {
        this.captionCallback = captionCallback;
    }

    public void setStyleSelectListener(StyleSelectListener styleSelectListener) {
        this.styleSelectListener = styleSelectListener;
    }

    public void setCurCaptionInfo(CaptionInfo captionInfo) {
        this.captionInfo = captionInfo;
        // Falls back to the first default color when there is no caption or its color is empty;
        // initial and selected get the same value, so without a caption isUserSelectColor reads
        // false until a new color is applied.
        if (this.captionInfo != null && !TextUtils.isEmpty(this.captionInfo.getTextColor())) {
            initialColor = this.captionInfo.getTextColor();
            selectedColor = initialColor;
        } else {
            initialColor = CaptionStyleDefaults.DEFAULT_COLORS[0];
            selectedColor = initialColor;
        }
        if (this.captionInfo != null) {
            initialStyle.styleId = this.captionInfo.getCaptionStyleId();
            initialStyle.fontUri = this.captionInfo.getFontUri();
            selectedStyle.styleId = this.captionInfo.getCaptionStyleId();
            selectedStyle.fontUri = this.captionInfo.getFontUri();
        } else {
            initialStyle.styleId = null;
            initialStyle.fontUri = null;
            selectedStyle.styleId = null;
            selectedStyle.fontUri = null;
        }
        styleAdapter.select(selectedStyle);
        // The listener is removed while the loaded color is pushed into the picker, so
        // colorPickListener is not registered during setSelectColor, then restored.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        colorPicker.setBarListener(null);
        colorPicker.setSelectColor(Color.parseColor(selectedColor));
        colorPicker.setBarListener(colorPickListener);
    }

    /**
     * Example: styles with ids a, b, c and b selected gives "1". An empty selected id, or one not
     * in the list, gives "0", the same value as the first item.
     */
    public String getReportSelectStyle() {
        if (TextUtils.isEmpty(selectedStyle.styleId)) {
            return "0";
        }
        int index = 0;
        for (CaptionStyle style : styles) {
            if (TextUtils.equals(style.styleId, selectedStyle.styleId)) {
                return String.valueOf(index);
            }
            ++index;
        }
        return "0";
    }

    /**
     * Example: 0x80FF8800 masks to 0xFF8800 and formats as "#FF8800"; the result is always six
     * zero-padded upper-case hex digits, so 0x0000FF gives "#0000FF".
     */
    public final String formatColor(int color) {
        color = color & 0xFFFFFF; // 除去alpha
        return String.format("#%06X", color);
    }

    public String getSelectColor() {
        return selectedColor;
    }

    public CaptionStyle getSelectStyle() {
        return selectedStyle;
    }

    /**
     * With a caption its stored flag wins; without one, any difference from the initial color
     * counts as a user pick.
     */
    public boolean isUserSelectColor() {
        if (captionInfo != null) {
            return captionInfo.isSelected();
        }
        return !TextUtils.equals(initialColor, selectedColor);
    }

    @Override
    public void onStyleSelected(CaptionStyle style) {
        // The branches below accept a null style and then clear the caption's style id and font
        // instead of applying a style.
        selectedStyle.copyFrom(style);
        if (captionCallback != null && captionInfo != null) {
            if (captionInfo.isGroupCaption()) { // 组应用风格并刷新
                // Group: captions of the same kind are fetched, updateGroup runs once, then each
                // caption gets the style and is added back. An empty group changes nothing.
                int group = captionInfo.getKind();
                List<CaptionInfo> captions = getGroupCaptions(group);
                if (!captions.isEmpty()) {
                    ((CaptionManager) captionCallback).updateGroup(group);
                    for (CaptionInfo captionInfo : captions) {
                        if (style != null) {
                            captionInfo.applyStyle(style);
                        } else {
                            captionInfo.setCaptionStyleId(null);
                            captionInfo.setFontUri((String) null);
                        }
                        ((CaptionManager) captionCallback).addCaption(captionInfo);
                    }
                }
            } else { // 单个字幕应用风格并刷新
                // Single caption: style applied, then refreshCaption, persistCaption and
                // addCaption in that order.
                if (style != null) {
                    captionInfo.applyStyle(style);
                } else {
                    captionInfo.setCaptionStyleId(null);
                    captionInfo.setFontUri((String) null);
                }
                ((CaptionManager) captionCallback).refreshCaption(captionInfo);
                ((CaptionManager) captionCallback).persistCaption(captionInfo);
                ((CaptionManager) captionCallback).addCaption(captionInfo);
            }
        } else {
            Logger.warn("CaptionStyleEditView", "callback or captionInfo is null");
        }
        // The report's feature value is the new style's list index, sent through the layout held
        // by StyleSelectHandler.
        if (styleSelectListener != null) {
            String style1 = getReportSelectStyle();
            CaptionEditLayout.reportTextStyleClickOf(((StyleSelectHandler) styleSelectListener).layout, style1);
        }
    }

    // 应用颜色并刷新
    public static void applySelectedColor(CaptionStyleEditView view, String color) {
        // selectedColor is updated even when there is no caption or callback, so later reports and
        // new captions use it.
        view.selectedColor = color;
        if (view.captionCallback != null && view.captionInfo != null) {
            if (view.captionInfo.isGroupCaption()) { // 组应用颜色并刷新
                // Group: every caption of the kind gets the color and the user-picked flag;
                // hasCaption on the current caption picks updateCaptions for a set the manager
                // already has, addCaptions otherwise.
                List<CaptionInfo> captions = view.getGroupCaptions(view.captionInfo.getKind());
                if (!captions.isEmpty()) {
                    for (CaptionInfo captionInfo : captions) {
                        captionInfo.setTextColor(color);
                        captionInfo.setSelected(true);
                    }
                    if (((CaptionManager) view.captionCallback).hasCaption(view.captionInfo)) {
                        ((CaptionManager) view.captionCallback).updateCaptions(captions);
                    } else {
                        ((CaptionManager) view.captionCallback).addCaptions(captions);
                    }
                }
            } else {
                // Single: a caption the manager already has is refreshed in content and style; one
                // it lacks is added.
                view.captionInfo.setTextColor(view.selectedColor);
                view.captionInfo.setSelected(true);
                if (((CaptionManager) view.captionCallback).hasCaption(view.captionInfo)) {
                    ((CaptionManager) view.captionCallback).refreshCaption(view.captionInfo);
                    ((CaptionManager) view.captionCallback).refreshStyle(view.captionInfo);
                } else {
                    ((CaptionManager) view.captionCallback).addCaption(view.captionInfo);
                }
            }
        }
    }

    public final List<CaptionInfo> getGroupCaptions(int kind) {
        // With no holder an empty list is returned, which makes both group paths do nothing.
        CaptionInfoHolder holder = ((CaptionManager) captionCallback).captionHolder;
        return holder != null ? holder.findByGroup(kind) : new ArrayList<>();
    }

    /**
     * Static accessors used from helper classes outside this view.
     */
    public static String formatColorOf(CaptionStyleEditView view, int color) {
        return view.formatColor(color);
    }

    public static String selectedColorOf(CaptionStyleEditView view) {
        return view.selectedColor;
    }

    public static List stylesOf(CaptionStyleEditView view) {
        return view.styles;
    }

    public static CaptionInfo captionInfoOf(CaptionStyleEditView view) {
        return view.captionInfo;
    }

    public static CaptionStyleAdapter adapterOf(CaptionStyleEditView view) {
        return view.styleAdapter;
    }

    public static StyleSelectListener styleSelectListenerOf(CaptionStyleEditView view) {
        return view.styleSelectListener;
    }

    public interface StyleSelectListener {
    }
}
