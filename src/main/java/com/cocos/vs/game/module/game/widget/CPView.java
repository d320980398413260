/*
 * Shows a titled game module as a horizontal row of pages, each page a CPItem grid, with an
 * optional "more" link to the full list. setData splits the module's games into pages with
 * GameIdBean.getCpBean, builds a fresh adapter and decides whether "more" is visible. The adapter
 * then hands each page to a CPItem, together with the click listener and the module id, sequence
 * number and type that go into click events. Tapping "more" opens GameListActivity with the
 * unsplit list.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.game.module.gamelist.GameListActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import u.s.a.v_2;

public class CPView extends RelativeLayout {

    public Context context;
    public ListAdapter adapter;
    public TextView tvMore;
    public RecyclerView recyclerView;
    /**
     * One inner list per page, as returned by getCpBean; each becomes one CPItem.
     */
    public List<List<GameIdBean>> beans;
    public OnGameItemClickListener mGameItemListener;
    public TextView tvOftenGame;
    public TextView tvOftenContent;
    public GameModuleBean gameModuleBean;
    /**
     * The unsplit game list, passed to GameListActivity when "more" is tapped.
     */
    public List<GameIdBean> wholeBeans;
    /**
     * Sent to every CPItem as a string for its click events: 1 for a normal module and 4 when
     * setData's isoften is true.
     */
    public int type = 1;
    public View view;

    public CPView(Context context) {
        super(context);
        init(context);
    }

    public CPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        view = RelativeLayout.inflate(context, R.layout.vs_game_view_cp, this);
        tvMore = findViewById(R.id.tv_more);
        recyclerView = findViewById(R.id.recyclerview);
        tvOftenGame = findViewById(R.id.tv_often_game);
        tvOftenContent = findViewById(R.id.tv_often_content);
        initView();
    }

    private void initView() {
        // Pages scroll sideways, and nested scrolling is off so the row does not join the parent's
        // nested scroll.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        v_2 sp = new v_2();
        sp.a(recyclerView);
        // Reads wholeBeans and gameModuleBean at tap time, so it opens the module from the latest
        // setData; setData decides whether the link is shown.
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GameListActivity.start(context, wholeBeans, gameModuleBean.getModuleId(), String.valueOf(gameModuleBean.getSeqNum()), gameModuleBean.getTitle());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    /**
     * When isoften is true, the whole game list size is passed to getCpBean instead of
     * getShowCount(), type becomes 4 and "more" is hidden. Otherwise type is set back to 1.
     */
    public void setData(GameModuleBean gameModuleBean, OnGameItemClickListener gameItemListener, boolean isoften) {
        this.mGameItemListener = gameItemListener;
        this.gameModuleBean = gameModuleBean;
        wholeBeans = gameModuleBean.getGameList();
        if (isoften) {
            beans = GameIdBean.getCpBean(gameModuleBean.getGameList(), gameModuleBean.getGameList().size());
            type = 4;
        } else {
            beans = GameIdBean.getCpBean(gameModuleBean.getGameList(), gameModuleBean.getShowCount());
            type = 1;
        }
        // A new adapter on every call rebinds all pages against the new beans and type.
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
        tvOftenGame.setText(gameModuleBean.getTitle());
        tvOftenContent.setText(gameModuleBean.getDesc());
        if (isoften) {
            tvMore.setVisibility(GONE);
        } else {
            // For example, 9 games with a show count of 6 show "more", while 6 games with a show
            // count of 6 hide it.
            if (gameModuleBean.getGameList().size() > gameModuleBean.getShowCount()) {
                tvMore.setVisibility(VISIBLE);
            } else {
                tvMore.setVisibility(GONE);
            }
        }
    }

    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements View.OnClickListener {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout inflate = new CPItem(context);
            Holder holder = new Holder(inflate);
            inflate.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            List<GameIdBean> gameIdBeans = beans.get(position);
            CPItem listItem = (CPItem) holder.itemView;
            // The module's seqNum and the type are turned into strings for each tile's click-event
            // map.
            listItem.setData(gameIdBeans, mGameItemListener, gameModuleBean.getModuleId(), String.valueOf(gameModuleBean.getSeqNum()), String.valueOf(type));
            listItem.setTag(position);
        }

        /**
         * Item总数
         */
        @Override
        public int getItemCount() {
            return beans.size();
        }


        /**
         * CPItem's tiles carry their own click handling; this listener only tracks taps on the
         * CPItem page view itself.
         */
        @Override
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }

    }
}
