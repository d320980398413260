/*
 * Shows a module as a single rounded image of its first game, taken from GameInfoCache. Tapping
 * the image passes that game's id to the listener set in setData.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import sdk.base.lib.common.utils.AppUtils;

public class ThirteenGameView extends RelativeLayout {


    public Context context;
    public GameModuleBean gameModuleBean;
    public ImageView ivGame;

    /**
     * 游戏点击监听
     */
    public OnGameItemClickListener gameItemListener;


    public ThirteenGameView(Context context) {
        super(context);
        initView(context);
    }

    public ThirteenGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThirteenGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View root = RelativeLayout.inflate(context, R.layout.vs_game_view_thirteen, this);
        ivGame = root.findViewById(R.id.iv_game);
    }

    public void setData(final GameModuleBean gameInfo, OnGameItemClickListener gameItemListener) {
        this.gameItemListener = gameItemListener;
        this.gameModuleBean = gameInfo;

        // A null or empty game list returns early, which leaves any earlier image and click
        // listener in place.
        if (gameInfo.getGameList() == null || gameInfo.getGameList().size() == 0) return;

        GameIdBean gameIdBean = gameInfo.getGameList().get(0);
        // The cache entry is used directly, and its second-style icon is the one loaded.
        GameListBean.GameInfo gameInfo1 = GameInfoCache.getInstance().getGameInfo(gameIdBean.getGameId());
        // The radius passed to AppUtils.loadImageWithRadius is 20.
        AppUtils.loadImageWithRadius(context, ivGame, gameInfo1.getIconStyle2(),20);
    ivGame.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {

            // The first game is looked up again at click time from the gameInfo captured by this
            // listener.
            ThirteenGameView.this.gameItemListener.onGameModuleClick(gameInfo.getGameList().get(0).getGameId());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    });


    }
}
