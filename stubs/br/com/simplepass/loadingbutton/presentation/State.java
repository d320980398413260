/* Stand-in for the loading-button-android library (br.com.simplepass; not served by the registry): the button's states. */
package br.com.simplepass.loadingbutton.presentation;

public enum State {
    BEFORE_DRAW, IDLE, WAITING_PROGRESS, MORPHING, PROGRESS, MORPHING_REVERT, WAITING_DONE, DONE, STOPPED
}
