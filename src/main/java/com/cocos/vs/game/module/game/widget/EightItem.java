/*
 * Renders one game card: name and icon from GameInfoCache, a background colour set per card, and
 * an online count with a random offset. setData binds a game and sets up the tap that passes its
 * id to the module listener. The observer made in initView is registered with OnlineNumManager on
 * attach and removed on detach, and on each update it redraws the count after a random delay.
 * Because the offset is drawn on every format, the shown number shifts between refreshes.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.widget.AutoVerticalScrollTextView;
import com.cocos.vs.core.widget.bamUI.BamRelativeLayout;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import sdk.game.app.base.util.AppUtils;
import sdk.game.app.core.online.observer.OnlineNumManager;
import sdk.game.app.core.online.observer.OnlineNumObserver;

public class EightItem extends RelativeLayout {

    public Context context;
    public ImageView ivIcon, imEightLeft;
    public TextView tvName;
    public AutoVerticalScrollTextView tvContent;
    public LinearLayout l1_bg;
    public BamRelativeLayout brlView;
    public GameIdBean info;
    public OnlineNumObserver onlineNumUpdateObserver;
    private Drawable.ConstantState defaultBgState;

    public EightItem(Context context) {
        super(context);
        initView(context);
    }

    public EightItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EightItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.vs_game_item_eight, this);
        ivIcon = view.findViewById(R.id.iv_icon);
        l1_bg = view.findViewById(R.id.l1_bg);
        // The layout's original background state, kept so that every bind starts from an
        // uncoloured copy.
        defaultBgState = l1_bg.getBackground().getConstantState();
        tvName = view.findViewById(R.id.tv_name);
        imEightLeft = view.findViewById(R.id.im_eight_left);
        tvContent = view.findViewById(R.id.tv_content);
        brlView = (BamRelativeLayout) view.findViewById(R.id.brl_view);
        // One observer per tile, registered while the tile is attached to a window. It reads info
        // when it fires, so it follows whichever game the tile was last bound to.
        onlineNumUpdateObserver = new OnlineNumObserver() {
            @Override
            public void updateOnlineNum() {
                if (info != null) {
                    // Each card waits its own random delay, so the cards do not all change at the
                    // same moment.
                    int delay = AppUtils.randomInt(1000, false);
                    // new Handler() uses the Looper of the thread that calls updateOnlineNum, so
                    // that thread must have one.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // info is read when the runnable runs, so a rebind during the delay
                            // shows the new game's count.
                            String online = setOnlineCount(info.getOnlineCount());
                            if (!TextUtils.isEmpty(online)) {
                                tvContent.setText(online);
                            }
                        }
                    };
                    handler.postDelayed(runnable , delay);
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the card is attached, so cards off screen stop receiving
        // updates.
        OnlineNumManager.getInstance().register(onlineNumUpdateObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        OnlineNumManager.getInstance().removeObserver(onlineNumUpdateObserver);
        super.onDetachedFromWindow();
    }


    /**
     * Adds AppUtils.randomInt(50, true) to the count before formatting, so repeated calls can show
     * different numbers. For example, 990 plus 20 gives "1,010". A count of 0 or less gives "",
     * and the observer keeps the old text.
     */
    private String setOnlineCount(int count) {
        String html = "";
        if (count > 0) {
            int i = AppUtils.randomInt(50, true);
            int length = count + i;
            if (length > 1000) {
                StringBuilder builder = new StringBuilder(String.valueOf(length));
                builder.insert(String.valueOf(length).length() - 3, ",");
                html = builder.toString();
            } else {
                html = String.valueOf(length);
            }
        }
        return html;
    }


    public void setData(GameIdBean data, OnGameItemClickListener gameItemListener, int position) {
        this.info = data;
        // gameInfo is used without a null check, so the game must already be in GameInfoCache.
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(data.getGameId());
        tvName.setText(gameInfo.getGameName());
        AppUtils.showImage(context, ivIcon, gameInfo.getIconItem1());
        // newDrawable().mutate() gives this card its own GradientDrawable; setting a colour on the
        // shared background would recolour every card built from the same resource, and an empty
        // bgColor falls back to the layout's default colour.
        GradientDrawable l1_bg = (GradientDrawable) defaultBgState.newDrawable().mutate();
        if (!TextUtils.isEmpty(data.getBgColor())) {
            // bgColor is hex without the "#"; Color.parseColor throws IllegalArgumentException if
            // it cannot be parsed.
            int color = Color.parseColor("#" + data.getBgColor());
            l1_bg.setColor(color);
        }
        this.l1_bg.setBackground(l1_bg);

        String online = setOnlineCount(data.getOnlineCount());
        // Unlike the observer, setData writes even an empty result, which clears the count when it
        // is 0 or less.
        tvContent.setText(online);

        // The listener sits on brlView and captures this bind's data and gameItemListener, which
        // must be non-null when the card is tapped.
        brlView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gameItemListener.onGameModuleClick(data.getGameId());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

}
