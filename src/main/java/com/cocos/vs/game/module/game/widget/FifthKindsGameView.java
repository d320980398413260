/*
 * Shows a titled vertical list of every game in a module, one FifthKindsGameItem per game. setData
 * stores the bean, listener and game list. The first call also sets the title, description, layout
 * manager and adapter; later calls only notify the adapter. A row tap reads the row's position
 * from its tag, looks up that game in beans, and passes its id to the listener.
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
import com.cocos.vs.game.widget.MyRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 第五种排版的游戏展示
 *
 */

public class FifthKindsGameView extends RelativeLayout {
    public MyRecyclerView recyclerView;
    public Context context;
    public TextView tvFifthkindsGame;
    public TextView tvFifthkindsContent;

    public ListAdapter adapter;
    public List<GameIdBean> beans;
    public GameModuleBean gameModuleBean;
    public OnGameItemClickListener mGameItemListener;

    public FifthKindsGameView(Context context) {
        super(context);
        initView(context);
    }

    public FifthKindsGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FifthKindsGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.vs_game_view_fifthkinds, this);
        tvFifthkindsGame = view.findViewById(R.id.tv_fifthkinds_game);
        tvFifthkindsContent = view.findViewById(R.id.tv_fifthkinds_content);
        recyclerView = view.findViewById(R.id.recyclerview);
    }

    public void setData(GameModuleBean gameModuleBean, OnGameItemClickListener mGameItemListener) {
        this.gameModuleBean = gameModuleBean;
        this.mGameItemListener = mGameItemListener;
        // The adapter reads this field on every count and bind, so pointing it at the new list
        // before notifying is enough for a refresh.
        beans = this.gameModuleBean.getGameList();
        // 设置适配器，为了实现刷新功能，仅在第一次设置
        if (adapter != null) {
            // The title and description keep the values from the first call.
            adapter.notifyDataSetChanged();
        } else {
            tvFifthkindsGame.setText(gameModuleBean.getTitle());
            tvFifthkindsContent.setText(gameModuleBean.getDesc());
            adapter = new ListAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }
    }
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements OnClickListener {

        @Override
        public int getItemCount() {
            return beans.size();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            GameIdBean data = beans.get(position);
            FifthKindsGameItem itemView = (FifthKindsGameItem) holder.itemView;
            itemView.setData(data);
            // The tag stores the bound position, which onClick turns back into an index into
            // beans.
            itemView.setTag(position);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout view = new FifthKindsGameItem(context);
            Holder holder = new Holder(view);
            // One shared listener serves every row and tells rows apart by their tag.
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onClick(View v) {
            // This unboxes the Integer tag set in onBindViewHolder. For example, a tap on the
            // third row gives pos 2 and reports the id from beans.get(2).
            int pos = (int) v.getTag();
            // There is no null check on the listener here, so setData must be given a non-null one
            // before rows are tapped.
            mGameItemListener.onGameModuleClick(beans.get(pos).getGameId());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
