/*
 * Sends the game screen's requests to the backend and turns the replies into calls on the game
 * view and on statistics services: played-game, online-duration and ad-impression reports, ad
 * position lookups, cocos ad unit checks, and Google Play purchases. Each public method builds a
 * typed request that carries the current user's id and auth token from UserInfoCache. It wraps
 * that request in a RequestBean tagged with a CoreNetWork service constant and sends it through
 * CoreNetWork.getCoreApi(). The reply is converted with LogUtils.convertResponse, fetched on the
 * io scheduler and delivered on the Android main thread to a BaseObserver, whose three callbacks
 * handle connection errors, success and business errors. Ad lookups share static publisher and
 * position caches in AdConstant. The purchase flow is trade, then launchPurchase, then saveOrder,
 * consume, removeOrder and finally verifyPurchaseData.
 */
package com.cocos.vs.h5.module.singlegame;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.PositionIdList;
import com.cocos.vs.core.bean.ResponseAdInfo;
import com.cocos.vs.core.bean.ResponseAdListPositionInfo;
import com.cocos.vs.core.bean.ReturnCommonBean;
import com.cocos.vs.core.bean.TradeBean;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestAdBean;
import com.cocos.vs.core.bean.requestbean.RequestAdPositionList;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestCheckAdBean;
import com.cocos.vs.core.bean.requestbean.RequestRecordDurationBean;
import com.cocos.vs.core.bean.requestbean.RequestRecordPlayedGame;
import com.cocos.vs.core.bean.requestbean.RequestRecordShowSuccessAd;
import com.cocos.vs.core.bean.requestbean.RequestTrade;
import com.cocos.vs.core.bean.requestbean.RequestVerifyPurchaseData;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.interfacecore.ad.AdConstant;
import com.cocos.vs.interfacecore.statistics.PayState;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.HashMap;
import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import sdk.platform.common.app.mvp.BasePresenter;
import sdk.app.core.common.util.AppUtils;
import sdk.android.api.base.ApiJsonUtils;
import sdk.app.core.base.util.DebugUtils;
import sdk.android.api.base.net.callback.BaseObserver;
import support.base.text.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for IGameView; iView and context come from BasePresenter, and most callbacks test
 * iView for null before using it, because they can run after the request was sent.
 */
public class GamePresenter extends BasePresenter<IGameView> {

    public GamePresenter(Context context, IGameView iGameView) {
        super(context, iGameView);
    }

    /**
     * 记录用户最近游戏接口
     */
    public void RecordPlayedGame(int gameId) {
        // User id and token are read from UserInfoCache at call time, so the report is tied to
        // whoever is logged in when the method runs, not when the game started.
        RequestRecordPlayedGame playedGame = new RequestRecordPlayedGame();
        playedGame.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        playedGame.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        playedGame.setGameId(gameId);

        RequestBean requestBean = new RequestBean();
        // The service constant tells the backend which operation the shared RequestBean envelope
        // carries; the payload object goes in as the data content.
        requestBean.setService(CoreNetWork.UPDATE_OTHER_GAME);
        requestBean.setDataContent(playedGame);

        // subscribeOn(io) keeps the HTTP call off the UI thread, and observeOn(mainThread) lets
        // the callbacks touch the view directly.
        LogUtils.convertResponse(ReturnCommonBean.class, CoreNetWork.getCoreApi().recordPlayedGame(requestBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReturnCommonBean>() {

                    // All three callbacks are empty, so this report is fire-and-forget: neither
                    // success nor failure reaches the view or the user.
                    @Override
                    public void onConnectError() {
                    }

                    @Override
                    public void onNext(ReturnCommonBean responseBean) {}

                    @Override
                    public void onBusinessError(int code, String msg) {}
                });
    }

    /**
     * 获取广告位列表(获取Publisher ID 和 Position ID）
     */
    public void adPositionList(final String cocosUnitId, final int adType, final int game_id, final HashMap<String, Object> adParams) {
        String log = "获取广告位列表接口" + "  cocounitId" + cocosUnitId + "    游戏Id  " + game_id + "   广告类型 " + adType;
        // The lookup is keyed by both the game id and the cocos unit id. The reply lists position
        // ids grouped by ad type, and onNext caches them in AdConstant for later fallbacks.
        RequestAdPositionList requestAdBean = new RequestAdPositionList();
        requestAdBean.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestAdBean.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestAdBean.setGameId(game_id);
        requestAdBean.setCocoUnitId(cocosUnitId);

        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.ADMOB_POSITION_LIST);
        requestBean.setDataContent(requestAdBean);

        LogUtils.convertResponse(ResponseAdListPositionInfo.class, CoreNetWork.getCoreApi().getAdPositionList(requestBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseAdListPositionInfo>() {
                    @Override
                    public void onConnectError() {
                        // On a connection failure the method falls back to values cached in
                        // AdConstant by an earlier successful onNext, so an ad can still be
                        // created while offline once one lookup has succeeded.
                        if (iView != null) {
                            // A non-null admobAppId is taken as the sign that a previous reply
                            // filled the caches; adParams must hold "adId" plus the Integer extra
                            // for the requested type, or the toString or cast throws.
                            if (AdConstant.admobAppId != null) {
                                if (1 == adType) {//banner广告
                                    if (AdConstant.bannerAdPositions != null && !AdConstant.bannerAdPositions.isEmpty()) {
                                        // Only the first cached position of each type is ever
                                        // used; with banner positions [p0, p1], p0 is passed and
                                        // p1 is ignored.
                                        iView.createBannerAd(cocosUnitId, AdConstant.admobAppId, AdConstant.bannerAdPositions.get(0), adParams.get("adId").toString(), (Integer) adParams.get("position"));
                                    }
                                } else if (2 == adType) {//插屏广告
                                    if (AdConstant.interstitialAdPositions != null && !AdConstant.interstitialAdPositions.isEmpty()) {
                                        iView.createInterstitialAd(cocosUnitId, AdConstant.admobAppId, AdConstant.interstitialAdPositions.get(0), adParams.get("adId").toString(), (Integer) adParams.get("style"));
                                    }
                                } else if (3 == adType) {//视频广告
                                    // For video the loading indicator is dismissed before the ad
                                    // is created, because a video request is the only one that
                                    // shows it here.
                                    iView.dismissLoading();
                                    if (AdConstant.videoAdPositions != null && !AdConstant.videoAdPositions.isEmpty()) {
                                        iView.createVideoAd(cocosUnitId, AdConstant.admobAppId, AdConstant.videoAdPositions.get(0), adParams.get("adId").toString(), (Integer) adParams.get("screenorientation"));
                                    }
                                }
                            } else {
                                // With nothing cached, an error goes to the view instead. The int
                                // extra follows the type: 1 reads "position", 2 reads "style", 3
                                // reads "screenorientation"; any other adType leaves it 0. For
                                // example, adType 2 with style 5 reports 5.
                                int screenOrientementOrAdStyle = 0;
                                if (1 == adType) {//banner广告
                                    screenOrientementOrAdStyle = (Integer) adParams.get("position");
                                } else if (2 == adType) {//插屏广告
                                    screenOrientementOrAdStyle = (Integer) adParams.get("style");
                                } else if (3 == adType) {//视频广告
                                    screenOrientementOrAdStyle = (Integer) adParams.get("screenorientation");
                                    iView.dismissLoading();
                                }
                                // 1001 is the error code passed to adError for every backend
                                // failure in this class, whether it is a connection error or an
                                // unconfigured unit.
                                iView.adError(cocosUnitId, adType, adParams.get("adId").toString(), screenOrientementOrAdStyle, 1001, "请求后台接口出现问题");
                            }
                        }
                        // The generic connect-error handling runs after the view has been told,
                        // and it also runs when iView is null.
                        AppUtils.handleConnectError(context);
                    }

                    @Override
                    public void onNext(ResponseAdListPositionInfo responseAdInfo) {
                        String log = "PublisherId = " + responseAdInfo.getPublisherId() + "  PositionId = " + responseAdInfo.getAdList();
                        // The publisher id is stored unconditionally, so a reply with a null
                        // publisher id clears the cache, and later fallbacks will report adError
                        // instead of reusing old positions.
                        AdConstant.admobAppId = responseAdInfo.getPublisherId();
                        if (responseAdInfo.getAdList() != null) {
                            // Every group in the reply refreshes its own cache, whatever type was
                            // requested; a banner request also updates the interstitial and video
                            // caches, but only creates a banner.
                            for (PositionIdList positionIdList : responseAdInfo.getAdList()) {
                                if (1 == positionIdList.getAdType()) {//banner广告
                                    AdConstant.bannerAdPositions = positionIdList.getPositionIdList();
                                    if (1 == adType) {//banner广告
                                        if (AdConstant.bannerAdPositions != null && !AdConstant.bannerAdPositions.isEmpty()) {
                                            iView.createBannerAd(cocosUnitId, responseAdInfo.getPublisherId(), AdConstant.bannerAdPositions.get(0), adParams.get("adId").toString(), (Integer) adParams.get("position"));
                                        }
                                    }
                                } else if (2 == positionIdList.getAdType()) {//插屏广告
                                    AdConstant.interstitialAdPositions = positionIdList.getPositionIdList();
                                    if (2 == adType) {//插屏广告
                                        if (AdConstant.interstitialAdPositions != null && !AdConstant.interstitialAdPositions.isEmpty()) {
                                            iView.createInterstitialAd(cocosUnitId, responseAdInfo.getPublisherId(), AdConstant.interstitialAdPositions.get(0), adParams.get("adId").toString(), (Integer) adParams.get("style"));
                                        }
                                    }
                                } else if (40 == positionIdList.getAdType()) {//视频广告
                                    // Server type 40 is video, which the caller calls type 3.
                                    // dismissLoading runs whenever a type-40 group is present,
                                    // even when the request was for a banner or an interstitial.
                                    iView.dismissLoading();
                                    AdConstant.videoAdPositions = positionIdList.getPositionIdList();
                                    if (3 == adType) {//视频广告
                                        if (AdConstant.videoAdPositions != null && !AdConstant.videoAdPositions.isEmpty()) {
                                            iView.createVideoAd(cocosUnitId, responseAdInfo.getPublisherId(), AdConstant.videoAdPositions.get(0), adParams.get("adId").toString(), (Integer) adParams.get("screenorientation"));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onBusinessError(int code, String msg) {
                        // Business errors mirror the connection-error fallback. The difference is
                        // the message, which tells the user the ad id is not configured on the
                        // backend and appends the server's msg.
                        int screenOrientementOrAdStyle = 0;
                        String log = " adUnitPosition code = " + code + "  msg = " + msg;
                        // As in onConnectError, cached publisher and position values from an
                        // earlier lookup take priority over reporting the error.
                        if (AdConstant.admobAppId != null) {
                            if (1 == adType) {//banner广告
                                if (AdConstant.bannerAdPositions != null && !AdConstant.bannerAdPositions.isEmpty()) {
                                    iView.createBannerAd(cocosUnitId, AdConstant.admobAppId, AdConstant.bannerAdPositions.get(0), adParams.get("adId").toString(), (Integer) adParams.get("position"));
                                }
                            } else if (2 == adType) {//插屏广告
                                if (AdConstant.interstitialAdPositions != null && !AdConstant.interstitialAdPositions.isEmpty()) {
                                    iView.createInterstitialAd(cocosUnitId, AdConstant.admobAppId, AdConstant.interstitialAdPositions.get(0), adParams.get("adId").toString(), (Integer) adParams.get("style"));
                                }
                            } else if (3 == adType) {//视频广告
                                iView.dismissLoading();
                                if (AdConstant.videoAdPositions != null && !AdConstant.videoAdPositions.isEmpty()) {
                                    iView.createVideoAd(cocosUnitId, AdConstant.admobAppId, AdConstant.videoAdPositions.get(0), adParams.get("adId").toString(), (Integer) adParams.get("screenorientation"));
                                }
                            }
                        } else {
                            if (1 == adType) {//banner广告
                                screenOrientementOrAdStyle = (Integer) adParams.get("position");

                            } else if (2 == adType) {//插屏广告
                                screenOrientementOrAdStyle = (Integer) adParams.get("style");

                            } else if (3 == adType) {//视频广告
                                screenOrientementOrAdStyle = (Integer) adParams.get("screenorientation");
                                iView.dismissLoading();
                            }
                            // The server message is appended, so the view sees the backend's
                            // reason, e.g. "...,msg = not found".
                            iView.adError(cocosUnitId, adType, adParams.get("adId").toString(), screenOrientementOrAdStyle, 1001, "该广告ID后台未配置，请联系客服" + ",msg = " + msg);
                        }
                        // The business-error handling runs after the view callbacks, with the
                        // server's msg.
                        AppUtils.handleBusinessError(context, msg);
                    }
                });
    }

    /**
     * 用于确认获取到的游戏广告位的可获取性接口
     */
    public void adUnitPosition(final int adType, final String cocosUnitId, final HashMap<String, Object> adParams, final boolean isShowTestAd) {
        // Unlike adPositionList, this asks the backend for one publisher and position pair for a
        // single cocos unit, with no game id and no caching in AdConstant.
        RequestAdBean requestAdBean = new RequestAdBean();
        requestAdBean.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestAdBean.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestAdBean.setCocoUnitId(cocosUnitId);

        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.GET_GAME_AD);
        requestBean.setDataContent(requestAdBean);

        LogUtils.convertResponse(ResponseAdInfo.class, CoreNetWork.getCoreApi().getGameAd(requestBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseAdInfo>() {
                    @Override
                    public void onConnectError() {
                        // Only video requests report a connection failure to the view; banner and
                        // interstitial requests fail silently here apart from handleConnectError.
                        if (3 == adType && iView != null) {
                            iView.dismissLoading();
                            iView.adError(cocosUnitId, adType, adParams.get("adId").toString(), (Integer) adParams.get("screenorientation"), 1001, "请求后台接口出现问题");
                        }
                        AppUtils.handleConnectError(context);
                    }

                    @Override
                    public void onNext(ResponseAdInfo responseAdInfo) {
                        String log = "PublisherId = " + responseAdInfo.getPublisherId() + "  PositionId = " + responseAdInfo.getPositionId() + "   adType" + adType + "  是否使用测试广告 = " + (DebugUtils.isTest() || DebugUtils.isDebug() || isShowTestAd);
                        // The reply's publisher and position ids go straight to the matching
                        // create call; an adType other than 1, 2 or 3 produces no view call.
                        if (1 == adType) {//banner广告
                            iView.createBannerAd(cocosUnitId, responseAdInfo.getPublisherId(), responseAdInfo.getPositionId(), adParams.get("adId").toString(), (Integer) adParams.get("position"));
                        } else if (2 == adType) {//插屏广告
                            iView.createInterstitialAd(cocosUnitId, responseAdInfo.getPublisherId(), responseAdInfo.getPositionId(), adParams.get("adId").toString(), (Integer) adParams.get("style"));
                        } else if (3 == adType) {//视频广告
                            iView.createVideoAd(cocosUnitId, responseAdInfo.getPublisherId(), responseAdInfo.getPositionId(), adParams.get("adId").toString(), (Integer) adParams.get("screenorientation"));
                        }
                    }

                    @Override
                    public void onBusinessError(int code, String msg) {
                        String log = " adUnitPosition code = " + code + "  msg = " + msg + "  是否使用测试广告 = " + (DebugUtils.isTest() || DebugUtils.isDebug() || isShowTestAd);
                        // Every ad type reports a business error, and only video also dismisses
                        // loading.
                        if (iView != null) {
                            if (3 == adType) {//视频广告
                                iView.dismissLoading();
                            }
                            // The nested ternary picks the extra by type: 2 reads "style", 3 reads
                            // "screenorientation", and anything else, including 1, reads
                            // "position". For adType 3 with screenorientation 1, that 1 is passed.
                            iView.adError(cocosUnitId, adType, adParams.get("adId").toString(), (Integer) adParams.get(2 == adType ? "style" : 3 == adType ? "screenorientation" : "position"), 1001, "该广告ID后台未配置，请联系客服" + ",msg = " + msg);
                        }
                        AppUtils.handleBusinessError(context, msg);
                    }
                });
    }

    /**
     * 用于cocos广告位的查看（是否在接口登记并可获取）
     */
    public void checkCocosAdUnit(final int gameId, final int adType, final String cocosUnitId, final HashMap<String, Object> adParams) {
        // This checks whether the cocos unit is registered for the game. Success is result 0 in
        // the common reply; any other result goes to a toast.
        RequestCheckAdBean bean = new RequestCheckAdBean();
        bean.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        bean.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        bean.setCocoUnitId(cocosUnitId);
        bean.setGameId(gameId);

        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.CHECK_COCOSADUNIT);
        requestBean.setDataContent(bean);

        LogUtils.convertResponse(ReturnCommonBean.class, CoreNetWork.getCoreApi().checkCocosAdUnit(requestBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReturnCommonBean>() {
                    // Connection failures are ignored here, so nothing reaches the view and no
                    // toast is shown.
                    @Override
                    public void onConnectError() {
                    }

                    @Override
                    public void onNext(ReturnCommonBean responseAdInfo) {
                        String log = "responseAdInfo = " + responseAdInfo.toString();
                        // A result of 0 with a view present creates the ad with fixed literal
                        // publisher and unit ids; a result of 0 with iView null falls through to
                        // the toast of the reply's desc.
                        if (responseAdInfo.getResult() == 0 && iView != null) {
                            //测试代码,直接拉谷歌广告，
                            if (1 == adType) {
                                iView.createBannerAd(cocosUnitId, "YOUR_ADMOB_APP_ID", "YOUR_BANNER_AD_UNIT_ID", adParams.get("adId").toString(), (Integer) adParams.get("position"));
                            } else if (2 == adType) {
                                iView.createInterstitialAd(cocosUnitId, "YOUR_ADMOB_APP_ID", "YOUR_INTERSTITIAL_AD_UNIT_ID", adParams.get("adId").toString(), (Integer) adParams.get("style"));
                            } else if (3 == adType) {
                                iView.createVideoAd(cocosUnitId, "YOUR_ADMOB_APP_ID", "YOUR_VIDEO_AD_UNIT_ID", adParams.get("adId").toString(), (Integer) adParams.get("screenorientation"));
                            }
                        } else {
                            // For a non-zero result, the backend's desc is shown to the user
                            // instead of creating an ad.
                            ToastUtil.showCenterToast(responseAdInfo.getDesc());
                        }
                    }

                    @Override
                    public void onBusinessError(int code, String msg) {
                        // A business error only shows the server message; the view gets no adError
                        // callback in this method.
                        ToastUtil.showCenterToast(msg);
                    }
                });
    }

    /**
     * 检查Google清单中是否有未确认的订单
     */
    public void checkUnconfirmedOrders(Activity activity, int gameId) {
        // The gameId goes into the log text only; the check itself is handed to AppUtils with the
        // activity and game id.
        String log = "checkUnconfirmedOrders_gameId:" + gameId;
        AppUtils.checkUnconfirmedOrders(activity, gameId);
    }

    /**
     * 游戏支付订单查询
     */
    public void gamePayOrderQuery(Activity activity, String cpOrderId, String gameId, String cpNotifyUrl, String orderAmount, String extension, String goodsName, String goodsDesc, String cpSiLn) {
        // The trade request creates the server-side order that the Google Play purchase is then
        // made against. All arguments are strings, and gameId must parse as an int later for
        // saving, removing and verifying orders.
        RequestTrade requestBean = new RequestTrade();

        requestBean.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestBean.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());

        requestBean.setCpOrderId(cpOrderId);
        requestBean.setCpNotifyUrl(cpNotifyUrl);
        requestBean.setGameId(gameId);
        requestBean.setGoodsName(goodsName);
        requestBean.setGoodsDesc(goodsDesc);

        // The pay source type comes from the host settings in HostInfoCache, not from the caller.
        requestBean.setSourceType(HostInfoCache.getInstance().getPaySourceType());
        requestBean.setOrderAmount(orderAmount);
        requestBean.setExtension(extension);
        // The caller's signature is passed through unchanged as the cp sign.
        requestBean.setCpSign(cpSiLn);

        RequestBean request = new RequestBean();
        request.setService(CoreNetWork.TRADE);
        request.setDataContent(requestBean);

        LogUtils.convertResponse(TradeBean.class, CoreNetWork.getCoreApi().trade(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TradeBean>() {
                    @Override
                    public void onConnectError() {
                        // Loading is dismissed on every outcome of the trade call, and a
                        // connection error shows the generic network toast.
                        if (iView != null) iView.dismissLoading();
                        ToastUtil.showCenterToast(AppUtils.getString(R.string.vs_network_error));
                    }

                    @Override
                    public void onNext(final TradeBean responseBean) {
                        if (iView != null) iView.dismissLoading();
                        // The trade reply carries its order details as a JSON string, which is
                        // parsed into TradeBean.PayLoad before use.
                        final String payLoad = responseBean.getPayLoad();
                        final TradeBean.PayLoad payLoad1 = ApiJsonUtils.getInstance().fromJson(payLoad, TradeBean.PayLoad.class);
                        // The pay-start event is reported with the order id and amount issued by
                        // the server for this trade.
                        FactoryManage.getInstance().getStatisticsFactory().onPay(PayState.PAY_START, payLoad1.getPayInfo().getOrderAmount(), payLoad1.getPayInfo().getOrderId(), "", payLoad1.getPayInfo().getGoodsName(), "");
                        // The order amount string is parsed to a double and passed as both amount
                        // arguments, with currency "CNY" and channel "googlepay"; for example
                        // "6.00" becomes 6.0. A non-numeric amount throws NumberFormatException.
                        FactoryManage.getInstance().getTripartiteStatisticsFactory().onChargeRequest(payLoad1.getPayInfo().getOrderId(), payLoad1.getPayInfo().getGoodsName(), Double.valueOf(payLoad1.getPayInfo().getOrderAmount()), "CNY", Double.valueOf(payLoad1.getPayInfo().getOrderAmount()), "googlepay");
                        String log = "payLoad:" + payLoad;

                        // Without a product id there is nothing to buy, so the user sees the
                        // empty-order toast and the flow stops before Google Play is opened.
                        if (payLoad1.getPayInfo() == null || TextUtils.isEmpty(payLoad1.getPayInfo().getProductId())) {
                            ToastUtil.showCenterToast(R.string.pay_order_null);
                            return;
                        }

                        // The listener receives the Play Billing result for this purchase attempt;
                        // every branch reports to iView.payResult and to statistics.
                        AppUtils.launchPurchase(activity, payLoad1.getPayInfo().getProductId(), new PurchasesUpdatedListener() {
                            @Override
                            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                                String log = "billingResult:" + billingResult.getResponseCode() + "__purchases:" + list;
                                // Response code 0 is Play Billing's OK. A null list under OK is
                                // not handled by any branch, so no result is reported.
                                if (billingResult.getResponseCode() == 0 && list != null) {
                                    for (Purchase purchase : list) {
                                        log = "支付成功：" + purchase.toString();
                                        // The purchase is saved locally before it is consumed, so
                                        // if consume fails the token, original JSON and signature
                                        // remain stored under the game id. Integer.valueOf needs a
                                        // numeric gameId, e.g. "1024" becomes 1024.
                                        AppUtils.saveOrder(activity, Integer.valueOf(gameId), payLoad1.getPayInfo().getOrderId(), purchase.getPurchaseToken(), purchase.getOriginalJson(), purchase.getSignature());
                                        log = "支付成功：存入订单：gameid：" + gameId + "_myOrderId:" + payLoad1.getPayInfo().getOrderId() + "_google_pay_orderId:" + purchase.getOrderId();

                                        // Each purchase in the list is consumed separately, so a
                                        // multi-item result produces one consume callback and one
                                        // payResult per purchase.
                                        AppUtils.consumePurchase(purchase, new ConsumeResponseListener() {
                                            @Override
                                            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                                                String log = "onConsumeResponse——另一种确认：" + billingResult.getResponseCode() + "__" + billingResult.getDebugMessage();
                                                if (billingResult.getResponseCode() == 0) {//消耗成功
                                                    // Only a successful consume removes the saved order,
                                                    // matched by game id and purchase token.
                                                    AppUtils.removeOrder(activity, Integer.valueOf(gameId), purchase.getPurchaseToken());
                                                    log = "支付成功：确认消耗订单：gameid：" + gameId + "_myOrderId:" + null + "_google_pay_orderId:" + purchase.getOrderId();
                                                    ToastUtil.showCenterToast(R.string.pay_success);
                                                    // After consuming, the original JSON and signature
                                                    // go to the backend for verification, and its answer
                                                    // does not change the result reported to the view.
                                                    verifyPurchaseData(Integer.valueOf(gameId), payLoad1.getPayInfo().getOrderId(), purchase.getOriginalJson(), purchase.getSignature());
                                                    if (iView != null)
                                                        iView.payResult("0", "");
                                                    FactoryManage.getInstance().getStatisticsFactory().onPay(PayState.PAY_SUCCESS, payLoad1.getPayInfo().getOrderAmount(), payLoad1.getPayInfo().getOrderId(), "", payLoad1.getPayInfo().getGoodsName(), "");
                                                } else {//消耗失败
                                                    // When consume fails, the Play response code becomes
                                                    // the result string and the debug message is shown
                                                    // both to the view and in a toast.
                                                    iView.payResult(String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
                                                    FactoryManage.getInstance().getStatisticsFactory().onPay(PayState.PAY_FAIL, payLoad1.getPayInfo().getOrderAmount(), payLoad1.getPayInfo().getOrderId(), "", payLoad1.getPayInfo().getGoodsName(), billingResult.getDebugMessage());
                                                    Toast.makeText(activity, billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }

                                } else if (billingResult.getResponseCode() == 1) {//支付取消
                                    // Response code 1 is Play Billing's USER_CANCELED; it is
                                    // reported to statistics as PAY_FAIL, with its own message to
                                    // the view and its own cancel toast.
                                    iView.payResult(String.valueOf(billingResult.getResponseCode()), "取消购买本产品");
                                    ToastUtil.showCenterToast(R.string.pay_cancel);
                                    FactoryManage.getInstance().getStatisticsFactory().onPay(PayState.PAY_FAIL, payLoad1.getPayInfo().getOrderAmount(), payLoad1.getPayInfo().getOrderId(), "", payLoad1.getPayInfo().getGoodsName(), billingResult.getDebugMessage());

                                } else {//支付失败
                                    log = "失败：" + billingResult.getDebugMessage();
                                    // Any other response code is passed to the view as a string
                                    // together with Play's debug message.
                                    iView.payResult(String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
                                    FactoryManage.getInstance().getStatisticsFactory().onPay(PayState.PAY_FAIL, payLoad1.getPayInfo().getOrderAmount(), payLoad1.getPayInfo().getOrderId(), "", payLoad1.getPayInfo().getGoodsName(), billingResult.getDebugMessage());
                                    Toast.makeText(activity, billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onBusinessError(int code, String msg) {
                        // A business error from the trade call ends the flow before Google Play is
                        // opened, and the server message is shown.
                        if (iView != null) {
                            iView.dismissLoading();
                        }
                        ToastUtil.showCenterToast(msg);
                    }
                });
    }

    /**
     * 上报 cocos 广告展示 事件
     */
    public void recordShowSuccessAd(String cocosUnitId, int gameId, String publisherId, String positionId, String deviceId) {
        String log = "上报广告展示 gameId " + gameId + "  cocoUnitId " + cocosUnitId + "  positionId  " + positionId;

        // The impression report carries the publisher and position ids actually used for the ad,
        // along with the device id, so the backend can tie the display to a cocos unit.
        RequestRecordShowSuccessAd requestAdBean = new RequestRecordShowSuccessAd();
        requestAdBean.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestAdBean.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestAdBean.setCocoUnitId(cocosUnitId);
        requestAdBean.setGameId(gameId);
        requestAdBean.setPublisherId(publisherId);
        requestAdBean.setPositionId(positionId);
        requestAdBean.setDeviceId(deviceId);

        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.RECORD_SHOW_SUCCESSAD);
        requestBean.setDataContent(requestAdBean);

        LogUtils.convertResponse(ReturnCommonBean.class, CoreNetWork.getCoreApi().recordShowSuccessAd(requestBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReturnCommonBean>() {
                    // Every callback ignores the outcome, so a failed impression report is neither
                    // retried nor shown.
                    @Override
                    public void onConnectError() {
                    }

                    @Override
                    public void onNext(ReturnCommonBean responseAdInfo) {
                        String log = "上报成功" + responseAdInfo.toString();
                    }

                    @Override
                    public void onBusinessError(int code, String msg) {
                    }
                });
    }

    /**
     * 向业务服务器上报在线时长
     */
    public void sendRecordOnlineDuration(int gameId, int duration) {
        // The duration goes to the backend exactly as given; its unit is set by the caller.
        RequestRecordDurationBean requestRecordDurationBean = new RequestRecordDurationBean();
        requestRecordDurationBean.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestRecordDurationBean.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestRecordDurationBean.setGameId(gameId);
        requestRecordDurationBean.setDuration(duration);

        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.RECORD_ONLINE_DURATION);
        requestBean.setDataContent(requestRecordDurationBean);

        LogUtils.convertResponse(ReturnCommonBean.class, CoreNetWork.getCoreApi().recordOnlineDuration(requestBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReturnCommonBean>() {
                    // Connection and business errors produce no retry or UI, so a failed report is
                    // lost.
                    @Override
                    public void onConnectError() {
                    }

                    @Override
                    public void onNext(ReturnCommonBean responseBean) {
                        String log = "上报成功:" + duration;
                    }

                    @Override
                    public void onBusinessError(int code, String msg) {
                        String log = "上报失败,code:" + code + "--msg:" + msg;
                    }
                });
    }

    /**
     * 上报数据给后台做校验
     */
    public void verifyPurchaseData(int gameId, String orderId, String purchaseData, String sign) {
        // Sends the Google purchase JSON and signature for a server-issued order id so the backend
        // can check them.
        RequestVerifyPurchaseData requestVerifyPurchaseData = new RequestVerifyPurchaseData();
        requestVerifyPurchaseData.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestVerifyPurchaseData.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestVerifyPurchaseData.setGameId(gameId);
        requestVerifyPurchaseData.setOrderId(orderId);
        requestVerifyPurchaseData.setPurchaseData(purchaseData);
        requestVerifyPurchaseData.setSignature(sign);

        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.VERIFY_PURCHASE_DATA);
        requestBean.setDataContent(requestVerifyPurchaseData);

        LogUtils.convertResponse(ReturnCommonBean.class, CoreNetWork.getCoreApi().verifyPurchaseData(requestBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReturnCommonBean>() {
                    // Verification failures are not retried and do not reach the view.
                    @Override
                    public void onConnectError() {
                    }

                    @Override
                    public void onNext(ReturnCommonBean responseBean) {
                        // The result code is read but not acted on, so the client flow does not
                        // depend on the verification outcome.
                        int result = responseBean.getResult();
                    }

                    @Override
                    public void onBusinessError(int code, String msg) {
                        String log = "支付验证失败,code:" + code + "--msg:" + msg;
                    }
                });
    }
}
