/*
 * Feeds game rows to a BaseAdapter in one of two modes, chosen by which constructor is used. The
 * info-based constructor shows every given GameInfo and sends clicks to an IGameListView. The
 * id-based constructor resolves GameIdBean entries through GameInfoCache, shows at most three, and
 * sets isHomeItem so clicks go to OnGameItemClickListener and report a module_banner_click event.
 * getView fills each row from infos by position, and in both modes each click also sends an
 * entity_card_click event and a Sensors click track.
 */
package com.cocos.vs.game.module.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.widget.bamUI.BamRelativeLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import support.base.text.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.app.core.common.util.AppUtils;
import sdk.app.base.game.list.view.IGameListView;

/**
 * 游戏多条目展示适配器
 */
public class FictitiousAdapter extends BaseAdapter {
    public Context context;
    public IGameListView iGameListView;
    public List<GameListBean.GameInfo> infos;
    /**
     * Overwritten on every getView call, so it only refers to the row layout that was inflated
     * last.
     */
    public BamRelativeLayout brlView;
    /**
     * Fixed when the adapter is built; getCount keeps returning it even if infos changes later.
     */
    public int listItemNum;
    /**
     * Selects the click branch in getView; only the id-based constructor sets it to true.
     */
    public boolean isHomeItem = false;
    public OnGameItemClickListener mGameItemListener;
    public List<GameIdBean> beans;
    public String modulePosition;//位置
    public String moduleId;//游戏列表id
    public String moduleTitle;//游戏列表标题

    /**
     * Reads infos.size() at once, so infos must not be null, and every entry becomes a row.
     */
    public FictitiousAdapter(Context context, List<GameListBean.GameInfo> infos, IGameListView iGameListView, String moduleTitle) {
        this.context = context;
        this.iGameListView = iGameListView;
        this.infos = infos;
        this.moduleTitle = moduleTitle;
        listItemNum = infos.size();
    }

    /**
     * For example, five resolved infos give listItemNum 3, and two give 2.
     */
    public FictitiousAdapter(List<GameIdBean> beans, Context context, OnGameItemClickListener mGameItemListener, String moduleId, String modulePosition) {
        this.context = context;
        this.mGameItemListener = mGameItemListener;
        this.moduleId = moduleId;
        this.modulePosition =  modulePosition;
        this.moduleTitle = moduleTitle;
        this.beans = beans;
        this.infos = GameInfoCache.getInstance().getGameInfoList(beans);
        this.listItemNum = infos.size();
        // The cap checks infos, so the count never exceeds the entries it holds.
        if (infos.size() > 3) {
            listItemNum = 3;
        }
        this.isHomeItem = true;
    }


    @Override
    public int getCount() {
        return listItemNum;
    }

    /**
     * Returns the boxed position, not the GameInfo, so callers must index infos themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row gets fresh
        // views and its own listener.
        convertView = View.inflate(context, R.layout.vs_game_item_seven, null);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        TextView tvOpen = (TextView) convertView.findViewById(R.id.tv_open);
        brlView = (BamRelativeLayout) convertView.findViewById(R.id.brl_view);
        // When infos is null or too short, the row keeps its layout defaults and gets no click
        // listener.
        if (infos != null && infos.size() > position) {
            GameListBean.GameInfo info = infos.get(position);


            AppUtils.loadImage(context, ivIcon, info.getGameImageUrl());
            tvName.setText(info.getGameName());
            tvContent.setText(info.getGameDesc());
            // Game mode 4 replaces the open label with the join string; every other mode keeps the
            // layout's text.
            if (info.getGameMode() == 4) {
                tvOpen.setText(context.getResources().getString(R.string.vs_join));
            }
            brlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isHomeItem){//首页模块条目：回调并上报点击
                        if(mGameItemListener !=null){
                            mGameItemListener.onGameModuleClick(info.getGameId());
                        }
                        // Reads beans at the same position as infos, so both lists are expected to
                        // line up index by index and beans must hold at least position + 1
                        // entries.
                        GameIdBean bean = beans.get(position);
                        Map<String, String> ads = new HashMap<>();
                        ads.put("game_id",String.valueOf(bean.getGameId()));
                        ads.put("position",String.valueOf(bean.getSeqNum()));
                        ads.put("module_id",moduleId);
                        ads.put("module_postion",modulePosition);
                        ads.put("type",String.valueOf(3));
                        LogUtils.report("module_banner_click", JsonParser.mapToJson(ads));
                    }else{//游戏列表条目
                        if(iGameListView !=null){
                            iGameListView.onGameClick(info, position);
                        }
                    }
                    // Runs for both modes, after the mode-specific callback or report.
                    AppUtils.trackEvent("entity_card_click",
                            AppUtils.buildEventJson(String.valueOf(info.getGameId()),info.getGameName(),moduleTitle,info.getGameType()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        return convertView;
    }
}
