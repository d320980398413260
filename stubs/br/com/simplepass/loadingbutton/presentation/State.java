package br.com.simplepass.loadingbutton.presentation;

/**
 * Stand-in for the loading-button-android library (br.com.simplepass), which the registry does
 * not serve: the states a progress button moves through.
 */
public enum State {
    BEFORE_DRAW, IDLE, MORPHING, MORPHING_REVERT, PROGRESS, WAITING_PROGRESS, DONE, WAITING_DONE,
    STOPPED, WAITING_TO_STOP
}
