/*
 * Hosts the caption editing panel over the video editor: it inflates a layout with a quote panel
 * and a nested CaptionStyleEditView, wires every button to onClick, and switches between the two
 * panels through showQuoteLayout and showStyleLayout. An EditPresenter created in the constructor
 * reports playback back to this view, which forwards each event to an optional stateListener and
 * sends a text impression when playback ends. Button taps post RxBus events, call the caption
 * callback (cast to CaptionManager) or open a route, and every tap sends a click report carrying
 * whatever position and source were last set. confirmEdit decides whether closing returns to the
 * quote panel or confirms and calls controller.open().
 */
package com.mi.globalTrendNews.video.upload.effects.caption;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.video.upload.effects.assets.CaptionInfo;
import com.mi.globalTrendNews.video.upload.effects.quote.QuoteInfo;
import com.mi.globalTrendNews.video.upload.effects.quote.QuoteListLoader;
import com.mi.globalTrendNews.video.upload.effects.quote.QuotePiece;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import d.c.a.a.d.a_2;
import com.app.core.config.AppSwitch;
import com.app.core.report.LoginManager;
import com.app.core.report.ReportEvent;
import com.app.core.video.upload.effects.CaptionManager;
import com.app.core.video.upload.effects.EditCallback;
import com.app.core.video.upload.effects.caption.CaptionActions;
import com.app.core.video.upload.effects.caption.LayoutTouchListener;
import com.app.core.video.upload.effects.caption.QuoteLoadCallback;
import com.app.core.video.upload.effects.caption.StyleSelectHandler;
import com.app.core.video.upload.effects.player.EditPresenter;

import lib.base.bus.RxBus;
import lib.base.bus.RxEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 字幕编辑界面
 */
public class CaptionEditLayout extends FrameLayout implements View.OnClickListener, EditPresenter.PlaybackStatusCallback {

    /**
     * Nested style panel; it starts GONE and only showStyleLayout makes it visible. Its visibility
     * is also the flag that confirmEdit and onClick read to tell which panel is on screen.
     */
    public CaptionStyleEditView styleEditView;

    public View quoteLayout;
    public ImageView ivClear;
    public ImageView ivStyle;
    public ImageView ivBack;
    /**
     * Top bar row; INVISIBLE (space kept) when captionInfo is null in the quote panel, always
     * VISIBLE in the style panel.
     */
    public View topLayout;

    public EditPresenter controller;
    public EditCallback editCallback;
    /**
     * Shared with styleEditView by setCaptionCallback; onClick and pickRandomQuote cast it to
     * CaptionManager.
     */
    public CaptionActions callback;
    /**
     * Optional receiver of playback events relayed from controller; every relay checks it for null
     * first.
     */
    public EditPresenter.PlaybackStatusCallback stateListener;

    /**
     * Copied into the click and impression reports; the back button overwrites source with
     * "enter".
     */
    public String source;
    public String position;

    // 底部主界面是否为有感文本模式
    public boolean quoteMode = true;
    /**
     * Quotes left for the random button; pickRandomQuote removes each quote it uses, so none
     * repeats while the list lasts, and an empty list makes the button start a load instead.
     */
    public List<QuoteInfo> quotes = new ArrayList<>();

    /**
     * Caption being edited, or null for a new one; null hides the top bar in the quote panel and
     * makes iv_input build a fresh CaptionInfo.
     */
    public CaptionInfo captionInfo;

    /**
     * Created on the first random tap that finds the quote list empty, then reused.
     */
    public QuoteListLoader quoteLoader;
    /**
     * Field initializers run before the constructor body, so both listeners already exist when the
     * constructor hands them to controller and styleEditView.
     */
    public View.OnTouchListener touchListener = new LayoutTouchListener(this);
    public CaptionStyleEditView.StyleSelectListener styleSelectListener = new StyleSelectHandler(this);

    public CaptionEditLayout(Context context) {
        this(context, null, 0);
    }

    public CaptionEditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both land here with defStyle 0. Inflation must come
     * first because every findViewById below searches the inflated layout; the view opens on the
     * quote panel with the style panel hidden.
     */
    public CaptionEditLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.layout_caption_edit, this);

        styleEditView = (CaptionStyleEditView) findViewById(R.id.style_edit);
        styleEditView.setVisibility(GONE);
        styleEditView.setStyleSelectListener(styleSelectListener);

        quoteLayout = findViewById(R.id.quote_layout);
        quoteLayout.setVisibility(VISIBLE);

        // random quote
        findViewById(R.id.iv_quote_random).setOnClickListener(this);
        // select quote
        findViewById(R.id.iv_quote_select).setOnClickListener(this);
        // input caption
        findViewById(R.id.iv_input).setOnClickListener(this);

        // confirm
        findViewById(R.id.iv_confirm).setOnClickListener(this);
        // clear
        ivClear = findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);

        // style
        ivStyle = findViewById(R.id.iv_style);
        ivStyle.setOnClickListener(this);

        // back
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        topLayout = findViewById(R.id.top_layout);
        // controller gets this view as its status callback, so playback events pass through
        // onPlayStarted and the other overrides below.
        controller = new EditPresenter(this);
        controller.statusCallback = this;
        controller.touchListener = touchListener;
    }

    /**
     * 字幕编辑区域是否可用
     */
    public boolean isAvailable() {
        // confirmEdit does nothing while this is false.
        return controller.isReady();
    }

    public CaptionEditLayout setPosition(String position) {
        this.position = position;
        return this;
    }

    public CaptionEditLayout setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * The same object goes to styleEditView, so style and color edits reach the callback that the
     * clear button and random quotes use.
     */
    public CaptionEditLayout setCaptionCallback(CaptionActions callback) {
        this.callback = callback;
        styleEditView.setCaptionCallback(this.callback);
        return this;
    }

    public CaptionEditLayout setEditCallback(EditCallback editCallback) {
        this.editCallback = editCallback;
        return this;
    }

    /**
     * styleEditView reloads its initial and selected color and style from info; with null info the
     * top bar is hidden but keeps its space.
     */
    public CaptionEditLayout setCaptionInfo(CaptionInfo info) {
        this.captionInfo = info;
        styleEditView.setCurCaptionInfo(this.captionInfo);

        if (this.captionInfo != null) {
            topLayout.setVisibility(VISIBLE);
        } else {
            topLayout.setVisibility(INVISIBLE);
        }
        return this;
    }

    public CaptionEditLayout setStateListener(EditPresenter.PlaybackStatusCallback stateListener) {
        this.stateListener = stateListener;
        return this;
    }

    /**
     * true shows the quote panel, false jumps straight to the style panel; confirmEdit returns to
     * the quote panel on cancel only while this is true.
     */
    public CaptionEditLayout setQuoteMode(boolean quoteMode) {
        this.quoteMode = quoteMode;
        if (this.quoteMode) {
            showQuoteLayout();
        } else {
            showStyleLayout();
        }
        return this;
    }

    public CaptionEditLayout openStyleEditor() {
        showStyleLayout();
        return this;
    }

    @Override
    public void onPlayStarted() {
        if (stateListener != null) {
            stateListener.onPlayStarted();
        }
    }

    @Override
    public void onPlayPaused() {
        if (stateListener != null) {
            stateListener.onPlayPaused();
        }
    }

    /**
     * Ending playback also sends an imp_text impression before the listener hears of it.
     */
    @Override
    public void onPlayEnded() {
        reportImpText();
        if (stateListener != null) {
            stateListener.onPlayEnded();
        }
    }

    @Override
    public void onProgress(float progress) {
        if (stateListener != null) {
            stateListener.onProgress(progress);
        }
    }

    /**
     * Same as confirmEdit(false, false): returns to the quote panel when the style panel is open
     * in quote mode, otherwise notifies editCallback and opens the controller.
     */
    public void collapse() {
        confirm(false);
    }

    public void reset() {
        controller.clear();
    }

    /**
     * Quote panel: back hidden, style and clear shown; the top bar follows captionInfo as in
     * setCaptionInfo.
     */
    public final void showQuoteLayout() {
        quoteLayout.setVisibility(VISIBLE);
        styleEditView.setVisibility(GONE);
        ivBack.setVisibility(GONE);
        ivStyle.setVisibility(VISIBLE);
        ivClear.setVisibility(VISIBLE);
        if (captionInfo != null) {
            topLayout.setVisibility(VISIBLE);
        } else {
            topLayout.setVisibility(INVISIBLE);
        }
    }

    public final void showStyleLayout() {
        styleEditView.setVisibility(VISIBLE);
        quoteLayout.setVisibility(GONE);
        topLayout.setVisibility(VISIBLE);

        // Text-kind captions, reported as "lyric", hide back and keep clear; others show back and
        // hide clear. The style button is hidden either way.
        boolean isLyric = captionInfo != null && captionInfo.isKindText();
        if (isLyric) {
            ivBack.setVisibility(GONE);
            ivStyle.setVisibility(GONE);
            ivClear.setVisibility(VISIBLE);
        } else {
            ivBack.setVisibility(VISIBLE);
            ivStyle.setVisibility(GONE);
            ivClear.setVisibility(GONE);
        }
    }

    public void confirm(boolean open) {
        confirmEdit(open, false);
    }

    /**
     * Example: with quoteMode true and the style panel visible, confirmEdit(false, false) sends
     * imp_text_style, switches to the quote panel and returns without onConfirm or
     * controller.open(); confirmEdit(true, false) sends the same report, then calls onConfirm and
     * controller.open(). silent only suppresses onConfirm.
     */
    public void confirmEdit(boolean open, boolean silent) {
        if (!isAvailable()) {
            return;
        }
        // Sent before either branch, so the style impression goes out on cancel as well as on
        // confirm.
        if (styleEditView.getVisibility() == VISIBLE) {
            reportImpTextStyle();
        }
        // 取消编辑时回到文本状态
        if (!open && quoteMode && styleEditView.getVisibility() == VISIBLE) {
            showQuoteLayout();
            return;
        }

        if (!silent && editCallback != null) {
            editCallback.onConfirm();
        }
        controller.open();
    }

    // 文本上报
    public final void reportImpText() {
        Map<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("source", source);
        // isOld is true only when the switch is on and a user is logged in; the remaining
        // ReportEvent arguments are the same fixed values in all four report methods.
        boolean isOld = AppSwitch.isEnabled() && LoginManager.getCurrentUser() != null;

        new ReportEvent("imp_text", params,
                null, null, null, null,
                null, null, false,
                false, true, isOld,
                false, false,
                null)
                .send();
    }

    // 样式上报
    public final void reportImpTextStyle() {
        // type is "lyric" for text-kind captions and "text" otherwise, including when captionInfo
        // is null; font is the selected style's list index from getReportSelectStyle.
        String captionType = (captionInfo != null && captionInfo.isKindText()) ? "lyric" : "text";
        Map<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("type", captionType);
        params.put("text_color", styleEditView.getSelectColor());
        params.put("font", styleEditView.getReportSelectStyle());
        boolean isOld = AppSwitch.isEnabled() && LoginManager.getCurrentUser() != null;

        new ReportEvent("imp_text_style", params,
                null, null, null, null,
                null, null, false,
                false, true, isOld,
                false, false,
                null)
                .send();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch sends its click report before acting; the tracking call at the end runs for
        // every id, matched or not.
        int id = v.getId();
        if (id == R.id.iv_quote_random) {
            reportTextClick("random");
            // nextInt in pickRandomQuote needs a non-empty list, so an empty list starts a load
            // instead and this tap picks no quote.
            if (!quotes.isEmpty()) {
                pickRandomQuote();
            } else {
                if (quoteLoader == null) {
                    quoteLoader = new QuoteListLoader();
                    Context context = getContext();
                    // The loader is registered as a lifecycle observer only when the hosting
                    // context is a LifecycleOwner.
                    if(context instanceof LifecycleOwner){
                        ((LifecycleOwner) context).getLifecycle().addObserver(quoteLoader);
                    }
                }
                quoteLoader.load(new QuoteLoadCallback(this), true);
            }
        } else if (id == R.id.iv_quote_select) {
            reportTextClick("library");
            // The current style, color and user-picked flag are passed with the route under the
            // keys captionStyle, color and userSelectColor.
            CaptionStyle style = styleEditView.getSelectStyle();
            String color = styleEditView.getSelectColor();
            boolean selectedUser = styleEditView.isUserSelectColor();
            a_2 route = d.c.a.a.e.a_2.a().a("/app/quote/select");
            route.k.putParcelable("captionStyle", style);
            route.k.putString("color", color);
            route.k.putBoolean("userSelectColor", selectedUser);
            route.a();
        } else if (id == R.id.iv_input) {
            reportTextClick("enter");
            CaptionInfo editInfo;
            // A single caption is edited in place; for a group caption or no caption, a new
            // CaptionInfo is seeded from the style panel: color only when non-empty, style only
            // when non-null, plus the user-picked flag.
            if (captionInfo != null && !captionInfo.isGroupCaption()) {
                editInfo = captionInfo;
            } else {
                editInfo = new CaptionInfo();
                if (!TextUtils.isEmpty(styleEditView.getSelectColor())) {
                    editInfo.setTextColor(styleEditView.getSelectColor());
                }
                if (styleEditView.getSelectStyle() != null) {
                    editInfo.applyStyle(styleEditView.getSelectStyle());
                }
                editInfo.setSelected(styleEditView.isUserSelectColor());

            }
            // 输入字幕
            RxBus.getDefault().channel.post(new RxEvent("rx_show_input_caption", editInfo));
        } else if (id == R.id.iv_clear) {
            // The report kind depends on which panel is showing.
            if (styleEditView.getVisibility() != VISIBLE) {
                reportTextClick("delete");
            } else {
                reportTextStyleClick("delete");
            }

            // 删除
            if (callback != null && captionInfo != null) {
                // Group captions go to updateGroup by kind, single ones to persistCaption; commit
                // follows either way, and none of this runs when callback or captionInfo is null.
                if (captionInfo.isGroupCaption()) {
                    ((CaptionManager) callback).updateGroup(captionInfo.getKind());
                } else {
                    ((CaptionManager) callback).persistCaption(captionInfo);
                }
                ((CaptionManager) callback).commit();
            }
            // Runs even with no caption, returning to the quote panel or confirming as confirmEdit
            // decides.
            collapse();
        } else if (id == R.id.iv_confirm) {
            reportTextClick("confirm");
            confirm(true);
        } else if (id == R.id.iv_back) {
            // 返回文本编辑
            source = "enter";
            // source was just set to "enter", so this impression and later click_text reports
            // carry it.
            reportImpText();
            reportImpTextStyle();
            reportTextStyleClick("back");
            showQuoteLayout();
        } else if (id == R.id.iv_style) {
            reportTextClick("style");
            showStyleLayout();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void reportTextStyleClick(String feature) {
        String captionType = (captionInfo != null && captionInfo.isKindText()) ? "lyric" : "text";
        Map<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("type", captionType);
        params.put("feature", feature);
        boolean isOld = AppSwitch.isEnabled() && LoginManager.getCurrentUser() != null;

        new ReportEvent("click_text_style", params,
                null, null, null, null,
                null, null, false,
                false, true, isOld,
                false, false,
                null)
                .send();
    }

    public final void pickRandomQuote() {
        // Example: with 3 quotes nextInt(3) yields 0, 1 or 2; that quote is removed, leaving 2 for
        // later taps.
        int index = new Random().nextInt(quotes.size());
        QuoteInfo quote = quotes.get(index);
        quotes.remove(index);
        // updateGroup runs for groups 2 then 1 before the quote is posted on the bus with the
        // panel's current style, color and user-picked flag.
        if (callback != null) {
            ((CaptionManager) callback).updateGroup(2);
            ((CaptionManager) callback).updateGroup(1);
            RxBus.getDefault().channel.post(new RxEvent("rx_add_quote", QuotePiece.CREATOR.create(quote.getContent(),
                    styleEditView.getSelectStyle(),
                    styleEditView.getSelectColor(),
                    quote.getId(),
                    styleEditView.isUserSelectColor())));
        }
    }

    public final void reportTextClick(String feature) {
        Map<String, String> params = new HashMap<>();
        params.put("feature", feature);
        params.put("position", position);
        params.put("source", source);
        boolean isOld = AppSwitch.isEnabled() && LoginManager.getCurrentUser() != null;

        new ReportEvent("click_text", params,
                null, null, null, null,
                null, null, false,
                false, true, isOld,
                false, false,
                null)
                .send();
    }

    /**
     * Returns false when no editCallback is set; otherwise the callback decides whether the touch
     * at x, y is handled.
     */
    public static boolean dispatchTouch(CaptionEditLayout layout, int x, int y) {
        EditCallback editCallback = layout.editCallback;
        return editCallback != null && editCallback.onTouch(x, y);
    }

    /**
     * Static accessors used from helper classes to read this view's state and call its report and
     * pick methods.
     */
    public static boolean isStyleVisible(CaptionEditLayout layout) {
        return layout.styleEditView.getVisibility() == VISIBLE;
    }

    public static void reportTextStyleClickOf(CaptionEditLayout layout, String feature) {
        layout.reportTextStyleClick(feature);
    }

    public static void reportTextClickOf(CaptionEditLayout layout, String feature) {
        layout.reportTextClick(feature);
    }

    public static void pickRandomQuoteOf(CaptionEditLayout layout) {
        layout.pickRandomQuote();
    }

    public static List getQuotes(CaptionEditLayout layout) {
        return layout.quotes;
    }
}
