/*
 * Shows a module as a horizontal row of at most ten TwelveItem cards, inflating the same layout
 * that TenGameView uses. setData stores the result of AppUtils.copyModule and wraps the outer
 * listener so that each card reports its game id and position. After the outer listener signals a
 * successful start, the module's games are resliced around that position two seconds later and the
 * row is redrawn. The adapter reads singleGameBeans and mGameItemListener from this view on every
 * bind.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.game.module.game.OnGameItemTwoClickListener;
import com.cocos.vs.game.module.game.ToGameSuccessListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import sdk.base.lib.common.utils.AppUtils;

public class TwelveGameView extends RelativeLayout {

    public TextView tvTitle;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public Context context;
    public OnGameItemClickListener gameItemListener;
    public OnGameItemTwoClickListener mGameItemListener;
    public List<GameIdBean> singleGameBeans;
    public GameModuleBean gameModuleBean;

    public TwelveGameView(Context context) {
        super(context);
        initView(context);
    }

    public TwelveGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TwelveGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View root = RelativeLayout.inflate(context, R.layout.vs_game_view_ten, this);
        recyclerView = root.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // With nested scrolling off, this horizontal list does not take part in a scrolling
        // parent's nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    private void setTwelveContent() {
        if (!TextUtils.isEmpty(gameModuleBean.getTitle()))
            tvTitle.setText(gameModuleBean.getTitle());
        // show at most the first ten games
        if (gameModuleBean.getGameList().size() > 9) {
            singleGameBeans = gameModuleBean.getGameList().subList(0, 10);
        } else {
            singleGameBeans = gameModuleBean.getGameList();
        }
        // After the first call, reassigning singleGameBeans and notifying is enough, because the
        // existing adapter rereads that field.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter();
            recyclerView.setAdapter(adapter);

        }
    }

    public void setData(GameModuleBean gameInfo, OnGameItemClickListener gameItemListener) {
        this.gameItemListener = gameItemListener;
        // This stored module is the one that AppUtils.sliceModuleGames changes after a successful
        // start.
        this.gameModuleBean = AppUtils.copyModule(gameInfo);
        mGameItemListener = new OnGameItemTwoClickListener() {
            @Override
            public void onGameModuleClick(int gameId, int position) {
                // The clicked position is kept for the success callback, which slices the games
                // around it.
                TwelveGameView.this.gameItemListener.onGameModuleClick(gameId, new ToGameSuccessListener() {
                    @Override
                    public void toGameSuccess() {
                        // The no-argument Handler posts to the calling thread's looper, and the
                        // refresh runs 2000 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (context != null) {
                                    AppUtils.sliceModuleGames(gameModuleBean, position, 10);
                                    setTwelveContent();
                                }
                            }
                        }, 2000);
                    }
                });
            }
        };
        setTwelveContent();
    }


    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements OnClickListener {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are new TwelveItem views. The adapter's own click handler only auto-tracks, and
            // the game launch goes through the listener passed in setData.
            TwelveItem item = new TwelveItem(context);
            ListAdapter.Holder holder = new ListAdapter.Holder(item);
            item.setOnClickListener(this);
            return holder;
        }

        @Override
        public int getItemCount() {
            // setTwelveContent assigns singleGameBeans before it creates the adapter, so the count
            // never sees it unset.
            return singleGameBeans.size();
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, final int position) {
            if (singleGameBeans != null) {
                GameIdBean gameIdBean = singleGameBeans.get(position);
                TwelveItem item = (TwelveItem) holder.itemView;
                item.setData(gameIdBean, mGameItemListener, position);
                // The bound position is stored as the item view's tag.
                item.setTag(position);
            }
        }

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
