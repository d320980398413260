package com.cocos.vs.core.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The game platform's fragments: each gives its layout, its presenter, the views it binds and its
 * start, as BaseMVPActivity's screens do.
 */
public abstract class BaseMVPFragment<P> extends Fragment {
    public P presenter;
    public View view;

    public abstract int provideViewLayoutId();

    public abstract P getPresenter();

    public abstract void bindView();

    public abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(provideViewLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = getPresenter();
        bindView();
        init();
    }
}
