/*
 * Shows a dialog that explains how a video's points coefficient was set. bindZalsaViaItem picks
 * the special and category coefficients from the item's list and reduces them to one coeType
 * string. initView later reads coeType to build the title from a multiplier, the item's points and
 * a reason. It also shows the tips line only for non-original items, gives every clickable view
 * one shared listener and reports an impression event with coeType as its channel. The constructor
 * creates that listener's Lazy holder and resets coeType to empty.
 */
package app.alteno.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.PointsCoe;
import com.alnevia.video.alteno.dialog.AltenoTipsDialog$mOnNotFastOnClick$2$1;

import app.abtest2.RemoteConfig;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.dialog.BaseDialogFragment;
import app.util.NumberFormatter;
import app.alteno.PointsCoeHelper;
import app.alteno.AltenoTracker;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog that explains a video's points coefficient. Its title and tips depend on coeType, which
 * bindZalsaViaItem sets. Call bindZalsaViaItem before the view is built, or the title falls
 * through to the generic form with an empty multiplier and an empty reason.
 */
public final class AltenoUnDemoDialog extends BaseDialogFragment {
    public static final int COMPANION;
    /**
     * Holds the item last passed to bindZalsaViaItem. initView reads its points and treats null as
     * 0.
     */
    public ZalsaViaItem zalsaViaItem;
    /**
     * Assigned only when the remote special-coefficient switch is on. Otherwise it keeps its
     * earlier value, which is null on a new dialog.
     */
    public PointsCoe specialCoe;
    public PointsCoe categoryCoe;
    public final Lazy notFastOnClick$delegate;
    /**
     * Holds one of "", "non original", "special coefficient", "category coefficient" or
     * "special,category". It is "" until bindZalsaViaItem runs.
     */
    public String coeType;

    static {
        COMPANION = 0;
        AppMethodBeat.i(38572);
        AppMethodBeat.o(38572);
    }

    public AltenoUnDemoDialog() {
        AppMethodBeat.i(38571);
        // Provides the lazily built click listener. invoke constructs an
        // AltenoTipsDialog$mOnNotFastOnClick$2$1 and passes the provider itself as the argument.
        final class NotFastOnClickProvider extends Lambda implements Function0 {
            public NotFastOnClickProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                AppMethodBeat.i(38528);
                AppMethodBeat.i(38531);
                AltenoTipsDialog$mOnNotFastOnClick$2$1 onClick = new AltenoTipsDialog$mOnNotFastOnClick$2$1(this);
                AppMethodBeat.o(38531);
                AppMethodBeat.o(38528);
                return onClick;
            }
        }
        this.notFastOnClick$delegate = AppCompatDelegateImpl.h.j0(new NotFastOnClickProvider());
        this.coeType = "";
        AppMethodBeat.o(38571);
    }

    public final AltenoTipsDialog$mOnNotFastOnClick$2$1 getNotFastOnClick() {
        AppMethodBeat.i(38525);
        // Casts the Lazy's value back to the listener type. All four clickable views in initView
        // get this same instance.
        AltenoTipsDialog$mOnNotFastOnClick$2$1 notFastOnClick2 = (AltenoTipsDialog$mOnNotFastOnClick$2$1) this.notFastOnClick$delegate.getValue();
        AppMethodBeat.o(38525);
        return notFastOnClick2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alteno_un_demo;
    }

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(38537);
        super.onCreate(bundle);
        // Sets the inherited cancelable flag after the base onCreate has run.
        cancelable = true;
        AppMethodBeat.o(38537);
    }

    @Override
    public void initView(View view) {
        AppMethodBeat.i(38541);
        if (view != null) {
            AppMethodBeat.i(38548);
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            String str;
            // Non-original items get a fixed title and skip the coefficient formatting entirely.
            if (Intrinsics.areEqual(this.coeType, "non original")) {
                str = getResources().getString(R.string.alteno_un_demo_un_original_title);
            } else {
                String str3 = this.coeType;
                // The hash codes and equals checks form a string switch over coeType. A string
                // whose hash matches but whose text differs still gets an empty reason.
                int hashCode = str3.hashCode();
                String str2 = "";
                // A missing coefficient counts as 1.0, so a null categoryCoe still formats a
                // multiplier of 1.
                float f = 1.0f;
                String reason;
                if (hashCode == -1802795757) {
                    if (!str3.equals("category coefficient")) {
                        reason = "";
                    } else {
                        PointsCoeHelper pointsCoeHelper = PointsCoeHelper.INSTANCE;
                        PointsCoe pointsCoe = this.categoryCoe;
                        str2 = pointsCoeHelper.formatMultiplier(pointsCoe != null ? pointsCoe.getCoe() : f);
                        PointsCoe pointsCoe2 = this.categoryCoe;
                        AppMethodBeat.i(38420);
                        // describeActionReason receives the coefficient, which may be null, and
                        // true. The combined case passes false instead and appends getThemeSuffix
                        // for the category.
                        reason = pointsCoeHelper.describeActionReason(pointsCoe2, true);
                        AppMethodBeat.o(38420);
                    }
                } else if (hashCode == -1495578546) {
                    if (!str3.equals("special coefficient")) {
                        reason = "";
                    } else {
                        PointsCoeHelper pointsCoeHelper2 = PointsCoeHelper.INSTANCE;
                        PointsCoe pointsCoe3 = this.specialCoe;
                        str2 = pointsCoeHelper2.formatMultiplier(pointsCoe3 != null ? pointsCoe3.getCoe() : f);
                        PointsCoe pointsCoe4 = this.specialCoe;
                        AppMethodBeat.i(38420);
                        reason = pointsCoeHelper2.describeActionReason(pointsCoe4, true);
                        AppMethodBeat.o(38420);
                    }
                } else if (hashCode != 502747281 || !str3.equals("special,category")) {
                    reason = "";
                } else {
                    PointsCoeHelper pointsCoeHelper3 = PointsCoeHelper.INSTANCE;
                    PointsCoe pointsCoe5 = this.specialCoe;
                    float coe3 = pointsCoe5 != null ? pointsCoe5.getCoe() : 1.0f;
                    PointsCoe pointsCoe6 = this.categoryCoe;
                    // The two multipliers are multiplied. For example, special 1.5 and category
                    // 2.0 give formatMultiplier(3.0). Either side that is missing counts as 1.0.
                    str2 = pointsCoeHelper3.formatMultiplier(coe3 * (pointsCoe6 != null ? pointsCoe6.getCoe() : f));
                    reason = TraceHelper.newBuilder(pointsCoeHelper3.describeActionReason(this.specialCoe, false))
                            .append(pointsCoeHelper3.getThemeSuffix(this.categoryCoe)).toString();
                }
                String string = getResources().getString(R.string.alteno_un_demo_title);
                Object[] objArr = new Object[3];
                objArr[0] = str2;
                ZalsaViaItem zalsaViaItem2 = this.zalsaViaItem;
                // Points are shortened by NumberFormatter.formatCountShort, and a null item gives
                // 0.
                objArr[1] = NumberFormatter.formatCountShort(zalsaViaItem2 != null ? zalsaViaItem2.getLongPoints() : 0L);
                objArr[2] = reason;
                // The argument order is multiplier, points, reason, and it must match the
                // placeholders in alteno_un_demo_title.
                str = TraceHelper.formatString(objArr, 3, string, "java.lang.String.format(format, *args)");
            }
            textView.setText(str);
            AppMethodBeat.o(38548);
            AppMethodBeat.i(38557);
            TextView textView2 = (TextView) view.findViewById(R.id.tv_tips);
            // 0 is View.VISIBLE and 8 is View.GONE, so the tips line appears only for non-original
            // items.
            textView2.setVisibility(Intrinsics.areEqual(this.coeType, "non original") ? 0 : 8);
            AppMethodBeat.o(38557);
            AppMethodBeat.i(38552);
            ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(getNotFastOnClick());
            view.findViewById(R.id.v_start).setOnClickListener(getNotFastOnClick());
            view.findViewById(R.id.v_end).setOnClickListener(getNotFastOnClick());
            AppMethodBeat.o(38552);
            AppMethodBeat.i(38562);
            ((Button) view.findViewById(R.id.btn_post)).setOnClickListener(getNotFastOnClick());
            AppMethodBeat.o(38562);
            AltenoTracker altenoTracker = AltenoTracker.INSTANCE;
            String channel = this.coeType;
            Objects.requireNonNull(altenoTracker);
            AppMethodBeat.i(38563);
            AppMethodBeat.i(24832);
            HashMap map = new HashMap<>();
            AppMethodBeat.o(24832);
            AppMethodBeat.i(24841);
            // The event's only property is the channel, which is coeType as it was at bind time.
            map.put("channel", channel);
            AppMethodBeat.o(24841);
            AppMethodBeat.i(24848);
            // realTime follows SensorsDataWrapper's reportEnabled flag at the moment the view is
            // built.
            boolean realTime = SensorsDataWrapper.getInstance().reportEnabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent event = new ReportEvent("imp_alteno_inform_page", map, null, null, null, null, null, null, false, false,
                    true, realTime, false, false);
            // The event is marked not to be persisted.
            event.persist = false;
            TraceHelper.sendEventTraced(25261, event, 38563, 38541);
            // Returns after sending. The trailing mark below runs only for a null view, and in
            // that case nothing is bound and no event is sent.
            return;
        }
        AppMethodBeat.o(38541);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(38596);
        super.onDestroyView();
        AppMethodBeat.i(38591);
        AppMethodBeat.o(38591);
        AppMethodBeat.o(38596);
    }

    /**
     * nonOriginal skips the coefficient lookup and leaves specialCoe and categoryCoe as they were.
     * Any other path dereferences zalsaViaItem2, so it must not be null there.
     */
    public final void bindZalsaViaItem(ZalsaViaItem zalsaViaItem2, boolean nonOriginal) {
        AppMethodBeat.i(38568);
        this.zalsaViaItem = zalsaViaItem2;
        if (nonOriginal) {
            this.coeType = "non original";
        } else {
            if (RemoteConfig.getInstance().isSpecialCoeEnabled()) {
                PointsCoeHelper pointsCoeHelper = PointsCoeHelper.INSTANCE;
                List<PointsCoe> list = zalsaViaItem2.pointsCoeList;
                Objects.requireNonNull(pointsCoeHelper);
                AppMethodBeat.i(38430);
                PointsCoe findPrimaryCoe = pointsCoeHelper.findPrimaryCoe(list);
                // The primary lookup wins. The secondary lookup is tried only when the primary
                // finds nothing.
                if (findPrimaryCoe == null) {
                    findPrimaryCoe = pointsCoeHelper.findSecondaryCoe(list);
                }
                AppMethodBeat.o(38430);
                this.specialCoe = findPrimaryCoe;
            }
            PointsCoeHelper pointsCoeHelper2 = PointsCoeHelper.INSTANCE;
            List<PointsCoe> list2 = zalsaViaItem2.pointsCoeList;
            Objects.requireNonNull(pointsCoeHelper2);
            AppMethodBeat.i(38437);
            PointsCoe findActiveCoe301 = pointsCoeHelper2.findActiveCoe301(list2);
            // The category uses the same fallback: findActiveCoe301 first, and findActiveCoe401
            // only when that returns null.
            if (findActiveCoe301 == null) {
                findActiveCoe301 = pointsCoeHelper2.findActiveCoe401(list2);
            }
            AppMethodBeat.o(38437);
            this.categoryCoe = findActiveCoe301;
            // With no specialCoe the type is "category coefficient" even if categoryCoe is null
            // too. initView then shows a 1.0 multiplier and the reason built for a null
            // coefficient.
            this.coeType = this.specialCoe != null ? findActiveCoe301 != null ? "special,category" : "special coefficient" : "category coefficient";
        }
        AppMethodBeat.o(38568);
    }

    public void showDialog(FragmentManager fragmentManager) {
        AppMethodBeat.i(38565);
        // Uses the class name as the fragment tag.
        showDialog(fragmentManager, "AltenoUnDemoDialog");
        AppMethodBeat.o(38565);
    }
}
