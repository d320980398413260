/*
 * View model holding a nullable tag and two default-constructed settings objects.
 */
package app.config.model

import app.lifecycle.AppViewModel
import app.webgame.model.ChooseFileData
import app.webgame.model.LoadPageData

class ConfigSettings : AppViewModel() {
    var tag: String? = null
    var sizeConfig = LoadPageData()
    var strategyConfig = ChooseFileData()
}
