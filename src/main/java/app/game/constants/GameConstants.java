/*
 * Final class with no members.
 */
package app.game.constants;

public final class GameConstants {
}
