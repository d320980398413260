package app.game

import app.cache.model.GameEntity
import app.config2.AppContext
import app.game.parser.GameListParser

/**
 * Coroutine that reads and parses the locally bundled game list JSON
 * from `assets/game/game.json` into a list of [GameEntity] objects.
 *
 * The first 7 games receive a local asset file:// URI as their image source.
 *
 * @property parser The [GameListParser] used to parse the raw JSON string.
 */
class GamePreDataCoroutine {

    private val parser = GameListParser()

    /**
     * Reads and parses the bundled game JSON asset file.
     * Opens `game/game.json` from the APK assets, reads
     * its entire content as UTF-8, and delegates to [GameListParser].
     * The first 7 items get `image` set to a local `file:///android_asset/` URI.
     *
     * @return A list of [GameEntity] parsed from the bundled asset file.
     */
    suspend fun run(): List<GameEntity> {
        val inputStream = AppContext.getApplication().assets.open("game/game.json")
        // use closes the stream even if reading fails; the whole file is held in memory as one
        // string.
        val json = inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        val list = parser.parseGameList(json)
        // Set local asset file:// URIs for the first 7 items
        for (i in list.indices) {
            // Only indices 0 to 6 get a bundled image; a list shorter than 7 has every item
            // updated.
            if (i < 7) {
                list[i].image = "file:///android_asset/game/${list[i].id}.webp"
            }
        }
        return list
    }
}
