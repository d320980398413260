/*
 * Horizontal strip of played games with a title, a description, a more link and scroll arrows. Its
 * list comes from setData with a game module, from setDataNoClick with a played-games list, or
 * from the statistics listener. That listener either moves a just-entered game to the front of the
 * current list or, when there is no game or no list, fetches the list from the network.
 * OftenAdapter renders the rows, while the click handlers read the shared gameIdBeans list by
 * position, so that list and the adapter data are replaced together.
 */
package com.cocos.vs.core.widget.oftengame;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.OftenGameBean;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestOftenGame;
import com.cocos.vs.core.interf.EndlessRecyclerOnScrollListener;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import helper.log.core.util.LogUtils;
import sdk.core.common.module.net.observer.BusinessObserver;
import sdk.core.common.module.statistics.game.GameStatisticsUtils;
import sdk.core.common.module.statistics.game.OftenGameUpdateListener;
import sdk.core.common.module.tools.DebugUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @des recycle小游戏
 */
public class OftenGameView extends RelativeLayout {


    public Context context;
    public RecyclerView recyclerView;
    public ImageView ivRightArrow, ivLeftArrow;
    public TextView tvOftenGame;
    public int gameItemWidth = 56;
    public int OftenGameWidth = 26;
    /**
     * The current full game list. The two setData methods show at most its first 20 entries, and
     * item clicks index into it by adapter position. It is null until data is set.
     */
    public List<GameIdBean> gameIdBeans;
    public String oftenTitle;
    public String oftenContent;
    public IItemClickListener mItemClickListener;
    public IMoreClickListener mIMoreClickListener;
    /**
     * Gates the scroll listener's arrow updates. The module setData turns it off, and
     * setDataNoClick turns it on only for more than five games.
     */
    public boolean isShowArrow = true;
    public TextView tvOftenContent;
    public boolean isClickOften = true;
    public OftenAdapter adapter;
    public View view;
    public TextView tvMore;
    private OftenGameUpdateListener oftenGameUpdateListener;

    public OftenGameView(Context context) {
        super(context);
        init(context);
    }

    public OftenGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OftenGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        view = inflate(context, R.layout.vs_view_often_game, this);
        initView();
        // gameIdBeans is still null here, so the adapter starts with an empty list until a setData
        // call supplies data.
        adapter = new OftenAdapter(R.layout.vs_item_often_game, gameIdBeans);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An adapter position matches gameIdBeans because the adapter holds gameIdBeans
                // itself or its first-20 sublist.
                if (mItemClickListener != null) {
                    mItemClickListener.onClickItemView(gameIdBeans.get(position).getGameId(), position);
                }
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering again on attach lets a view that was detached and reattached receive updates
        // again, replacing any other view's listener.
        GameStatisticsUtils.getInstance().listener = oftenGameUpdateListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears only its own registration, so detaching this view does not drop a listener that
        // another view registered later.
        if (GameStatisticsUtils.getInstance().listener == oftenGameUpdateListener) {
            GameStatisticsUtils.getInstance().listener = null;
        }
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.recyclerview);
        ivRightArrow = view.findViewById(R.id.iv_right_arrow);
        ivLeftArrow = view.findViewById(R.id.iv_left_arrow);
        tvOftenGame = view.findViewById(R.id.tv_often_game);
        tvOftenContent = view.findViewById(R.id.tv_often_content);
        tvMore = view.findViewById(R.id.tv_more);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tvOftenGame.setOnClickListener(new View.OnClickListener() {
            public static final int COUNTS = 10;//点击次数
            public static final long DURATION = 3 * 1000;//规定有效时间
            // Times of the last COUNTS taps, with the oldest at index 0; the entries are all zero
            // until enough taps have happened.
            public long[] mHits = new long[COUNTS];

            // Example: with COUNTS 10 and DURATION 3000 ms, the toast with its fixed text appears
            // on a tenth tap only if the oldest of the last ten taps is no more than 3000 ms old,
            // and further quick taps keep showing it.
            @Override
            public void onClick(View v) {
                //数组移位复制，每次点击均是从数组下标 0 到 数组下标 mHits.length - 2 的元素的值 移位到数组小标为 1 到 mHits.length - 1 的位置。
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //为数组最后一位赋值，实质上是记录连续点击按钮的系统时间（开机到现在的时间 ms）
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                //初始值全部为0，点击次数不足，则最前面的一定是0，所以也无所谓在 DURATION 规定的时间内，完成规定的 COUNTS 次 点击
                if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                    //触发事件
                    Toast.makeText(context, "1.2.12221_normal_202012221", Toast.LENGTH_SHORT).show();
                }
                // Click tracking runs on every tap, not only when the toast appears.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void setArrowType(int type) {
                // Type 2 shows only the right arrow, 1 only the left and 3 both; any other value
                // leaves the arrows unchanged, and nothing changes while isShowArrow is false.
                if (isShowArrow) {
                    if (type == 2) {
                        ivRightArrow.setVisibility(View.VISIBLE);
                        ivLeftArrow.setVisibility(View.GONE);
                    } else if (type == 1) {
                        ivRightArrow.setVisibility(View.GONE);
                        ivLeftArrow.setVisibility(View.VISIBLE);
                    } else if (type == 3) {
                        ivRightArrow.setVisibility(View.VISIBLE);
                        ivLeftArrow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //接收游戏统计过来的数据
        oftenGameUpdateListener = new OftenGameUpdateListener() {
            @Override
            public void updateOftenGame(String gameId) {
                // The singleton keeps a single listener field, so only the last OftenGameView
                // initialised or attached receives these updates.
                loadOftenGame(gameId);
            }
        };
        // Registration also happens in the constructor path, so a view receives updates before it
        // is ever attached.
        GameStatisticsUtils.getInstance().listener = oftenGameUpdateListener;
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIMoreClickListener != null) {
                    // Passes the full gameIdBeans list, including any entries beyond the 20 shown;
                    // the list is null if no data was ever set.
                    mIMoreClickListener.onClickIMoreView(gameIdBeans);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 获取网络常玩的游戏
     */
    private void loadNetOftenGame() {
        // Asks for the current user's own list, since the user ID and the target user ID are the
        // same cached ID.
        RequestOftenGame requestOftenGame = new RequestOftenGame();
        requestOftenGame.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestOftenGame.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestOftenGame.setTargetUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestOftenGame.setType(1);
        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.GET_OFTEN);
        requestBean.setDataContent(requestOftenGame);
        LogUtils.wrap(OftenGameBean.class, CoreNetWork.getCoreApi().getOftenGame(requestBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BusinessObserver<OftenGameBean>() {
                    @Override
                    public void onBusinessError(int code, String msg) {
                        ToastUtil.showCenterToast(msg);
                    }

                    // Connection errors are ignored and leave the current strip unchanged;
                    // business errors only show a toast.
                    @Override
                    public void onConnectError() {
                    }

                    @Override
                    public void onNext(OftenGameBean oftenGameBean) {
                        // Played-game entries are converted into GameIdBeans before they replace
                        // the list.
                        setData(GameIdBean.getOftenBean(oftenGameBean.getPlayGamesList()));
                    }
                });
    }

    /**
     * 把进入的这个游戏提前放在常玩的第一个，做为实时展示；否则从网络获取
     */
    private void loadOftenGame(String goToGame) {


        // With no game ID or no existing list there is nothing to reorder, so the whole list is
        // fetched instead.
        if (TextUtils.isEmpty(goToGame) || gameIdBeans == null) {
            loadNetOftenGame();
        } else {

            //需要把刚才点击的这个游戏，实时显示到第一个,去重
            List<GameIdBean> newList = new ArrayList<>();
            GameIdBean gameIdBean = new GameIdBean();
            // A non-numeric gameId makes Integer.valueOf throw NumberFormatException out of this
            // method.
            gameIdBean.setGameId(Integer.valueOf(goToGame));
            newList.add(gameIdBean);
            newList.addAll(gameIdBeans);
            // Starts at 1 so the new first entry is kept. Example: current [7, 3, 9] with goToGame
            // "3" gives [3, 7, 3, 9], and removing index 2 yields [3, 7, 9].
            for (int i = 1; i < newList.size(); i++) {
                if (TextUtils.equals(String.valueOf(newList.get(i).getGameId()), goToGame)) {
                    newList.remove(i);
                }
            }
            // A separate list is needed because setData clears gameIdBeans before copying; passing
            // gameIdBeans itself would leave it empty.
            setData(newList);
        }
    }


    /**
     * Copies into gameIdBeans, creating it on first use, instead of adopting the caller's list, so
     * the list the click handlers read stays current.
     */
    private void setData(List<GameIdBean> beans) {
        LogUtils.log("setData11111：").append(beans.size()).toString();
        tvOftenGame.setVisibility(VISIBLE);
        //更新数据
        if (gameIdBeans != null) {
            gameIdBeans.clear();
        } else {
            gameIdBeans = new ArrayList<>();
        }
        gameIdBeans.addAll(beans);
        // With 25 games the more link is hidden and the adapter gets a view of entries 0 to 19
        // backed by gameIdBeans. With 20 or fewer, the whole list is shown and the link keeps its
        // visibility.
        if (gameIdBeans.size() > 20) {
            tvMore.setVisibility(GONE);
        }
        List<GameIdBean> beans1 = gameIdBeans.size() > 20 ? gameIdBeans.subList(0, 20) : gameIdBeans;
        adapter.setNewData(beans1);
        tvOftenGame.setText(getResources().getString(R.string.vs_often_game));
        String s = "setData11111end：" + gameIdBeans.size();
    }


    /**
     * Adopts the module's own list as gameIdBeans and installs both click listeners. Arrows stay
     * off afterwards, because isShowArrow stays false until setDataNoClick runs.
     */
    public void setData(GameModuleBean gameModuleBean, IItemClickListener itemClickListener, IMoreClickListener iMoreClickListener) {
        LogUtils.log("setData_start").append(gameModuleBean.getGameList().size()).toString();
        this.mItemClickListener = itemClickListener;
        this.mIMoreClickListener = iMoreClickListener;
        gameIdBeans = gameModuleBean.getGameList();
        tvOftenGame.setVisibility(VISIBLE);
        isShowArrow = false;
        ivRightArrow.setVisibility(GONE);
        ivLeftArrow.setVisibility(GONE);
        if (gameIdBeans.size() > 20) {
            tvMore.setVisibility(GONE);
        }
        List<GameIdBean> beans = gameIdBeans.size() > 20 ? gameIdBeans.subList(0, 20) : gameIdBeans;
        adapter.setNewData(beans);
        // Title and description are only kept in fields; this method does not put them on screen.
        oftenTitle = gameModuleBean.getTitle();
        oftenContent = gameModuleBean.getDesc();
    }

    /**
     * 加载一行常玩游戏，不响应点击
     */
    public void setDataNoClick(List<OftenGameBean.OftenGame> playGamesList) {
        // Clearing the item listener makes row taps do nothing; isClickOften is only ever set
        // here.
        isClickOften = false;
        mItemClickListener = null;
        gameIdBeans = GameIdBean.getOftenBean(playGamesList);

        // Uses the raw played count, with no 20-entry cap on what is shown. With 5 or fewer games
        // the arrows stay hidden and scrolling cannot show them; with 6 or more both start visible
        // and scrolling then updates them.
        if (playGamesList.size() <= 5) {
            isShowArrow = false;
            ivRightArrow.setVisibility(GONE);
            ivLeftArrow.setVisibility(GONE);
        } else {
            //播放游戏超过五个需要动态设置的
            isShowArrow = true;
            ivRightArrow.setVisibility(VISIBLE);
            ivLeftArrow.setVisibility(VISIBLE);
        }
        adapter.setNewData(gameIdBeans);
        tvOftenGame.setText(getResources().getString(R.string.vs_often_game));
        tvOftenContent.setVisibility(GONE);


    }


    /**
     * RecyclerView adapter over gameIdBeans that builds OftenGameItem rows and stores each row's
     * position as its tag for click lookup.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements OnClickListener {

        @Override
        public int getItemCount() {

            return gameIdBeans.size();
        }

        @Override
        public void onBindViewHolder(ListAdapter.Holder holder, int position) {

            try {
                GameIdBean gameIdBean = gameIdBeans.get(position);
                OftenGameItem item = ((OftenGameItem) holder.itemView);
                // Logs the width after a post, since getWidth reports 0 until the row has been
                // laid out.
                item.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("item的宽").append(item.getWidth()).toString();
                    }
                });
                item.setData(gameIdBean);
                // Refreshed on every bind, so a recycled row reports its new position when onClick
                // reads the tag back.
                holder.itemView.setTag(position);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onClick(View v) {

            int position = (int) v.getTag();
            GameIdBean gameIdBean = gameIdBeans.get(position);
            if (mItemClickListener != null) {
                mItemClickListener.onClickItemView(gameIdBean.getGameId(), position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public OftenGameView.ListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each row uses this adapter as its click listener, so one onClick serves all rows.
            OftenGameItem oftenGameItem = new OftenGameItem(context);
            Holder holder = new Holder(oftenGameItem);
            oftenGameItem.setOnClickListener(this);
            return holder;
        }

        public class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }
    }


    public interface IItemClickListener {
        void onClickItemView(int gameId, int pos);
    }

    public interface IMoreClickListener {
        void onClickIMoreView(List<GameIdBean> gameIdBeans);
    }

    /**
     * Hides only the title; the list, the more link and the arrows keep their current state.
     */
    public void setOtherUserUi() {
        tvOftenGame.setVisibility(GONE);
    }
}
