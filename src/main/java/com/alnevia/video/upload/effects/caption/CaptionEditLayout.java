/*
 * A slide-in panel for editing one video caption, with two modes: a quote row (random quote, quote
 * library, text input, style and clear buttons) and a style editor, only one of which is visible
 * at a time. SlidePanel animates the panel in and out and calls back into this class, which passes
 * each slide event on to listener and trackTouchListener. Clicks and outside taps send analytics
 * events, change captions through the CaptionStore set with setCallback, or post caption requests
 * on the EventBus. Closing without animation from the style editor only switches back to quotes
 * while returnToQuote is set; any other close clears the host's draw rect and hides the panel.
 */
package com.alnevia.video.upload.effects.caption;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.assets.CaptionInfo;
import com.alnevia.video.upload.effects.quote.QuoteInfo;
import com.alnevia.video.upload.effects.quote.QuoteListLoader;
import com.alnevia.video.upload.effects.quote.QuotePiece;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.async.layout.AsyncLayoutFactory;
import app.video.effects.ui.VideoEffectPreviewFragment;
import app.caption.edit.CaptionQuoteCallback;
import app.caption.edit.CaptionStore;
import app.ui.slidepanel.SlidePanel;

import app.bus.EventBus;
import app.bus.TaggedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Acts as its own SlidePanel listener, so every show/hide/slide of the panel first passes through
 * the overrides below.
 */
public class CaptionEditLayout extends FrameLayout implements View.OnClickListener, SlidePanel.Listener {
    /**
     * Preview fragment whose draw rect is cleared on a full close and checked on outside taps; may
     * stay null, and then both steps are skipped.
     */
    public VideoEffectPreviewFragment host;
    public CaptionStyleEditView styleEditView;
    public ImageView styleView;
    public ImageView clearView;
    public ImageView backView;
    public View quoteLayout;
    public View topLayout;
    public QuoteListLoader quoteLoader;

    /**
     * Drives the panel animation; isShowing() reads its state, so every close path depends on it.
     */
    public SlidePanel helper;
    /**
     * Store that owns the captions; while null, clear and random quote leave the captions
     * unchanged.
     */
    public CaptionStore callback;
    /**
     * Caption being edited; null makes the top layout INVISIBLE and makes reports use type "text".
     */
    public CaptionInfo captionInfo;
    public SlidePanel.Listener listener;
    /** Also told of the panel's slides (the preview page moves its player with them). */
    public app.ui.slide.SlidePanel.SlideListener trackTouchListener;

    /**
     * Pool for the random button; each pick is removed, so a quote does not repeat until the pool
     * is refilled.
     */
    public List<QuoteInfo> quoteList = new ArrayList<>();

    /**
     * Sent as-is with the analytics events; a null value is still put into the params map.
     */
    public String position;
    public String source;

    // When true, closing the style panel without animation goes back to the quote layout
    public boolean returnToQuote = true;

    public CaptionEditLayout(Context context) {
        this(context, null);
    }

    public CaptionEditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers (styleSelectListener, touchListener) run right after super(), so both are
     * non-null when they are wired below.
     */
    public CaptionEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(23301);

        AppMethodBeat.i(23338);
        Context context1 = getContext();
        // Inflates through the activity's async layout manager when the context provides one,
        // otherwise inflates synchronously; either way the child views must exist before the
        // findViewById calls.
        if (context1 != null && context1 instanceof AsyncLayoutFactory) {
            AsyncLayoutFactory provider = (AsyncLayoutFactory)context1;
            provider.getLayoutManager(R.layout.layout_caption_edit).inflate(this, true, true);
        } else {
            FrameLayout.inflate(getContext(), R.layout.layout_caption_edit, this);
        }
        styleEditView = findViewById(R.id.style_edit);
        // The panel starts in quote mode: style editor GONE, quote row VISIBLE.
        styleEditView.setVisibility(GONE);
        styleEditView.colorChangeListener = new CaptionEditLayout$ColorChangeListener(this);
        styleEditView.setStyleSelectListener(styleSelectListener);
        quoteLayout = findViewById(R.id.quote_layout);
        quoteLayout.setVisibility(VISIBLE);
        findViewById(R.id.iv_quote_random).setOnClickListener(this);
        findViewById(R.id.iv_quote_select).setOnClickListener(this);
        findViewById(R.id.iv_input).setOnClickListener(this);
        findViewById(R.id.iv_confirm).setOnClickListener(this);
        clearView = findViewById(R.id.iv_clear);
        clearView.setOnClickListener(this);
        styleView = findViewById(R.id.iv_style);
        styleView.setOnClickListener(this);
        backView = findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        topLayout = findViewById(R.id.top_layout);
        // The panel wraps this view; assigning listener here is what routes its callbacks to the
        // overrides below.
        helper = new SlidePanel(this);
        helper.listener = this;
        helper.touchListener = touchListener;
        AppMethodBeat.o(23338);
        AppMethodBeat.o(23301);
    }

    @Override
    public void onHideStart() {
        AppMethodBeat.i(23441);
        if (listener != null) listener.onHideStart();
        if (trackTouchListener != null) trackTouchListener.onHideStart();
        AppMethodBeat.o(23441);

    }

    @Override
    public void onOffsetChanged(float offset) {
        AppMethodBeat.i(23437);
        if (listener != null) listener.onOffsetChanged(offset);
        if (trackTouchListener != null) trackTouchListener.onSlide(offset);
        AppMethodBeat.o(23437);

    }

    @Override
    public void onShowStart() {
        AppMethodBeat.i(23433);
        reportImpression();
        if (listener != null) listener.onShowStart();
        if (trackTouchListener != null) trackTouchListener.onShowStart();
        AppMethodBeat.o(23433);

    }

    @Override
    public void onHideEnd() {
        AppMethodBeat.i(23445);
        if (listener != null) listener.onHideEnd();
        if (trackTouchListener != null) trackTouchListener.onSlideEnd();
        AppMethodBeat.o(23445);

    }

    /**
     * Without animation, so from the style editor with returnToQuote set this only switches back
     * to quotes and the panel stays open.
     */
    public void hide() {
        AppMethodBeat.i(23352);
        dismiss(false);
        AppMethodBeat.o(23352);

    }

    public void dismiss(boolean useAnim) {
        AppMethodBeat.i(23358);
        close(useAnim, false);
        AppMethodBeat.o(23358);

    }

    /**
     * internal=true keeps the host's draw rect when the panel is really hidden. Example: exitEdit
     * from the style editor with returnToQuote true reports a style impression and shows the
     * quotes; a second exitEdit finds quotes visible, clears the draw rect and hides.
     */
    public void close(boolean useAnim, boolean internal) {
        AppMethodBeat.i(23362);
        if (!isShowing()) {
            AppMethodBeat.o(23362);
            return;
        }
        if (styleEditView.getVisibility() == VISIBLE) {
            // A style impression is sent whenever the style editor is visible at close time, even
            // if the panel then only returns to quotes.
            reportStyleImpression();
        }
        if (!useAnim && returnToQuote && styleEditView.getVisibility() == VISIBLE) {
            showQuoteLayout();
            AppMethodBeat.o(23362);
            return;
        }

        if (!internal && host != null) {
            host.clearDrawRect();
        }
        helper.hide();
        AppMethodBeat.o(23362);
    }

    public boolean isShowing() {
        AppMethodBeat.i(23368);
        boolean ret = helper.isShown();
        AppMethodBeat.o(23368);
        return ret;
    }

    public final boolean isStyleVisible() {
        AppMethodBeat.i(23421);
        boolean result = styleEditView.getVisibility() == VISIBLE;
        AppMethodBeat.o(23421);
        return result;
    }

    /**
     * Sends "click_text" with feature, position and source; instant is cleared before report() is
     * called.
     */
    public final void reportTextClick(String feature) {
        AppMethodBeat.i(23413);
        AppMethodBeat.i(24832);
        Map<String, String> params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("feature", feature);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_text", params, null, null, null, null, null, null, false, false,
                true, reportEnabled, false, false);
        event.instant = false;
        event.report();
        AppMethodBeat.o(25261);
        AppMethodBeat.o(23413);
    }

    public final void reportStyleClick(String feature) {
        AppMethodBeat.i(23419);
        // Any caption that is not lyrics, including no caption at all, reports as "text".
        String type = captionInfo != null && captionInfo.isLyrics() ? "lyric" : "text";

        AppMethodBeat.i(24832);
        Map<String, String> params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("type", type);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("feature", feature);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("click_text_style", params, null, null, null, null, null, null, false,
                false, true, reportEnabled, false, false);
        event.instant = false;
        event.report();
        AppMethodBeat.o(25261);
        AppMethodBeat.o(23419);
    }

    /**
     * Sends "imp_text"; called when the panel starts to show and when the back button returns to
     * quotes.
     */
    public final void reportImpression() {
        AppMethodBeat.i(23409);
        AppMethodBeat.i(24832);
        Map<String, String> params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("source", source);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_text", params, null, null, null, null, null, null, false, false,
                true, reportEnabled, false, false);
        event.instant = false;
        event.report();
        AppMethodBeat.o(25261);
        AppMethodBeat.o(23409);
    }

    public final void reportStyleImpression() {
        AppMethodBeat.i(23416);
        String type = captionInfo != null && captionInfo.isLyrics() ? "lyric" : "text";
        AppMethodBeat.i(24832);
        Map<String, String> params = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24841);
        params.put("position", position);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24841);
        params.put("type", type);
        AppMethodBeat.o(24841);
        // Colour and font are read from the style editor at report time, so they reflect what is
        // selected at that moment.
        String selectColor = styleEditView.getSelectColor();
        AppMethodBeat.i(24841);
        params.put("text_color", selectColor);
        AppMethodBeat.o(24841);
        String reportSelectStyle = styleEditView.getReportSelectStyle();
        AppMethodBeat.i(24841);
        params.put("font", reportSelectStyle);
        AppMethodBeat.o(24841);
        AppMethodBeat.i(24848);
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("imp_text_style", params, null, null, null, null, null, null, false,
                false, true, reportEnabled, false, false);
        event.instant = false;
        event.report();
        AppMethodBeat.o(25261);
        AppMethodBeat.o(23416);
    }

    /**
     * Forwards each style pick in the editor to reportStyleClick with the editor's feature string.
     */
    public CaptionStyleEditView.StyleSelectListener styleSelectListener = new ReportingStyleListener(this);

    private static class ReportingStyleListener implements CaptionStyleEditView.StyleSelectListener {
        private CaptionEditLayout layout;

        public ReportingStyleListener(CaptionEditLayout layout) {
            this.layout = layout;
        }

        @Override
        public void styleSelect(String feature) {
            AppMethodBeat.i(23282);
            layout.reportStyleClick(feature);
            AppMethodBeat.o(23282);
        }
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(23344);
        // With quotes in the pool one is used at once; otherwise the loader is created once, tied
        // to the activity lifecycle when possible, and asked to fetch quotes with a callback bound
        // to this layout.
        if (v.getId() == R.id.iv_quote_random) {
            reportTextClick("random");
            AppMethodBeat.i(23374);
            if (!quoteList.isEmpty()) {
                addRandomQuote();
            } else {
                if (quoteLoader == null) {
                    quoteLoader = new QuoteListLoader();
                    Context context = getContext();
                    if (context instanceof LifecycleOwner) {
                        ((LifecycleOwner) context).getLifecycle().addObserver(quoteLoader);
                    }
                }
                quoteLoader.fetchQuotes(new CaptionQuoteCallback(this), true);
            }
            AppMethodBeat.o(23374);
        } else if (v.getId() == R.id.iv_quote_select) {
            // Opens the quote library route with the current style, colour and whether the user
            // chose that colour.
            reportTextClick("library");
            CaptionStyle style = styleEditView.getSelectStyle();
            String color = styleEditView.getSelectColor();
            boolean userSelectColor = styleEditView.isColorChanged();
            AppMethodBeat.i(25217);
            ARouter.getInstance().build("/app/quote/select").withParcelable("captionStyle", style)
                    .withString("color", color).withBoolean("userSelectColor", userSelectColor).navigation();
            AppMethodBeat.o(25217);
        } else if (v.getId() == R.id.iv_input) {
            reportTextClick("enter");
            AppMethodBeat.i(23391);
            CaptionInfo captionInfo1 = captionInfo;
            // The current caption is reused only for plain text; lyrics, quotes or no caption get
            // a new CaptionInfo.
            if (captionInfo1 == null || captionInfo1.isLyricsOrQuote()) {
                captionInfo1 = new CaptionInfo();
                // The new caption takes over the currently selected color and style
                if (!TextUtils.isEmpty(styleEditView.getSelectColor())) {
                    captionInfo1.setCaptionColor(styleEditView.getSelectColor());
                }
                if (styleEditView.getSelectStyle() != null) {
                    captionInfo1.setCaptionStyle(styleEditView.getSelectStyle());
                }
                captionInfo1.setColorUserSelect(styleEditView.isColorChanged());
            }
            EventBus.getInstance().post(new TaggedValue("rx_show_input_caption", captionInfo1));
            AppMethodBeat.o(23391);
        } else if (v.getId() == R.id.iv_clear) {
            // The event name follows the visible mode: style click in the style editor, text click
            // otherwise.
            if (isStyleVisible()) {
                reportStyleClick("delete");
            } else {
                reportTextClick("delete");
            }
            AppMethodBeat.i(23385);
            if (callback != null && captionInfo != null) {
                // Lyrics and quotes are removed by caption type. Any other caption is passed to
                // add, the store's delete; clear then redraws the preview.
                if (captionInfo.isLyricsOrQuote()) {
                    callback.removeByType(captionInfo.getCaptionType());
                } else {
                    callback.add(captionInfo);
                }
                callback.clear();
                AppMethodBeat.o(23385);
            } else {
                AppMethodBeat.o(23385);
            }
            // Goes through hide(), so a clear made from the style editor with returnToQuote set
            // returns to quotes instead of closing.
            hide();
        } else if (v.getId() == R.id.iv_confirm) {
            reportTextClick("confirm");
            // Animated, so confirm always closes the panel, even from the style editor.
            dismiss(true);
        } else if (v.getId() == R.id.iv_back) {
            // Overwritten before the impressions so they, and later text reports, carry source
            // "enter".
            source = "enter";
            reportImpression();
            reportStyleImpression();
            reportStyleClick("back");
            showQuoteLayout();
        } else if (v.getId() == R.id.iv_style) {
            reportTextClick("style");
            showStyleLayout();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(23344);
    }

    /**
     * The pool must not be empty: nextInt(0) throws IllegalArgumentException, which is why onClick
     * checks isEmpty first. Example: with 3 quotes the index is 0 to 2; after three picks the pool
     * is empty and the next click fetches again. The pick is removed even when no store is set.
     */
    public final void addRandomQuote() {
        AppMethodBeat.i(23379);
        int size = quoteList.size();
        int randomIndex = new Random().nextInt(size);
        QuoteInfo info = quoteList.get(randomIndex);
        quoteList.remove(randomIndex);
        CaptionStore callback = this.callback;
        if (callback != null) {
            // Drop existing captions of types 2 and 1 before posting the new quote
            callback.removeByType(2);
            callback.removeByType(1);
            // The quote takes the style editor's current style, colour and colour-chosen flag, and
            // is posted as "rx_add_quote".
            QuotePiece piece = QuotePiece.CREATOR.create(info.content, styleEditView.getSelectStyle(),
                    styleEditView.getSelectColor(), info.id, styleEditView.isColorChanged());

            EventBus.getInstance().post(new TaggedValue("rx_add_quote", piece));
        }
        AppMethodBeat.o(23379);
    }

    /**
     * Also passes the store to the style editor; returns this so setters can be chained.
     */
    public CaptionEditLayout setCallback(CaptionStore callback) {
        AppMethodBeat.i(23308);
        this.callback = callback;
        styleEditView.setCaptionCallback(callback);
        AppMethodBeat.o(23308);
        return this;
    }

    /**
     * The style editor gets the same caption, and the top layout follows its presence.
     */
    public CaptionEditLayout setCaptionInfo(CaptionInfo captionInfo) {
        AppMethodBeat.i(23305);
        this.captionInfo = captionInfo;

        styleEditView.setCurCaptionInfo(captionInfo);
        updateTopLayout();
        AppMethodBeat.o(23305);
        return this;
    }

    /**
     * Besides storing the flag, switches the visible mode at once: quotes when true, style editor
     * when false.
     */
    public CaptionEditLayout setReturnToQuote(boolean returnToQuote) {
        AppMethodBeat.i(23318);
        this.returnToQuote = returnToQuote;
        if (returnToQuote) {
            showQuoteLayout();
        } else {
            showStyleLayout();
        }
        AppMethodBeat.o(23318);
        return this;
    }

    /**
     * Given to the slide panel; one Rect is reused for every event to avoid allocating per touch.
     */
    public OnTouchListener touchListener = new OnTouchListener() {
        private Rect hitRect;

        {
            AppMethodBeat.i(23297);
            hitRect = new Rect();
            AppMethodBeat.o(23297);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            AppMethodBeat.i(23303);
            if (view == null) {
                AppMethodBeat.o(23303);
                return true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A down event is claimed (true) only while the panel is open and the touch is
                    // outside this view's hit rect.
                    if (!isShowing()) {
                        AppMethodBeat.o(23303);
                        return false;
                    }
                    CaptionEditLayout.this.getHitRect(hitRect);
                    boolean ret = !hitRect.contains((int) event.getX(), (int) event.getY());
                    AppMethodBeat.o(23303);
                    return ret;
                case MotionEvent.ACTION_UP:
                    CaptionEditLayout.this.getHitRect(hitRect);
                    VideoEffectPreviewFragment host = CaptionEditLayout.this.host;
                    // An up outside the panel and outside the host's draw rect closes it with
                    // animation; taps on the caption's draw rect leave the panel open. Up events
                    // always return false.
                    if (!hitRect.contains((int) event.getX(), (int) event.getY()) && isShowing()
                            && (host == null
                            || !host.isInDrawRect((int) event.getX(), (int) event.getY()))) {
                        // a tap outside the panel and outside the draw rect closes the panel
                        if (isStyleVisible()) {
                            reportStyleClick("exit");
                        } else {
                            reportTextClick("exit");
                        }
                        dismiss(true);
                    }
                    break;
                default:
                    AppMethodBeat.o(23303);
                    return false;
            }
            AppMethodBeat.o(23303);
            return false;
        }
    };

    /**
     * Also shows the style and clear buttons and hides back; top layout visibility comes from
     * captionInfo.
     */
    public final void showQuoteLayout() {
        AppMethodBeat.i(23400);
        quoteLayout.setVisibility(VISIBLE);
        styleEditView.setVisibility(GONE);
        backView.setVisibility(GONE);
        styleView.setVisibility(VISIBLE);
        clearView.setVisibility(VISIBLE);
        updateTopLayout();
        AppMethodBeat.o(23400);
    }

    public final void showStyleLayout() {
        AppMethodBeat.i(23395);
        styleEditView.setVisibility(VISIBLE);
        quoteLayout.setVisibility(GONE);
        // Forced VISIBLE here even when captionInfo is null, unlike updateTopLayout.
        topLayout.setVisibility(VISIBLE);

        // Lyrics get only the clear button and no back button, so their style editor cannot return
        // to quotes by back; other captions get only back.
        if (isLyrics()) {
            backView.setVisibility(GONE);
            styleView.setVisibility(GONE);
            clearView.setVisibility(VISIBLE);
        } else {
            backView.setVisibility(VISIBLE);
            styleView.setVisibility(GONE);
            clearView.setVisibility(GONE);
        }
        AppMethodBeat.o(23395);
    }

    private boolean isLyrics() {
        AppMethodBeat.i(23425);
        boolean isPTAudio = captionInfo != null && captionInfo.isLyrics();
        AppMethodBeat.o(23425);
        return isPTAudio;
    }

    public final void updateTopLayout() {
        AppMethodBeat.i(23404);
        if (captionInfo != null) {
            topLayout.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the row keeps its space and the layout does not jump.
            topLayout.setVisibility(INVISIBLE);
        }
        AppMethodBeat.o(23404);
    }

    /**
     * Hides through the panel directly, skipping close(): no style impression and no draw-rect
     * clear.
     */
    public void release() {
        AppMethodBeat.i(23350);
        helper.hide();
        AppMethodBeat.o(23350);
    }

    // ---- called by the preview page (app.video.effects.ui.EffectPreviewPage) and its gesture listener
    /** True while an existing caption is being edited rather than a new one written. */
    public boolean editing;

    /**
     * Only stores the flag; show() reads it to choose the opening mode.
     */
    public CaptionEditLayout setEditing(boolean editing) {
        this.editing = editing;
        return this;
    }

    /** The preview page keeps the captions this editor changes. */
    public void bindPreviewPage(app.video.effects.ui.EffectPreviewPage page) {
        setCallback(page);
    }

    /** Slides the panel in on the style editor while editing, otherwise on the quotes. */
    public void show() {
        show(true, editing);
    }

    /**
     * Calling this while already open only switches mode; the slide-in starts only when the panel
     * is hidden.
     */
    public void show(boolean refresh, boolean styleLayout) {
        if (refresh)
            updateTopLayout();
        if (styleLayout)
            showStyleLayout();
        else
            showQuoteLayout();
        if (!isShowing())
            helper.show();
    }

    public void hide(boolean useAnim) {
        dismiss(useAnim);
    }

    /** Back to the start state: closing the style editor returns to the quotes. */
    public void reset() {
        returnToQuote = true;
        updateTopLayout();
    }

    public void refreshView() {
        updateTopLayout();
    }

    /** A colour picked in the style editor (on drag end) is reported as a text style click. */
    public static void applyCaptionColor(CaptionEditLayout layout, String color) {
        layout.reportStyleClick(color);
    }

    /** For the back key of the preview page: true while the panel is open. */
    public boolean isEditing() {
        return isShowing();
    }

    /** Back key: from the style editor it returns to the quotes (returnToQuote), else the panel closes. */
    public void exitEdit() {
        close(false, false);
    }
}
