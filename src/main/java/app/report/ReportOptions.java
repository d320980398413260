/*
 * Empty options type with no fields or methods.
 */
package app.report;

public class ReportOptions {
}
