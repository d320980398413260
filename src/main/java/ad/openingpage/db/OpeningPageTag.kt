/*
 * Declares an empty marker interface; it has no members to implement.
 */
package ad.openingpage.db

interface OpeningPageTag
