/*
 * Holds a quote tag's numeric id and display name.
 */
package app.quote.tab

data class QuoteTag(var id: Int = 0, var name: String = "")
