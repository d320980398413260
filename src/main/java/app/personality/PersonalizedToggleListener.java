/*
 * Callback receiving the new selected state when a personalization toggle flips.
 */
package app.personality;

public interface PersonalizedToggleListener {

    void onToggle(boolean isSelected);
}
