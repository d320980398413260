/*
 * A marker interface with no members. refreshCountDao() is typed as this interface, and callers
 * cast it to RefreshCountDaoImpl.
 */
package app.brivator.report

interface ReportHandle
