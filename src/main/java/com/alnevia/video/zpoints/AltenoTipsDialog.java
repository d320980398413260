/*
 * Shows a points tip dialog whose title explains the coefficient applied to a post's points, or a
 * separate message for non-original posts. setItem must run first: it picks the special and
 * category coefficients from the item's list according to the app settings and derives a channel
 * string from what it found. initView builds the title from that channel and wires one shared
 * click handler to the close button, the two side views and the post button. It also sends an
 * impression event tagged with the channel. The post button opens the post page when the user is
 * logged in, otherwise it starts a login whose callback receives the dialog.
 */
package com.alnevia.video.zpoints;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.funnypuri.client.R;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.PointsCoe;
import com.alnevia.utils.FastOnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import app.account.AccountManager2;
import mobile.app.config.AppConfig;
import mobile.app.router.PageRouter;
import mobile.app.stats.StatsEvent;
import mobile.app.stats.StatsManager;
import mobile.app.utils.NumberFormatter;
import mobile.app.video.zpoints.ZpointsHelper;
import mobile.app.video.zpoints.ZpointsLoginCallback;
import mobile.app.widget.dialog.BaseDialogFragment;

public final class AltenoTipsDialog extends BaseDialogFragment {

    public HashMap cache;

    /**
     * Holds one of "special,category", "special coefficient", "category coefficient" or "non
     * original", set by setItem; it selects the title and tags every stats event. If it is left
     * empty, initView formats the title with empty coefficient texts.
     */
    public String channel = "";

    /**
     * Built lazily on the first getClickListener call, so the four views wired in initView share
     * one handler instance.
     */
    public final Lazy<FastOnClick> clickListener$delegate = LazyKt.lazy(new Function0<FastOnClick>() {
        @Override
        public FastOnClick invoke() {
            return new FastOnClick() {
                @Override
                public void onNotFastClick(View view) {
                    // A null view yields a null id, which matches no branch.
                    Integer id = view != null ? view.getId() : null;
                    if (id != null && id == R.id.iv_close) {
                        // Close dismisses the dialog first, then logs a click event with position
                        // "close".
                        AltenoTipsDialog.this.dismissDialog();
                        Map map = new HashMap<>();
                        map.put("channel", AltenoTipsDialog.this.channel);
                        map.put("position", "close");
                        boolean realTime = StatsManager.getInstance().realTime;
                        StatsEvent event = new StatsEvent("click_alteno_inform_page", map, null, null, null, null, null, null,
                                false, false, true, realTime, false, false);
                        // retry is turned off before send, here and on the other events in this
                        // dialog.
                        event.retry = false;
                        event.send();
                    } else if (id != null && id == R.id.btn_post) {
                        onPostClick(AltenoTipsDialog.this);
                    } else if (id != null && (id == R.id.v_start || id == R.id.v_end)) {
                        AltenoTipsDialog.this.dismissDialog();
                    }
                }
            };
        }
    });

    public final FastOnClick getClickListener(){
        return this.clickListener$delegate.getValue();
    }

    /**
     * Set by setItem; its points count feeds the title, and a null item counts as 0 points.
     */
    public  ZalsaViaItem newsItem;

    /**
     * Stays null when its setting is off or the list has no match; a null coefficient counts as 1
     * in the title.
     */
    public  PointsCoe specialCoe;

    public  PointsCoe categoryCoe;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_alteno_un_demo;
    }

    @SuppressLint({
            "ClickableViewAccessibility"})
    @Override
    public void initView(View view) {
        if(view == null){
            return;
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);
        String title = null;
        String mediumStr = null;
        String fromStr = "";
        String tStr = "";
        // Every channel except "non original" uses the formatted title with three values: a
        // coefficient, the formatted points count and a coefficient text.
        if(!"non original".equals(channel)){
            String channelStr = channel;
            // The case labels are string hash codes, and each case re-checks with equals, so a
            // different channel sharing a hash leaves both texts empty.
            switch(channelStr.hashCode()){
                case 502747281:
                    if(channelStr.equals("special,category")){
                        ZpointsHelper altenoHelper = ZpointsHelper.INSTANCE;
                        PointsCoe pointsCoe = specialCoe;
                        // A missing coefficient counts as 1, so the product falls back to the
                        // other one. For example, special 1.5 and category 2 give
                        // formatCoefficient(3.0), and a missing category gives 1.5.
                        float sNumber = pointsCoe != null? pointsCoe.getCoefficient() : 1f;
                        float cNumber = (categoryCoe != null ? categoryCoe.getCoefficient() : 1f);
                        fromStr = altenoHelper.formatCoefficient(sNumber * cNumber);
                        StringBuilder sb = new StringBuilder();
                        // The text is the special text, with false as its second argument,
                        // followed directly by the category text with no separator.
                        sb.append(ZpointsHelper.INSTANCE.getCoeText(specialCoe, false));
                        sb.append(ZpointsHelper.INSTANCE.getCategoryCoeText(categoryCoe));
                        tStr = sb.toString();
                    }

                    break;
                case -1495578546:
                    if(channelStr.equals("special coefficient")){
                        ZpointsHelper altenoHelper = ZpointsHelper.INSTANCE;
                        PointsCoe pointsCoe = specialCoe;
                        fromStr = altenoHelper.formatCoefficient(pointsCoe != null ? pointsCoe.getCoefficient() : 1f);
                        tStr = ZpointsHelper.getCoeText$default(ZpointsHelper.INSTANCE, specialCoe, false, 2);
                    }

                    break;
                case -1802795757:
                    if(channelStr.equals("category coefficient")){
                        ZpointsHelper altenoHelper = ZpointsHelper.INSTANCE;
                        PointsCoe pointsCoe = categoryCoe;
                        // When setItem found neither coefficient, the channel lands here with
                        // categoryCoe null, so the title shows a coefficient of 1.
                        fromStr = altenoHelper.formatCoefficient(pointsCoe != null ? pointsCoe.getCoefficient() : 1f);
                        tStr = ZpointsHelper.getCoeText$default(ZpointsHelper.INSTANCE, categoryCoe, false, 2);
                    }

                    break;
                default:
                    break;
            }
            // The points count goes through NumberFormatter and is 0 when there is no item.
            mediumStr = NumberFormatter.formatCount(newsItem != null ? newsItem.getPointsCount() : 0L);
            String format = getResources().getString(R.string.alteno_un_demo_title);
            // The format string receives the coefficient, count and text in that order, so it
            // needs three string placeholders.
            title = String.format(format, fromStr, mediumStr, tStr);

        }else{
            // Non-original posts get a fixed title with no numbers.
            title = getResources().getString(R.string.alteno_un_demo_un_original_title);
        }
        tvTitle.setText(title);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        // The extra tips line shows only for non-original posts.
        tvTips.setVisibility("non original".equals(channel) ? View.VISIBLE : View.GONE);
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(getClickListener());
        view.findViewById(R.id.v_start).setOnClickListener(getClickListener());
        view.findViewById(R.id.v_end).setOnClickListener(getClickListener());
        ((Button) view.findViewById(R.id.btn_post)).setOnClickListener(getClickListener());

        String channelStr = channel;

        // An impression event is sent each time the view is built, tagged with the channel.
        HashMap map = new HashMap();
        map.put("channel", channelStr);
        boolean realTime = StatsManager.getInstance().realTime;
        StatsEvent event = new StatsEvent("imp_alteno_inform_page", map, null, null, null, null, null, null, false, false, true,
                realTime, false, false);
        event.retry = false;
        event.send();
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        // The dialog is always shown under this fixed tag through showWithTag.
        super.showWithTag(fragmentManager, "AltenoUnDemoDialog");
    }

    /**
     * Must run before the dialog is shown, because initView reads channel and the coefficients.
     * For original posts with either coefficient setting on, zalsaViaItem must be non-null.
     */
    public final void setItem(ZalsaViaItem zalsaViaItem, boolean nonOriginal) {
        // The item is stored even for non-original posts, though their title never reads its
        // points count.
        this.newsItem = zalsaViaItem;
        if(!nonOriginal) {
            if (AppConfig.getAltenoSettings().isSpecialCoeEnabled()) {
                ZpointsHelper altenoHelper = ZpointsHelper.INSTANCE;
                // The item's specific special coefficient is tried first, with the default special
                // one as the fallback; the category lookup below follows the same order.
                List<PointsCoe> coeList = zalsaViaItem.pointsCoeList;
                specialCoe = altenoHelper.findSpecialCoe(coeList);
                if (specialCoe == null) {
                    specialCoe = altenoHelper.findDefaultSpecialCoe(coeList);
                }
            }

            if (AppConfig.getAltenoSettings().isCategoryCoeEnabled()) {
                ZpointsHelper altenoHelper = ZpointsHelper.INSTANCE;
                List<PointsCoe> coeList = zalsaViaItem.pointsCoeList;
                categoryCoe = altenoHelper.findCategoryCoe(coeList);
                if (categoryCoe == null) {
                    categoryCoe = altenoHelper.findDefaultCategoryCoe(coeList);
                }
            }

            // Both found gives "special,category", and only special gives "special coefficient".
            // Anything else, including neither found or both settings off, gives "category
            // coefficient".
            channel = specialCoe != null ? (categoryCoe != null ? "special,category" : "special coefficient") : "category coefficient";
        }else{
            channel = "non original";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the base class's outside-cancel flag for this dialog.
        setOutsideCancelable(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    /**
     * Does nothing while cache is null; in this class it is only ever cleared.
     */
    public void clearCache() {
        if(this.cache != null) {
            this.cache.clear();
        }

    }

    public static final void onPostClick(AltenoTipsDialog dialog) {
        // Without a context, the dialog is dismissed and the check below skips everything else,
        // including the click event.
        if (dialog.getContext() == null) {
            dialog.dismissDialog();
        }

        Context context = dialog.getContext();
        if(context != null){
            AccountManager2 accountManager = AccountManager2.getInstance();
            // A logged-in user goes straight to the post page and the dialog closes. Otherwise
            // login starts with a ZpointsLoginCallback holding this dialog, and the dialog stays
            // open.
            if (accountManager
                    .isLoggedIn()) {
                dialog.openAndDismiss();
            } else {
                accountManager = AccountManager2.getInstance();
                accountManager.login(context, "alteno", dialog.getResources().getString(R.string.login_desc_alteno), new ZpointsLoginCallback(dialog));
            }

            String channelStr = dialog.channel;

            // The post click event is sent in both branches, after navigation or login has
            // started.
            Map map = new HashMap<>();
            map.put("channel", channelStr);
            map.put("position", "post");
            boolean realTime = StatsManager.getInstance().realTime;
            StatsEvent event = new StatsEvent("click_alteno_inform_page", map, null, null, null, null, null, null, false, false, true,
                    realTime, false, false);
            event.retry = false;
            event.send();
        }
    }

    /**
     * Performs the same steps as openAndDismiss, in a static form that takes the dialog.
     */
    public static final void openAndDismissDialog(AltenoTipsDialog dialog) {
        PageRouter.openPostPage(dialog.getLifecycleActivity(), null, "alteno_inform_page", 0);
        dialog.dismissDialog();
    }

    public final void openAndDismiss() {
        // Navigation runs before dismissDialog, from the activity returned by
        // getLifecycleActivity.
        PageRouter.openPostPage(getLifecycleActivity(), null, "alteno_inform_page", 0);
        dismissDialog();

    }



}
