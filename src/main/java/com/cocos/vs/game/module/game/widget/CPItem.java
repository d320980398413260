/*
 * Shows one page of a game module as a three-column grid of CPListItem tiles and reports taps on
 * them. CPView's adapter calls setData with the page's games, the click listener and the module
 * fields used for analytics. The adapter built in init reads those fields each time it counts or
 * binds. A tap logs a module_banner_click event with the game, its sequence number and the module
 * fields, then passes the game id to the listener.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.stat.event.util.LogUtils;

import java.util.HashMap;
import java.util.List;

public class CPItem extends RelativeLayout {

    public Context mContext;
    public RecyclerView recyclerView;
    public int pageCount;
    public List<GameIdBean> cpItemBeans;
    public OnGameItemClickListener mGameItemListener;
    public String moduleId;  //模块ID
    public String moduleNum;  // 模块位置
    /**
     * Passed through unchanged into the click event's map; CPView sends "1" or "4".
     */
    public String type;

    public CPItem(Context context) {
        super(context);
        init(context);
    }

    public CPItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CPItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = inflate(context, R.layout.vs_game_item_cp, this);
        recyclerView = view.findViewById(R.id.rv_cp);


        // Three columns, with nested scrolling off so this inner grid does not scroll on its own
        // inside CPView's horizontal row of pages.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is attached before any data exists, and getItemCount reads cpItemBeans, so
        // setData must run before the grid is laid out.
        ListAdapter adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stores references only and does not notify the adapter; CPView's onBindViewHolder calls it
     * before the page is laid out.
     */
    public void setData(List<GameIdBean> cpItemBeans, OnGameItemClickListener gameItemListener, String moduleId, String moduleNum, String type) {
        this.mGameItemListener = gameItemListener;
        this.moduleId = moduleId;
        this.moduleNum = moduleNum;
        this.type = type;
        this.cpItemBeans = cpItemBeans;
        pageCount = cpItemBeans.size();
    }

    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements View.OnClickListener {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout inflate = new CPListItem(mContext);
            Holder holder = new Holder(inflate);
            inflate.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            GameIdBean info = cpItemBeans.get(position);
            CPListItem listItem = (CPListItem) holder.itemView;
            // A View keeps a single click listener, so this replaces the one set in
            // onCreateViewHolder and captures this position's info, making a tap report the game
            // bound here.
            listItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the tap is still tracked, but no event is logged and
                    // nothing is opened.
                    if (mGameItemListener != null) {
                        HashMap map = new HashMap<>();
                        map.put("game_id", String.valueOf(info.getGameId())); //游戏id
                        map.put("position", info.getSeqNum());
                        map.put("module_id", moduleId); // 模块id
                        map.put("module_postion", moduleNum);
                        map.put("type", type);
                        LogUtils.logEvent("module_banner_click", JsonParser.mapToJson(map));
                        mGameItemListener.onGameModuleClick(Integer.valueOf(info.getGameId()));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            listItem.setData(info, position);
            // The tag holds the adapter position that ListAdapter.onClick reads back.
            listItem.setTag(position);
        }

        /**
         * Item总数
         */
        @Override
        public int getItemCount() {
            return cpItemBeans.size();
        }


        @Override
        public void onClick(View v) {
            Integer tag = (Integer) v.getTag();
            GameIdBean gameDetail = cpItemBeans.get(tag);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }

    }
}
