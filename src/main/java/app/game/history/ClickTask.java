/*
 * Handles a click on one row of the game center list. It opens the game through the adapter's
 * listener, reports the click with a position counted from its card header, and then marks the
 * game as current. Last, it clears the load-finished time and the first-click flag in GamePrefs.
 */
package app.game.history;

import android.text.TextUtils;

import app.cache.model.GameEntity;
import app.game.util.GamePrefs;
import app.report.game.GameReporter;

public final class ClickTask implements Runnable {
    public final GameCenterAdapter adapter;
    public final int position;

    public ClickTask(GameCenterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        GameCenterAdapter gameAdapter = adapter;
        int pos = position;
        GameEntity entity = (GameEntity) gameAdapter.getItem(pos);
        // A row without a game entity does nothing: no callback, no report, no state change.
        if (entity == null) {
            return;
        }
        // The listener is called only when the game has a non-empty URL, but the click is still
        // reported and stored either way.
        if (gameAdapter.listener != null && !TextUtils.isEmpty(entity.getUrl())) {
            gameAdapter.listener.onGameClick(entity);
        }
        GameEntity clickedEntity = (GameEntity) gameAdapter.getItem(pos);
        if (clickedEntity != null) {
            int clickedType = clickedEntity.channelType;
            int it = 0;
            int cardPosition = 0;

            // find the card header (channel 2) of the same type; position is reported relative to it
            for (int listSize = gameAdapter.getItemCount(); it < listSize; ++it) {
                GameEntity e = (GameEntity) gameAdapter.getItem(it);
                // Only the first header whose channelType matches counts; if none matches,
                // cardPosition stays 0 and the raw position is reported.
                if (e != null && e.channel == 2 && e.channelType == clickedType) {
                    cardPosition = it;
                    break;
                }
            }

            // For example, a header at index 4 and a click at index 7 give 3.
            int positionInCard = pos - cardPosition;
            GameReporter.INSTANCE.reportClick(clickedEntity.channel, positionInCard, clickedEntity.getName());
        }

        gameAdapter.setCurrentGame(entity);
        gameAdapter.historyReported = true;
        // These run after reportClick, which reads the first-click flag, so the report still sees
        // the flag's old value.
        GamePrefs gamePrefs = GamePrefs.INSTANCE;
        gamePrefs.setGameLoadFinishedTime(0L);
        gamePrefs.setFirstClickGame(false);
    }
}
