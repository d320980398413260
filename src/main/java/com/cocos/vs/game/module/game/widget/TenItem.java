/*
 * Draws one game card in the ten-game row: the icon, the name, a background that cycles with
 * position, and an online-player count. While attached to a window, the card listens to
 * OnlineNumManager, and each notification re-shows the count after a random delay. Every display
 * adds a random offset and writes the result back into the bound bean. setData rebinds the card
 * when the RecyclerView reuses it, and a tap passes the game id and position to the row's
 * listener.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.widget.AutoVerticalScrollTwoTextView;
import com.cocos.vs.game.module.game.OnGameItemTwoClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import sdk.base.lib.common.utils.AppUtils;
import sdk.base.lib.core.game.online.OnlineNumManager;
import sdk.base.lib.core.game.online.OnlineNumObserver;

public class TenItem extends RelativeLayout {

    public Context context;
    public GameIdBean data;
    public RelativeLayout rl_item_one;
    public TextView tv_start_game;
    public ImageView iv_icon_one;
    public TextView tv_name_one;
    public AutoVerticalScrollTwoTextView tv_content_one;
    public View v_bg_one;
    public OnlineNumObserver onlineNumUpdateObserver;

    public TenItem(Context context) {
        super(context);
        init(context);
    }

    public TenItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TenItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View root = RelativeLayout.inflate(context, R.layout.vs_game_item_ten, this);
        rl_item_one = root.findViewById(R.id.rl_item_one);
        iv_icon_one = root.findViewById(R.id.iv_icon_one);
        tv_name_one = root.findViewById(R.id.tv_name_one);
        tv_content_one = root.findViewById(R.id.tv_content_one);
        v_bg_one = root.findViewById(R.id.v_bg_one);
        tv_start_game = root.findViewById(R.id.tv_start_game);
        // Registered while the item is attached to a window. Each update reads the count of
        // whatever bean is bound at that moment.
        onlineNumUpdateObserver = new OnlineNumObserver() {
            @Override
            public void updateOnlineNum() {
                if (data == null) {
                    return;
                }
                // The delay comes from AppUtils.randomInt(1000, false) and is used in milliseconds
                // by postDelayed.
                int time = AppUtils.randomInt(1000, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // data is read when the runnable runs, not when it was posted, so a card
                        // rebound in the meantime shows the new bean's count.
                        setOnlineCount(data.getOnlineCount());
                    }
                }, time);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adding the observer on attach and removing it on detach keeps notifications limited to
        // cards that are on screen.
        OnlineNumManager.getInstance().addObserver(onlineNumUpdateObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        OnlineNumManager.getInstance().removeObserver(onlineNumUpdateObserver);
        super.onDetachedFromWindow();
    }

    public void setData(GameIdBean tenGameBean, final OnGameItemTwoClickListener clickListener, final int position) {
        data = tenGameBean;
        try {
            // If the cache has no entry for the game, the null gameInfo throws while the image
            // loads. The catch below then blanks the icon, name and count.
            GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(data.getGameId());
            AppUtils.loadImage(context, iv_icon_one, gameInfo.getGameImageUrl());
            // The background repeats every three positions: 0, 3 and 6 get ten_one, 1, 4 and 7 get
            // ten_two, and 2, 5 and 8 get ten_three.
            if (position % 3 == 0) {
                v_bg_one.setBackgroundResource(R.drawable.vs_module_ten_one);
            } else if (position % 3 == 1) {
                v_bg_one.setBackgroundResource(R.drawable.vs_module_ten_two);
            } else {
                v_bg_one.setBackgroundResource(R.drawable.vs_module_ten_three);
            }
            tv_name_one.setText(gameInfo.getGameName());
            setOnlineCount(tenGameBean.getOnlineCount());
        } catch (Exception e) {
            e.printStackTrace();
            iv_icon_one.setImageDrawable(null);
            tv_name_one.setText("");
            tv_content_one.setText("");
        }
        // The click listener is set outside the try, so the card stays clickable even when binding
        // failed. It uses the position captured at bind time.
        rl_item_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onGameModuleClick(data.getGameId(), position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void setOnlineCount(int onlineCount) {
        // Only positive counts get the offset. Because the sum is stored back into the bean, the
        // next update builds on the last shown value: 1200 plus 30 is stored as 1230.
        if (onlineCount > 0) {
            int random = AppUtils.randomInt(50, true);
            data.setOnlineCount(onlineCount + random);
            String randomLog = "random:" + random;
        }
        String tv_online_num_str = null;
        // Counts above 1000 get one comma before their last three digits, so 12345 shows as
        // "12,345". A count of exactly 1000 shows as "1000".
        if (data.getOnlineCount() > 1000) {
            StringBuilder strBuilder = new StringBuilder(String.valueOf(data.getOnlineCount()));
            strBuilder.insert(String.valueOf(data.getOnlineCount()).length() - 3, ",");
            tv_online_num_str = strBuilder.toString();
        } else {
            tv_online_num_str = String.valueOf(data.getOnlineCount());
        }
        tv_content_one.setText(tv_online_num_str);
    }

}
