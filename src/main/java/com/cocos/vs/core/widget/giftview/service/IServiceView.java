/*
 * Callbacks a presenter uses to hand the view either the loaded customer-service contact or an
 * error text.
 */
package com.cocos.vs.core.widget.giftview.service;

import com.cocos.vs.core.bean.CustomerServiceContactBean;

import sdk.core.common.base.mvp.BaseView;

public interface IServiceView extends BaseView {

    /**
     * 显示客服内容
     */
    void setServiceContent(CustomerServiceContactBean bean);

    /**
     * 客服内容加载失败
     */
    void showError(String error);
}
