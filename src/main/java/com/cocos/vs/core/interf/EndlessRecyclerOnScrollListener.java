/*
 * An abstract RecyclerView scroll listener that, once scrolling stops, tells the subclass which of
 * three arrow states to show based on which end of the list is fully visible. It also records the
 * horizontal direction of the latest scroll step in two public flags.
 */
package com.cocos.vs.core.interf;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public static final int SHOW_LEFT_ARROW = 1 ;
    public static final int SHOW_RIGHT_ARROW = 2 ;
    public static final int SHOW_LEFT_RIGHT_ARROW = 3 ;

    //设置arrow的三种状态
    public abstract void setArrowType(int type);
    public boolean isSlidingToLeft = false;
    public boolean isSlidingToRight = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The cast requires the RecyclerView to use a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //获取最后一个可见view的位置
            int lastItemPosition =layoutManager.findLastCompletelyVisibleItemPosition();
            //获取第一个可见view的位置
            int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

            //判断是否滑动到底部,并且是右
            if(lastItemPosition + 1 == layoutManager.getItemCount()){
                // The end check comes first, so a list that fits on screen also shows only the
                // left arrow. With 10 items and item 9 fully visible, 9 + 1 == 10. An empty list
                // gives -1 + 1 == 0 and also lands here.
                setArrowType(SHOW_LEFT_ARROW);
            }else if(firstItemPosition == 0){//是否滑动到底部并且是左
                setArrowType(SHOW_RIGHT_ARROW);
            }
            else{//正常
                setArrowType(SHOW_LEFT_RIGHT_ARROW);
            }
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // A positive dx sets only isSlidingToLeft, a negative dx sets only isSlidingToRight, and
        // zero clears both; this class never reads the flags.
        if (dx > 0) {
            isSlidingToLeft = true;
        } else {
            isSlidingToLeft = false;
        }

        if (dx < 0) {
            isSlidingToRight = true;
        } else {
            isSlidingToRight = false;
        }

    }
}
