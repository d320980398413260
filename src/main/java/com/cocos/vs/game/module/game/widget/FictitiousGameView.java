/*
 * Shows a module as a titled block with a description, a list of games backed by
 * FictitiousAdapter, and a "more" link. setData stores the module bean and listener, shows the
 * link only when the module has more than three games, and builds a new adapter. Only the first
 * call also sets the title and description. Tapping "more" opens GameListActivity with the game
 * list and the module's id, sequence number and title. Tapping a row sends a module click event,
 * hands the game id to the listener, and tracks a card click when the game is found in
 * GameInfoCache.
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

import e.f.b.a.a_2;

import java.util.HashMap;
import java.util.List;

import support.common.lib.base.utils.DebugUtils;
import support.common.lib.game.helper.AppUtils;

/**
 * 虚拟游戏
 */
public class FictitiousGameView extends RelativeLayout {
    public TextView tv_fictitious_game;
    public TextView tv_fictitious_content;
    public Context context;
    public TextView tv_more;
    public ListViewForScrollView lv_game;
    public GameModuleBean gameModuleBean;
    public List<GameIdBean> beans;
    public FictitiousAdapter adapter;
    public OnGameItemClickListener mGameItemListener;


    public FictitiousGameView(Context context) {
        super(context);
        initView(context);
    }


    public FictitiousGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FictitiousGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.vs_game_view_fictitious, this);
        tv_fictitious_game = view.findViewById(R.id.tv_fictitious_game);
        tv_fictitious_content = view.findViewById(R.id.tv_fictitious_content);
        tv_more = view.findViewById(R.id.tv_more);

        lv_game = view.findViewById(R.id.lv_game);

        // Both listeners read beans and gameModuleBean at tap time, so setData must run before the
        // first tap.
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The module sequence number is passed as a string.
                GameListActivity.start(getContext(), beans,gameModuleBean.getModuleId(),String.valueOf(gameModuleBean.getSeqNum()),gameModuleBean.getTitle());

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        lv_game.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Without a listener, a row tap only reaches the list tracking at the end.
                if (mGameItemListener != null) {
                    GameIdBean idBean = beans.get(position);
                    // A null entry skips the events and the listener, records the tap, and returns
                    // early.
                    if (idBean == null) {
                        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
                        return;
                    }

                    // The event carries the game id, the game's own sequence number as "position",
                    // the module id and the module sequence number. "type" is always 3 from this
                    // view.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("game_id", String.valueOf(beans.get(position).getGameId()));
                    map.put("position", beans.get(position).getSeqNum());
                    map.put("module_id", gameModuleBean.getModuleId());
                    map.put("module_postion", String.valueOf(gameModuleBean.getSeqNum()));
                    map.put("type", String.valueOf(3));
                    // JsonParser serializes the map to JSON, which is passed along with the event
                    // name "module_banner_click".
                    a_2.a("module_banner_click", JsonParser.mapToJson(map));
                    // The listener is called before the cache lookup, so it runs even when no
                    // cached info exists for the card event below.
                    mGameItemListener.onGameModuleClick(idBean.getGameId());

                    GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(beans.get(position).getGameId());
                    // The card event needs the cached id, name and type, so it is skipped when the
                    // game is not in the cache.
                    if (gameInfo != null) {
                        AppUtils.trackEvent("entity_card_click",
                                AppUtils.buildCardData(String.valueOf(gameInfo.getGameId()), gameInfo.getGameName(),
                                        gameModuleBean.getTitle(), gameInfo.getGameType()));
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);

            }
        });
    }

    public void setData(GameModuleBean gameModuleBean, OnGameItemClickListener mGameItemListener) {
        this.gameModuleBean = gameModuleBean;
        this.mGameItemListener  = mGameItemListener;
        // Four or more games show the "more" link; three or fewer hide it. For example, 5 games
        // make it visible.
        if (gameModuleBean.getGameList().size() > 3) {
            tv_more.setVisibility(VISIBLE);
        } else {
            tv_more.setVisibility(GONE);
        }
        beans = gameModuleBean.getGameList();

        // Title and description are set only on the first call. Later calls just give the list
        // a new adapter holding the new games.
        if (adapter != null) {
            // Building a new adapter, instead of notifying the old one, also carries the new
            // listener, module id and sequence number into the list.
            adapter = new FictitiousAdapter(beans, context,mGameItemListener,gameModuleBean.getModuleId(),String.valueOf(gameModuleBean.getSeqNum()));
            lv_game.setAdapter(adapter);
        } else {
            // Only the exact title "JUST FOR FUN" is swapped for the localized just_for_fun
            // string, and only for the languages zh, ru, ms, ar and th. Every other case shows the
            // title as given.
            if (TextUtils.equals("JUST FOR FUN", gameModuleBean.getTitle())) {
                tv_fictitious_game.setText((gameModuleBean.getTitle()));
                if (TextUtils.equals(DebugUtils.getLanguage(), "zh") || TextUtils.equals(DebugUtils.getLanguage(), "ru") || TextUtils.equals(DebugUtils.getLanguage(), "ms") || TextUtils.equals(DebugUtils.getLanguage(), "ar")|| TextUtils.equals(DebugUtils.getLanguage(), "th")) {
                    tv_fictitious_game.setText(getResources().getString(R.string.just_for_fun));
                }
            } else {
                tv_fictitious_game.setText((gameModuleBean.getTitle()));
            }

            tv_fictitious_content.setText((gameModuleBean.getDesc()));
            //传入moduleId 和 seqNum
            adapter = new FictitiousAdapter(beans, context,mGameItemListener,gameModuleBean.getModuleId(),String.valueOf(gameModuleBean.getSeqNum()));
            lv_game.setAdapter(adapter);
        }
    }
}
