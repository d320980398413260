/*
 * Builds a second dialog on AltenoBaseDialog with two rows. The first row opens the video ranking
 * page. The second row opens either the data center or the university page, depending on whether
 * the account level is above zero. initContent makes that choice once and stores it, along with
 * the label and the formatted row text. bindContent underlines and colours the label inside that
 * text, and handleClick reads the same flag to pick the page.
 */
package app.alteno.dialog;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.account.AccountManager2;
import app.util.UrlUtils;
import app.trace.util.TraceHelper;

import java.util.List;

public final class AltenoSecondDialog extends AltenoBaseDialog {
    /**
     * True when the account level is above zero. It decides the second row's label, the inherited
     * content value and the page that row opens.
     */
    public boolean hasDataCenter;
    /**
     * This is the label that bindContent styles inside item2Text. initContent overwrites the
     * default.
     */
    public String item2Label = "Go Zili University";
    public String item2Text = "";

    @Override
    public void initContent() {
        AppMethodBeat.i(38521);
        AccountManager2 accountManager2 = AccountManager2.Holder.INSTANCE;
        this.hasDataCenter = accountManager2.getLevel() > 0;
        this.item2Label = this.hasDataCenter ? "Go Data Center" : "Go Zili University";
        String string = getString(R.string.alteno_second_dialog_item2);
        // Formats the resource string with the label as its single argument. This places the label
        // text inside item2Text, where bindContent looks for it.
        this.item2Text = TraceHelper.formatString(new Object[]{this.item2Label}, 1, string, "java.lang.String.format(format, *args)");
        type = "creator";
        // content and type are inherited fields. content matches the string that handleClick
        // reports for the second row.
        content = this.hasDataCenter ? "data centor" : "zili university";
        AppMethodBeat.o(38521);
    }

    @Override
    public void bindContent(View view) {
        AppMethodBeat.i(38527);
        TextView textView = (TextView) view.findViewById(R.id.txt_content2);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // item2Text stays "" until initContent runs, so binding before that call would style an
        // empty text.
        spannableStringBuilder.append((CharSequence) this.item2Text);
        String obj = spannableStringBuilder.toString();
        int start = k1.c0.h.k(obj, this.item2Label, 0, false, 6);
        // The span starts at start and runs for the label's length. For example, a start of 6 and
        // "Go Data Center" (14 characters) give the range 6 to 20. Flag 17 is
        // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        spannableStringBuilder.setSpan(new UnderlineSpan(), start, this.item2Label.length() + start, 17);
        int color = getResources().getColor(R.color.alteno_dialog_tips_link_text_color);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, this.item2Label.length() + start, 17);
        textView.setText(spannableStringBuilder);
        // Both rows share the fast-click listener, which dispatches to handleClick by view id.
        view.findViewById(R.id.cl_item1).setOnClickListener(getFastOnClick());
        view.findViewById(R.id.cl_item2).setOnClickListener(getFastOnClick());
        AppMethodBeat.o(38527);
    }

    static {
        AppMethodBeat.i(38549);
        AppMethodBeat.o(38549);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alteno_second;
    }

    @Override
    public void initView(View view) {
        AppMethodBeat.i(38524);
        if (view != null) {
            super.initView(view);
            AppMethodBeat.o(38524);
            return;
        }
        AppMethodBeat.o(38524);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(38561);
        super.onDestroyView();
        AppMethodBeat.i(38558);
        AppMethodBeat.o(38558);
        AppMethodBeat.o(38561);
    }

    @Override
    public void onDestroyContent() {
        AppMethodBeat.i(38558);
        AppMethodBeat.o(38558);
    }

    @Override
    public void handleClick(View view) {
        AppMethodBeat.i(38532);
        // The base handler runs for every click before the id checks. Ids other than the two rows
        // add nothing.
        super.handleClick(view);
        List list = null;
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        if (num == null || num.intValue() != R.id.cl_item1) {
            if (num != null && num.intValue() == R.id.cl_item2) {
                // This is the same flag initContent used, so the page opened matches the label the
                // row shows.
                if (this.hasDataCenter) {
                    AppMethodBeat.i(38538);
                    UrlUtils.openUrl("/certificate/dataCenter", "alteno_page");
                    reportClick("data centor");
                    dismissSafely();
                    AppMethodBeat.o(38538);
                } else {
                    AppMethodBeat.i(38542);
                    AccountManager2 accountManager2 = AccountManager2.Holder.INSTANCE;
                    String userId = accountManager2.getUserId();
                    // The university page also receives the current user id from AccountManager2.
                    // The data center page receives none.
                    UrlUtils.openUrlWithUserId("/certificate/university", "alteno_page", userId);
                    reportClick("zili university");
                    dismissSafely();
                    AppMethodBeat.o(38542);
                }
            }
        } else {
            AppMethodBeat.i(38535);
            UrlUtils urlUtils = UrlUtils.INSTANCE;
            ZalsaViaItem zalsaViaItem = this.zalsaViaItem;
            // With no item bound, the ranking page is opened with null categories.
            urlUtils.openUrlWithCategories("/alteNo/videoRank", "alteno_page", zalsaViaItem != null ? zalsaViaItem.pois : list);
            reportClick("z_points_rank");
            dismissSafely();
            AppMethodBeat.o(38535);
        }
        AppMethodBeat.o(38532);
    }
}
