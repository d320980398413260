/*
 * Each step starts the next from its onNext: initUser's login calls loadGames, and loadGames hands
 * its list to open. Requests run on the io scheduler and their answers arrive on the main thread.
 * The singleton holds no fields, so state passes between steps through the stored login bean,
 * preferences and the two caches.
 */
package sdk.core.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestLogin;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.PreferencesUtils;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.game.module.gamelist.GameListActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import sdk.android.api.base.ApiJsonUtils;
import sdk.android.api.base.net.callback.BaseObserver;
import sdk.app.core.base.util.GameLauncher;
import sdk.app.core.common.util.AppUtils;
import sdk.vs.core.game.net.GameNetWork;
import support.base.text.util.LogUtils;

/**
 * Starts the game platform's session for the user that the loading page was given: signs in to
 * the game box with that account, loads the box's game list, then opens the game that the host
 * named or else the list of all games, and closes the loading page. A failed call shows the
 * network error and leaves the page as it is.
 */
public class UserSessionManager {
    private static final UserSessionManager INSTANCE = new UserSessionManager();

    public static UserSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the device id, open id, token and nickname go into the login request; a null user name
     * is sent as "" and the device type is always "1". gameId is held for the later open.
     */
    public void initUser(final Context context, String openId, String token, String headPortraitUrl, String userName,
                         String userSex, String userAge, String userAddress, final String gameId, String deviceId) {
        RequestLogin request = new RequestLogin();
        request.setDeviceId(deviceId);
        request.setChannelOpenId(openId);
        request.setChannelAuthToken(token);
        request.setChannelNickName(userName == null ? "" : userName);
        request.setDeviceType("1");
        RequestBean<RequestLogin> bean = new RequestBean<>();
        bean.setService(CoreNetWork.LOGIN);
        bean.setDataContent(request);
        LogUtils.convertResponse(LoginBean.class, CoreNetWork.getCoreApi().login(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SessionObserver<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        // The login bean is saved and the user cache re-initialised before the
                        // game list is requested.
                        AppUtils.saveLoginBean(loginBean);
                        UserInfoCache.getInstance().initCache();
                        loadGames(context, gameId);
                    }
                });
    }

    public void loadGames(final Context context, final String gameId) {
        RequestBean<Object> bean = new RequestBean<>();
        bean.setService(GameNetWork.GAME_LIST);
        LogUtils.convertResponse(GameListBean.class, GameNetWork.getGameApi().getGameList(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SessionObserver<GameListBean>() {
                    @Override
                    public void onNext(GameListBean gameList) {
                        // The whole list is stored as JSON under "game_list" before GameInfoCache
                        // is re-initialised, because open looks the requested game up in that
                        // cache next.
                        PreferencesUtils.putString(ApiJsonUtils.appContext, "game_list", new Gson().toJson(gameList));
                        GameInfoCache.getInstance().initCache();
                        open(context, gameId, gameList);
                    }
                });
    }

    public void open(Context context, String gameId, GameListBean gameList) {
        // The id is used only if it is non-empty digits: "123" looks up game 123, while null
        // (which String.valueOf turns into "null"), "" or "abc" skip the lookup and show all
        // games. A digit id that is not in the cache also falls back to the list.
        GameListBean.GameInfo game = TextUtils.isDigitsOnly(String.valueOf(gameId)) && !TextUtils.isEmpty(gameId)
                ? GameInfoCache.getInstance().getGameInfo(Integer.parseInt(gameId)) : null;
        if (game != null) {
            GameLauncher.startGameById(context, game.getGameId(), game.getGameMode(), game.getGameType());
        } else {
            // The list screen gets every game id in the list's order; a null list gives an empty
            // one.
            List<GameIdBean> ids = new ArrayList<>();
            if (gameList.getGameList() != null) {
                for (GameListBean.GameInfo info : gameList.getGameList()) {
                    GameIdBean id = new GameIdBean();
                    id.setGameId(info.getGameId());
                    ids.add(id);
                }
            }
            GameListActivity.start(context, ids, null, null, context.getString(R.string.vs_all_games));
        }
        // Only an Activity context is finished, in both branches, right after the next screen is
        // started.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Subclasses supply onNext only; both error paths just show a toast, so the chain stops there
     * and the loading page stays open.
     */
    abstract static class SessionObserver<T> extends BaseObserver<T> {
        @Override
        public void onConnectError() {
            ToastUtil.showCenterToast(ApiJsonUtils.appContext.getString(R.string.vs_network_error4));
        }

        @Override
        public void onBusinessError(int code, String msg) {
            ToastUtil.showCenterToast(msg);
        }
    }
}
