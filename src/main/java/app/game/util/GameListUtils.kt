package app.game.util

import app.cache.model.GameEntity
import app.homepage.webgame.history.GameHistoryRepository
import app.tracking.EventTracker
import com.base.app.common.util.AppUtils

/**
 * Helpers of the game center's list: its rows, the play history, request parameters and the
 * events it reports through the current stats sink.
 */
object GameListUtils {
    /** How many games the history row keeps. */
    const val MAX_HISTORY = 20

    /** Set by the game page when its view is made; events are dropped while it is null. */
    @JvmField
    var statsSink: EventTracker? = null

    /**
     * A header row of the given channel holding the given games. The history (0) and common (1)
     * rows are their channel's own rows, the history row titled "Recent" as GameCenterAdapter
     * names the one it makes; the game list's header (3) is a card header, channel 2, as
     * GameCenterAdapter.updateData and ClickTask find it.
     */
    @JvmStatic
    fun createCategory(channelType: Int, list: List<GameEntity>?): GameEntity {
        return GameEntity().apply {
            channel = if (channelType == 3) 2 else channelType
            this.channelType = channelType
            if (channelType == 0) name = "Recent"
            gameList = list
        }
    }

    @JvmStatic
    fun getCommonParams(): MutableMap<String, String> = HashMap(AppUtils.getCommonParams())

    @JvmStatic
    fun reportEvent(eventName: String, params: Map<String, Any?>?) {
        statsSink?.trackEvent(eventName, params ?: emptyMap<String, Any>())
    }

    /** A history entry for the game: a copy of it stamped with the time it was played. */
    fun copyGameEntity(game: GameEntity): GameEntity {
        return GameEntity().apply {
            id = game.id
            name = game.name
            url = game.url
            type = game.type
            image = game.image
            gifOrVideo = game.gifOrVideo
            cdnAccData = game.cdnAccData
            channel = 0
            channelType = game.channelType
            insertTime = System.currentTimeMillis()
        }
    }

    /**
     * Puts the game first in the history, drops its older entry and games beyond MAX_HISTORY, and
     * saves the result.
     */
    fun processAndLimitHistoryList(history: MutableList<GameEntity>, game: GameEntity): List<GameEntity> {
        history.remove(game)
        history.add(0, game)
        val limited = if (history.size > MAX_HISTORY) ArrayList(history.subList(0, MAX_HISTORY)) else history
        saveHistoryList(limited)
        return limited
    }

    fun saveHistoryList(history: List<GameEntity>) {
        GameHistoryRepository.saveHistory(ArrayList(history))
    }
}
