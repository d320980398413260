package common.app.home.welcome

/** One interest of the first run, as welcome/interest.json lists it. */
data class InterestItem(
    val interestTag: String,
    val reportName: String,
    val o2oNum: Int,
    val selectedIcon: String,
    val unselectedIcon: String,
    val reportSensorName: String
)
