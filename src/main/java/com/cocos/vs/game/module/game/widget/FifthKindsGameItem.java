/*
 * Draws one row of the fifth layout. It looks up the game in GameInfoCache, loads the game's
 * second-style icon into the background image, and shows the game's description. It then shows the
 * online player count through the vs_count_play format string when that count is above zero. This
 * class sets no click handling; FifthKindsGameView attaches the row listener.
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

import e.h.a.q.o.k;
import e.h.a.u.h;

import support.common.lib.base.utils.image.RoundedCornersTransform;
import support.common.lib.game.helper.AppUtils;

/**
 * 第五种排版的游戏项
 */

public class FifthKindsGameItem extends RelativeLayout {
    public Context context;
    public TextView tvContent;

    public ImageView ivGameBg;
    public TextView tvGameDepict;
    public GameIdBean data;

    public FifthKindsGameItem(Context context) {
        super(context);
        initView(context);

    }

    public FifthKindsGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public FifthKindsGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.vs_game_item_fifthkinds, this);

        ivGameBg = view.findViewById(R.id.iv_game_bg);
        tvContent = view.findViewById(R.id.tv_content);
        tvGameDepict = view.findViewById(R.id.tv_game_depict);
    }

    public void setData(final GameIdBean data) {
        this.data = data;
        // Without a cache entry, setData does not touch the background image or the description.
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(data.getGameId());
        if (gameInfo != null){
            // load the background with rounded corners only while the context can still show images
            if (AppUtils.isContextAvailable(context)) {
                e.h.a.c.d(context).a(gameInfo.getIconStyle2()).a(e.h.a.q.q.e.c.a())
                        .a_7(((h) h.b(new RoundedCornersTransform(6)).a(k.a)).b(false)).a(ivGameBg);
            }
            tvContent.setText(gameInfo.getGameDesc());
        }
        // The count is inserted as a string. For example, 1200 online puts "1200" into the
        // format's placeholder.
        String str = getResources().getString(R.string.vs_count_play);
        // At zero or below, setData does not touch tvGameDepict.
        if (data.getOnlineCount() >0 ){

            String format = String.format(str, String.valueOf(data.getOnlineCount()));
            tvGameDepict.setText(format);
        }
    }


}
