/*
 * Builds a customer-service contact request from the cached user's token and ID plus the game ID,
 * sends it through the core network API and reports the outcome to the view. The call runs on an
 * IO thread and its results are delivered on the main thread. A business error passes the server's
 * message to showError, a connection error passes a localized network-error text, and a parsed
 * response goes to setServiceContent.
 */
package com.cocos.vs.core.widget.giftview.service;

import android.content.Context;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.CustomerServiceContactBean;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestServiceContact;
import com.cocos.vs.core.net.CoreNetWork;

import support.base.text.util.LogUtils;
import sdk.app.core.common.util.AppUtils;
import sdk.platform.common.app.mvp.BasePresenter;
import sdk.android.api.base.net.callback.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ServicePresenter extends BasePresenter<IServiceView> {

    public ServicePresenter(Context context, IServiceView iView) {
        super(context, iView);
    }

    /**
     * 请求客服内容
     */
    public void loadServiceContent(int gameId) {
        RequestServiceContact requestServiceContact = new RequestServiceContact();
        // Assumes the user cache already holds user info; the token and user ID are read at call
        // time, not stored.
        requestServiceContact.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestServiceContact.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestServiceContact.setGameId(gameId);
        RequestBean requestBean = new RequestBean();
        // The service name tells the shared request envelope which backend operation to run, and
        // the payload travels as its data content.
        requestBean.setService(CoreNetWork.CUSTOMER_SERVICE_CONTACT);
        requestBean.setDataContent(requestServiceContact);
        LogUtils.convertResponse(CustomerServiceContactBean.class, CoreNetWork.getCoreApi().getServiceContact(requestBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CustomerServiceContactBean>() {
                    @Override
                    public void onBusinessError(int code, String msg) {
                        iView.showError(msg);
                    }

                    @Override
                    public void onConnectError() {
                        iView.showError(AppUtils.getString(R.string.vs_network_error));
                    }

                    @Override
                    public void onNext(CustomerServiceContactBean bean) {
                        iView.setServiceContent(bean);
                    }
                });
    }
}
