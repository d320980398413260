/*
 * Keeps one shared instance of each plug-in: a fixed login and ad factory, and two statistics
 * factories that start with a null type and are replaced on each init call. Each reporting method
 * sends a named event through LogUtils.report, most with a one-key JSON string built by json. The
 * Context and several other arguments of some methods are not reported.
 */
package com.cocos.vs.interfacefactory;

import android.content.Context;

import com.cocos.vs.interfacecore.login.ILoginInterface;
import com.cocos.vs.interfacecore.statistics.PayState;
import com.cocos.vs.login.host.HostLogin;

import org.json.JSONObject;

import support.base.text.util.LogUtils;

/**
 * The game platform's plug-ins: the channel login (the host's offline login), the ads, and the
 * statistics that the platform and a third party keep, both reported as the app's analytics events.
 */
public class FactoryManage {
    /**
     * Built eagerly when the class loads, so getInstance needs no locking and always returns the
     * same object.
     */
    private static final FactoryManage INSTANCE = new FactoryManage();
    private final ILoginInterface loginFactory = new HostLogin();
    private final AdFactory adFactory = new AdFactory();
    /**
     * Starts with a null type, so getStatisticsFactory works before initStatisticsFactory is
     * called. Each init replaces the instance, so a reference taken from an earlier get keeps the
     * old type.
     */
    private StatisticsFactory statisticsFactory = new StatisticsFactory(null);
    private TripartiteStatisticsFactory tripartiteStatisticsFactory = new TripartiteStatisticsFactory(null);

    public static FactoryManage getInstance() {
        return INSTANCE;
    }

    public ILoginInterface getLoginFactory() {
        return loginFactory;
    }

    public AdFactory getAdFactory() {
        return adFactory;
    }

    public StatisticsFactory initStatisticsFactory(Object type) {
        // String.valueOf accepts any object, so a null argument gives the type "null" rather than
        // null.
        statisticsFactory = new StatisticsFactory(String.valueOf(type));
        return statisticsFactory;
    }

    public StatisticsFactory getStatisticsFactory() {
        return statisticsFactory;
    }

    public TripartiteStatisticsFactory initTripartiteStatisticsFactory(Object type) {
        tripartiteStatisticsFactory = new TripartiteStatisticsFactory(String.valueOf(type));
        return tripartiteStatisticsFactory;
    }

    public TripartiteStatisticsFactory getTripartiteStatisticsFactory() {
        return tripartiteStatisticsFactory;
    }

    private static String json(String key, String value) {
        // Inserts the key and value as given: json("user_id", "42") gives {"user_id":"42"}, and a
        // null value is written as null inside the quotes.
        return "{\"" + key + "\":\"" + value + "\"}";
    }

    /** The platform's own statistics: its logins and logouts. */
    public static class StatisticsFactory {
        public final String type;

        StatisticsFactory(String type) {
            this.type = type;
        }

        public void platformLogin(String userId) {
            LogUtils.report("platform_login", json("user_id", userId));
        }

        public void platformLogout() {
            LogUtils.report("platform_logout", new JSONObject());
        }

        public void gameInit(Context context, String userId, String gameId) {
            LogUtils.report("game_init", json("game_id", gameId));
        }

        public void gameLogout(Context context, String userId) {
            LogUtils.report("game_logout", json("user_id", userId));
        }

        public void gameToGameLogout() {
            LogUtils.report("game_to_game_logout", new JSONObject());
        }

        public void onCustom(String event, JSONObject params) {
            LogUtils.report(event, params);
        }

        public void onResume(Context context) {
        }

        public void onPause(Context context) {
        }

        public void onPay(PayState state, String amount, String orderId, String payType, String goodsName, String message) {
            // Only the state, the order id and the amount reach the event, joined by spaces into
            // one value: PAY_SUCCESS with order A1 and amount 6 gives "PAY_SUCCESS A1 6".
            LogUtils.report("game_pay", json("state", state + " " + orderId + " " + amount));
        }
    }

    /** A third party's statistics (the channel it is started for, its accounts). */
    public static class TripartiteStatisticsFactory {
        public final String type;
        public String channelId;

        TripartiteStatisticsFactory(String type) {
            this.type = type;
        }

        public void init(Context context, String channelId) {
            // Only the channel id is kept; the context is not used.
            this.channelId = channelId;
        }

        public void setRegisterUser(String userId) {
            LogUtils.report("tripartite_register", json("user_id", userId));
        }

        public void setAccount(String userId) {
            LogUtils.report("tripartite_account", json("user_id", userId));
        }

        public void onChargeRequest(String orderId, String goodsName, double amount, String currency, double virtualAmount, String payType) {
            LogUtils.report("tripartite_charge_request", json("order_id", orderId));
        }
    }
}
