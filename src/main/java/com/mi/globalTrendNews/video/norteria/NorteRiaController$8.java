/*
 * Forwards each click to the presenter's handleClick and then reports the clicked view to the
 * analytics click tracker.
 */
package com.mi.globalTrendNews.video.norteria;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import core.app.main.video.slide.VideoPresenter;

public class NorteRiaController$8 implements View.OnClickListener {
  public final VideoPresenter presenter;

  public NorteRiaController$8(VideoPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    presenter.handleClick();
    // Tracking runs only after the presenter has handled the click.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
