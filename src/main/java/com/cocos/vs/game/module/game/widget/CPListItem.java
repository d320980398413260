/*
 * Renders one game tile, with icon, name and online-player count from GameInfoCache, and keeps the
 * count current while the tile is on screen. setData binds the game and fills the views. The
 * HomeNumObserver built in init is added to GameListCache's observers on attach and removed on
 * detach, and on each update it rewrites the count for the bound game. Both paths put the count
 * into the vs_count_play string resource.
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
import com.cocos.vs.core.bean.RefreshHomeNumBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;

import java.util.HashMap;

import sdk.game.app.base.util.AppUtils;
import sdk.game.app.core.online.cache.GameListCache;
import sdk.game.app.core.online.cache.HomeNumObserver;

public class CPListItem extends RelativeLayout {

    public ImageView iv_icon;
    public TextView tv_name;
    public TextView tv_content;
    public Context context;
    public RelativeLayout cpGameItem;
    public GameIdBean data;
    /**
     * Horizontal padding in dp, converted to pixels with AppUtils.dp2px in setData.
     */
    public int spacing=7;
    private HomeNumObserver updateObserver;

    public CPListItem(Context context) {
        super(context);
        init(context);
    }

    public CPListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CPListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context =context;
        View view = inflate(context, R.layout.vs_game_item_list_cp, this);
        iv_icon=view.findViewById(R.id.iv_icon);
        tv_name=view.findViewById(R.id.tv_name);
        tv_content=view.findViewById(R.id.tv_content);
        cpGameItem=view.findViewById(R.id.rl_cp_game_item);

        // Each tile adds its own observer to GameListCache while attached to a window. The observer
        // reads data when a count update arrives, so it follows whatever game the tile was last bound to.
        updateObserver = new HomeNumObserver() {
            @Override
            public void updateOnlineNum(HashMap<Integer, RefreshHomeNumBean.GameList> roomNumBeanHashMap) {
                // Before the first setData there is no game to update, so the update is ignored.
                if (data!=null) {
                    String playerInRoom = getResources().getString(R.string.vs_count_play);
                    // The update map is keyed by getModuleGameId, not getGameId; a game missing
                    // from the map keeps its current text.
                    if (roomNumBeanHashMap.get(data.getModuleGameId()) != null) {
                        playerInRoom = String.format(playerInRoom, String.valueOf(roomNumBeanHashMap.get(data.getModuleGameId()).getOnlineCount()));
                        tv_content.setText(playerInRoom);
                    }
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GameListCache gameListCache = GameListCache.getInstance();
        // The contains check keeps a re-attach from adding the same observer twice, so one update
        // rewrites the tile once.
        if (!gameListCache.observers.contains(updateObserver)) {
            gameListCache.observers.add(updateObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the observer on detach stops the shared cache from updating a tile that is off
        // screen.
        GameListCache.getInstance().observers.remove(updateObserver);
        super.onDetachedFromWindow();
    }


    public void setData(GameIdBean data, int position) {
        this.data=data;
        int padding = AppUtils.dp2px(context, spacing);
        // Both branches apply the same padding: spacing dp on the left and right, none on the top
        // and bottom.
        switch (position%2){
            case 0:
                cpGameItem.setPadding(padding,0,padding,0);
                break;
            case 1:
                cpGameItem.setPadding(padding,0,padding,0);
                break;
        }
        // With no cached GameInfo the icon is reset to the default and the name and count are
        // cleared.
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(data.getGameId());
        if (gameInfo!=null){
            AppUtils.loadImage(context, iv_icon, gameInfo.getIconStyle1(), R.drawable.vs_game_default_card);
            tv_name.setText(gameInfo.getGameName());

            String playerInRoom = getResources().getString(R.string.vs_count_play);
            // A count of 0 or less leaves tv_content as it was, so an earlier bind or the observer
            // decides its text.
            if (data.getOnlineCount()>0){
                playerInRoom = String.format(playerInRoom,String.valueOf(data.getOnlineCount()));
                tv_content.setText(playerInRoom);
            }
        } else {
            iv_icon.setImageResource(R.drawable.vs_game_default_card);
            tv_name.setText("");
            tv_content.setText("");
        }

    }
}
