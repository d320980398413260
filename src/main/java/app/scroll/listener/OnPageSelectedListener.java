package app.scroll.listener;

/**
 * 监听滑动后的位置
 */
public interface OnPageSelectedListener {
    /**
     * 监听滑动后停留的位置
     *
     * @param position 滑动后停留的位置
     */
    void onPageSelected(int position);
}
