package sdk.platform.core.common.stats.game;

import support.base.text.util.LogUtils;

/** The game statistics of the platform: a game closed. */
public class GameStatisticsUtils {
    private static final GameStatisticsUtils INSTANCE = new GameStatisticsUtils();

    public static GameStatisticsUtils getInstance() {
        return INSTANCE;
    }

    public void onGameClose(String gameId) {
        LogUtils.report("game_close_statistics", "{\"game_id\":\"" + gameId + "\"}");
    }
}
