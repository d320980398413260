/*
 * A game row view that inflates vs_game_item_twelve into itself and caches its child views, then
 * binds one game through setData. Each constructor calls init, so the child fields are set before
 * setData runs. setData looks up the game's details in GameInfoCache by the bean's game id, fills
 * the icon, background image, colour, name and description, and makes a row click report the game
 * id and row position to the listener.
 */
package com.cocos.vs.game.module.game.widget;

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
import com.cocos.vs.core.widget.bamUI.BamRelativeLayout;
import com.cocos.vs.game.module.game.GameNewModuleUtil;
import com.cocos.vs.game.module.game.OnGameItemTwoClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import sdk.app.lib.core.util.AppUtils;

public class TwelveItem extends RelativeLayout {

    public Context context;
    public BamRelativeLayout rl_item_one;
    public ImageView iv_icon_one;
    public ImageView iv_game_bg;
    public View v_bg_one;
    public TextView tv_name_one;
    public TextView tv_start_game,tv_content_one;
    /**
     * Holds the bean from the latest setData call. The click handler reads this field when the
     * click happens, so rebinding the view to another bean changes the game id that a later click
     * reports.
     */
    public GameIdBean data;

    public TwelveItem(Context context) {
        super(context);
        init(context);
    }

    public TwelveItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TwelveItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's views to this view and returns
        // this, so the findViewById calls below search the inflated children.
        View convertView = inflate(context, R.layout.vs_game_item_twelve, this);
        rl_item_one = (BamRelativeLayout) convertView.findViewById(R.id.rl_item_one);
        iv_icon_one = (ImageView) convertView.findViewById(R.id.iv_icon_one);
        iv_game_bg = (ImageView) convertView.findViewById(R.id.iv_game_bg);
        v_bg_one = convertView.findViewById(R.id.v_bg_one);
        tv_name_one = (TextView) convertView.findViewById(R.id.tv_name_one);
        tv_content_one = (TextView) convertView.findViewById(R.id.tv_content_one);
        tv_start_game = (TextView) convertView.findViewById(R.id.tv_start_game);
    }

    /**
     * Any exception while filling the views is printed and swallowed, and the name, description
     * and images are cleared. The click listener below is still attached. listener must
     * be non-null or a click throws.
     */
    public void setData(GameIdBean data, final OnGameItemTwoClickListener listener, final int position) {
        this.data = data;
        try{
            // If the cache returns null for this id, the first getter call below throws a
            // NullPointerException inside the try, and the catch blanks the row.
            GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(this.data.getGameId());
            AppUtils.loadImage(context,iv_icon_one,gameInfo.getGameImageUrl(),20);
            AppUtils.loadImage(context,iv_game_bg,gameInfo.getIconItem1(),20);
            // The colour comes from the bean itself, not from the cached game info.
            GameNewModuleUtil.setTwelveImageBg(v_bg_one,data.getBgColor());
            GameNewModuleUtil.setTwelveButtonBg(tv_start_game);
            tv_name_one.setText(gameInfo.getGameName());
            tv_content_one.setText(gameInfo.getGameDesc());
        }catch (Exception e){
            e.printStackTrace();
            tv_name_one.setText(null);
            tv_content_one.setText(null);
            iv_icon_one.setImageDrawable(null);
            iv_game_bg.setImageDrawable(null);
        }
        // Each setData call replaces the previous listener, so a reused row keeps only one
        // handler.
        rl_item_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the field rather than the setData argument, so the id is the one bound most
                // recently.
                listener.onGameModuleClick(TwelveItem.this.data.getGameId(), position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
