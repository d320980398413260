/*
 * Adapter that renders each game ID as an icon and a name, looked up in the shared game info cache
 * when the row is bound.
 */
package com.cocos.vs.core.widget.oftengame;

import android.app.Application;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.utils.CustomDensity;

import helper.log.core.util.LogUtils;

import java.util.List;

import sdk.core.common.base.util.AppUtils;

public class OftenAdapter extends BaseQuickAdapter<GameIdBean, BaseViewHolder> {


    public OftenAdapter(int layoutResId, List<GameIdBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameIdBean item) {
        // Logs the context's display metrics and then runs the CustomDensity call; both happen on
        // every bind, not just once per adapter.
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        LogUtils.log("offtenGameView_____2:")
                .append(displayMetrics.density).append("__scaledDensity:")
                .append(displayMetrics.scaledDensity).append("__densityDpi:")
                .append(displayMetrics.densityDpi).append("__xdpi:")
                .append(displayMetrics.xdpi).toString();
        CustomDensity.setCustomDensity(mContext, (Application) mContext.getApplicationContext());
        // The item carries only an ID; the icon URL and name come from the cache entry for that
        // ID, and the default head drawable is passed to the image loader along with the URL.
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(item.getGameId());
        AppUtils.loadImage(mContext, (ImageView) helper.getView(R.id.iv_icon), gameInfo.getGameImageUrl(), R.drawable.vs_default_head);
        helper.setText(R.id.tv_name, gameInfo.getGameName());
    }
}
