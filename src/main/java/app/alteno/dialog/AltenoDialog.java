/*
 * Builds the content of a tips dialog on top of AltenoBaseDialog. bindContent turns the "detailed
 * rules" phrase in the tips text into a coloured link, and it sends taps on the tips icon and the
 * switcher background to the shared click handler. handleClick opens the rules page for the icon
 * and the video ranking page for the switcher, and in each case it reports the click and dismisses
 * the dialog. The AppMethodBeat i/o pairs mark method entry and exit for the Matrix trace library.
 */
package app.alteno.dialog;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.util.DateUtils2;
import app.util.UrlUtils;
import app.alteno.PointsSpHolder;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AltenoDialog extends AltenoBaseDialog {
    public static final int COMPANION;

    static {
        COMPANION = 0;
        AppMethodBeat.i(38555);
        AppMethodBeat.o(38555);
    }

    @Override
    public void initContent() {
        AppMethodBeat.i(38530);
        type = "publish";
        AppMethodBeat.o(38530);
    }

    @Override
    public void onDestroyContent() {
        AppMethodBeat.i(38567);
        AppMethodBeat.o(38567);
    }

    @Override
    public void initView(View view) {
        AppMethodBeat.i(38522);
        // A null view skips the base setup entirely and binds nothing.
        if (view != null) {
            super.initView(view);
            AppMethodBeat.o(38522);
            return;
        }
        AppMethodBeat.o(38522);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(38569);
        super.onDestroyView();
        AppMethodBeat.i(38567);
        AppMethodBeat.o(38567);
        AppMethodBeat.o(38569);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alteno;
    }

    @Override
    public void handleClick(View view) {
        AppMethodBeat.i(38540);
        // The base handler runs first for every click. The branches below only add navigation for
        // the two ids wired in bindContent, and any other id does nothing more.
        super.handleClick(view);
        // list stays null. It is only the fallback when no zalsaViaItem is bound, and in that case
        // the ranking page is opened with null categories.
        List list = null;
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        if (num == null || num.intValue() != R.id.iv_tips_icon) {
            if (num != null && num.intValue() == R.id.v_switcher_bg) {
                AppMethodBeat.i(38546);
                UrlUtils urlUtils = UrlUtils.INSTANCE;
                ZalsaViaItem zalsaViaItem = this.zalsaViaItem;
                urlUtils.openUrlWithCategories("/alteNo/videoRank", "alteno_page", zalsaViaItem != null ? zalsaViaItem.pois : list);
                reportClick("z_points_rank");
                dismissSafely();
                AppMethodBeat.o(38546);
            }
        } else {
            AppMethodBeat.i(38544);
            UrlUtils.openUrl("/alteNo/manage", "alteno_page");
            reportClick("detailed rules");
            dismissSafely();
            AppMethodBeat.o(38544);
        }
        AppMethodBeat.o(38540);
    }

    @Override
    public void bindContent(View view) {
        AppMethodBeat.i(38526);
        AppMethodBeat.i(38534);
        TextView textView = (TextView) view.findViewById(R.id.tv_tips);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((CharSequence) getResources().getString(R.string.alteno_dialog_tips));
        RulesClickableSpan rulesClickableSpan = new RulesClickableSpan(this);
        String obj = spannableStringBuilder.toString();
        int start = k1.c0.h.k(obj, "detailed rules", 0, false, 6);
        // 14 is the length of "detailed rules"
        int length = start + 14;
        // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. The click span and the colour span below
        // cover the same range, start to start + 14.
        spannableStringBuilder.setSpan(rulesClickableSpan, start, length, 17);
        int color = getResources().getColor(R.color.alteno_dialog_tips_link_text_color);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, length, 17);
        textView.setText(spannableStringBuilder);
        // A TextView without a movement method gives its ClickableSpans no clicks.
        // SpanTouchListener maps the touch to the span and calls its onClick, which makes the link
        // work.
        textView.setOnTouchListener(new SpanTouchListener());
        AppMethodBeat.o(38534);
        AppMethodBeat.i(38536);
        ((ImageView) view.findViewById(R.id.iv_tips_icon)).setOnClickListener(getFastOnClick());
        view.findViewById(R.id.v_switcher_bg).setOnClickListener(getFastOnClick());
        LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.check);
        // 0 is View.VISIBLE, so the animation view is shown on every bind. Only the branch below
        // is limited by the stored date.
        lottieAnimationView.setVisibility(0);
        PointsSpHolder pointsSpHolder2 = PointsSpHolder.INSTANCE;
        Objects.requireNonNull(pointsSpHolder2);
        AppMethodBeat.i(38386);
        // play the check animation only once per day
        boolean notShownToday = !Intrinsics.areEqual(DateUtils2.today(), pointsSpHolder2.getPrefs().getString("check_show_date", ""));
        AppMethodBeat.o(38386);
        if (notShownToday) {
            lottieAnimationView.i();
            AppMethodBeat.i(38392);
            // Today's date is written only after the comparison, so any later bind on the same
            // date skips the branch.
            pointsSpHolder2.getPrefs().putString("check_show_date", DateUtils2.today());
            AppMethodBeat.o(38392);
        }
        AppMethodBeat.o(38536);
        AppMethodBeat.o(38526);
    }
}
