/*
 * An ImageView that shows promoted games one at a time, swaps to the next one every 7 seconds, can
 * be dragged around the screen, snaps to an edge when released, and reports taps on the current
 * game. Calling setContext starts loading once. LoadSpreadGame takes the game list from the shared
 * GameInfoCache or fetches it over the network, and showSpreadGame filters it, picks a start index
 * and posts the first timed message to mHandler, which then keeps advancing spreadGameTag. Touch
 * handling reads width, height and the screen bounds, and spreadGameTag decides which game a tap
 * reports.
 */
package com.cocos.vs.core.widget.recommendgame;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cocos.vs.core.bean.SpreadGameBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestSpreadGameBean;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.utils.PreferencesUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import support.base.text.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.android.api.base.ApiJsonUtils;
import sdk.android.api.base.net.callback.BaseObserver;
import sdk.app.core.base.util.DebugUtils;
import sdk.app.core.common.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecommendButton extends ImageView {

    /**主动悬浮窗透明度(1是完全不透明)*/
    public static final float ASSIST_TOUCH_VIEW_ALPHA_RATE = 0.8f;
    public static final int ANIMATION_DURATION = 110;
    /**
     * Maximum raw-pixel movement on each axis between ACTION_DOWN and ACTION_UP for a release to
     * count as a tap; a move of 10 px across and 5 px down still calls performClick.
     */
    public static final float TOLERANCE_RANGE = 18f;

    /**
     * Height in pixels of the bands at the top and bottom of the screen; a release whose center
     * falls within 400 px of the top or bottom may snap to that edge instead of a side.
     */
    public static final int Y_WELT_RATIO = 400;


    /**
     * Finger offset inside the view, taken at ACTION_DOWN and subtracted while moving so the same
     * point of the view stays under the finger; reset to 0 on release.
     */
    public float touchX, touchY;
    /**
     * Raw screen coordinates at ACTION_DOWN, compared on release to tell a tap from a drag.
     */
    public float mTouchStartX , mTouchStartY;
    /**
     * Subtracted from the raw finger position while dragging, so a caller can shift raw screen
     * coordinates into the parent's coordinates.
     */
    public int xCorrection = 0;
    public int yCorrection = 0;

    /**
     * Index into spreadGames; the click report sends it as a 1-based position.
     */
    public int spreadGameTag = 0;//当前显示的推广游戏下标

    public Activity context;
    /**
     * Refreshed on every onDraw, so both are 0 until the first draw and clamping and snapping then
     * treat the view as having no size.
     */
    public int height;
    public int width;
    public int gameId;
    public List<SpreadGameBean.SpreadGame> spreadGames;
    public ISpreadGameClick iSpreadGameClick;
    public int positionState = 1; //按钮位置的状态  0 靠左  1 靠右 2 上 3 下
    public final static int POSITION_LEFT = 0; //按钮靠左
    public final static int POSITION_RIGHT = 1; //按钮靠右边
    public final static int POSITION_UP = 2; //按钮靠上边
    public final static int POSITION_BELOW = 3; //按钮靠下边
    /**
     * Bounds for dragging and snapping; these defaults are overwritten in initView and can be
     * replaced by setOrientation or the setters.
     */
    public int screenWidth = 1080;
    public int screenHeight = 1920;
    /**
     * Screen size captured at construction, kept so setOrientation can restore it or swap it.
     */
    public int screenWidthTag;
    public int screenHeightTag;
    public boolean isStopShowRecommendGame = false;
    public IRecommendGameShowPostion iRecommendGameShowPostion;

    public RecommendButton(Context context) {
        super(context);
        initView(context);
    }

    public RecommendButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    /**
     * Makes the load run only on the first setContext call, even if the context is set again
     * later.
     */
    public boolean isShowGame = false;

    /**
     * gameId is stored before loading because showSpreadGame can run synchronously from the cache
     * and excludes that id. Rotation also needs context to be non-null.
     */
    public void setContext(Activity context, int gameId) {
        this.context = context;
        this.gameId = gameId;
        if (!isShowGame){
            LoadSpreadGame();
            isShowGame = true;
        }
    }

    /**
     * 设置推广游戏点击事件回调
     *
     * @param iSpreadGameClick
     */
    public void setSpreadGameClick(ISpreadGameClick iSpreadGameClick) {
        this.iSpreadGameClick = iSpreadGameClick;
    }

    /**
     * 设置推荐游戏显示的位置回调
     *
     * @param iRecommendGameShowPostion
     */
    public void setIRecommendGameShowPostion(IRecommendGameShowPostion iRecommendGameShowPostion) {
        this.iRecommendGameShowPostion = iRecommendGameShowPostion;
    }

    /**
     * 推广游戏中间按钮点击回调
     */
    public interface ISpreadGameClick {
        void spreadGameClick(int gameId);
    }

    /**
     * 推广游戏位置回调接口
     */
    public interface IRecommendGameShowPostion {
        /**
         * 当前显示推广游戏的位置回调
         * @param position
         */
        void sendRecommendGameShowPosition(int position);
    }

    public interface IFloatScanClick {
        void floatScanClick();
    }


    /**
     * 加载推广游戏列表，已有缓存时直接展示
     */
    private void LoadSpreadGame() {
        // The cache is a shared singleton, so the first fetch fills it and later buttons show
        // games without another request.
        if (GameInfoCache.getInstance().getSpreadGameBean() != null) {
            showSpreadGame();
        } else {
            //推广游戏
            RequestSpreadGameBean requestSpreadGameBean = new RequestSpreadGameBean();
            requestSpreadGameBean.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
            requestSpreadGameBean.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
            RequestBean<RequestSpreadGameBean> spreadGameBeanRequestBean = new RequestBean();
            spreadGameBeanRequestBean.setService(CoreNetWork.CROSS_SPREAD_GAME_LIST);
            spreadGameBeanRequestBean.setDataContent(requestSpreadGameBean);

            // The request runs on the io scheduler and results arrive on the main thread, so
            // showSpreadGame touches the view on the UI thread. On a business or connection error
            // nothing is shown and no rotation is scheduled.
            LogUtils.convertResponse(SpreadGameBean.class, CoreNetWork.getCoreApi().crossSpreadGameList(spreadGameBeanRequestBean))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<SpreadGameBean>() {
                        @Override
                        public void onNext(SpreadGameBean spreadGameBean) {
                            GameInfoCache.getInstance().setSpreadGameBean(spreadGameBean);
                            showSpreadGame();
                        }

                        @Override
                        public void onBusinessError(int code, String msg) {

                        }

                        @Override
                        public void onConnectError() {

                        }
                    });
        }
    }

    private void initView(final Context context) {
        // Screen size is read once here; a later rotation is applied through setOrientation.
        screenWidth = DebugUtils.getScreenWidth(context);
        screenHeight = DebugUtils.getScreenHeight(context);
        screenWidthTag = context.getResources().getDisplayMetrics().widthPixels;
        screenHeightTag = DebugUtils.getScreenHeight(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps skip the report and the callback, but the analytics click
                // tracking below still runs.
                if (!DebugUtils.isFastClick()){
                    // The size check keeps spreadGameTag in range before the list is read.
                    if (iSpreadGameClick != null && spreadGames != null && spreadGames.size() > spreadGameTag) {
                        Map<String,String> infoMap = new HashMap<>();
                        infoMap.put("game_id",String.valueOf(spreadGames.get(spreadGameTag).getGameId()));
                        // Reported position is 1-based: spreadGameTag 0 is sent as "1".
                        infoMap.put("position",String.valueOf(spreadGameTag + 1));

                        LogUtils.report("cocos_recommend_game_click", JsonParser.mapToJson(infoMap));
                        iSpreadGameClick.spreadGameClick(spreadGames.get(spreadGameTag).getGameId());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 移动中间按钮到对应的坐标
     * @param state
     */
    private void setButtonWelt(final int state) {
        // Each case animates for 250 ms and records the chosen edge in positionState. The X cases
        // start translationX at getX(), which equals the current position only when the view's
        // layout left is 0.
        switch (state) {
            case POSITION_LEFT:
                ObjectAnimator translationX = ObjectAnimator.ofFloat(this, "translationX", getX(), 0).setDuration(250);
                translationX.start();
                positionState = POSITION_LEFT;
                break;
            case POSITION_RIGHT:
                ObjectAnimator translationXEx = ObjectAnimator.ofFloat(this, "translationX", getX(), screenWidth - width).setDuration(250);
                translationXEx.start();
                positionState = POSITION_RIGHT;
                break;
            case POSITION_UP:
                LogUtils.newBuilder("当前高度").append(getY()).toString();
                String sizeInfo = "屏幕高度" + screenHeight +"屏幕宽度" + screenWidth;
                // The Y values assume the view is laid out vertically centered. With screenHeight
                // 1920 and height 120, the layout top is 900, so translationY -900 puts the top at
                // y = 0.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", getY() - screenHeight/2 + height/2, 0 - screenHeight/2 + height/2).setDuration(250);
                translationY.start();
                positionState = POSITION_UP;
                break;
            case POSITION_BELOW:
                LogUtils.newBuilder("当前高度").append(getY()).toString();
                // With screenHeight 1920 and height 120, the end value is 1920 - 60 - 960 = 900,
                // which puts the top at 1800, flush with the bottom.
                ObjectAnimator translationYEx = ObjectAnimator.ofFloat(this, "translationY", getY() - screenHeight/2 + height/2, screenHeight - height/2 - screenHeight/2).setDuration(250);
                translationYEx.start();
                positionState = POSITION_BELOW;
                break;
        }
    }

    /**
     * 动态获取view的宽高
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is captured during drawing because getWidth and getHeight are 0 before layout.
        this.width = getWidth();
        this.height = getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for ACTION_DOWN is what makes the later MOVE and UP events arrive
                // here.
                setAlpha(1f);
                clearAnimation();
                touchX = event.getX();
                touchY = event.getY();
                mTouchStartX = event.getRawX();
                mTouchStartY = event.getRawY();
                setRotation(0);
                return true;
            case MotionEvent.ACTION_MOVE:
                setAlpha(1f);
                // The new top-left is the raw finger position minus the grab offset and the
                // correction, clamped to [0, screen - size]. With screenWidth 1080, width 120, raw
                // x 1100 and touchX 40, x1 = 1060 is clamped to 960.
                float y1 = event.getRawY() - touchY - yCorrection;
                float x1 = event.getRawX() - touchX - xCorrection;
                if (x1 < 0) {
                    x1 = 0;
                } else if (x1 + width > screenWidth) {
                    x1 = screenWidth - width;
                }
                if (y1 < 0) {
                    y1 = 0;
                } else if (y1 + height > screenHeight) {
                    y1 = screenHeight - height;
                }
                setY(y1);
                setX(x1);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The snap decision uses the view's center. In the top band, a center in the right
                // half compares its distance to the top (buttonY) with its distance to the right
                // edge. A center at (1000,300) gives 300 > 80, so it snaps right; a center at
                // (700,100) gives 100 < 380, so it snaps up.
                float buttonX = this.getX() + width / 2.0f;
                float buttonY = this.getY() + height / 2.0f;
                if (screenHeight - buttonY > screenHeight - Y_WELT_RATIO){
                    if (buttonX > screenWidth/2){
                        if (buttonY > screenWidth - buttonX){
                            setButtonWelt(POSITION_RIGHT);
                        } else {
                            setButtonWelt(POSITION_UP);
                        }
                    } else {
                        if (buttonY > buttonX){
                            setButtonWelt(POSITION_LEFT);
                        } else {
                            setButtonWelt(POSITION_UP);
                        }
                    }
                } else if (screenHeight - buttonY < Y_WELT_RATIO){
                    if (buttonX > screenWidth/2){
                        if (screenHeight - buttonY > screenWidth - buttonX){
                            setButtonWelt(POSITION_RIGHT);
                        } else {
                            setButtonWelt(POSITION_BELOW);
                        }
                    } else {
                        if (screenHeight - buttonY > buttonX){
                            setButtonWelt(POSITION_LEFT);
                        } else {
                            setButtonWelt(POSITION_BELOW);
                        }
                    }
                } else {
                    // Between the bands, only the horizontal half decides, so the button always
                    // ends on the left or right side.
                    if (buttonX > screenWidth/2){
                        setButtonWelt(POSITION_RIGHT);
                    } else {
                        setButtonWelt(POSITION_LEFT);
                    }
                }
                touchX = 0;
                touchY = 0;
                float mRawX = event.getRawX();
                float mRawY = event.getRawY();
                // A tap still snaps first. performClick is called by hand because returning true
                // above bypasses ImageView's own click detection.
                if (Math.abs(mRawX - mTouchStartX) < TOLERANCE_RANGE
                        && Math.abs(mRawY - mTouchStartY) < TOLERANCE_RANGE) {
                    performClick();
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, fall through to the default ImageView handling.
        return super.onTouchEvent(event);
    }

    /**
     * 展示推广游戏并开始轮播
     */
    private void showSpreadGame() {
        SpreadGameBean spreadGameBean = GameInfoCache.getInstance().getSpreadGameBean();
        if (spreadGameBean == null) return;
        final List<SpreadGameBean.SpreadGame> gameing = spreadGameBean.getGameList();
        if (gameing == null || gameing.size() == 0)
            return;
        // The list is rebuilt on each call and leaves out the game currently being played.
        spreadGames = new ArrayList<>();
        //过滤掉当前的游戏广告
        for (int i = 0; i < gameing.size(); i++) {
            if (gameing.get(i).getGameId() != gameId) {
                spreadGames.add(gameing.get(i));
            }
        }
        if (spreadGames.size() == 0)
            return;
        //从上次显示位置的下一个开始展示
        int random = AppUtils.getRecommendGameShowPosition();
        if (random != -1) {
            int randomTemp = random + 1;
            if (random < spreadGames.size() - 1) {
                spreadGameTag = randomTemp;
            }
        }

        setSpreadGameImage();

        // mHandler is null after setStopShowRecommendGame, so no rotation starts then; message 1
        // is FADE_OUT.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(1, 7000);
        }
    }

    /**
     * Loads the icon for spreadGameTag into this view. GIF URLs go through Glide as animated GIFs,
     * with center crop, high priority and resource disk caching, and only while the activity is
     * valid. Other URLs use AppUtils.loadImage, and an empty icon falls back to the cached game
     * info image.
     */
    private void setSpreadGameImage() {
        LogUtils.newBuilder("setSpreadGameImage___position:").append(spreadGameTag).toString();
        String gameImageUrl = spreadGames.get(spreadGameTag).getIcon();
        int gameId = spreadGames.get(spreadGameTag).getGameId();
        if (!TextUtils.isEmpty(gameImageUrl)) {
            if (gameImageUrl.endsWith(".gif")) {
                Activity activity = context;
                if (AppUtils.isValidContext(activity)) {
                    RequestOptions manager =  new RequestOptions();
                    manager = manager.centerCrop();
                    manager = manager.priority(Priority.HIGH);
                    manager = manager.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(activity).asGif().load(gameImageUrl).apply(manager).into(this);
                }
            } else {
                AppUtils.loadImage(context, this, gameImageUrl);
            }
        } else {
            //没有图标时使用游戏图片
            AppUtils.loadImage(context, this, GameInfoCache.getInstance().getGameInfo(gameId).getGameImageUrl());
        }
        // The shown index is written to preferences only when no listener is set; with a listener,
        // storing it is left to the listener.
        if (iRecommendGameShowPostion == null) {
            PreferencesUtils.putInt(ApiJsonUtils.appContext, "recommend_game_show_position", spreadGameTag);
            LogUtils.logValue("setPosition:", spreadGameTag);
        } else {
            iRecommendGameShowPostion.sendRecommendGameShowPosition(spreadGameTag);
        }
    }

    /**
     * 设置横竖屏
     * @param isPortrait true:使用初始宽高,false:宽高互换
     * @param context
     */
    public void setOrientation(boolean isPortrait, Context context) {
        // Landscape swaps the captured sizes: 1080x1920 becomes width 1920 and height 1080 for
        // dragging and snapping.
        if (isPortrait) {
            screenWidth = screenWidthTag;
            screenHeight = screenHeightTag;
        } else {
            screenHeight = screenWidthTag;
            screenWidth = screenHeightTag;
        }
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * 定时切换显示的推广游戏
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FADE_OUT && context != null) {
                if (RecommendButton.this != null && !isStopShowRecommendGame && spreadGames != null && spreadGames.size() > 0) {
                    //当有游戏列表后  开始切换显示
                    if (spreadGames.size() > spreadGameTag + 1) {
                        //证明有下一个
                        spreadGameTag++;
                    } else {
                        //重置为最开始
                        spreadGameTag = 0;
                    }
                    LogUtils.newBuilder("handleMessage___position:").append(spreadGameTag).toString();
                    setSpreadGameImage();
                    mHandler.sendEmptyMessageDelayed(FADE_OUT, 7000);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Static constant, so it is usable in handleMessage above; its value matches the literal 1
     * posted in showSpreadGame.
     */
    public static final int FADE_OUT = 1;

    /**
     * 设置xy点击的位置偏差
     * @param xCorrection
     */
    public void setxCorrection(int xCorrection) {
        this.xCorrection = xCorrection;
    }

    public void setyCorrection(int yCorrection) {
        this.yCorrection = yCorrection;
    }

    public void setGoneView(){
    }

    /**
     * The flag is set before the handler is cleared, so a message already being handled will not
     * repost. Nothing in this class restarts the rotation afterwards.
     */
    public void setStopShowRecommendGame(){
        isStopShowRecommendGame = true;
        mHandler.removeMessages(FADE_OUT);
        mHandler = null;
    }
}
