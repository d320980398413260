/*
 * Draws one game tile, an icon and a name filled from GameInfoCache for the given game id. Its
 * inner layout forwards taps, together with the tile's adapter position, to an
 * OnGameItemTwoClickListener. setData is called on every bind, so a recycled tile is refilled and
 * gets a new click handler each time.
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
import com.cocos.vs.game.module.game.OnGameItemTwoClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import support.common.lib.game.helper.AppUtils;

public class ElevenItem extends RelativeLayout {

    public Context context;
    public GameIdBean data;
    public RelativeLayout rl_item_one;
    public ImageView iv_icon_one;
    public TextView tv_name_one;

    public ElevenItem(Context context) {
        super(context);
        init(context);

    }

    public ElevenItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ElevenItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout to the tile, so the lookups search the
        // tile's children.
        View view = inflate(context, R.layout.vs_game_item_eleven, this);
        rl_item_one = (RelativeLayout) view.findViewById(R.id.rl_item_one);
        iv_icon_one = (ImageView) view.findViewById(R.id.iv_icon_one);
        tv_name_one = (TextView) view.findViewById(R.id.tv_name_one);
    }

    public void setData(final GameIdBean data, final OnGameItemTwoClickListener clickListener, final int position) {
        this.data = data;
        // Any exception while looking up or showing the cached info is printed and the name and
        // icon are cleared. The click handler below is still set, so the tile stays clickable.
        try {
            // If the cache yields null for this id, the next line throws and the catch below
            // clears the icon and name.
            GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(this.data.getGameId());
            AppUtils.loadImage(context, iv_icon_one, gameInfo.getGameImageUrl());
            tv_name_one.setText(gameInfo.getGameName());
        } catch (Exception e) {
            e.printStackTrace();
            iv_icon_one.setImageDrawable(null);
            tv_name_one.setText("");
        }
        // The handler is replaced on every setData call, so the id and position it reports always
        // belong to the latest bind.
        rl_item_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game callback runs before the analytics call, so a failure in the callback
                // skips the tracking.
                clickListener.onGameModuleClick(ElevenItem.this.data.getGameId(), position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
