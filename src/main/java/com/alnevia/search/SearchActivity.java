/*
 * Runs the search input page. onCreate injects the routed "source" extra, builds the views and
 * logs an impression with the history size. onResume reloads the history list from historyStore
 * and onPause saves it. The search button goes through navigateToResult, which records the keyword
 * and opens the result route with the source and search way. A clear-history header sits above the
 * list and is hidden when the list is empty.
 */
package com.alnevia.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.BaseSwipeBackToolbarActivity;

import app.search.ClearButtonVisibilityWatcher;
import app.search.FocusRequestRunnable;
import app.search.HistoryItemClickListener;
import app.search.HistoryRemoveClickListener;
import app.search.SearchEditorActionListener;
import app.search.SearchHistoryStore;
import app.search.adapter.SearchHistoryAdapter;
import app.video.upload.EventTracker;

import java.util.List;

/**
 * @description 搜索页面
 */
@Route(path = "/app/search/input")
final public class SearchActivity extends BaseSwipeBackToolbarActivity {

    @Autowired(name = "source")
    public String source;

    /**
     * Created in initView and null before that, which is why onResume and refreshHistoryVisibility
     * check it.
     */
    public SearchHistoryAdapter historyAdapter;

    /**
     * The keyword history: navigateToResult adds to it, the clear-history header empties it and
     * onPause writes it out.
     */
    public final SearchHistoryStore historyStore;

    public SearchActivity() {
        AppMethodBeat.i(44356);
        historyStore = new SearchHistoryStore();
        // Empty default that stays when the launch intent has no "source" extra, since the
        // injector only overwrites it when one is present.
        source = "";
        AppMethodBeat.o(44356);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(44335);
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate and before the impression event, which reads source.
        ARouter.getInstance().inject(this);

        //hide the title tool bar.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        setNavigationEnabled(true);
        setStatusBarDarkMode(true);
        setToolbarColor(R.color.toolbar_bg_color);

        initView();

        // The history size is passed as null when the store returns no list.
        EventTracker.INSTANCE.searchImp(source, historyStore.getHistory() == null ? null : historyStore.getHistory().size());
        AppMethodBeat.o(44335);
    }

    private void initView() {
        AppMethodBeat.i(44340);

        EditText editText = findViewById(R.id.edit_query);
        View clearView = findViewById(R.id.iv_clear);
        View backButton = findViewById(R.id.ic_back_light);
        View searchView = findViewById(R.id.iv_search);

        editText.setOnEditorActionListener(new SearchEditorActionListener(this, editText));
        editText.addTextChangedListener(new ClearButtonVisibilityWatcher(clearView));

        // One listener serves search, clear and back and tells them apart by view id.
        View.OnClickListener onclickListener = new SearchActivity$initView$onclickListener$1(this, editText);

        searchView.setOnClickListener(onclickListener);
        clearView.setOnClickListener(onclickListener);
        backButton.setOnClickListener(onclickListener);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        historyAdapter = new SearchHistoryAdapter(this, R.layout.item_search_history);
        // Inflated without a parent; the adapter then adds it as a header above the history rows.
        View clearHistoryView = LayoutInflater.from(this).inflate(R.layout.item_search_history_clear, null);
        clearHistoryView.setOnClickListener(new SearchActivity$initView$3(this));

        historyAdapter.addHeaderView(clearHistoryView, -1, 1);


        recyclerView.setAdapter(historyAdapter);
        historyAdapter.onItemChildClickListener = new HistoryRemoveClickListener(this);
        historyAdapter.onItemClickListener = new HistoryItemClickListener(this, editText);

        // Posted rather than run now, so the focus request runs after the current message, once
        // onCreate has returned.
        new Handler().post(new FocusRequestRunnable(editText));
        AppMethodBeat.o(44340);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(44342);
        super.onResume();
        if (historyAdapter != null) {
            // Reloading on each resume picks up changes made while the page was hidden, such as a
            // keyword added just before opening the result page.
            historyAdapter.setData(historyStore.getHistory());
        }
        refreshHistoryVisibility();
        AppMethodBeat.o(44342);
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(44346);
        super.onPause();

        historyStore.saveHistory();
        AppMethodBeat.o(44346);
    }

    public static final void navigateToResult(SearchActivity activity, String text, String from) {
        AppMethodBeat.i(44360);
        // The keyword is stored before navigating, so the history already holds it when the page
        // resumes.
        activity.historyStore.addKeyword(text);
        activity.refreshHistoryVisibility();


        ARouter.getInstance()
                .build("/app/search/result")
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withString("search_text", text)
                .withString("source", activity.source)
                .withString("search_way", from)
                .navigation(activity);
        AppMethodBeat.o(44360);
    }

    public final void refreshHistoryVisibility() {
        AppMethodBeat.i(44354);
        // Does nothing until initView has created the adapter and it has a header layout.
        if (historyAdapter != null) {
            LinearLayout headerLayout = historyAdapter.headerLayout;
            if (headerLayout != null) {
                List<?> data = historyAdapter.data;
                // The header hides only for a non-null empty list; null data leaves it visible.
                headerLayout.setVisibility(data != null && data.isEmpty() ? View.GONE : View.VISIBLE);
            }
        }
        AppMethodBeat.o(44354);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
