/*
 * Feeds a RecyclerView of home-page game modules from a list of GameModuleBean rows, using each
 * bean's type field as the view type. onCreateViewHolder maps that type to a widget wrapped in a
 * holder class, and onBindViewHolder chooses the widget's setData call by checking which holder
 * class it received. setBeans loads a HomeInfoBean, puts a title row first, and registers a
 * listener with the shared GameListCache. That listener writes online player counts into matching
 * rows and redraws the list. updateNativeAd inserts two ad rows into the list that setBeans built,
 * so it must be called after setBeans.
 */
package com.cocos.vs.game.module.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.RefreshHomeNumBean;
import com.cocos.vs.game.bean.HomeInfoBean;
import com.cocos.vs.game.module.game.widget.CPView;
import com.cocos.vs.game.module.game.widget.EightGameView;
import com.cocos.vs.game.module.game.widget.ElevenGameView;
import com.cocos.vs.game.module.game.widget.FictitiousGameView;
import com.cocos.vs.game.module.game.widget.FifthKindsGameView;
import com.cocos.vs.game.module.game.widget.FourteenGameView;
import com.cocos.vs.game.module.game.widget.HomeTitleItem;
import com.cocos.vs.game.module.game.widget.ImportantGameView;
import com.cocos.vs.game.module.game.widget.NativeAdView;
import com.cocos.vs.game.module.game.widget.NineGameView;
import com.cocos.vs.game.module.game.widget.SevenGameView;
import com.cocos.vs.game.module.game.widget.TenGameView;
import com.cocos.vs.game.module.game.widget.ThirteenGameView;
import com.cocos.vs.game.module.game.widget.TwelveGameView;

import core.common.util.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shared.app.data.home.online.cache.GameListCache;
import shared.app.data.home.online.cache.OnlineCountListener;

/**
 * The holders are inner classes that only tag the widget kind; all row state lives in the beans
 * list and the fields below.
 */
public class GameModuleAdapter extends RecyclerView.Adapter {

    public static final int TYPE_COUNT = 6;

    /**
     * Row type codes come from GameModuleBean.getType() and are not contiguous. Because
     * getItemViewType returns them unchanged, each code needs its own value. A code that neither
     * branch chain handles, such as TYPE_SEVEN, falls through to the default list widget.
     */
    public static final int TYPE_CP = 1;
    public static final int TYPE_CP_ALL = 4;
    public static final int TYPE_IMPORTANT = 2;
    public static final int TYPE_LIST = 3;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 20;

    /***
     * 有名字的9宫格
     */
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 21;
    public static final int TYPE_ELEVEN = 22;
    public static final int TYPE_TWELVE = 23;
    public static final int TYPE_THIRTEEN = 24;

    public static final int TYPE_FOURTEEN = 26;
    public static final int TYPE_SIXTY_SIX = 66;

    /***
     * 首页标题名
     */
    public static final int TYPE_HOME_TITLE = 8;

    /***
     * 广告视图 广告
     */
    public static final int TYPE_NATIVE_AD = 27;

    public static final int TYPE_FIFTEEN = 25;
    /**
     * Set by setBeans; it supplies the title row's data and receives the online-count flag when
     * counts arrive.
     */
    public HomeInfoBean homeBean;

    /**
     * Starts empty, so the adapter shows no rows until setBeans swaps in the module list; position
     * 0 is then the title row.
     */
    public List<GameModuleBean> beans;
    public Context context;
    public OnGameItemClickListener mGameItemListener;

    public int mPosition = 0;
    /**
     * Lets exactly one nine-grid row be told to show a native ad: the first one bound with enough
     * games clears this flag, and nothing in this class sets it back.
     */
    public boolean showNativeAd = true;

    public boolean isRefreshLineNum = true;

    /**
     * Kept so that the next setBeans call can unregister it from the shared cache before adding
     * its replacement.
     */
    private OnlineCountListener onlineCountListener;

    public GameModuleAdapter(Context context, OnGameItemClickListener listener) {
        this.context = context;
        mGameItemListener = listener;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type code is used directly as the view type, so onCreateViewHolder receives
        // the same constants.
        return beans.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameModuleBean bean = beans.get(position);
        // Dispatch goes by holder class, not row type, so several types share one branch:
        // TYPE_FIVE and TYPE_NINE rows bind as NineHolder, and TYPE_FIFTEEN and TYPE_SIXTY_SIX
        // rows bind as EightHolder. The title row binds homeBean rather than its own placeholder
        // bean.
        if (holder instanceof CPHolder) {
            ((CPView) holder.itemView).setData(bean, mGameItemListener, false);
        } else if (holder instanceof CPAllHolder) {
            ((CPView) holder.itemView).setData(bean, mGameItemListener, true);
        } else if (holder instanceof ImportantHolder) {
            ((ImportantGameView) holder.itemView).setData(bean, mGameItemListener);
        } else if (holder instanceof LISTHolder) {
            ((FictitiousGameView) holder.itemView).setData(bean, mGameItemListener);
        } else if (holder instanceof FiveHolder) {
            ((FifthKindsGameView) holder.itemView).setData(bean, mGameItemListener);
        } else if (holder instanceof SevenHolder) {
            ((SevenGameView) holder.itemView).setData(bean, mGameItemListener);
        } else if (holder instanceof EightHolder) {
            ((EightGameView) holder.itemView).setData(bean, mGameItemListener);
        } else if (holder instanceof TenHolder) {
            // The Ten, Eleven, Twelve and Fourteen rows call setGamIdListsPosition on the bean
            // before handing it to the widget; the other row kinds do not.
            bean.setGamIdListsPosition();
            ((TenGameView) holder.itemView).setData(bean, mGameItemListener);
        } else if (holder instanceof ElevenHolder) {
            bean.setGamIdListsPosition();
            ((ElevenGameView) holder.itemView).setData(bean, mGameItemListener);
        } else if (holder instanceof TwelveHolder) {
            bean.setGamIdListsPosition();
            ((TwelveGameView) holder.itemView).setData(bean, mGameItemListener);
        } else if (holder instanceof ThirteenHolder) {
            ((ThirteenGameView) holder.itemView).setData(bean, mGameItemListener);
        } else if (holder instanceof NineHolder) {
            NineGameView nineGameView = (NineGameView) holder.itemView;
            // Example: a row with 1 game never takes the ad. The first nine-grid row with 2 or
            // more games that is bound gets setShowNative(true), and every later binding skips the
            // call, because the flag is already false.
            if (showNativeAd && bean.getGameList().size() >= 2) {
                bean.setShowNative(showNativeAd);
                showNativeAd = false;
            }
            // The bean takes its adapter position, so binding the same row again gives it the
            // same number.
            bean.setPosition(position);
            nineGameView.setData(bean, mGameItemListener);
            // Counts bindings rather than rows, so it grows each time a row is rebound.
            mPosition++;
        } else if (holder instanceof HomeTitleHolder) {
            ((HomeTitleItem) holder.itemView).setData(homeBean, mGameItemListener);
        } else if (holder instanceof FourteenHolder) {
            // Fourteen rows also call setGamIdListsPosition first, like the Ten to Twelve
            // branches.
            bean.setGamIdListsPosition();
            ((FourteenGameView) holder.itemView).setData(bean, mGameItemListener);
        } else if (holder instanceof NativeAdHolder) {
            ((NativeAdView) holder.itemView).setData(bean, mGameItemListener);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Logs each requested view type; RecyclerView calls this only when it has no recycled
        // holder of that type free.
        LogUtils.log("type::", viewType);
        if (viewType == TYPE_CP) {
            CPView cpView = new CPView(context);
            holder = new CPHolder(cpView);
        } else if (viewType == TYPE_CP_ALL) {
            CPView cpView = new CPView(context);
            holder = new CPAllHolder(cpView);
        } else if (viewType == TYPE_IMPORTANT) {
            ImportantGameView view = new ImportantGameView(context);
            holder = new ImportantHolder(view);
        } else if (viewType == TYPE_FIVE) {
            // TYPE_FIVE rows get the nine-grid widget and NineHolder, so they follow the nine-grid
            // binding path, including the ad flag.
            NineGameView view = new NineGameView(context);
            holder = new NineHolder(view);
        } else if (viewType == TYPE_LIST) {
            // TYPE_LIST rows build SevenGameView; LISTHolder is reached only through the default
            // branch.
            SevenGameView view = new SevenGameView(context);
            holder = new SevenHolder(view);
        } else if (viewType == TYPE_EIGHT) {
            EightGameView view = new EightGameView(context);
            holder = new EightHolder(view);
        } else if (viewType == TYPE_NINE) {
            NineGameView view = new NineGameView(context);
            holder = new NineHolder(view);
        } else if (viewType == TYPE_TEN) {
            TenGameView view = new TenGameView(context);
            holder = new TenHolder(view);
        } else if (viewType == TYPE_ELEVEN) {
            ElevenGameView view = new ElevenGameView(context);
            holder = new ElevenHolder(view);
        } else if (viewType == TYPE_TWELVE) {
            TwelveGameView view = new TwelveGameView(context);
            holder = new TwelveHolder(view);
        } else if (viewType == TYPE_THIRTEEN) {
            ThirteenGameView view = new ThirteenGameView(context);
            holder = new ThirteenHolder(view);
        } else if (viewType == TYPE_FOURTEEN) {
            FourteenGameView view = new FourteenGameView(context);
            holder = new FourteenHolder(view);
        } else if (viewType == TYPE_FIFTEEN) {
            // TYPE_FIFTEEN and TYPE_SIXTY_SIX reuse the EightGameView layout and are bound exactly
            // like TYPE_EIGHT.
            EightGameView view = new EightGameView(context);
            holder = new EightHolder(view);
        } else if (viewType == TYPE_SIXTY_SIX) {
            EightGameView view = new EightGameView(context);
            holder = new EightHolder(view);
        } else if (viewType == TYPE_HOME_TITLE) {
            HomeTitleItem homeTitleItem = new HomeTitleItem(context);
            holder = new HomeTitleHolder(homeTitleItem);
        } else if (viewType == TYPE_NATIVE_AD) {
            NativeAdView nativeAdView = new NativeAdView(context);
            holder = new NativeAdHolder(nativeAdView);
        } else {
            // Any unmatched code lands here, so the holder returned is never null.
            FictitiousGameView view = new FictitiousGameView(context);
            holder = new LISTHolder(view);
        }
        return holder;
    }

    /**
     * 设置首页数据，在顶部插入标题项，并注册在线人数监听
     */
    public void setBeans(HomeInfoBean bean) {
        homeBean = bean;
        // The adapter now works on the list returned by getConfigGameModuleList, and the title row
        // is added to that list itself; no copy is made here.
        beans = homeBean.getConfigGameModuleList();
        GameModuleBean game = new GameModuleBean();
        game.setType(TYPE_HOME_TITLE);
        // Index 0 is the title, and the rows from the config list shift down by one;
        // updateNativeAd's indices rely on this.
        beans.add(0, game);
        notifyDataSetChanged();

        // A new listener object is built on every call and replaces the previous one in the shared
        // cache. It reads the beans field when it fires, so it also sees ad rows inserted later by
        // updateNativeAd.
        GameListCache cache = GameListCache.getInstance();
        if (onlineCountListener != null) {
            // Without this removal, each setBeans call would leave an older listener in the shared
            // list, still holding this adapter.
            cache.listeners.remove(onlineCountListener);
        }
        OnlineCountListener listener = new OnlineCountListener() {
            @Override
            public void updateOnlineNum(HashMap<Integer, RefreshHomeNumBean.GameList> onlineCountMap) {
                for (int i = 0; i < beans.size(); i++) {
                    int type = beans.get(i).getType();
                    // Only these six row types receive counts; the other widgets keep whatever
                    // count their beans already have.
                    if (type == TYPE_CP ||
                            type == TYPE_CP_ALL ||
                            type == TYPE_EIGHT ||
                            type == TYPE_TEN ||
                            type == TYPE_SIXTY_SIX || type == TYPE_FIFTEEN) {
                        List<GameIdBean> gameList = beans.get(i).getGameList();
                        for (int j = 0; j < gameList.size(); j++) {
                            // Counts are looked up by module game id, and an id missing from the
                            // map leaves that game's previous count in place.
                            RefreshHomeNumBean.GameList game = onlineCountMap.get(gameList.get(j).getModuleGameId());
                            if (game != null) {
                                gameList.get(j).setOnlineCount(game.getOnlineCount());
                            }
                        }
                    }
                }
                // The flag is set even when no row matched, and then the whole list is redrawn
                // rather than only the rows that changed.
                homeBean.setIfHaveOnlineNum(true);
                notifyDataSetChanged();
            }
        };
        onlineCountListener = listener;
        if (!cache.listeners.contains(listener)) {
            cache.listeners.add(listener);
        }
    }

    /**
     * Example: [title, A, B, C] becomes [title, ad, A, B, C] after the first insert, then [title,
     * ad, A, B, ad, C] after the second, because index 4 is counted after the first ad is in. The
     * list must hold at least three rows, title included, or add(4, ...) throws
     * IndexOutOfBoundsException. On the initial empty list, add(1, ...) already throws. Each call
     * adds two more ad rows.
     */
    public void updateNativeAd() {
        // 增加广告视图
        GameModuleBean game1 = new GameModuleBean();
        game1.setType(TYPE_NATIVE_AD);
        beans.add(1, game1);

        GameModuleBean game2 = new GameModuleBean();
        game2.setType(TYPE_NATIVE_AD);
        beans.add(4, game2);

        notifyDataSetChanged();
    }

    /**
     * 列表显示的viewHolder
     */
    public class LISTHolder extends RecyclerView.ViewHolder {

        public LISTHolder(View view) {
            super(view);
        }
    }

    public class FiveHolder extends RecyclerView.ViewHolder {
        public FiveHolder(View view) {
            super(view);
        }
    }

    public class SevenHolder extends RecyclerView.ViewHolder {

        public SevenHolder(View view) {
            super(view);
        }
    }

    public class EightHolder extends RecyclerView.ViewHolder {

        public EightHolder(View view) {
            super(view);
        }
    }

    public class FourteenHolder extends RecyclerView.ViewHolder {

        public FourteenHolder(View view) {
            super(view);
        }
    }

    /**
     * 9宫格的holder
     */
    public class NineHolder extends RecyclerView.ViewHolder {

        public NineHolder(View view) {
            super(view);
        }
    }

    public class TenHolder extends RecyclerView.ViewHolder {

        public TenHolder(View view) {
            super(view);
        }
    }

    public class ElevenHolder extends RecyclerView.ViewHolder {
        public ElevenHolder(View view) {
            super(view);
        }
    }

    public class TwelveHolder extends RecyclerView.ViewHolder {
        public TwelveHolder(View view) {
            super(view);
        }
    }

    public class ThirteenHolder extends RecyclerView.ViewHolder {
        public ThirteenHolder(View view) {
            super(view);
        }
    }

    public class CPHolder extends RecyclerView.ViewHolder {
        public CPHolder(View view) {
            super(view);
        }
    }

    public class CPAllHolder extends RecyclerView.ViewHolder {
        public CPAllHolder(View view) {
            super(view);
        }
    }

    public class ImportantHolder extends RecyclerView.ViewHolder {
        public ImportantHolder(View view) {
            super(view);
        }
    }

    /**
     * 首页标题
     */
    public class HomeTitleHolder extends RecyclerView.ViewHolder {
        public HomeTitleHolder(View view) {
            super(view);
        }
    }

    /**
     * 广告view
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {
        /**
         * Bound by passing the row's placeholder bean to NativeAdView; these rows come from
         * updateNativeAd.
         */
        public NativeAdHolder(View view) {
            super(view);
        }
    }
}
