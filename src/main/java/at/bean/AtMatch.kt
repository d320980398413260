/*
 * Links a user to a text range; start and end default to -1.
 */
package at.bean

class AtMatch {
    var user: AtUserBean? = null
    var start: Int = -1
    var end: Int = -1
}
