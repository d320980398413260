/*
 * Fragment that requests one game's customer-service contact through its presenter and shows one
 * of two panels. init passes gameId to the presenter, which later calls back either
 * setServiceContent or showError. Each callback makes its own panel visible and hides the other,
 * so the last callback to arrive decides what is on screen. The contact panel also gets a copy
 * button that puts the shown contact value on the clipboard.
 */
package com.cocos.vs.core.widget.giftview.service;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cocos.lib.R;
import com.cocos.vs.core.base.ui.BaseMVPFragment;
import com.cocos.vs.core.bean.CustomerServiceContactBean;
import com.cocos.vs.core.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import sdk.app.core.base.util.DebugUtils;

/**
 * @description *客服
 */
public class ServiceFragment extends BaseMVPFragment<ServicePresenter> implements IServiceView {

    /**
     * Game whose contact is requested; it stays 0 when the no-argument constructor is used.
     */
    public int gameId;
    public TextView tvService;
    public RelativeLayout rlServiceContent;
    public TextView tvServiceQQ;
    public TextView tvServiceCopy;

    public ServiceFragment() {
    }

    public ServiceFragment(int gameId) {
        this.gameId = gameId;
    }

    public static ServiceFragment instance(int gameId) {
        return new ServiceFragment(gameId);
    }

    @Override
    public void bindView() {
        tvService = view.findViewById(R.id.tv_service);
        rlServiceContent = view.findViewById(R.id.rl_service_content);
        tvServiceQQ = view.findViewById(R.id.tv_service_qq);
        tvServiceCopy = view.findViewById(R.id.tv_service_copy);
    }

    @Override
    public ServicePresenter getPresenter() {
        // Gives the presenter this fragment as its view, so load results come back to
        // setServiceContent or showError.
        return new ServicePresenter(getActivity(), this);
    }

    @Override
    public void init() {
        // Starts a single contact request for gameId; nothing here retries it if it fails.
        presenter.loadServiceContent(gameId);
    }

    @Override
    public int provideViewLayoutId() {
        return R.layout.vs_service_fragment;
    }

    /**
     * 显示客服内容
     */
    @Override
    public void setServiceContent(CustomerServiceContactBean bean) {
        tvService.setVisibility(View.GONE);
        rlServiceContent.setVisibility(View.VISIBLE);
        // Captured by the click listener below, so it is fixed once here; a null or empty contact
        // falls back to a built-in value, used for both the label and the copied text.
        final String finalServiceQQ;
        if (TextUtils.isEmpty(bean.getServiceQQInfo())) {
            finalServiceQQ = "1234567890";
            tvServiceQQ.setText(tvServiceQQ.getResources().getString(R.string.vs_service_qq) + "1234567890");
        } else {
            finalServiceQQ = bean.getServiceQQInfo();
            tvServiceQQ.setText(tvServiceQQ.getResources().getString(R.string.vs_service_qq) + bean.getServiceQQInfo());
        }
        tvServiceCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only the contact value, without the label prefix shown in front of it.
                DebugUtils.copyToClipboard(getActivity(), finalServiceQQ);
                ToastUtil.showCenterToast(getActivity().getResources().getString(R.string.vs_qq_copy_success));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 通知客户，客服内容加载失败
     */
    @Override
    public void showError(String error) {
        // Replaces the contact panel with the error text, even if contact content was shown
        // before.
        tvService.setVisibility(View.VISIBLE);
        rlServiceContent.setVisibility(View.GONE);
        tvService.setText(error);
    }
}
