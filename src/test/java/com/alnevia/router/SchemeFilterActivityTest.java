/*
 * Opens the app's scheme links through SchemeFilterActivity under Robolectric and checks which
 * activity is started next and with which extras. The helpers build the filter activity with an
 * ACTION_VIEW intent, then pop the next started intent from the application's shadow. Each read
 * consumes one start, so tests see starts in the order they happen. Some started intents are then
 * fed to the screens they name (HomePageActivity, WebActivity, NorteRiaRouterActivity) to follow
 * the link one step further.
 */
package com.alnevia.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.alnevia.HostApplication;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.homepage.HomePageActivity;
import com.alnevia.mepage.AccountActivity;
import com.alnevia.push.PushTransitionActivity;
import com.alnevia.topic.ui.TopicDetailActivity;
import com.alnevia.video.norteria.CommonNorteRiaActivity;
import com.alnevia.video.norteria.NorteRiaRouterActivity;
import com.alnevia.video.norteria.VerticalVideoDetailActivity;
import com.alnevia.webpage.WebActivity;

import app.privacy.PrivacyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A link opened from outside goes through SchemeFilterActivity, DeepLinkHelper and the routes. */
@RunWith(RobolectricTestRunner.class)
public class SchemeFilterActivityTest {

    /**
     * Runs before each test, so every link is handled as for a user who has consented.
     */
    @Before
    public void consentGiven() {
        PrivacyUtils.setPrivacyFlag(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * setup() takes the activity through create, start and resume, where the link is handed on;
     * the intent returned is the first start queued after that.
     */
    private static Intent open(String link) {
        Robolectric.buildActivity(SchemeFilterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return nextStarted();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aUserLinkOpensTheirPage() {
        Intent page = open("panipuri://com.funnypuri.client/app/account/page?arg_user_id=u42");

        assertEquals(AccountActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("u42", page.getStringExtra("arg_user_id"));
    }

    @Test
    public void aVideoLinkOpensItsDetail() {
        Intent detail = open("panipuri://com.funnypuri.client/app/moments/detail?type=4&newsId=n7");

        // With type=4 the link goes through PushTransitionActivity, which receives newsId and a
        // content_type of vertical_ugc_video in place of the query's type number.
        assertEquals(PushTransitionActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n7", detail.getStringExtra("newsId"));
        assertEquals("vertical_ugc_video", detail.getStringExtra("content_type"));
    }

    @Test
    public void aVerticalVideoLinkWithACommentOpensItsDetail() {
        Intent detail = open("panipuri://com.funnypuri.client/app/moments/detail?type=0&newsId=n7&commentId=c1");

        // With type=0 and a commentId the detail screen is started directly, carrying both ids.
        assertEquals(VerticalVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n7", detail.getStringExtra("newsId"));
        assertEquals("c1", detail.getStringExtra("commentId"));
    }

    @Test
    public void anUnknownLinkLandsOnHome() {
        Intent home = open("panipuri://com.funnypuri.client/app/no/such/page");

        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aLinkArrivingBeforeHomeOpensAfterItWithItsQuery() {
        // No home screen is running here, so the link first starts HomePageActivity with the
        // link's intent.
        Intent home = open("panipuri://com.funnypuri.client/app/topic/detail?topicKey=dance");
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());

        // Building home from that intent makes it start the topic screen, with the query's
        // topicKey and an added source=share.
        Robolectric.buildActivity(HomePageActivity.class, home).setup();
        Intent topic = nextStarted();

        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("dance", topic.getStringExtra("topicKey"));
        assertEquals("share", topic.getStringExtra("source"));
    }

    @Test
    public void anAppLinkHandedToTheTransitionScreenOpensHomeWithIt() {
        // An https link given to NorteRiaTransitionActivity is handed to home whole, in the url
        // extra, together with enter_way 21.
        String link = "https://s.link.example/app/topic/detail?topicKey=dance";
        Robolectric.buildActivity(NorteRiaTransitionActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent home = nextStarted();

        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(link, home.getStringExtra("url"));
        assertEquals(21, home.getIntExtra("enter_way", 0));
    }

    @Test
    public void aLinksQueryReachesItsScreenWebPageOrSharedVideo() {
        // Home is built first and destroyed at the end, so its observers do not act on later
        // tests.
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        // The route declares the screen's parameters (@Autowired), so ARouter hands the link's query on.
        String page = HostApplication.server.url() + "/guide";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                open("panipuri://com.funnypuri.client/app/web?url=" + Uri.encode(page))).setup().get();
        // The loaded URL must begin with the page followed by "?", so the screen appends
        // parameters to the url it was given. Uri.encode keeps the page's own characters from
        // splitting the outer query.
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith(page + "?"));

        // A shared list ("videos": Base64 of its JSON) opens the video at "pos" through the router.
        String videos = Base64.encodeToString("{\"videos\":[{\"docId\":\"v2\"}]}".getBytes(), Base64.NO_WRAP);
        // The list is decoded only in the router: open returns its intent, and building
        // NorteRiaRouterActivity from it starts the video screen with the item at pos 0, v2.
        Robolectric.buildActivity(NorteRiaRouterActivity.class,
                open("panipuri://com.funnypuri.client/app/videos/detail?type=0&topicKey=shared&pos=0&videos=" + videos)).setup();
        Intent video = nextStarted();
        assertEquals(CommonNorteRiaActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v2", ((ZalsaViaItem) video.getParcelableExtra("data_item")).docId);

        // A shared link that lost its list still opens the router, which opens nothing.
        Intent router = open("panipuri://com.funnypuri.client/app/videos/detail?type=0&pos=0");
        Robolectric.buildActivity(NorteRiaRouterActivity.class, router).setup();
        // Without videos there is no list to take pos from, so no activity is started and the
        // queue stays empty.
        assertNull(nextStarted());
        home.pause().stop().destroy();
    }

    @Test
    public void aSharedListOpensTheVideoAtPosEvenAfterAnEntryThatDoesNotParse() {
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        // The first entry's isLike is no number, so it is left out of the list.
        String videos = Base64.encodeToString("{\"videos\":[{\"docId\":\"v1\",\"isLike\":\"many\"},{\"docId\":\"v2\"},{\"docId\":\"v3\"}]}".getBytes(), Base64.NO_WRAP);
        // With pos=1 the started item is v2, the second entry as written, even though v1 was
        // dropped for its isLike. So pos counts the entries as they appear in the JSON, not the
        // parsed list.
        Robolectric.buildActivity(NorteRiaRouterActivity.class,
                open("panipuri://com.funnypuri.client/app/videos/detail?type=0&topicKey=shared&pos=1&videos=" + videos)).setup();
        Intent video = nextStarted();
        assertEquals("v2", ((ZalsaViaItem) video.getParcelableExtra("data_item")).docId);
        home.pause().stop().destroy();
    }
}
