/*
 * Binds game cards in a BaseQuickAdapter list: name and icon from GameInfoCache, an optional
 * background colour, and an online count that refreshes through OnlineNumManager. Each card's
 * content view holds its current GameIdBean as a tag. The first bind of a view registers one
 * observer that reads that tag whenever counts change, so later binds only update the tag.
 */
package com.cocos.vs.game.module.game.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.widget.AutoVerticalScrollTextView;

import e.i.a.a.a.a_2;

import java.util.List;

import sdk.game.app.base.util.AppUtils;
import sdk.game.app.core.online.observer.OnlineNumManager;
import sdk.game.app.core.online.observer.OnlineNumObserver;

public class EightAdapter extends BaseQuickAdapter<GameIdBean, a_2> {

    public AutoVerticalScrollTextView autoVerticalScrollTextView;
    public OnlineNumObserver onlineNumUpdateObserver;

    public EightAdapter(int layoutResId, List<GameIdBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(a_2 helper, GameIdBean item) {
        // The cache lookup must succeed, because gameInfo is used directly below.
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(item.getGameId());
        helper.a(R.id.tv_name,gameInfo.getGameName());
        GradientDrawable l1_bg = (GradientDrawable) helper.a(R.id.l1_bg).getBackground();
        if (!TextUtils.isEmpty(item.getBgColor())){
            // bgColor is hex without the "#"; Color.parseColor throws IllegalArgumentException for
            // text it cannot parse.
            int color = Color.parseColor("#" + item.getBgColor());
            l1_bg.setColor(color);
        }
        AppUtils.showImage(mContext, (ImageView) helper.a(R.id.iv_icon), gameInfo.getIconItem1());
        autoVerticalScrollTextView = (AutoVerticalScrollTextView) helper.a(R.id.tv_content);
        final AutoVerticalScrollTextView textView = autoVerticalScrollTextView;
        String onlineCount = setOnlineCount(item.getOnlineCount());
        if (!TextUtils.isEmpty(onlineCount)){
            textView.setText(onlineCount);
        }
        // The tag is null only on a view's first bind, so each view registers a single observer
        // however often it is rebound.
        boolean firstBind = textView.getTag(R.id.tv_content) == null;
        textView.setTag(R.id.tv_content, item);
        if (!firstBind) {
            return;
        }
        onlineNumUpdateObserver = new OnlineNumObserver() {
            @Override
            public void updateOnlineNum() {
                // Reading the tag when the observer fires makes it show the game bound now, not
                // the one from the view's first bind.
                GameIdBean bound = (GameIdBean) textView.getTag(R.id.tv_content);
                if (bound!=null) {
                    String online = setOnlineCount(bound.getOnlineCount());
                        textView.setText(online);
                }
            }
        };
        OnlineNumManager.getInstance().register(onlineNumUpdateObserver);
    }


    /**
     * Inserts one comma three digits from the end when count is over 1000, for example 12345 gives
     * "12,345". Exactly 1000 stays "1000", and 0 or less gives "".
     */
    private String setOnlineCount(int count) {
        String html = "";
        if (count > 0) {
            if (count > 1000) {
                StringBuilder builder = new StringBuilder(String.valueOf(count));
                builder.insert(String.valueOf(count).length() - 3, ",");
                html = builder.toString();
            } else {
                html = String.valueOf(count);
            }
        }
        return html;
    }

}
