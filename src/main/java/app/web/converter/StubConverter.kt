/*
 * Empty class; nothing is declared inside it.
 */
package app.web.converter

class StubConverter
