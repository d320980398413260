package app.report.tab

/** One tab of the home bar: its type ("Web", "OutWeb", "Game" …) and its position in the bar. */
class TabItemData(
    @JvmField var tabType: String?,
    @JvmField var position: Int
)
