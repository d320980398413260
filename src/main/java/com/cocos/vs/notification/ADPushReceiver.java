/*
 * Turns a broadcast that names a game into a launch: a positive "gameid" extra starts that game
 * with its "gameModel" and "gameType" extras, then reports a statistic carrying "gameShowDay".
 */
package com.cocos.vs.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import support.base.text.util.LogUtils;

import sdk.app.core.base.util.GameLauncher;
import sdk.app.core.stat.GameStatReporter;

public class ADPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int gameid = intent.getIntExtra("gameid", 0);
        LogUtils.logValue("ADPushReceiver onReceive == ", gameid);
        // Missing extras read as 0, so an intent without a game id is only logged.
        if (gameid > 0) {
            int gameModel = intent.getIntExtra("gameModel", 0);
            int gameType = intent.getIntExtra("gameType", 0);
            GameLauncher.startGameById(context,gameid, gameModel, gameType);
            GameStatReporter.getInstance(context).report(1, gameid, intent.getStringExtra("gameShowDay"));
        }
    }
}
