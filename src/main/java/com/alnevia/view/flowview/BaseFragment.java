/*
 * Base for fragments that pair a presenter with a model and also act as a tab page. The presenter
 * is built in the constructor via createPresenter, is attached with a model from createModel in
 * onActivityCreated, is resumed and paused with the fragment and is detached in onDestroyView. Tab
 * callbacks are empty by default, the back press is not consumed, and a visibility hint of true is
 * forwarded to onVisibleToUser.
 */
package com.alnevia.view.flowview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.core.base.mvp.model.BaseModel;
import app.core.base.mvp.presenter.BasePresenter;
import app.core.home.bean.TabInfo;
import app.core.home.tab.TabPage;
import app.core.media.VideoInfo;

public abstract class BaseFragment<T extends BasePresenter<U>, U extends BaseModel> extends com.alnevia.BaseFragment implements TabPage {
    public T presenter;

    public BaseFragment() {
        // Runs during construction, before subclass field initialisers, so createPresenter must
        // not depend on subclass instance fields; the presenter exists before any lifecycle
        // callback.
        presenter = createPresenter();
    }

    public abstract T createPresenter();

    public abstract U createModel();

    public T getPresenter() {
        return presenter;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attach happens once the host activity is created, which is after this fragment's view
        // has been created.
        presenter.attach(createModel());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        createModel();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        createModel();
        presenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // detach receives the result of a separate createModel call, which is the same object
        // passed to attach only if the subclass returns one shared instance.
        presenter.detach(createModel());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Only a change to visible triggers onVisibleToUser; becoming hidden has no hook.
        if (visible) {
            onVisibleToUser();
        }
    }

    public void onVisibleToUser() {
    }

    @Override
    public void onTabUnselected() {

    }

    @Override
    public void onVideoUpdate(VideoInfo video) {

    }

    @Override
    public void onTabRefresh() {
    }

    @Override
    public void onTabSelected() {

    }

    /**
     * Tab defaults are index 0 and null tab info unless a subclass overrides them.
     */
    @Override
    public int getTabIndex() {
        return 0;
    }

    @Override
    public TabInfo getTabInfo() {
        return null;
    }
}
