/*
 * Builds a module card with a title, a description, a "more" link and a vertical list of games.
 * setData binds a GameModuleBean and a click listener, and both click handlers set in initView
 * read the beans and gameModuleBean it stores, so setData has to run before the user can click.
 * Tapping "more" opens GameListActivity with the module's full game list. Tapping a row reports
 * analytics events and passes the game id to the listener.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.game.module.game.FictitiousAdapter;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.game.module.gamelist.GameListActivity;
import com.cocos.vs.game.widget.ListViewForScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import event.stat.core.log.LogUtils;

import java.util.HashMap;
import java.util.List;

import sdk.base.lib.common.utils.AppUtils;
import sdk.base.lib.core.debug.DebugUtils;

public class SevenGameView extends RelativeLayout {

    public TextView tv_fictitious_game;
    public TextView tv_fictitious_content;
    public TextView tv_more;
    public ListViewForScrollView lv_game;
    public FictitiousAdapter adapter;
    public List<GameIdBean> beans;
    public Context context;
    /**
     * 游戏点击监听
     */
    public OnGameItemClickListener mGameItemListener;
    public GameModuleBean gameModuleBean;


    public SevenGameView(Context context) {
        super(context);
        initView(context);
    }

    public SevenGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SevenGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated children to the view itself, so each
        // findViewById below searches this view's own subtree.
        View root = RelativeLayout.inflate(context, R.layout.vs_game_view_seven, this);
        tv_fictitious_game = (TextView) root.findViewById(R.id.tv_fictitious_game);
        tv_fictitious_content = (TextView) root.findViewById(R.id.tv_fictitious_content);
        tv_more = (TextView) root.findViewById(R.id.tv_more);
        lv_game = (ListViewForScrollView) root.findViewById(R.id.lv_game);
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The full list goes along with the module id, its sequence number as a string,
                // and its title. gameModuleBean is null until setData runs.
                GameListActivity.start(getContext(), beans, gameModuleBean.getModuleId(), String.valueOf(gameModuleBean.getSeqNum()), gameModuleBean.getTitle());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        lv_game.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When no listener is set, the row is still auto-tracked at the end, but no event
                // is reported and no callback fires.
                if (mGameItemListener != null) {
                    GameIdBean gameIdBean = beans.get(position);
                    // A null entry is auto-tracked and then returns early, so no event is reported
                    // and the listener is not called.
                    if (gameIdBean == null) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    HashMap<String, String> gameClickMap = new HashMap<>();
                    // Event keys are sent exactly as written here, and "type" is always the string
                    // "3" for this view.
                    gameClickMap.put("game_id", String.valueOf(beans.get(position).getGameId()));
                    gameClickMap.put("position", beans.get(position).getSeqNum());
                    gameClickMap.put("module_id", gameModuleBean.getModuleId());
                    gameClickMap.put("module_postion", String.valueOf(gameModuleBean.getSeqNum()));
                    gameClickMap.put("type", String.valueOf(3));
                    LogUtils.reportEvent("module_banner_click", JsonParser.mapToJson(gameClickMap));
                    mGameItemListener.onGameModuleClick(gameIdBean.getGameId());
                    // The entity_card_click event is sent only when GameInfoCache holds the
                    // clicked game. The module event and the listener callback above fire either
                    // way.
                    GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(beans.get(position).getGameId());
                    if (gameInfo != null) {
                        AppUtils.trackEvent("entity_card_click", AppUtils.entityCardParams(String.valueOf(gameInfo.getGameId()),
                                gameInfo.getGameName(),
                                gameModuleBean.getTitle(),
                                gameInfo.getGameType()));
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    public void setData(GameModuleBean gameInfo, OnGameItemClickListener gameItemListener) {
        this.gameModuleBean = gameInfo;
        mGameItemListener = gameItemListener;
        // The "more" link shows only when the module has more than three games: four games make it
        // visible, three hide it.
        if (gameModuleBean.getGameList().size() > 3) {
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }
        beans = gameModuleBean.getGameList();
        // Title and description are set on the first call only. Later calls keep them and give the
        // list a new adapter over the current games.
        if (adapter != null) {
            adapter = new FictitiousAdapter(beans, context, gameItemListener, gameModuleBean.getModuleId(), String.valueOf(gameModuleBean.getSeqNum()));
            lv_game.setAdapter(adapter);
        } else {
            // Only the exact title "JUST FOR FUN" is localised. For the languages zh, ru, ms, ar
            // and th it is replaced by the just_for_fun string resource, and every other title is
            // shown as given.
            if (TextUtils.equals("JUST FOR FUN", gameInfo.getTitle())) {
                tv_fictitious_game.setText(gameInfo.getTitle());
                if (TextUtils.equals(DebugUtils.getLanguage(), "zh")||TextUtils.equals(DebugUtils.getLanguage(), "ru")||TextUtils.equals(DebugUtils.getLanguage(), "ms")||TextUtils.equals(DebugUtils.getLanguage(), "ar")||TextUtils.equals(DebugUtils.getLanguage(), "th")) {
                    tv_fictitious_game.setText(getResources().getString(R.string.just_for_fun));
                }
            } else {
                tv_fictitious_game.setText(gameInfo.getTitle());
            }
            tv_fictitious_content.setText(gameInfo.getDesc());
            // The first call creates the adapter with the listener, the module id and the sequence
            // number.
            adapter = new FictitiousAdapter(beans, context, gameItemListener, gameModuleBean.getModuleId(), String.valueOf(gameModuleBean.getSeqNum()));
            lv_game.setAdapter(adapter);
        }
    }
}
