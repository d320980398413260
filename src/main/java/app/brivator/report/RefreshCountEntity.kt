/*
 * One refresh count row, holding a key that defaults to empty and a count that defaults to zero.
 */
package app.brivator.report

class RefreshCountEntity {
    @JvmField
    var refreshKey: String = ""
    @JvmField
    var count: Int = 0
}
