/*
 * Handles the result of loading a topic for the detail page. An emission with an empty key closes
 * the page through finishWithNoNetwork; any other topic is stored on the activity and drives the
 * whole screen. The header is filled in order: icon, linkified description, then one of three
 * layouts for series, duet or plain topics. After that, topicKey is replaced by the loaded key and
 * a TopicVideoViewModel is obtained for it. That model feeds the ViewPager2 adapter, listeners are
 * attached, a one-time impression is reported, cache and network loads start, and the favorite
 * view and intent data are bound last.
 */
package app.topic.detail2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.funnypuri.client.R;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.Topic;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.topic.ui.view.FavoriteView;
import com.alnevia.topic.viewmodel.TopicVideoViewModel;
import com.alnevia.utils.LinkUtils;
import com.alnevia.utils.LinkClickListener;
import f.a.i1.topicdetail.DescLayoutListener;
import f.a.i1.topicdetail.TopicLinkListener;
import com.alnevia.view.CenterTitleToolbar;
import com.alnevia.view.FollowAnimationButton;

import app.image.ImageLoader;
import app.follow.UserInfo;
import app.report.ReportEvent;
import app.status.LanguageSettings;
import app.follow.anim.FollowThemeHelper;
import app.discover.topic.DiscoverTracker;
import app.discover.TopicDetailHelper;
import app.topic.detail.TopicClickReporter;
import app.topic.discover.listeners.TopicVideoAdapter;
import app.topic.viewmodel.TopicVideoViewModelFactory;
import app.util.NumberFormatter;
import app.util2.CommonUtils;
import app.video.effects.ui.EffectTags;
import app.cache.store.BaseListViewModel;
import app.viewmodel.Defaults;
import app.util4.DisplayUtils;
import app.trace.util.TraceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TopicLoadConsumer implements io.reactivex.functions.Consumer {
    /**
     * The activity whose fields and views this consumer reads and writes; its topic, topicKey,
     * viewModel and reported fields are all updated here.
     */
    public final TopicDetailActivity activity;

    public TopicLoadConsumer(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public final void accept(Object obj) {
        // A null emission would throw at the key check below, since topic.key is read without a
        // null test.
        Topic topic = (Topic) obj;
        TopicDetailActivity topicDetailActivity = this.activity;
        // Trace markers open and close in nested pairs by id; 39983 opened below closes at the end
        // of the successful path, and this one closes as the method's last step.
        AppMethodBeat.i(40142);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicDetailActivity, "this$0");
        // A null or empty key counts as a failed load: nothing is bound and the activity is
        // finished through finishWithNoNetwork.
        if (!TextUtils.isEmpty(topic.key)) {
            // Stored first because every later step reads activity.topic rather than the
            // parameter.
            topicDetailActivity.topic = topic;
            AppMethodBeat.i(39983);
            int placeholder;
            // Effect-key topics pass placeholder 0 to the icon loader instead of the default
            // avatar drawable.
            if (app.collage.edit.EffectTagHelper.INSTANCE.isEffectKey(topicDetailActivity.topicKey)) {
                placeholder = 0;
            } else {
                placeholder = R.drawable.topic_default_avatar;
            }
            String currentKey = topicDetailActivity.topicKey;
            // Tested against the key the page was opened with, before it is replaced by the loaded
            // key further down; the prefix test is case-sensitive.
            boolean teltaLio = currentKey != null && kotlin.text.StringsKt.startsWith(currentKey, "ffff_teltalio", false);
            String noDescription = null;
            // Teltalio topics show a fixed background in iv_icon and load the topic icon into the
            // separate iv_icon_teltalio view. Otherwise iv_icon holds the topic icon and
            // iv_icon_teltalio is hidden.
            if (teltaLio) {
                ((ImageView) topicDetailActivity.findViewById(R.id.iv_icon)).setImageResource(R.drawable.bg_teltalio_topic);
                // This view is made visible on every Teltalio load and hidden in the other branch,
                // so reloading with a different key switches between the two layouts.
                ImageView teltaLioIcon = (ImageView) topicDetailActivity.findViewById(R.id.iv_icon_teltalio);
                teltaLioIcon.setVisibility(View.VISIBLE);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(teltaLioIcon, "it");
                Topic iconItem = topicDetailActivity.topic;
                // The icon URL is null when no topic is stored; corners are rounded by 8dp
                // converted to pixels.
                app.imageloader.ImageLoader.loadRoundedImage(teltaLioIcon, iconItem != null ? iconItem.iconUrl : null, placeholder,
                        DisplayUtils.dpToPx(8.0F));
            } else {
                View iconView = topicDetailActivity.findViewById(R.id.iv_icon);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(R.id.iv_icon)");
                ImageView icon = (ImageView) iconView;
                Topic iconItem = topicDetailActivity.topic;
                app.imageloader.ImageLoader.loadRoundedImage(icon, iconItem != null ? iconItem.iconUrl : null, placeholder,
                        DisplayUtils.dpToPx(8.0F));
                ((ImageView) topicDetailActivity.findViewById(R.id.iv_icon_teltalio)).setVisibility(View.GONE);
            }
            AppMethodBeat.i(40014);
            Topic descriptionItem = topicDetailActivity.topic;
            // The description view is hidden for a null or empty description; otherwise it is
            // shown, filled, made tappable and linkified.
            boolean noDesc = TextUtils.isEmpty(descriptionItem != null ? descriptionItem.description : null);
            String enterTagWay = "";
            if (noDesc) {
                ((TextView) topicDetailActivity.findViewById(R.id.tv_desc)).setVisibility(View.GONE);
            } else {
                int descId = R.id.tv_desc;
                ((TextView) topicDetailActivity.findViewById(descId)).setVisibility(View.VISIBLE);
                TextView descView = (TextView) topicDetailActivity.findViewById(descId);
                Topic descItem = topicDetailActivity.topic;
                descView.setText(descItem != null ? descItem.description : noDescription);
                ((TextView) topicDetailActivity.findViewById(descId)).getViewTreeObserver()
                        .addOnGlobalLayoutListener(new DescLayoutListener(topicDetailActivity));
                ((RelativeLayout) topicDetailActivity.findViewById(R.id.desc_layout))
                        .setOnClickListener(new DescClickListener(topicDetailActivity));
                // Linkification reads the text back from the view, so it works on exactly the
                // description just set.
                TextView linkView = (TextView) topicDetailActivity.findViewById(descId);
                TopicLinkListener linkCallback = new TopicLinkListener(topicDetailActivity);
                Pattern defaultPattern = LinkUtils.URL_PATTERN;
                AppMethodBeat.i(37469);
                // An empty text leaves the view as it is, with no spans or movement method added.
                String descText = linkView.getText().toString();
                if (TextUtils.isEmpty(descText)) {
                    AppMethodBeat.o(37469);
                } else {
                    // Turn the links found in the description into clickable spans
                    LinkUtils.sharedBuilder = new SpannableStringBuilder(descText);
                    Pattern pattern;
                    if (TextUtils.isEmpty("")) {
                        pattern = LinkUtils.URL_PATTERN;
                    } else {
                        pattern = Pattern.compile("");
                    }
                    // Group 1 of each match is taken as the link; its start and end index the
                    // builder only while descText and the builder hold the same text.
                    Matcher matcher = pattern.matcher(descText);
                    while (matcher.find()) {
                        String url = matcher.group(1);
                        LinkUtils.SensibleUrlSpan span = new LinkUtils.SensibleUrlSpan(url);
                        Uri uri = Uri.parse(span.getURL());
                        if (TextUtils.equals("true", uri.getQueryParameter("browserLink"))) {
                            // The span keeps the browser flag in isPhone and the app-link flag in isEmail; the
                            // movement method hands them on swapped (isEmail opens a browser, isPhone an app link).
                            span.isPhone = true;
                        }
                        // The scheme comparison is exact, so a differently cased scheme leaves
                        // isEmail false.
                        if (TextUtils.equals("panipuri", uri.getScheme())) {
                            span.isEmail = true;
                        }
                        span.url = span.getURL();
                        String linkText = uri.getQueryParameter("text");
                        if (TextUtils.isEmpty(linkText)) {
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the text is not changed
                            // here, so the same matcher moves on to the next link.
                            LinkUtils.sharedBuilder.setSpan(span, matcher.start(1), matcher.end(1), 33);
                            continue;
                        }
                        // A "text" parameter replaces the raw link with that label
                        int start = matcher.start(1);
                        int end = matcher.end(1);
                        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE; the range is then replaced
                        // by the Spanned that Html.fromHtml builds from an anchor whose href and
                        // label are HTML-escaped.
                        LinkUtils.sharedBuilder.setSpan(span, start, end, 18);
                        LinkUtils.sharedBuilder.replace(start, end,
                                Html.fromHtml(TraceHelper.newBuilder("<a href=\"").append(TextUtils.htmlEncode(span.getURL()))
                                        .append("\">").append(TextUtils.htmlEncode(linkText)).append("</a>").toString()));
                        // descText is rewritten with the plain label so its length tracks the
                        // builder's; for a 20-character link replaced by the label "Go", every
                        // later offset moves 18 to the left in both.
                        descText = descText.substring(0, start) + linkText + descText.substring(end);
                        // The matcher is rebuilt on the new string and scans again from its start,
                        // because the old matcher's offsets refer to the text before replacement.
                        matcher = pattern.matcher(descText);
                    }
                    // SPANNABLE keeps the spans as live objects on the view so taps can reach
                    // them.
                    linkView.setText(LinkUtils.sharedBuilder, TextView.BufferType.SPANNABLE);
                    LinkUtils.SensibleLinkMovementMethod movementMethod = new LinkUtils.SensibleLinkMovementMethod();
                    linkView.setMovementMethod(movementMethod);
                    // The movement method handles taps on link spans; the click listener receives
                    // it together with TopicLinkListener.
                    linkView.setOnClickListener(new LinkClickListener(movementMethod, linkCallback));
                    AppMethodBeat.o(37469);
                }
            }
            AppMethodBeat.o(40014);
            TopicDetailHelper topicDetailHelper = TopicDetailHelper.INSTANCE;
            Topic typeItem = topicDetailActivity.topic;
            Objects.requireNonNull(topicDetailHelper);
            AppMethodBeat.i(40052);
            // A series means type 2, and a missing topic is not a series; isSeries is also passed
            // into the view model factory below.
            boolean isSeries = typeItem != null && typeItem.type == 2;
            AppMethodBeat.o(40052);
            if (isSeries) {
                ((FrameLayout) topicDetailActivity.findViewById(R.id.fl_publish)).setVisibility(View.GONE);
                ImageView topicIcon = topicDetailActivity.ivTopicIcon;
                if (topicIcon != null) {
                    topicIcon.setVisibility(View.VISIBLE);
                }
                Topic seriesItem = topicDetailActivity.topic;
                // rank serves as the view count, or 0 without a topic; it picks the plural form
                // and is also formatted as the number shown.
                int viewCount = seriesItem != null ? seriesItem.rank : 0;
                String quantityString = topicDetailActivity.getResources().getQuantityString(R.plurals.item_views, viewCount, new Object[]{NumberFormatter.formatCountLocalized((long) viewCount, false)});
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quantityString, "resources.getQuantityStr…ewCount.toLong(), false))");
                Resources resources = topicDetailActivity.getResources();
                Object[] formatArgs = new Object[1];
                Topic demoItem = topicDetailActivity.topic;
                ArrayList<String> demos = demoItem != null ? demoItem.demos : null;
                // The episode-number argument is the size of demos, or null when the list is
                // missing.
                formatArgs[0] = demos != null ? Integer.valueOf(demos.size()) : null;
                String string = resources.getString(R.string.series_latest_episode_number, formatArgs);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st… topicItem?.demos?.size)");
                TextView summaryView = topicDetailActivity.tvTopicSummary;
                // The summary joins the views string and the episode string with " · ".
                if (summaryView != null) {
                    summaryView.setText(quantityString + " · " + string);
                }
                TextView summaryView2 = topicDetailActivity.tvTopicSummary;
                if (summaryView2 != null) {
                    summaryView2.setVisibility(View.VISIBLE);
                }
                // Series pages show the name both in tvName and as the toolbar's center title,
                // with the series icon drawable sized 22dp by 22dp beside it.
                TextView nameView = topicDetailActivity.tvName;
                if (nameView != null) {
                    Topic nameItem = topicDetailActivity.topic;
                    nameView.setText(nameItem != null ? nameItem.name : null);
                }
                // On the series path a null toolbar throws UninitializedPropertyAccessException;
                // followLayout and followButton throw the same way, but only when the topic has an
                // author in extra.
                CenterTitleToolbar centerTitleToolbar = topicDetailActivity.toolbar;
                if (centerTitleToolbar != null) {
                    Topic titleItem = topicDetailActivity.topic;
                    centerTitleToolbar.setCenterTitle(titleItem != null ? titleItem.name : null);
                    Drawable drawable = topicDetailActivity.getResources().getDrawable(R.drawable.series_icon_small);
                    drawable.setBounds(0, 0, DisplayUtils.dpToPx(22.0F), DisplayUtils.dpToPx(22.0F));
                    CenterTitleToolbar centerTitleToolbar2 = topicDetailActivity.toolbar;
                    if (centerTitleToolbar2 != null) {
                        centerTitleToolbar2.setCenterTitleDrawable(drawable);
                        Topic authorItem = topicDetailActivity.topic;
                        if (authorItem != null) {
                            UserInfo author = authorItem.extra;
                            if (author != null) {
                                View view = topicDetailActivity.followLayout;
                                if (view != null) {
                                    view.setVisibility(View.VISIBLE);
                                    FollowAnimationButton followAnimationButton = topicDetailActivity.followButton;
                                    if (followAnimationButton != null) {
                                        // followStatus 0 calls setIdle(false); any other value
                                        // calls setIdle(true).
                                        followAnimationButton.setIdle(author.followStatus != 0);
                                        AppMethodBeat.i(39895);
                                        ImageView avatarView = topicDetailActivity.followButton.getIcon();
                                        AppMethodBeat.o(39895);
                                        if (avatarView != null) {
                                            // The author's avatar is loaded into the follow
                                            // button's icon using the author's icon URL and user
                                            // id.
                                            ImageLoader.INSTANCE.loadImage(avatarView, author.icon, author.userId, null);
                                        }
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("followAnimationButton");
                                        throw null;
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("followLayout");
                                    throw null;
                                }
                            }
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }
            } else if (topicDetailActivity.isDuetTopic) {
                TextView summaryView = topicDetailActivity.tvTopicSummary;
                if (summaryView != null) {
                    // The summary is lastUpdated formatted by formatCountDecimal followed by "
                    // Duet", or null without a topic.
                    Topic duetItem = topicDetailActivity.topic;
                    summaryView.setText(duetItem != null ? NumberFormatter.formatCountDecimal(duetItem.lastUpdated) + " Duet" : null);
                }
                TextView summaryView2 = topicDetailActivity.tvTopicSummary;
                if (summaryView2 != null) {
                    summaryView2.setVisibility(View.VISIBLE);
                }
                ((FrameLayout) topicDetailActivity.findViewById(R.id.fl_publish)).setVisibility(View.VISIBLE);
                ImageView topicIcon = topicDetailActivity.ivTopicIcon;
                if (topicIcon != null) {
                    topicIcon.setVisibility(View.GONE);
                }
                TextView authorView = topicDetailActivity.tvAuthor;
                if (authorView != null) {
                    Topic authorItem = topicDetailActivity.topic;
                    String nickName = null;
                    UserInfo author = authorItem != null ? authorItem.extra : null;
                    if (author != null) {
                        nickName = author.nickname;
                    }
                    // Author name is VISIBLE only for a non-empty nickname and GONE for
                    // null or "".
                    authorView.setVisibility((nickName != null ? nickName.length() : 0) != 0 ? View.VISIBLE : View.GONE);
                }
                TextView authorView2 = topicDetailActivity.tvAuthor;
                if (authorView2 != null) {
                    Topic authorItem = topicDetailActivity.topic;
                    UserInfo author = authorItem != null ? authorItem.extra : null;
                    authorView2.setText(author != null ? author.nickname : null);
                }
                TextView authorView3 = topicDetailActivity.tvAuthor;
                if (authorView3 != null) {
                    authorView3.setOnClickListener(new TopicAuthorClickListener(topicDetailActivity));
                }
                Topic headerItem = topicDetailActivity.topic;
                // Header info is bound with the topic's key and name, each null when no topic is
                // stored.
                topicDetailActivity.bindHeaderInfo(headerItem != null ? headerItem.key : null, headerItem != null ? headerItem.name : null, true);
            } else {
                TextView summaryView = topicDetailActivity.tvTopicSummary;
                if (summaryView != null) {
                    Topic viewsItem = topicDetailActivity.topic;
                    // Plain topics show timestamp, formatted localized, with " views" appended;
                    // the publish frame is shown and the topic icon hidden.
                    summaryView.setText(viewsItem != null ? NumberFormatter.formatCountLocalized(viewsItem.timestamp, true) + " views" : null);
                }
                TextView summaryView2 = topicDetailActivity.tvTopicSummary;
                if (summaryView2 != null) {
                    summaryView2.setVisibility(View.VISIBLE);
                }
                ((FrameLayout) topicDetailActivity.findViewById(R.id.fl_publish)).setVisibility(View.VISIBLE);
                ImageView topicIcon = topicDetailActivity.ivTopicIcon;
                if (topicIcon != null) {
                    topicIcon.setVisibility(View.GONE);
                }
                Topic headerItem = topicDetailActivity.topic;
                topicDetailActivity.bindHeaderInfo(headerItem != null ? headerItem.key : null, headerItem != null ? headerItem.name : null, true);
            }
            Topic loadedItem = topicDetailActivity.topic;
            if (loadedItem != null) {
                String loadedKey = loadedItem.key;
                // From here on topicKey is the loaded key, which may differ from the one the page
                // was opened with; the view model, the favorite view and any later reads use it.
                topicDetailActivity.topicKey = loadedKey;
                // Duet topics hide the play button and give the icon ReloadClickListener; keys
                // containing "zzz_" show it with the music play background and give the icon
                // MusicToggleListener; any other key hides it and leaves the icon's listener as it
                // was.
                if (topicDetailActivity.isDuetTopic) {
                    ((ImageView) topicDetailActivity.findViewById(R.id.iv_play)).setVisibility(View.GONE);
                    ((ImageView) topicDetailActivity.findViewById(R.id.iv_icon)).setOnClickListener(new ReloadClickListener(topicDetailActivity));
                } else if (loadedKey != null && kotlin.text.StringsKt.contains(loadedKey, "zzz_", false)) {
                    int playId = R.id.iv_play;
                    ((ImageView) topicDetailActivity.findViewById(playId)).setVisibility(View.VISIBLE);
                    ((ImageView) topicDetailActivity.findViewById(playId)).setBackgroundResource(R.drawable.topic_music_play);
                    ((ImageView) topicDetailActivity.findViewById(R.id.iv_icon)).setOnClickListener(new MusicToggleListener(topicDetailActivity));
                } else {
                    ((ImageView) topicDetailActivity.findViewById(R.id.iv_play)).setVisibility(View.GONE);
                }
                TopicVideoViewModelFactory.Companion companion = TopicVideoViewModelFactory.companion;
                String topicKey = topicDetailActivity.topicKey;
                // A null key becomes "" because the factory's topicKey parameter is checked as
                // non-null.
                if (topicKey == null) {
                    topicKey = "";
                }
                String savedLan = topicDetailActivity.topicLan;
                // A language stored on the activity wins; otherwise the current LanguageSettings
                // language is used.
                String topicLan = savedLan == null ? LanguageSettings.getLanguage() : savedLan;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(topicLan, "topicLan ?: LanguageSettings.getLanguage()");
                // enterWay is passed in the factory argument named topicId.
                int topicId = topicDetailActivity.enterWay;
                Objects.requireNonNull(companion);
                AppMethodBeat.i(40075);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicDetailActivity, "owner");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadedItem, "topic");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicKey, "topicKey");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicLan, "topicLan");
                TopicVideoViewModelFactory topicVideoViewModelFactory = new TopicVideoViewModelFactory(loadedItem, topicKey, 0, topicLan, isSeries, topicId, null);
                Defaults defaults = Defaults.INSTANCE;
                // The model key starts with "TopicVideoViewModel " followed by the factory's name
                // and a space, and is finished with the factory's type. ViewModelProvider returns
                // the model already stored under that key on this activity or builds one through
                // the factory, so the key decides whether a later load reuses it.
                String modelKey = TraceHelper.finishBuilder(TraceHelper.beginBuilder(40050, "TopicVideoViewModel ")
                        .append(topicVideoViewModelFactory.name).append(' '), topicVideoViewModelFactory.type, 40050);
                TopicVideoViewModel viewModel = new ViewModelProvider(topicDetailActivity, topicVideoViewModelFactory).get(modelKey, TopicVideoViewModel.class);
                AppMethodBeat.o(40075);
                topicDetailActivity.viewModel = viewModel;
            }
            ViewPager2 viewPager2 = topicDetailActivity.viewPager;
            if (viewPager2 != null) {
                // The adapter gets a one-element list holding the current view model, plus the
                // app-bar listener and the refresh layout; a null refresh layout throws before the
                // adapter is built.
                ArrayList viewModels = kotlin.collections.CollectionsKt.arrayListOf(new TopicVideoViewModel[]{topicDetailActivity.viewModel});
                TopicVideoAdapter.AppBarProvider appBarListener = topicDetailActivity.appBarListener;
                SwipeRefreshLayout adapterRefreshLayout = topicDetailActivity.refreshLayout;
                if (adapterRefreshLayout == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                    throw null;
                }
                viewPager2.setAdapter(new TopicVideoAdapter(topicDetailActivity, viewModels, appBarListener, adapterRefreshLayout));
                // Restores the page index kept in tabPos once the adapter is set.
                int tabPos = topicDetailActivity.tabPos;
                ViewPager2 viewPager22 = topicDetailActivity.viewPager;
                if (viewPager22 != null) {
                    // The publish, shoot and share listeners are attached only after the pager is
                    // confirmed to be set.
                    viewPager22.setCurrentItem(tabPos);
                    int publishVideoId = R.id.iv_publish_video;
                    ((ImageView) topicDetailActivity.findViewById(publishVideoId)).setOnClickListener(new DuetClickListener(topicDetailActivity));
                    int publicVideoMusicId = R.id.ll_public_video_music;
                    ((LinearLayout) topicDetailActivity.findViewById(publicVideoMusicId)).setOnClickListener(new ShootClickListener(topicDetailActivity));
                    ((ImageView) topicDetailActivity.findViewById(R.id.tv_share)).setOnClickListener(new ShareClickListener(topicDetailActivity));
                    AppMethodBeat.i(39893);
                    // followButton is read here without a null test, so it must already be set on
                    // every page type.
                    Button button = topicDetailActivity.followButton.getButton();
                    AppMethodBeat.o(39893);
                    if (button != null) {
                        button.setOnClickListener(new FollowClickListener(topicDetailActivity));
                    }
                    AppMethodBeat.i(39895);
                    ImageView avatarView = topicDetailActivity.followButton.getIcon();
                    AppMethodBeat.o(39895);
                    if (avatarView != null) {
                        avatarView.setOnClickListener(new AuthorClickListener(topicDetailActivity));
                    }
                    ((AppBarLayout) topicDetailActivity.findViewById(R.id.app_bar_layout)).addOnOffsetChangedListener(topicDetailActivity);
                    // A null refreshLayout at any of these reads throws
                    // UninitializedPropertyAccessException, as a null viewPager does above.
                    SwipeRefreshLayout swipeRefreshLayout = topicDetailActivity.refreshLayout;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_swipe_layout_background);
                        SwipeRefreshLayout swipeRefreshLayout2 = topicDetailActivity.refreshLayout;
                        if (swipeRefreshLayout2 != null) {
                            FollowThemeHelper.applyRefreshColors(swipeRefreshLayout2);
                            SwipeRefreshLayout swipeRefreshLayout3 = topicDetailActivity.refreshLayout;
                            if (swipeRefreshLayout3 != null) {
                                // The activity itself handles pull-to-refresh and, through the
                                // listener added above, app-bar offset changes.
                                swipeRefreshLayout3.setOnRefreshListener(topicDetailActivity);
                                AppMethodBeat.i(40089);
                                // The page impression is reported only once
                                if (!topicDetailActivity.reported) {
                                    // The event is built only when a topic is stored, while
                                    // reported is set to true either way, so a load without a
                                    // topic means no impression is ever sent for this activity.
                                    TopicClickReporter topicClickReporter = TopicClickReporter.INSTANCE;
                                    Topic reportItem = topicDetailActivity.topic;
                                    int enterWay = topicDetailActivity.enterWay;
                                    String channelId = topicDetailActivity.channelId;
                                    Objects.requireNonNull(topicClickReporter);
                                    AppMethodBeat.i(40148);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter("popular", "tab");
                                    // A missing topic closes the trace marker and skips the event
                                    // entirely.
                                    if (reportItem == null) {
                                        AppMethodBeat.o(40148);
                                    } else {
                                        HashMap params = new HashMap<>();
                                        AppMethodBeat.i(40175);
                                        // enterWay maps to the enter_tag_way value: 0 gives
                                        // "video_detail_page", 1 "push", 2 "from_topic_share", 101
                                        // to 114 the names below, and any other value keeps the
                                        // initial "", so 115 reports an empty string.
                                        if (enterWay != 0) {
                                            if (enterWay == 1) {
                                                enterTagWay = "push";
                                            } else if (enterWay != 2) {
                                                switch (enterWay) {
                                                    case 101:
                                                        enterTagWay = TraceHelper.concat(channelId, "_top");
                                                        break;
                                                    case 102:
                                                        // 102 falls back to "recommend_card" for a null or
                                                        // empty channelId, and otherwise uses channelId with
                                                        // "_card" through TraceHelper.concat, as 101 does
                                                        // with "_top".
                                                        if (channelId == null || channelId.length() == 0) {
                                                            enterTagWay = "recommend_card";
                                                            break;
                                                        } else {
                                                            enterTagWay = TraceHelper.concat(channelId, "_card");
                                                            break;
                                                        }
                                                    case 103:
                                                        enterTagWay = "discover_page";
                                                        break;
                                                    case 104:
                                                        enterTagWay = "collage";
                                                        break;
                                                    case 105:
                                                        enterTagWay = "homepage_popup";
                                                        break;
                                                    case 106:
                                                        enterTagWay = "series_select";
                                                        break;
                                                    case 107:
                                                        enterTagWay = "music_follow";
                                                        break;
                                                    case 108:
                                                        enterTagWay = "music_icon";
                                                        break;
                                                    case 109:
                                                        enterTagWay = "music_title";
                                                        break;
                                                    case 110:
                                                        enterTagWay = "video_detail_page_comment";
                                                        break;
                                                    case 111:
                                                        enterTagWay = "effect";
                                                        break;
                                                    case 112:
                                                        enterTagWay = "makeup";
                                                        break;
                                                    case 113:
                                                        enterTagWay = "teltalio";
                                                        break;
                                                    case 114:
                                                        enterTagWay = "filter";
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            } else {
                                                enterTagWay = "from_topic_share";
                                            }
                                        } else {
                                            enterTagWay = "video_detail_page";
                                        }
                                        AppMethodBeat.o(40175);
                                        // There are seven parameters: entry way, the fixed tab
                                        // "popular", topic key and name, topic type, pinned as "1"
                                        // or "0", and the content language derived from the
                                        // topic's language.
                                        params.put("enter_tag_way", enterTagWay);
                                        params.put("tag_tab", "popular");
                                        params.put("tag_id", reportItem.key);
                                        params.put("tag_name", reportItem.name);
                                        params.put("type", topicClickReporter.getTopicType(reportItem));
                                        // valnoLio is sent as "1" or "0", not as a boolean.
                                        params.put("follow_shot", reportItem.pinned ? "1" : "0");
                                        params.put("content_language", DiscoverTracker.instance.topicContentLanguage(reportItem.language));
                                        AppMethodBeat.i(35036);
                                        HashMap eventParams = new HashMap<>();
                                        AppMethodBeat.o(35036);
                                        AppMethodBeat.i(35039);
                                        if (!params.isEmpty()) {
                                            eventParams.putAll(params);
                                        }
                                        // realtime comes from the reportEnabled switch read
                                        // through TraceHelper.
                                        boolean realtime = TraceHelper.switchTrace(35039, 35051).reportEnabled;
                                        AppMethodBeat.o(35051);
                                        AppMethodBeat.i(35087);
                                        // The event named "imp_topic_page" carries the copied
                                        // parameters; extraFlag is cleared on it before sending.
                                        ReportEvent event = new ReportEvent("imp_topic_page", eventParams, null, null, null, null, null, null,
                                                false, false, true, realtime, true, false);
                                        event.extraFlag = false;
                                        TraceHelper.sendTraced(35087, event, 40148);
                                    }
                                    topicDetailActivity.reported = true;
                                }
                                AppMethodBeat.o(40089);
                                ImageView publishView = (ImageView) topicDetailActivity.findViewById(publishVideoId);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(publishView, "iv_publish_video");
                                // The same press effect with factor 0.9 is applied to the publish
                                // button and the music layout.
                                CommonUtils.addPressScaleDefault(publishView, 0.9F, 0.0F, 0L, 6);
                                LinearLayout linearLayout = (LinearLayout) topicDetailActivity.findViewById(publicVideoMusicId);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_public_video_music");
                                CommonUtils.addPressScaleDefault(linearLayout, 0.9F, 0.0F, 0L, 6);
                                BaseListViewModel baseListViewModel = topicDetailActivity.viewModel;
                                if (baseListViewModel != null) {
                                    // The cache load is started before the network load, each only
                                    // when a view model exists.
                                    baseListViewModel.loadCache();
                                }
                                BaseListViewModel baseListViewModel2 = topicDetailActivity.viewModel;
                                if (baseListViewModel2 != null) {
                                    baseListViewModel2.loadNetwork();
                                }
                                FavoriteView favoriteView = topicDetailActivity.favoriteView;
                                if (favoriteView != null) {
                                    // The favorite view is bound after topicKey holds the loaded
                                    // key, and is given the stored topic.
                                    favoriteView.bindTopic(topicDetailActivity.topicKey, topicDetailActivity.topic);
                                }
                                // loadIntentData runs last, after the view model, adapter and
                                // listeners are all in place.
                                topicDetailActivity.loadIntentData();
                                AppMethodBeat.o(39983);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            }
        } else {
            topicDetailActivity.finishWithNoNetwork();
        }
        AppMethodBeat.o(40142);
    }
}
