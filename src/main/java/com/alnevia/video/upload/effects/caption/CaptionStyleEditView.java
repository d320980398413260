/*
 * Shows a horizontal strip of caption styles above a colour picker, and tracks which style and
 * colour are chosen against the ones the caption started with. The constructor inflates the
 * layout, wires the adapter with this view as its click listener, and starts loading the style
 * list with RxJava: the work runs on the io scheduler and results or errors are delivered on the
 * main thread to stylePresenter. setCurCaptionInfo can only run after construction, because it
 * uses styleAdapter and colorPickView. It seeds the initial and selected colour and style from the
 * caption, or from the palette default when there is none. A style tap replaces selectedStyle and
 * reports that style's position in styleList through StyleSelectListener.
 */
package com.alnevia.video.upload.effects.caption;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.view.ColorPickView;

import app.caption.edit.CaptionStore;
import app.caption.style.loader.CaptionStyleErrorConsumer;
import app.caption.style.loader.CaptionStyleHolder;
import app.caption.style.loader.CaptionStyleListConsumer;
import app.caption.style.loader.CaptionStyleSource;
import app.caption.style.loader.ColorPalette;
import app.caption.edit.CaptionStyleAdapter;
import app.caption.style.loader.StyleChangeListener;
import app.caption.edit.CaptionStyleSpacingDecoration;

import java.util.ArrayList;
import java.util.List;


public class CaptionStyleEditView extends FrameLayout implements CaptionStyleAdapter.StyleClickListener {
    public RecyclerView styleRecyclerView;
    public CaptionStyleAdapter styleAdapter;
    /**
     * Mutated in place by setCurCaptionInfo, whereas selectedStyle is replaced with a fresh object
     * there and with the tapped adapter item in style().
     */
    public CaptionStyle initialStyle = new CaptionStyle();
    public CaptionStyle selectedStyle = new CaptionStyle();
    /**
     * Colour strings end up in Color.parseColor, so they must be in a form it accepts, such as
     * "#RRGGBB".
     */
    public String initialColor;
    public String selectedColor;
    /**
     * The list instance handed to the adapter in the constructor; getReportSelectStyle reports
     * positions in this list.
     */
    public List<CaptionStyle> styleList = new ArrayList<>();
    public StyleSelectListener styleSelectListener;

    public CaptionStore captionCallback;
    /** The store the colour picker recolours captions in; the same one as captionCallback. */
    public CaptionStore captionEditor;
    /** The caption being edited, recoloured by the colour picker. */
    public CaptionInfo currentCaption;
    /** Told the picked colour when a colour drag ends. */
    public OnColorChangeListener colorChangeListener;

    public LinearLayoutManager layoutManager;

    public CaptionInfo captionInfo;

    public void setStyleSelectListener(StyleSelectListener listener) {
        styleSelectListener = listener;
    }


    public CaptionStyleEditView(Context context) {
        this(context, null);
    }

    /**
     * Receives the loaded style list or the load error from the subscription started in the
     * constructor.
     */
    public CaptionStyleHolder stylePresenter = new CaptionStyleHolder();

    public CaptionStyleEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(33464);
        AppMethodBeat.i(33467);
        inflate(getContext(), R.layout.layout_caption_style_edit, this);
        styleRecyclerView = findViewById(R.id.rcv_styles);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        styleRecyclerView.setLayoutManager(layoutManager);
        styleAdapter = new CaptionStyleAdapter();
        // captionInfo is still null at this point, because no caption can have been set during
        // construction.
        styleAdapter.setStyles(styleList, captionInfo);
        styleAdapter.listener = this;
        styleRecyclerView.setAdapter(styleAdapter);
        styleRecyclerView.addItemDecoration(new CaptionStyleSpacingDecoration(this));

        colorPickView = findViewById(R.id.color_pick);
        colorPickView.setBarListener(colorPickListener);
        AppMethodBeat.o(33467);
        AppMethodBeat.i(33491);
        // Assigned before the load is subscribed, so results that reach the holder can be passed
        // on to this view.
        stylePresenter.listener = new StyleChangeListener(this);
        AppMethodBeat.i(33439);
        CaptionStyleSource styleSource = new CaptionStyleSource(stylePresenter);
        // load the style list asynchronously; results and errors go back to the holder
        io.reactivex.Observable.create(styleSource).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CaptionStyleListConsumer(stylePresenter), new CaptionStyleErrorConsumer(stylePresenter), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        AppMethodBeat.o(33439);
        AppMethodBeat.o(33491);
        AppMethodBeat.o(33464);
    }

    /**
     * With a caption set, the answer is the caption's own user-select flag; otherwise the two
     * colour strings are compared, with two nulls counting as equal, so "#FFFFFF" against
     * "#FFFFFF" gives false.
     */
    public boolean isColorChanged() {
        AppMethodBeat.i(33503);
        if (captionInfo != null) {
            boolean colorUserSelect = captionInfo.isColorUserSelect();
            AppMethodBeat.o(33503);
            return colorUserSelect;
        }
        boolean changed = !TextUtils.equals(initialColor, selectedColor);
        AppMethodBeat.o(33503);
        return changed;
    }

    /**
     * Returns the selected style's position as a string. For example, with uuids a, b, c and b
     * selected the result is "1". "0" is returned for an empty uuid, for a uuid not in the list,
     * and for the first item alike.
     */
    public String getReportSelectStyle() {
        AppMethodBeat.i(33482);
        if (TextUtils.isEmpty(selectedStyle.uuid)) {
            AppMethodBeat.o(33482);
            return "0";
        }
        int index = 0;
        for (CaptionStyle style : styleList) {
            if (TextUtils.equals(style.uuid, selectedStyle.uuid)) {
                String s = String.valueOf(index);
                AppMethodBeat.o(33482);
                return s;
            }
            index++;
        }
        AppMethodBeat.o(33482);
        return "0";
    }

    public String getSelectColor() {
        return selectedColor;
    }

    public CaptionStyle getSelectStyle() {
        return selectedStyle;
    }

    /**
     * Index into ColorPalette.colors used when there is no caption or the caption has no colour.
     */
    public static final int defaultValue = 0;

    public void setCaptionCallback(CaptionStore captionCallback) {
        this.captionCallback = captionCallback;
        this.captionEditor = captionCallback;
    }

    public void setCurCaptionInfo(CaptionInfo captionInfo) {
        AppMethodBeat.i(33473);
        this.captionInfo = captionInfo;
        this.currentCaption = captionInfo;

        // An empty caption colour is treated like a missing caption and falls back to the palette
        // default.
        if (this.captionInfo != null && !TextUtils.isEmpty(this.captionInfo.getCaptionColor())) {
            initialColor = this.captionInfo.getCaptionColor();
            selectedColor = initialColor;
        } else {
            initialColor = ColorPalette.colors[defaultValue];
            selectedColor = ColorPalette.colors[defaultValue];
        }

        selectedStyle = new CaptionStyle();
        if (this.captionInfo != null) {
            initialStyle.uuid = this.captionInfo.getCaptionStyleUuid();
            initialStyle.font = this.captionInfo.getCaptionFont();

            selectedStyle.uuid = this.captionInfo.getCaptionStyleUuid();
            selectedStyle.font = this.captionInfo.getCaptionFont();
        } else {
            initialStyle.uuid = null;
            initialStyle.font = null;

            selectedStyle.uuid = null;
            selectedStyle.font = null;
        }
        styleAdapter.setSelectedStyle(selectedStyle);
        // The bar listener is detached while the colour is set and attached again afterwards, so
        // setting the colour here cannot reach colorPickListener as if the user had picked it.
        colorPickView.setBarListener(null);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        colorPickView.setSelectColor(Color.parseColor(selectedColor));
        colorPickView.setBarListener(colorPickListener);
        AppMethodBeat.o(33473);
    }

    public ColorPickView colorPickView;

    /**
     * Built once, bound to this view, and reattached by setCurCaptionInfo after each programmatic
     * colour change.
     */
    public ColorPickView.OnColorSelectListener colorPickListener =
            new CaptionStyleEditView$ColorPickListener(this);

    public interface OnColorChangeListener {
    }

    /**
     * Receives the position string produced by getReportSelectStyle, not the style itself.
     */
    public interface StyleSelectListener {
        void styleSelect(String feature);
    }

    /** A tapped style becomes the selection, reported with its position in the style list. */
    @Override
    public void style(CaptionStyle style) {
        selectedStyle = style;
        // Without a listener, a tap only updates selectedStyle.
        if (styleSelectListener != null) {
            styleSelectListener.styleSelect(getReportSelectStyle());
        }
    }
}
