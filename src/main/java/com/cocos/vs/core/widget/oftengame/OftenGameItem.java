/*
 * Standalone row view for one game. It inflates the often-game item layout into itself and fills
 * the icon and the name from the game info cache when setData is called.
 */
package com.cocos.vs.core.widget.oftengame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;

import sdk.app.core.common.util.AppUtils;

/**
 * @des 单个item
 */
public class OftenGameItem extends RelativeLayout {

    public Context context;
    public ImageView iv_icon;
    public TextView tv_name;
    public View view;

    public OftenGameItem(Context context) {
        super(context);
        init(context);
    }

    public OftenGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OftenGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; inflate attaches the layout to this view, so the children
     * it finds live inside this view.
     */
    private void init(Context context) {
        this.context = context;
        view = inflate(context, R.layout.vs_item_often_game, this);
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_name = view.findViewById(R.id.tv_name);


    }

    /**
     * Looks up the game by ID; any exception, such as one raised by a missing cache entry, is
     * printed and stops the binding without being rethrown.
     */
    public void setData(GameIdBean gameIdBean) {
        try {
            GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(gameIdBean.getGameId());
            AppUtils.loadImage(context, iv_icon, gameInfo.getGameImageUrl(), R.drawable.vs_default_head);
            tv_name.setText(gameInfo.getGameName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
