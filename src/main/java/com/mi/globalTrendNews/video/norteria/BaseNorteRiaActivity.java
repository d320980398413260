/*
 * Runs a full-screen, vertically paged video screen and hands almost all of its work to a
 * SlidePresenter. onCreate builds the presenter with the data source from the subclass's
 * createVideoHelper, then passes it the launch extras enter_way and data_item. onNewIntent clears
 * the data and reloads it with the new extras. Start, resume, pause, stop and destroy are
 * forwarded to the presenter's video controller, back presses go to the presenter first, and the
 * current page index is saved with the instance state.
 */
package com.mi.globalTrendNews.video.norteria;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.funnypuri.client.R;
import com.mi.globalTrendNews.BaseSwipeBackToolbarActivity;
import com.mi.globalTrendNews.data.beans.ZalsaViaItem;
import com.mi.globalTrendNews.videowallpaper.VideoWallpaperService;

import app.news.core.nav.PermissionUtils;
import app.news.core.video.slide.SlidePresenter;
import app.news.core.video.slide.SlideUpListener;
import app.news.core.video.slide.VideoDataSource;
import app.slideup.widget.SlideUpCallbacks;

import java.lang.reflect.Field;

public abstract class BaseNorteRiaActivity extends BaseSwipeBackToolbarActivity implements SlidePresenter.SlidePresenterListener {

    public SlidePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 允许内容延伸到刘海区域
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Reflection sets the cutout mode; any failure is ignored and the window keeps its
            // default mode.
            try {
                Field display = lp.getClass().getField("layoutInDisplayCutoutMode");
                display.set(lp, 1);
                getWindow().setAttributes(lp);
            } catch (Exception e) {

            }
        }

        // createVideoHelper runs here, inside onCreate, so a subclass must return a data source
        // that is ready before its own onCreate body runs.
        presenter = new SlidePresenter(getSupportFragmentManager(), this, createVideoHelper());

        setToolbarVisibility(false);
        adjustStatusBarPadding(true);
        toolbar.setNavigationIcon(R.drawable.slide_video_back_icon);

        // Without an intent, init gets enter way 0 and a null item.
        int enterWay = 0;
        ZalsaViaItem item = null;
        Intent intent = getIntent();
        if (intent != null) {
            enterWay = intent.getIntExtra("enter_way", 0);
            item = intent.getParcelableExtra("data_item");
        }
        presenter.init(savedInstanceState, contentView, enterWay, item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After super.onDestroy, the player is released and the adapter is detached from the
        // pager.
        presenter.videoController.release();
        presenter.viewPager.setAdapter(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The intent is stored, so getIntent() returns this one from now on. Data is cleared
        // before reset and refresh, so the re-attached adapter starts from an empty list before
        // loadData.
        if(intent != null){
            setIntent(intent);
            int enterWay = intent.getIntExtra("enter_way", 0);
            ZalsaViaItem item = intent.getParcelableExtra("data_item");
            presenter.enterWay = enterWay;
            presenter.enterItem = item;
            VideoDataSource dataSource = presenter.dataSource;
            if (dataSource != null) {
                dataSource.clear();
            }
            presenter.reset();
            presenter.pagerAdapter.refresh();
            presenter.viewPager.setAdapter(presenter.pagerAdapter);
            presenter.loadData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 2, a live-wallpaper tip is shown only if the video wallpaper is now
        // set; super runs afterwards in every case.
        if (requestCode == 2) {
            if (VideoWallpaperService.isVideoWallpaperSet(this)) {
                VideoWallpaperService.showLivePhotoTip(this, getSupportFragmentManager());
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when the presenter does not consume the press.
        if (!presenter.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.videoController.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.videoController.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current pager index under VIDEO_POSITION in the bundle that onCreate later
        // passes to presenter.init.
        outState.putInt("VIDEO_POSITION", presenter.viewPager.getCurrentItem());
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.videoController.start();
    }

    @Override
    public void onStop() {
        super.onStop();

        presenter.videoController.stop();
    }
    @Override
    public int getContentLayoutId() {
        return R.layout.slide_video_activity;
    }

    public abstract VideoDataSource createVideoHelper();


    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public void onItemClick(ZalsaViaItem item, int position, int type) {
        // The type argument is not passed on; 2 is always sent.
        PermissionUtils.onVideoClick(item, position, 2);
    }

    @Override
    public void configureSlideUp(SlideUpController controller) {
        // Installs one SlideUpListener; CommonNorteRiaActivity calls this first and then adjusts
        // the controller.
        controller.setListeners(new SlideUpCallbacks.Callback[]{new SlideUpListener(this)});
    }

}
