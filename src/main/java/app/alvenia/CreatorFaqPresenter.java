/*
 * Drives a paged list of official assistant messages for creators and, at most once per presenter,
 * adds a FAQ entry to it. refresh launches a fetch with pageIndex and lastItemId, and the success
 * callback passes the page to loadData, which inserts the FAQ entry and hands the list to the base
 * class's showData. Values in Prefs keyed by user id hold when the FAQ entry was shown, the id of
 * the item it was placed above, and the newest push time seen. Taps mark an item read, then open a
 * link, add an answered question at the top, or report a FAQ click.
 */
package app.alvenia;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import app.account.AccountManager2;
import app.coroutine.CoroutineProvider;
import app.deeplink.DeepLinkHelper;
import app.download.task.AppUtils;
import com.alnevia.view.adapter.BaseQuickAdapter;
import app.message.model.OfficialMsgItem;
import app.msgcenter.NotificationReporter;
import app.msgcenter.RedDotHelper;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;
import app.trend.list.BaseListPresenter;
import app.trend.list.ListView;
import app.util.CoroutineUtils;
import app.util.DateUtils;
import app.util.Prefs;
import app.util.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CreatorFaqPresenter extends BaseListPresenter<OfficialMsgItem> {
    /**
     * Id of an item from the last non-empty page, sent as the second argument of the next fetch
     * task. A refresh that starts over at page 0 does not reset it.
     */
    public int lastItemId;
    /**
     * Page number sent with each fetch. A refresh sets it to 0 and a load-more adds 1. A failed
     * load-more takes the 1 back, so a retry asks for the same page.
     */
    public int pageIndex;
    /**
     * Set only by showFaqNotification. While it is true, loadData adds no FAQ entry, so a
     * presenter shows the entry at most once.
     */
    public boolean faqNotified;

    @Override // app.trend.list.BaseListPresenter
    public void loadData(boolean z, List<? extends OfficialMsgItem> list, boolean z2, boolean z3) {
        ArrayList newArrayList = TraceHelper.newArrayList(44640);
        // The page is copied into newArrayList, so the FAQ entry goes into that list and not into
        // the passed list, whose first item refresh's callback reads afterwards; a null page
        // leaves the copy empty.
        if (list != null) {
            Iterator<? extends OfficialMsgItem> it2 = list.iterator();
            while (it2.hasNext()) {
                newArrayList.add((OfficialMsgItem) it2.next());
            }
        }
        if (!this.faqNotified) {
            WatchHistoryStore watchHistoryStore = WatchHistoryStore.INSTANCE;
            Objects.requireNonNull(watchHistoryStore);
            AppMethodBeat.i(44665);
            Prefs helper = watchHistoryStore.getHelper();
            AccountManager2 accountManager = AccountManager2.getInstance();
            Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
            // showFaqNotification writes the time stored under the user id plus "_time". If that
            // time falls today, the entry was already placed today and is put back above the same
            // item; otherwise it goes on top of this page.
            boolean shownToday = DateUtils.isToday(helper.getLong(accountManager.getUserId() + "_time", 0L));
            AppMethodBeat.o(44665);
            if (shownToday) {
                // Put the FAQ entry back in front of the item that was on top when it was first shown today
                Iterator it3 = newArrayList.iterator();
                // If no item matches the stored id, nothing is inserted and faqNotified stays
                // false, so each later page is searched again.
                int i = 0;
                while (it3.hasNext()) {
                    int itemId = ((OfficialMsgItem) it3.next()).id;
                    WatchHistoryStore store = WatchHistoryStore.INSTANCE;
                    Objects.requireNonNull(store);
                    AppMethodBeat.i(44649);
                    Prefs prefs = store.getHelper();
                    AccountManager2 manager = AccountManager2.getInstance();
                    Intrinsics.checkNotNullExpressionValue(manager, "AccountManager2.getInstance()");
                    // Reads the id that the branch below stores under the plain user id. Example:
                    // the day's first load holds ids 501, 498, 490, so 501 is stored and the list
                    // becomes FAQ, 501, 498, 490. A later load that day holding 505, 501, 498
                    // finds 501 at index 1 and gives 505, FAQ, 501, 498.
                    int lastTopId = prefs.getInt(manager.getUserId(), 0);
                    AppMethodBeat.o(44649);
                    if (itemId == lastTopId) {
                        newArrayList.add(i, new OfficialMsgItem(0, null, null, null, 0, null, null, null, 0, false, 1, 24, 0, null, null, null, null, false, 0, 0, null, null, 4191231));
                        showFaqNotification();
                        break;
                    }
                    i++;
                }
            } else if (!newArrayList.isEmpty()) {
                int topId = ((OfficialMsgItem) newArrayList.get(0)).id;
                Objects.requireNonNull(watchHistoryStore);
                AppMethodBeat.i(44651);
                Prefs prefs = watchHistoryStore.getHelper();
                Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
                // Records this page's top id so that later loads today can place the entry above
                // the same item. The id is read before the insertion at index 0 shifts the list.
                prefs.putInt(accountManager.getUserId(), topId);
                AppMethodBeat.o(44651);
                newArrayList.add(0, new OfficialMsgItem(0, null, null, null, 0, null, null, null, 0, false, 0, 24, 0, null, null, null, null, false, 0, 0, null, null, 4192255));
                showFaqNotification();
            }
        }
        // The fourth flag is always false here, so showData never marks this page's load-more as
        // failed. z2 still decides whether duplicates are dropped from appended pages.
        showData(z, newArrayList, z2, false);
        AppMethodBeat.o(44640);
    }

    @Override // app.trend.list.BaseListPresenter
    public void refresh(final boolean z) {
        AppMethodBeat.i(44637);
        // With no view attached, nothing is fetched and pageIndex is left unchanged.
        if (this.item == null) {
            AppMethodBeat.o(44637);
            return;
        }
        if (z) {
            this.pageIndex = 0;
        } else {
            this.pageIndex++;
        }
        // The page number and cursor are copied before the async fetch, so the request uses the
        // values they hold at launch.
        int i = this.pageIndex;
        int i2 = this.lastItemId;
        Function1<List<? extends OfficialMsgItem>, Unit> onSuccess = new Function1<List<? extends OfficialMsgItem>, Unit>() {

            @Override
            public Unit invoke(List<? extends OfficialMsgItem> list) {
                AppMethodBeat.i(44643);
                Unit result = handleResult(list);
                AppMethodBeat.o(44643);
                return result;
            }

            public final Unit handleResult(List<? extends OfficialMsgItem> list) {
                AppMethodBeat.i(44646);
                Intrinsics.checkNotNullParameter(list, "it");
                // Mask 12 sets bits 4 and 8, so dropDuplicates and loadMoreFailed both go in as
                // false. The call dispatches to this class's loadData, which adds the FAQ entry.
                BaseListPresenter.loadDataWithDefaults(CreatorFaqPresenter.this, z, list, false, false, 12, null);
                if (!list.isEmpty()) {
                    CreatorFaqPresenter creatorFaqPresenter = CreatorFaqPresenter.this;
                    // The id of the item returned here becomes lastItemId for the next fetch. An
                    // empty page leaves both the cursor and the stored push time unchanged.
                    Object listGetFromEnd = TraceHelper.listGetFromEnd(list, -1);
                    creatorFaqPresenter.lastItemId = ((OfficialMsgItem) listGetFromEnd).id;
                    WatchHistoryStore watchHistoryStore = WatchHistoryStore.INSTANCE;
                    Objects.requireNonNull(watchHistoryStore);
                    AppMethodBeat.i(44655);
                    Prefs prefs = watchHistoryStore.getHelper();
                    StringBuilder builder = TraceHelper.newStringBuilder("lase_new_time");
                    AccountManager2 accountManager = AccountManager2.getInstance();
                    Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
                    long lastNewTime = prefs.getLong(builder.append(accountManager.getUserId()).toString(), 0L);
                    AppMethodBeat.o(44655);
                    // list.get(0) is the server's first item and never the FAQ entry, because
                    // loadData inserted that entry into its own copy. Only a push time newer than
                    // the one stored under "lase_new_time" plus the user id is saved and passed,
                    // with that item's id, to NotifyReadTask; an equal or older time does nothing.
                    if (lastNewTime < list.get(0).pushTime) {
                        long j = list.get(0).pushTime;
                        AppMethodBeat.i(44659);
                        Prefs helper = watchHistoryStore.getHelper();
                        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
                        helper.putLong("lase_new_time" + accountManager.getUserId(), j);
                        AppMethodBeat.o(44659);
                        long pushTime = list.get(0).pushTime;
                        int id = list.get(0).id;
                        int pageSize = LoginNoticeHelper.pageSize;
                        AppMethodBeat.i(44719);
                        CoroutineUtils.launch(CoroutineProvider.getScope(), null, null, new NotifyReadTask(pushTime, id, null), 3);
                        AppMethodBeat.o(44719);
                    }
                }
                AppMethodBeat.o(44646);
                return Unit.INSTANCE;
            }
        };
        Function0<Unit> onError = new Function0<Unit>() {

            @Override
            public Unit invoke() {
                AppMethodBeat.i(44666);
                handleError();
                Unit unit = Unit.INSTANCE;
                AppMethodBeat.o(44666);
                return unit;
            }

            public final void handleError() {
                AppMethodBeat.i(44668);
                // A failed load-more rolls pageIndex back by one, while a failed refresh keeps it
                // at 0.
                if (!z) {
                    CreatorFaqPresenter.this.pageIndex--;
                }
                // No exception is passed, so updateStatus shows no error view and only settles the
                // empty, content or loading state.
                CreatorFaqPresenter.this.updateStatus(z, null);
                AppMethodBeat.o(44668);
            }
        };
        int pageSize = LoginNoticeHelper.pageSize;
        AppMethodBeat.i(44712);
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        // Hands both callbacks to FetchAssistantMessageTask, which is launched on the
        // CoroutineProvider scope with the page number and cursor captured above.
        CoroutineUtils.launch(CoroutineProvider.getScope(), null, null, new FetchAssistantMessageTask(i, i2, onSuccess, onError, null), 3);
        AppMethodBeat.o(44712);
        AppMethodBeat.o(44637);
    }

    /**
     * Reports an "imp_faq_notification" event with an empty property map and marks it not
     * cacheable. It then sets faqNotified and stores the current time under the user id plus
     * "_time", which loadData checks with DateUtils.isToday.
     */
    public final void showFaqNotification() {
        AppMethodBeat.i(44644);
        Objects.requireNonNull(NotificationReporter.INSTANCE);
        AppMethodBeat.i(44612);
        AppMethodBeat.i(24832);
        HashMap map = new HashMap<>();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(24848);
        boolean enabled = SensorsDataWrapper.getInstance().enabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("imp_faq_notification", map, null, null, null, null, null, null, false, false, true, enabled, false, false);
        reportEvent.cacheable = false;
        TraceHelper.sendEvent(25261, reportEvent, 44612);
        this.faqNotified = true;
        WatchHistoryStore watchHistoryStore = WatchHistoryStore.INSTANCE;
        Objects.requireNonNull(watchHistoryStore);
        AppMethodBeat.i(44667);
        Prefs helper = watchHistoryStore.getHelper();
        AccountManager2 accountManager = AccountManager2.getInstance();
        Intrinsics.checkNotNullExpressionValue(accountManager, "AccountManager2.getInstance()");
        helper.putLong(accountManager.getUserId() + "_time", System.currentTimeMillis());
        AppMethodBeat.o(44667);
        AppMethodBeat.o(44644);
    }

    /**
     * A position whose item is not an OfficialMsgItem is ignored. Any other item is marked read
     * before the tapped view's id picks the action, so a child view with some other id only marks
     * the item read.
     */
    @Override // app.trend.list.BaseListPresenter
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        AppMethodBeat.i(44652);
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        Object item = baseQuickAdapter.getItem(i);
        String string = null;
        if (!(item instanceof OfficialMsgItem)) {
            item = null;
        }
        OfficialMsgItem officialMsgItem2 = (OfficialMsgItem) item;
        if (officialMsgItem2 != null) {
            markItemRead(officialMsgItem2, i);
            int id = view.getId();
            if (id == R.id.tv_more) {
                AppMethodBeat.i(44657);
                if (officialMsgItem2.viewType == 24) {
                    UrlUtils.openUrl("/creator/faq", "more");
                    NotificationReporter.INSTANCE.reportFaqClick("more");
                } else if (officialMsgItem2.category == 58) {
                    NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
                    AppUtils.initTracking(NewsApplication.ApplicationContextHolder.getContext());
                } else {
                    openAnnouncement(officialMsgItem2);
                }
                AppMethodBeat.o(44657);
            } else {
                switch (id) {
                    case R.id.tv_q1:
                    case R.id.tv_q2:
                    case R.id.tv_q3:
                    case R.id.tv_q4:
                    case R.id.tv_q5:
                    case R.id.tv_q6:
                        // Assumes the adapter is an AssistantAdapter; any other adapter type would
                        // throw ClassCastException here.
                        AssistantAdapter assistantAdapter = (AssistantAdapter) baseQuickAdapter;
                        String obj = ((TextView) view).getText().toString();
                        AppMethodBeat.i(44749);
                        Intrinsics.checkNotNullParameter(obj, "question");
                        AppMethodBeat.i(44741);
                        // The tapped button's text is the key into questionMap, whose values are
                        // used as string resource ids for the answer. Text that is missing from
                        // the map adds nothing and reports nothing.
                        Map questionMap = (Map) assistantAdapter.questionMap$delegate.getValue();
                        AppMethodBeat.o(44741);
                        Integer num = (Integer) questionMap.get(obj);
                        boolean added = false;
                        if (num != null) {
                            int intValue = num.intValue();
                            Context context = assistantAdapter.context;
                            if (context != null) {
                                // Without a context the answer stays null, and the new item gets
                                // an empty string in its place.
                                string = context.getString(intValue);
                            }
                            // The first two characters are dropped before reporting, so a
                            // five-character text reports its last three. Texts of two characters
                            // or fewer are not reported.
                            if (obj.length() > 2) {
                                NotificationReporter.INSTANCE.reportFaqClick(obj.subSequence(2, obj.length()).toString());
                            }
                            OfficialMsgItem officialMsgItem3 = new OfficialMsgItem(0, obj, string != null ? string : "", null, 0, null, null, null, 0, false, 1, 0, 0, null, null, null, null, false, 0, 0, null, null, 4193273);
                            AppMethodBeat.i(44752);
                            // The question is only added once to the list
                            boolean exists = false;
                            Iterator<OfficialMsgItem> it2 = assistantAdapter.data.iterator();
                            while (it2.hasNext()) {
                                if (Intrinsics.areEqual(it2.next().title, obj)) {
                                    exists = true;
                                    break;
                                }
                            }
                            AppMethodBeat.o(44752);
                            if (!exists) {
                                assistantAdapter.addData(0, officialMsgItem3);
                                added = true;
                            }
                        }
                        AppMethodBeat.o(44749);
                        // The view scrolls to the top only when a new answer was inserted there; a
                        // repeated question leaves the list where it is.
                        if (added) {
                            ((ListView) this.item).scrollToPosition(0);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        AppMethodBeat.o(44652);
    }

    /**
     * This hook marks the item read and opens its link for every item, unlike the child-click
     * path, which sends viewType 24 and category 58 items elsewhere.
     */
    @Override // app.trend.list.BaseListPresenter
    public void onBindItem(View view, OfficialMsgItem officialMsgItem, int i) {
        AppMethodBeat.i(44648);
        AppMethodBeat.i(44645);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(officialMsgItem, "item");
        markItemRead(officialMsgItem, i);
        openAnnouncement(officialMsgItem);
        AppMethodBeat.o(44645);
        AppMethodBeat.o(44648);
    }

    /**
     * Adds the item's id as an "id" query parameter, so a url whose query is a=1, with id 7, ends
     * in a=1&id=7. The view context must be an Activity for the cast. With no context nothing
     * opens, but the click is still reported.
     */
    public final void openAnnouncement(OfficialMsgItem officialMsgItem) {
        AppMethodBeat.i(44660);
        Uri.Builder appendQueryParameter = Uri.parse(officialMsgItem.url).buildUpon().appendQueryParameter("id", String.valueOf(officialMsgItem.id));
        Context context = ((ListView) this.item).getViewContext();
        if (context != null) {
            DeepLinkHelper.handleUriWithDefaults((Activity) context, appendQueryParameter.build(), "announcement", 4, null, 16);
        }
        NotificationReporter.INSTANCE.reportOfficialListClick(officialMsgItem, "more", "creator_assistant");
        AppMethodBeat.o(44660);
    }

    /**
     * Changes the item in place by setting readStatus to 1, passes its id and category to
     * RedDotHelper, and redraws row i. Without a view, only the redraw is skipped.
     */
    public final void markItemRead(OfficialMsgItem officialMsgItem, int i) {
        AppMethodBeat.i(44664);
        officialMsgItem.readStatus = 1;
        RedDotHelper.INSTANCE.markClicked(officialMsgItem.id, officialMsgItem.category);
        ListView listView = (ListView) this.item;
        if (listView != null) {
            listView.notifyItemChanged(i);
        }
        AppMethodBeat.o(44664);
    }
}
