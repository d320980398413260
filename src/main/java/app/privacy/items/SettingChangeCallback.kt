/*
 * Callback that the dialog invokes with the position of the picked row.
 */
package app.privacy.items

interface SettingChangeCallback {
    fun onPrivateSettingChanged(visibleQues: Int)
}
