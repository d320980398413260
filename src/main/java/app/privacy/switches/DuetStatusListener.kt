package app.privacy.switches

/**
 * Implemented by whoever creates PersonalityDialog, which keeps it as listener.
 */
interface DuetStatusListener {
    /**
     * 状态更改
     *
     * @param checked 开关是否选中
     */
    fun onStatusChanged(checked: Boolean)
}
