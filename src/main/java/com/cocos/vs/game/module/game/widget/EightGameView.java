/*
 * Shows a module of games as a two-column grid of EightItem cards under a title. The first setData
 * sets the title and creates the adapter. Later calls swap in the new game list and only notify
 * the existing adapter, so the title and its visibility stay as first set. Each card gets its
 * game, the click listener and its position from onBindViewHolder.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import sdk.game.app.core.util.DebugUtils;

public class EightGameView extends RelativeLayout {

    public Context context;
    public RecyclerView recyclerView;
    public TextView tvTitle;
    public ListAdapter adapter;
    public List<GameIdBean> beans;
    public OnGameItemClickListener mGameItemListener;
    public GameModuleBean gameModuleBean;

    public EightGameView(Context context) {
        super(context);
        initView(context);
    }

    public EightGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EightGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.vs_game_view_eight, this);
        recyclerView = view.findViewById(R.id.recyclerview);
        tvTitle = view.findViewById(R.id.tv_title);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new GameItemDecoration(30));
        // Starts as an empty list, so getItemCount returns 0 if the grid lays out before setData.
        beans = new ArrayList<>();
    }

    public void setData(GameModuleBean gameModuleBean, OnGameItemClickListener gameItemListener) {
        this.mGameItemListener = gameItemListener;
        this.gameModuleBean = gameModuleBean;
        // The list is taken by reference; because of the early return below, only the first call
        // reaches the title logic.
        beans = gameModuleBean.getGameList();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }
        String title = gameModuleBean.getTitle();
        // Modules of type 66 show no title.
        if (this.gameModuleBean.getType()==66){
            tvTitle.setVisibility(GONE);
        }else {
            // Only the exact English title "NOW TRENDING" is translated: for zh, ru, ms, ar and th
            // it becomes the now_trending string resource, and any other title is shown as given.
            if (TextUtils.equals("NOW TRENDING", gameModuleBean.getTitle())) {
                tvTitle.setText(gameModuleBean.getTitle());
                if (TextUtils.equals(DebugUtils.getLanguage(), "zh") || TextUtils.equals(DebugUtils.getLanguage(), "ru") ||
                        TextUtils.equals(DebugUtils.getLanguage(), "ms") || TextUtils.equals(DebugUtils.getLanguage(), "ar")
                || TextUtils.equals(DebugUtils.getLanguage(), "th")){
                    tvTitle.setText(getResources().getString(R.string.now_trending));
                }
            } else {
                tvTitle.setText(gameModuleBean.getTitle());
            }
        }
        // Created once; later setData calls reuse it through notifyDataSetChanged.
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
    }

    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements View.OnClickListener {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout inflate = new EightItem(context);
            Holder holder = new Holder(inflate);
            inflate.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Skips binding when setData stored a null list.
            if (beans != null) {
                GameIdBean gameDetail = beans.get(position);
                EightItem listItem = (EightItem) holder.itemView;
                listItem.setData(gameDetail, mGameItemListener, position);
                listItem.setTag(position);
            }
        }

        /**
         * Item总数
         */
        @Override
        public int getItemCount() {
            return beans.size();
        }

        @Override
        public void onClick(View v) {
            // Cards handle their own taps on brlView in EightItem; this listener only tracks taps
            // on the card's root view.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }

    }
}
