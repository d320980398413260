/*
 * Mutable link from a user to start and end indexes, both -1 until set.
 */
package app.at.bean;

public final class AtSelection {
    public int end = -1;
    public int start = -1;
    public AtUserBean user;
}
