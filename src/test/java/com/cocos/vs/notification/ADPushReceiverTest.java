/*
 * Seeds the cached game list in preferences under "game_list", then sends broadcasts to
 * ADPushReceiver. Each check looks at the activity it starts. The started game's URL comes from
 * that cache, not from the network.
 */
package com.cocos.vs.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cocos.vs.core.utils.PreferencesUtils;

import com.cocos.vs.h5.module.singlegame.SingleGameWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/** A game push opens its game from the game list that the platform last loaded. */
@RunWith(RobolectricTestRunner.class)
public class ADPushReceiverTest {

    @Test
    public void aPushWithAGameIdOpensThatGame() {
        Application app = RuntimeEnvironment.getApplication();
        // The cache holds a single game, id 7, and its gameUrl is expected as the started intent's
        // extra.
        PreferencesUtils.putString(app, "game_list",
                "{\"dataVer\":\"1\",\"gameList\":[{\"gameId\":7,\"gameName\":\"Stack Up\",\"gameUrl\":\"http://127.0.0.1/games/play\"}]}");

        // The extra defaults to 0: such a push opens nothing.
        app.sendBroadcast(new Intent(app, ADPushReceiver.class));
        // The broadcast is only delivered when the main looper runs.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The gameid matches the cached game, and gameShowDay is sent as a string.
        app.sendBroadcast(new Intent(app, ADPushReceiver.class).putExtra("gameid", 7).putExtra("gameShowDay", "2"));
        ShadowLooper.idleMainLooper();
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleGameWebActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("http://127.0.0.1/games/play", game.getStringExtra("gameUrl"));
    }
}
