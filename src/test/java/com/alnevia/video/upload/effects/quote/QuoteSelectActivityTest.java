package com.alnevia.video.upload.effects.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.funnypuri.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cache3.EventMessage;
import app.cache3.RxBus;

/** J39: the caption's quote picker lists the API stand-in's quotes by tag; a tapped quote goes to the caption. */
@RunWith(RobolectricTestRunner.class)
public class QuoteSelectActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aTappedQuoteGoesToTheCaption() throws Exception {
        // As CaptionEditLayout opens it.
        ARouter.getInstance().build("/app/quote/select").withString("color", "#FFFFFF").withBoolean("userSelectColor", true).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QuoteSelectActivity activity = Robolectric.buildActivity(QuoteSelectActivity.class, intent).setup().get();
        List<EventMessage> posted = new ArrayList<>();
        RxBus.getInstance().observe(EventMessage.class).subscribe(posted::add);

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // History and All lead the server's two tags; All is shown first.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        assertEquals("Life", pager.getAdapter().getPageTitle(2));
        assertEquals(1, pager.getCurrentItem());
        // The "Fun" page (tag 2) holds quotes 2 and 3.
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        QuoteTabFragment tabs = (QuoteTabFragment) activity.getSupportFragmentManager().getFragments().get(0);
        app.quote.history.QuoteListFragment page = (app.quote.history.QuoteListFragment) tabs.getChildFragmentManager().getFragments().stream()
                .filter(f -> ((app.quote.history.QuoteListFragment) f).tagId == 2).findFirst().orElseThrow();
        RecyclerView list = page.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        assertEquals(2, list.getAdapter().getItemCount());

        // Taps closer than half a second to the start are taken for a double tap.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        list.getChildAt(1).findViewById(R.id.quote).performClick();
        ShadowLooper.idleMainLooper();
        EventMessage event = posted.stream().filter(e -> "rx_add_quote".equals(e.key)).findFirst().orElseThrow();
        QuotePiece piece = (QuotePiece) event.value;
        assertEquals(java.util.Arrays.asList("Coffee first", "then the world"), piece.pieces);
        assertEquals("#FFFFFF", piece.color);
        assertTrue(activity.isFinishing());
    }
}
