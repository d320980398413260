/*
 * Mutable scroll snapshot; every field is an object type, so each starts null until set.
 */
package app.playvideo.state;

import app.follow.UserInfo;

import kotlin.Pair;

public final class ScrollState {
    public Boolean isAnimating;
    public Boolean isScrolling;
    public Pair<Float, Float> offsetRange;
    public Integer position;
    public UserInfo scrollSource;
}
