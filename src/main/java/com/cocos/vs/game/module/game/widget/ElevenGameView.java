/*
 * Shows a titled horizontal strip of up to ten game tiles taken from a module bean. setData keeps
 * the result of AppUtils.copyModuleBean and wraps the caller's listener in a two-argument listener
 * that each ElevenItem tile calls with its game id and position. It then fills the strip through
 * setElevenContent. When the caller reports a successful launch through ToGameSuccessListener, the
 * view waits two seconds and asks AppUtils.refreshModuleGames to update the stored bean for the
 * clicked position. It then runs setElevenContent again so the adapter redraws from the new slice.
 * The adapter reads singleGameBeans and mGameItemListener from this view on every bind, so both
 * must be set before the first bind.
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

import support.common.lib.game.helper.AppUtils;

public class ElevenGameView extends RelativeLayout {

    public RecyclerView recyclerView;
    public Context context;
    public TextView tvTitle;

    public ListAdapter adapter;
    public GameModuleBean gameModuleBean;
    public OnGameItemClickListener gameItemListener;
    public List<GameIdBean> singleGameBeans;
    public OnGameItemTwoClickListener mGameItemListener;
    public boolean isRefreshLineNum = true;

    public ElevenGameView(Context context) {
        super(context);
        initView(context);
    }

    public ElevenGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ElevenGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // this view and the lookups below search its children.
        View view = inflate(context, R.layout.vs_game_view_ten, this);
        recyclerView = view.findViewById(R.id.recyclerview);
        // The list scrolls horizontally and is not reversed. Nested scrolling is turned off so the
        // strip does not take part in nested scrolling with an enclosing scrolling parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        tvTitle = view.findViewById(R.id.tv_title);
    }

    public void setData(GameModuleBean gameModuleBean, OnGameItemClickListener gameItemListener) {
        this.gameItemListener = gameItemListener;
        // Later refreshes change the bean returned by AppUtils.copyModuleBean, not the bean the
        // caller passed in.
        this.gameModuleBean = AppUtils.copyModuleBean(gameModuleBean);
        // The listener is rebuilt on every setData call. The adapter reads the field at bind time,
        // so rebinds pick up the newest listener.
        mGameItemListener = new OnGameItemTwoClickListener() {
            @Override
            public void onGameModuleClick(int mGameId, final int position) {
                ElevenGameView.this.gameItemListener.onGameModuleClick(mGameId, new ToGameSuccessListener() {
                    @Override
                    public void toGameSuccess() {
                        // A Handler built with no arguments posts to the looper of the thread that
                        // calls toGameSuccess. The refresh runs 2000 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (context != null) {
                                    // The last argument, 10, matches the ten-tile cap applied in
                                    // setElevenContent.
                                    AppUtils.refreshModuleGames(ElevenGameView.this.gameModuleBean, position, 10);
                                    setElevenContent();
                                }
                            }
                        }, 2000);
                    }
                });
            }
        };
        setElevenContent();
    }

    private void setElevenContent() {
        if (!TextUtils.isEmpty(gameModuleBean.getTitle())) {
            tvTitle.setText((gameModuleBean.getTitle()));
        }
        // More than nine games means at least ten, so subList(0, 10) never runs past the end. For
        // example, 14 games show the first 10 and 7 games show all 7. The slice is a view over the
        // bean's list and is recomputed on every call.
        if (gameModuleBean.getGameList().size() > 9) {
            singleGameBeans = gameModuleBean.getGameList().subList(0, 10);
        } else {
            singleGameBeans = gameModuleBean.getGameList();
        }
        // 设置适配器，为了实现刷新功能，仅在第一次设置
        if (adapter != null) {
            // This rebinds the visible tiles against the freshly assigned singleGameBeans.
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements View.OnClickListener {

        @Override
        public int getItemCount() {
            return singleGameBeans.size();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            if (singleGameBeans == null) {
                return;
            }
            GameIdBean data = singleGameBeans.get(position);
            // The cast holds because onCreateViewHolder only creates ElevenItem views.
            ElevenItem itemView = (ElevenItem) holder.itemView;
            // The position passed here is the one the wrapped listener later hands to
            // refreshModuleGames.
            itemView.setData(data, mGameItemListener, position);
            itemView.setTag(position);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout view = new ElevenItem(context);
            Holder holder = new Holder(view);
            // A tap on the tile itself only records an analytics event in onClick. Game clicks go
            // through the listener that ElevenItem attaches to its inner layout.
            view.setOnClickListener(this);
            return holder;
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
