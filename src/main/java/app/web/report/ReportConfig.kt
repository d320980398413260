/*
 * Class holding only an empty companion object, with no state or behaviour.
 */
package app.web.report

class ReportConfig {
    companion object
}
