package unnamed;

/**
 * Callback with one notification for collapsing and one for expanding.
 */
public interface ExpandCallback {
    void onCollapse();

    void onExpand();
}
