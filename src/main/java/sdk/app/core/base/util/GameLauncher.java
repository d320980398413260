package sdk.app.core.base.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cocos.vs.MainActivity;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.h5.module.singlegame.SingleGameWebActivity;
import com.cocos.vs.platform.CKGameSDK;
import com.cocos.vs.platform.CocosConfig;
import com.cocos.vs.runtime.GameActivity;

import sdk.core.main.store.Storage;

/**
 * Opens the game platform's screens: its loading page (which signs the user in and opens the game
 * list, or the game that the host's config names), and a game of the game box's list, in the H5
 * game screen with the game's page.
 */
public class GameLauncher {
    public static void startHome(Activity activity) {
        activity.startActivity(loadingIntent(activity, CKGameSDK.getConfig()));
    }

    /** Back to the platform's home from a game: the loading page for the host's config. */
    public static void openHome(Context context) {
        if (CKGameSDK.getConfig() != null) {
            context.startActivity(loadingIntent(context, CKGameSDK.getConfig()));
        }
    }

    public static void startGame(Activity activity) {
        activity.startActivity(loadingIntent(activity, CKGameSDK.getConfig()));
    }

    /** The host's config as the loading page reads it. */
    public static Intent loadingIntent(Context context, CocosConfig config) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(CocosConfig.OPEN_ID, config.getOpenId());
        intent.putExtra(CocosConfig.TOKEN, config.getToken());
        intent.putExtra(CocosConfig.CHANNEL_ID, config.getChannelId());
        intent.putExtra(CocosConfig.HEAD_PORTRAIT_URL, config.getHeadPortraitUrl());
        intent.putExtra(CocosConfig.USER_NAME, config.getUserName());
        intent.putExtra(CocosConfig.USER_SEX, config.getUserState());
        intent.putExtra(CocosConfig.USER_AGE, config.getUserAge());
        intent.putExtra(CocosConfig.USER_ADDRESS, config.getUserAddress());
        intent.putExtra(CocosConfig.IS_LOGIN_STATE, config.getIsLoginState());
        intent.putExtra(CocosConfig.GAME_ID, config.getGameId());
        intent.putExtra(CocosConfig.DEVICE_ID, config.getDeviceId());
        intent.putExtra(CocosConfig.PAY_SOURCE_TYPE, config.getPaySourceType());
        intent.putExtra(CocosConfig.BAR_HEIGHT, config.getBarHeight());
        return intent;
    }

    /**
     * Opens the game of that id: a runtime game (mode 1) in the runtime screen, which downloads its
     * package, any other with its page in the H5 game screen; a game that the list does not hold
     * opens nothing.
     */
    public static void startGameById(Context context, int gameId, int gameMode, int gameType) {
        if (GameInfoCache.getInstance().getGameList().getGameList() == null) {
            // A push may start this process: the list stored by the last load is read first.
            Storage.ApiJsonUtils.INSTANCE.init((Application) context.getApplicationContext());
            GameInfoCache.getInstance().initCache();
        }
        GameListBean.GameInfo info = GameInfoCache.getInstance().getGameInfo(gameId);
        if (info == null) {
            return;
        }
        Intent intent = gameMode == 1 ? runtimeIntent(context, info) : new Intent(context, SingleGameWebActivity.class);
        intent.putExtra("gameUrl", info.getGameUrl());
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameMode", gameMode);
        intent.putExtra("gameType", gameType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A runtime game as the runtime screen reads it: the game, its package (url, version, hash) and the player. */
    private static Intent runtimeIntent(Context context, GameListBean.GameInfo info) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("app_id", String.valueOf(info.getGameId()));
        intent.putExtra("name", info.getGameName());
        intent.putExtra("icon", info.getGameImageUrl());
        intent.putExtra("url", info.getGameUrl());
        intent.putExtra("version_code", info.getGameVer());
        intent.putExtra("hash", info.getGameValidate());
        intent.putExtra("game_type", info.getGameType());
        intent.putExtra("adType", info.getAdType());
        intent.putExtra("screen_mode", 1);
        if (UserInfoCache.getInstance().isHaveUserInfo()) {
            LoginBean user = UserInfoCache.getInstance().getUserInfo();
            intent.putExtra("user-id", String.valueOf(user.getUserId()));
            intent.putExtra("me_nick_name", user.getNickName());
            intent.putExtra("me_head_url", user.getPhotoUrl());
            intent.putExtra("me_sex", user.getSex());
            intent.putExtra("me_address", user.getAddress());
        }
        return intent;
    }

    /** The end of a battle game: this platform has no result page, so the player is back at the platform's home. */
    public static void startSettlement(Activity activity, int roomId, int gameId, int result, String opName, String opSex,
            String opHeadUrl, int opUserId, int userType) {
        openHome(activity);
    }
}
