/*
 * A mutable A/B test entry; the no-argument constructor gives blank strings and false.
 */
package app.abtest2

data class ABTestItem(var key: String, var value: String, var isSelected: Boolean) {
    constructor() : this("", "", false)

}
