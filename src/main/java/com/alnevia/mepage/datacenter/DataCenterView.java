/*
 * Builds a scrollable statistics panel. It inflates a frame holding a loading animation and a
 * RecyclerView, then gives the list an adapter whose header shows weekly and monthly counts and
 * handles taps on that header. Callers push data through setWeekData and setMonthData.
 * setMonthData shows or hides the month card and fills it from this month or last month, depending
 * on the label text in textSix. The constructor fills headerBinding before any other method can
 * run, and it throws if a required view is missing. Header taps launch the video shot flow, open a
 * lazily built month-switch popup, open a web analysis page, or only record an analytics event.
 */
package com.alnevia.mepage.datacenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FrameListBinding;
import app.ui.binding.ProfileInfoBinding;
import app.account.profile.ProfileTracker;
import app.datacenter.month.DataCenterMonthSwitchListener;
import app.datacenter.month.DropDownDismissListener;
import app.datacenter.month.MonthData;
import app.datacenter.month.MonthSwitchPopup;
import app.datacenter.month.ThisAndLastMonth;
import app.datacenter.month.WeekData;
import app.search.adapter.SearchHistoryAdapter;
import app.util.AppUtilsKt;
import app.util.ImageLoadUtils;
import app.util.NumberFormatter;
import app.util.UrlUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import media.shot.entry.ShotLauncher;
import app.download.task.AppUtils;

/**
 * Registers itself as the click listener for the header views, so every header tap arrives in
 * onClick and is dispatched by view ID.
 */
public final class DataCenterView extends FrameLayout implements View.OnClickListener {
    /**
     * Holds the loading animation and the RecyclerView, and is set once in the constructor.
     */
    public FrameListBinding binding = null;
    /**
     * List adapter whose header view carries all the statistics and tap targets.
     */
    public SearchHistoryAdapter adapter = null;
    /**
     * Lazy holder for the DataCenterMonthSwitchListener. It is read only through
     * getMOnMonthSwitchListener, when the popup is first built.
     */
    public final Lazy monthSwitchListener;
    /**
     * Created on the first tap on switch_drop_tv and reused afterwards, so one popup instance and
     * one listener serve all later taps.
     */
    public MonthSwitchPopup monthSwitchPopup;
    /**
     * Last value passed to setWeekData, which may be null.
     */
    public WeekData weekData;
    /**
     * Last value passed to setMonthData. A null value hides the month card, and onClick reports
     * whether it is set.
     */
    public ThisAndLastMonth monthData;
    /**
     * Typed references to the header views. It is filled in the constructor before any click
     * listener is registered.
     */
    public ProfileInfoBinding headerBinding = null;

    public DataCenterView(Context context) {
        super(context);
        // AppMethodBeat i and o calls bracket methods and inner steps for trace timing. On the
        // normal return paths each i is matched by an o with the same number, so keep the pairs
        // together when editing.
        AppMethodBeat.i(45700);
        // The layout is attached to this view, so inflate returns this view itself. Later lookups
        // on rootView therefore search the newly added children.
        final View rootView = LayoutInflater.from(context).inflate(com.funnypuri.client.R.layout.fragment_media_selection, this);
        AppMethodBeat.i(27542);
        // Tracks the ID that is about to be looked up. If a lookup returns null, the exception
        // below names exactly that view.
        int missingRootViewId = com.funnypuri.client.R.id.loading_progress;
        LottieAnimationView loadingProgress = (LottieAnimationView) rootView.findViewById(com.funnypuri.client.R.id.loading_progress);
        // The lookups are nested, so the first missing view stops the chain. Control then falls
        // through to the throw after this block.
        if (loadingProgress != null) {
            missingRootViewId = com.funnypuri.client.R.id.recyclerview;
            RecyclerView listView = (RecyclerView) rootView.findViewById(com.funnypuri.client.R.id.recyclerview);
            if (listView != null) {
                // Built only when both required views exist. The cast is valid because rootView is
                // this FrameLayout.
                FrameListBinding frameListBinding = new FrameListBinding((FrameLayout) rootView, loadingProgress, listView);
                AppMethodBeat.o(27542);
                this.binding = frameListBinding;
                // The adapter is created before the header is added to it, because addHeaderView
                // below needs it.
                this.adapter = new SearchHistoryAdapter(context, com.funnypuri.client.R.layout.item_search_history);
                // Creates the month switch listener on first access
                final class MonthSwitchListenerFactory extends Lambda implements Function0 {
                    public MonthSwitchListenerFactory() {
                        // Arity 0 matches the no-argument invoke of Function0.
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        AppMethodBeat.i(45635);
                        AppMethodBeat.i(45639);
                        // The listener is given this view, so it can act on this panel when the
                        // month changes.
                        DataCenterMonthSwitchListener dataCenterMonthSwitchListener = new DataCenterMonthSwitchListener(DataCenterView.this);
                        AppMethodBeat.o(45639);
                        AppMethodBeat.o(45635);
                        return dataCenterMonthSwitchListener;
                    }
                }
                // The factory runs at most once, on the first getValue, which happens only when
                // the popup is first created.
                this.monthSwitchListener = kotlin.LazyKt.lazy(new MonthSwitchListenerFactory());
                AppMethodBeat.i(45666);
                // Since inflate returned this view, root here is the DataCenterView itself.
                FrameLayout root = this.binding.rootView;
                // The inflated root fills this FrameLayout in both
                // directions.
                root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The parent is passed only for layout parameters (attachToRoot is false). The
                // adapter then places the view inside its headerLayout.
                this.adapter.addHeaderView(LayoutInflater.from(getContext()).inflate(com.funnypuri.client.R.layout.item_me_data_center, this, false));
                // All header lookups below search this container.
                final LinearLayout view = this.adapter.headerLayout;
                AppMethodBeat.i(29118);
                // Same missing-ID tracking as the root lookups, now for the seventeen header
                // views.
                int missingHeaderViewId = com.funnypuri.client.R.id.active_days_tv;
                TextView activeDaysTv = (TextView) view.findViewById(com.funnypuri.client.R.id.active_days_tv);
                if (activeDaysTv != null) {
                    missingHeaderViewId = com.funnypuri.client.R.id.fans_tv;
                    TextView fansTv = (TextView) view.findViewById(com.funnypuri.client.R.id.fans_tv);
                    if (fansTv != null) {
                        missingHeaderViewId = com.funnypuri.client.R.id.likes_tv;
                        TextView likesTv = (TextView) view.findViewById(com.funnypuri.client.R.id.likes_tv);
                        if (likesTv != null) {
                            missingHeaderViewId = com.funnypuri.client.R.id.month_card;
                            RelativeLayout monthCard = (RelativeLayout) view.findViewById(com.funnypuri.client.R.id.month_card);
                            if (monthCard != null) {
                                missingHeaderViewId = com.funnypuri.client.R.id.month_videos_tv;
                                TextView monthVideosTv = (TextView) view.findViewById(com.funnypuri.client.R.id.month_videos_tv);
                                if (monthVideosTv != null) {
                                    missingHeaderViewId = com.funnypuri.client.R.id.post_video_iv;
                                    ImageView postVideoIv = (ImageView) view.findViewById(com.funnypuri.client.R.id.post_video_iv);
                                    if (postVideoIv != null) {
                                        missingHeaderViewId = com.funnypuri.client.R.id.qualified_percent_name;
                                        TextView qualifiedPercentName = (TextView) view.findViewById(com.funnypuri.client.R.id.qualified_percent_name);
                                        if (qualifiedPercentName != null) {
                                            missingHeaderViewId = com.funnypuri.client.R.id.qualified_percent_tv;
                                            TextView qualifiedPercentTv = (TextView) view.findViewById(com.funnypuri.client.R.id.qualified_percent_tv);
                                            if (qualifiedPercentTv != null) {
                                                missingHeaderViewId = com.funnypuri.client.R.id.qualified_videos_name;
                                                TextView qualifiedVideosName = (TextView) view.findViewById(com.funnypuri.client.R.id.qualified_videos_name);
                                                if (qualifiedVideosName != null) {
                                                    missingHeaderViewId = com.funnypuri.client.R.id.qualified_videos_tv;
                                                    TextView qualifiedVideosTv = (TextView) view.findViewById(com.funnypuri.client.R.id.qualified_videos_tv);
                                                    if (qualifiedVideosTv != null) {
                                                        missingHeaderViewId = com.funnypuri.client.R.id.switch_drop_iv;
                                                        ImageView switchDropIv = (ImageView) view.findViewById(com.funnypuri.client.R.id.switch_drop_iv);
                                                        if (switchDropIv != null) {
                                                            missingHeaderViewId = com.funnypuri.client.R.id.switch_drop_tv;
                                                            TextView switchDropTv = (TextView) view.findViewById(com.funnypuri.client.R.id.switch_drop_tv);
                                                            if (switchDropTv != null) {
                                                                missingHeaderViewId = com.funnypuri.client.R.id.videos_tv;
                                                                TextView videosTv = (TextView) view.findViewById(com.funnypuri.client.R.id.videos_tv);
                                                                if (videosTv != null) {
                                                                    missingHeaderViewId = com.funnypuri.client.R.id.views_tv;
                                                                    TextView viewsTv = (TextView) view.findViewById(com.funnypuri.client.R.id.views_tv);
                                                                    if (viewsTv != null) {
                                                                        missingHeaderViewId = com.funnypuri.client.R.id.week_card;
                                                                        RelativeLayout weekCard = (RelativeLayout) view.findViewById(com.funnypuri.client.R.id.week_card);
                                                                        if (weekCard != null) {
                                                                            missingHeaderViewId = com.funnypuri.client.R.id.alteno_tv;
                                                                            TextView altenoTv = (TextView) view.findViewById(com.funnypuri.client.R.id.alteno_tv);
                                                                            if (altenoTv != null) {
                                                                                // Built only after every header lookup has
                                                                                // succeeded, so no field of the binding is null.
                                                                                ProfileInfoBinding bind = new ProfileInfoBinding(view, activeDaysTv, fansTv, likesTv, monthCard,
                                                                                        monthVideosTv, postVideoIv, qualifiedPercentName, qualifiedPercentTv, qualifiedVideosName,
                                                                                        qualifiedVideosTv, switchDropIv, switchDropTv, videosTv, viewsTv,
                                                                                        weekCard, altenoTv);
                                                                                AppMethodBeat.o(29118);
                                                                                this.headerBinding = bind;
                                                                                // The list gets a vertical linear layout and the
                                                                                // adapter here. The header becomes visible through
                                                                                // this adapter.
                                                                                RecyclerView recyclerView = this.binding.recyclerView;
                                                                                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                                                                recyclerView.setAdapter(this.adapter);
                                                                                // The tap-to-post image gets a click listener and
                                                                                // then a faded-in drawable. onClick matches it by
                                                                                // the post_video_iv ID.
                                                                                this.headerBinding.imageView.setOnClickListener(this);
                                                                                ImageView postVideoImage = this.headerBinding.imageView;
                                                                                ImageLoadUtils.loadResourceWithFade(postVideoImage, com.funnypuri.client.R.drawable.tap_here_to_post_your_video);
                                                                                // Every clickable header part shares this listener.
                                                                                // Views whose IDs onClick does not match still reach
                                                                                // the analytics call at the end of onClick.
                                                                                this.headerBinding.textSix.setOnClickListener(this);
                                                                                this.headerBinding.textFive.setOnClickListener(this);
                                                                                this.headerBinding.textThree.setOnClickListener(this);
                                                                                this.headerBinding.textTwo.setOnClickListener(this);
                                                                                this.headerBinding.textFour.setOnClickListener(this);
                                                                                this.headerBinding.footerRow.setOnClickListener(this);
                                                                                this.headerBinding.actionRow.setOnClickListener(this);
                                                                                AppMethodBeat.o(45666);
                                                                                AppMethodBeat.o(45700);
                                                                                // This is the only normal exit. Every other path
                                                                                // through the constructor ends in one of the two
                                                                                // throws below.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when a header view is missing. getResourceName turns the last attempted
                // ID into a readable name for the message.
                String resourceName = view.getResources().getResourceName(missingHeaderViewId);
                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
                AppMethodBeat.o(29118);
                throw nullPointerException;
            }
        }
        // Reached when the loading animation or the RecyclerView is missing from the inflated
        // layout.
        String resourceName = rootView.getResources().getResourceName(missingRootViewId);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(27542);
        throw nullPointerException;
    }

    /**
     * Static accessor that takes the panel as an argument and returns its header binding.
     */
    public static final ProfileInfoBinding access$getHeaderBinding(DataCenterView dataCenterView) {
        AppMethodBeat.i(45703);
        ProfileInfoBinding headerBinding = dataCenterView.headerBinding;
        AppMethodBeat.o(45703);
        return headerBinding;
    }

    /**
     * Static entry point that forwards to the private setMonthText, so code outside the class can
     * refresh the month figures for a given MonthData.
     */
    public static final void access$updateMonthText(DataCenterView dataCenterView, MonthData monthData) {
        AppMethodBeat.i(45709);
        dataCenterView.setMonthText(monthData);
        AppMethodBeat.o(45709);
    }

    private final DataCenterMonthSwitchListener getMOnMonthSwitchListener() {
        AppMethodBeat.i(45665);
        // The first call runs MonthSwitchListenerFactory, and later calls return the same
        // instance.
        DataCenterMonthSwitchListener dataCenterMonthSwitchListener = (DataCenterMonthSwitchListener) this.monthSwitchListener.getValue();
        AppMethodBeat.o(45665);
        return dataCenterMonthSwitchListener;
    }

    /**
     * Takes a View visibility constant. setMonthData passes 8 (GONE) when there is no month data
     * and 0 (VISIBLE) otherwise.
     */
    private final void setMonthCardVisibility(int visibility) {
        AppMethodBeat.i(45698);
        RelativeLayout relativeLayout = this.headerBinding.actionRow;
        relativeLayout.setVisibility(visibility);
        AppMethodBeat.o(45698);
    }

    /**
     * Writes four month figures into the header. Each null count from MonthData is treated as 0
     * before formatting.
     */
    private final void setMonthText(MonthData monthData) {
        AppMethodBeat.i(45694);
        TextView monthVideosView = this.headerBinding.textOne;
        Long videos = monthData.getVideos();
        monthVideosView.setText(NumberFormatter.formatLargeNumber(videos != null ? videos.longValue() : 0));
        TextView qualifiedVideosView = this.headerBinding.textFive;
        Long qualifiedVideos = monthData.getQualifiedVideos();
        qualifiedVideosView.setText(NumberFormatter.formatLargeNumber(qualifiedVideos != null ? qualifiedVideos.longValue() : 0));
        TextView qualifiedPercentView = this.headerBinding.textThree;
        Long qualifiedForPercent = monthData.getQualifiedVideos();
        long qualifiedCount = qualifiedForPercent != null ? qualifiedForPercent.longValue() : 0;
        Long videosForPercent = monthData.getVideos();
        long videoCount = videosForPercent != null ? videosForPercent.longValue() : 0;
        AppMethodBeat.i(44062);
        // A share between 99 and 100 percent is shown as 99 instead of being rounded up
        int qualifiedPercent = 99;
        // Example: 995 qualified of 1000 videos gives 99.5, which stays 99 rather than 100. 1 of 3
        // gives 33.33, which rounds to 33. A zero or negative count on either side gives 0.
        if (qualifiedCount > 0 && videoCount > 0) {
            double percent = (((double) qualifiedCount) * 100.0d) / ((double) videoCount);
            // The rounded value is used unless the share lies strictly between 99 and 100. Exactly
            // 99 or exactly 100 is rounded as usual.
            if (!(percent > 99) || !(percent < 100)) {
                qualifiedPercent = kotlin.math.MathKt.roundToInt(percent);
            }
        } else {
            qualifiedPercent = 0;
        }
        // The doubled percent sign in the format yields a literal sign, so 33 becomes "33%".
        String percentText = String.format("%d%%", qualifiedPercent);
        AppMethodBeat.o(44062);
        qualifiedPercentView.setText(percentText);
        TextView activeDaysView = this.headerBinding.titleText;
        Long activeDays = monthData.getActiveDays();
        activeDaysView.setText(NumberFormatter.formatLargeNumber(activeDays != null ? activeDays.longValue() : 0));
        AppMethodBeat.o(45694);
    }

    @Override
    public void onClick(View v) {
        // Stays null when onClick is called with a null view, so none of the ID branches match.
        Integer clickedId;
        AppMethodBeat.i(45668);
        if (v != null) {
            clickedId = Integer.valueOf(v.getId());
        } else {
            clickedId = null;
        }
        // Captured before any branch runs, so every analytics event reports whether month data was
        // present at tap time.
        boolean hasMonthData = this.monthData != null;
        // The post image launches the shot flow with the "data_center_shot" source and records
        // "post".
        if (clickedId == null || clickedId.intValue() != com.funnypuri.client.R.id.post_video_iv) {
            // A tap on the month switch label opens the popup; otherwise the branch below handles
            // the qualified figures and the cards.
            if (clickedId == null || clickedId.intValue() != com.funnypuri.client.R.id.switch_drop_tv) {
                // The four qualified name and value views all open the same web page.
                if ((clickedId != null && clickedId.intValue() == com.funnypuri.client.R.id.qualified_percent_name) || (clickedId != null && clickedId.intValue() == com.funnypuri.client.R.id.qualified_percent_tv) || (clickedId != null && clickedId.intValue() == com.funnypuri.client.R.id.qualified_videos_name) || (clickedId != null && clickedId.intValue() == com.funnypuri.client.R.id.qualified_videos_tv)) {
                    TextView textView = this.headerBinding.textSix;
                    // The month is read from the label text, not from stored state. Any label
                    // other than the this_month string counts as last month.
                    boolean isThisMonth = Intrinsics.areEqual(textView.getText(), getResources().getString(com.funnypuri.client.R.string.this_month));
                    AppMethodBeat.i(44224);
                    // Example: the label "this month" gives monthFlag 0, and any other label gives
                    // 1. The flag is appended as a query parameter to the analysis URL.
                    String monthFlag = isThisMonth ? "0" : "1";
                    AppUtils.navigateToWeb(UrlUtils.buildUrl("/certificate/videoUnqualify", "analysis") + "&monthFlag=" + monthFlag, "", null);
                    AppMethodBeat.o(44224);
                    ProfileTracker.INSTANCE.clickMyAnalysis(hasMonthData, "qualified_videos");
                } else {
                    // The month and week cards only record analytics and do not navigate.
                    if (clickedId != null && clickedId.intValue() == com.funnypuri.client.R.id.month_card) {
                        ProfileTracker.INSTANCE.clickMyAnalysis(hasMonthData, "monthly");
                    } else if (clickedId != null && clickedId.intValue() == com.funnypuri.client.R.id.week_card) {
                        ProfileTracker.INSTANCE.clickMyAnalysis(hasMonthData, "data");
                    }
                }
            } else {
                AppMethodBeat.i(45673);
                // The popup is created once, on the first switch tap, which is also the first read
                // of the lazy listener.
                if (this.monthSwitchPopup == null) {
                    Context context = getContext();
                    this.monthSwitchPopup = new MonthSwitchPopup(context, getMOnMonthSwitchListener(), null, 0, 12);
                }
                PopupWindow popupWindow = this.monthSwitchPopup;
                // A tap while the popup is showing does nothing to the popup. The change_month
                // event is still recorded below.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    // Switches the arrow icon to the drop-up state before the popup opens below
                    // the month label.
                    this.headerBinding.iconView.setImageResource(com.funnypuri.client.R.drawable.profile_ic_drop_up);
                    PopupWindow dropDownPopup = this.monthSwitchPopup;
                    if (dropDownPopup != null) {
                        dropDownPopup.showAsDropDown(this.headerBinding.textSix);
                    }
                    PopupWindow dismissingPopup = this.monthSwitchPopup;
                    if (dismissingPopup != null) {
                        // A fresh dismiss listener is attached each time the popup is shown, and
                        // it receives this panel.
                        dismissingPopup.setOnDismissListener(new DropDownDismissListener(this));
                    }
                    AppMethodBeat.o(45673);
                } else {
                    AppMethodBeat.o(45673);
                }
                ProfileTracker.INSTANCE.clickMyAnalysis(hasMonthData, "change_month");
            }
        } else {
            ShotLauncher.getInstance().source("data_center_shot").launch();
            ProfileTracker.INSTANCE.clickMyAnalysis(hasMonthData, "post");
        }
        // Runs for every tap, including unmatched IDs and a null view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(45668);
    }

    /**
     * Stores the data and refreshes the month card right away. With data present, the card shows
     * the month that the label currently names.
     */
    public final void setMonthData(ThisAndLastMonth monthData) {
        AppMethodBeat.i(45680);
        this.monthData = monthData;
        AppMethodBeat.i(45684);
        // Null data hides the whole card row, so its stale figures are not shown.
        if (this.monthData == null) {
            setMonthCardVisibility(8);
        } else {
            setMonthCardVisibility(0);
            // Registers the row's click listener again whenever data arrives.
            this.headerBinding.actionRow.setOnClickListener(this);
            TextView textView = this.headerBinding.textSix;
            CharSequence text = textView.getText();
            // The label is compared with the localized this_month and last_month strings. If it
            // matches neither, the figures are left unchanged.
            if (Intrinsics.areEqual(text, getResources().getString(com.funnypuri.client.R.string.this_month))) {
                ThisAndLastMonth thisAndLastMonth = this.monthData;
                MonthData thisMonth = thisAndLastMonth != null ? thisAndLastMonth.getThisMonth() : null;
                // A missing month is replaced by a MonthData built from null arguments, so
                // setMonthText still runs and refreshes the card.
                if (thisMonth == null) {
                    thisMonth = new MonthData(null, null, null, 7);
                }
                setMonthText(thisMonth);
            } else if (Intrinsics.areEqual(text, getResources().getString(com.funnypuri.client.R.string.last_month))) {
                ThisAndLastMonth thisAndLastMonth = this.monthData;
                MonthData lastMonth = thisAndLastMonth != null ? thisAndLastMonth.getLastMonth() : null;
                if (lastMonth == null) {
                    lastMonth = new MonthData(null, null, null, 7);
                }
                setMonthText(lastMonth);
            }
        }
        AppMethodBeat.o(45684);
        AppMethodBeat.o(45680);
    }

    /**
     * Stores the data and rewrites five weekly counts. A null weekData or a null count shows as a
     * formatted 0.
     */
    public final void setWeekData(WeekData weekData) {
        AppMethodBeat.i(45676);
        this.weekData = weekData;
        AppMethodBeat.i(45689);
        TextView pointsView = this.headerBinding.textNine;
        // Each count is re-read from the field just set, so a null argument falls back to 0 for
        // every view.
        Long points = this.weekData != null ? this.weekData.getWeekAddedPointsCount() : null;
        pointsView.setText(NumberFormatter.formatLargeNumber(points != null ? points.longValue() : 0));
        TextView fansView = this.headerBinding.subtitleText;
        Long fans = this.weekData != null ? this.weekData.getWeekAddedFansCount() : null;
        fansView.setText(NumberFormatter.formatLargeNumber(fans != null ? fans.longValue() : 0));
        TextView viewsView = this.headerBinding.textEight;
        Long views = this.weekData != null ? this.weekData.getWeekAddedViewCount() : null;
        viewsView.setText(NumberFormatter.formatLargeNumber(views != null ? views.longValue() : 0));
        TextView videosView = this.headerBinding.textSeven;
        Long videos = this.weekData != null ? this.weekData.getWeekAddedOnlineContentCount() : null;
        videosView.setText(NumberFormatter.formatLargeNumber(videos != null ? videos.longValue() : 0));
        TextView likesView = this.headerBinding.descText;
        Long likes = this.weekData != null ? this.weekData.getWeekAddedLikeCount() : null;
        likesView.setText(NumberFormatter.formatLargeNumber(likes != null ? likes.longValue() : 0));
        AppMethodBeat.o(45689);
        AppMethodBeat.o(45676);
    }
}
