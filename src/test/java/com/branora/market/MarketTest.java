/*
 * Robolectric tests for the market app: each test serves a data file from a local server through
 * Start.launch, then checks the game list, the failure toast, the download link and the detail
 * screen's screenshot banner. The detail tests open the third sample game and wait until its three
 * screenshots have loaded. Then they check which indicator dot is focused as the banner pages and
 * snaps back at either end.
 */
package com.branora.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    @After
    public void stop() {
        // Every launch stores a new server in the static field, so stopping it after each test
        // frees the port for the next launch.
        Start.server.stop(0);
    }

    private static Intent started(View tapped) {
        tapped.performClick();
        // Robolectric records started activities instead of running them; this reads the intent
        // the click sent.
        return shadowOf((Activity) tapped.getContext()).getNextStartedActivity();
    }

    @Test
    public void listShowsEachGame() throws Exception {
        ViewGroup list = Start.launch(Start.SAMPLE);
        // Rows read as title, description and rating; rows 0 and 2 of the sample file.
        assertEquals("星際礦工 | 挖礦探索星系 | 96", Start.row(list.getChildAt(0)));
        assertEquals("方塊消消樂 | 休閒三消 | 92", Start.row(list.getChildAt(2)));
    }

    @Test
    public void failedAnswerToastsAndListsNothing() throws Exception {
        // The server cannot read a missing file and answers state 0, so the app shows the toast
        // and lists nothing.
        assertEquals(0, Start.launch("stubs/market/missing.json").getAdapter().getItemCount());
        assertEquals("獲取數據失敗！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadViewsHome() throws Exception {
        View down = Start.launch(Start.SAMPLE).getChildAt(1).findViewById(R.id.down);
        Intent intent = started(down);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://cdn.example/dragon.apk", intent.getDataString());
        // With this check on, Robolectric fails startActivity for an intent no activity resolves,
        // so the second click tests how the app handles that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        down.performClick(); // no app for the link: no crash
    }

    /** The banner's pager (0) or dots (1). */
    private static ViewGroup part(Activity detail, int i) {
        // The child order follows the order in which the ConvenientBanner constructor adds them.
        return (ViewGroup) ((ViewGroup) detail.findViewById(R.id.convenientBanner)).getChildAt(i);
    }

    private static Activity openThirdGame() throws Exception {
        // The intent from clicking row 2 carries that game's data into the detail screen.
        Activity detail = Robolectric.buildActivity(GameDetailActivity.class, started(Start.launch(Start.SAMPLE).getChildAt(2))).setup().get();
        ViewGroup pager = part(detail, 0);
        // Screenshots load asynchronously, so this polls until the pager holds three image pages
        // and each has a drawable.
        assertTrue(Start.idleUntil(() -> pager.getChildCount() == 3
                && IntStream.range(0, 3).allMatch(i -> ((ImageView) pager.getChildAt(i)).getDrawable() != null)));
        return detail;
    }

    private static void assertFocusedDot(Activity detail, int focused) {
        ViewGroup dots = part(detail, 1);
        // One dot per screenshot of the third game.
        assertEquals(3, dots.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Checks which resource each dot's drawable came from: the focused image for one dot,
            // the plain one for the rest.
            assertEquals(i == focused ? R.mipmap.ic_page_indicator_focused : R.mipmap.ic_page_indicator,
                    shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void detailShowsGameAndItsScreenshots() throws Exception {
        Activity detail = openThirdGame();
        assertEquals("方塊消消樂", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("休閒三消", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        assertFocusedDot(detail, 0);
        // imgs stored as a string, as the list reads it, or missing
        detail = Robolectric.buildActivity(GameDetailActivity.class, new Intent().putExtra("mData", "{'imgs':\"['a']\"}")).setup().get();
        // A one-entry image list gives one dot.
        assertEquals(1, part(detail, 1).getChildCount());
        // With no imgs at all, setup only has to finish without throwing.
        Robolectric.buildActivity(GameDetailActivity.class, new Intent().putExtra("mData", "{}")).setup();
    }

    @Test
    public void bannerPagingMovesDotAndLoopsBackFromEitherEnd() throws Exception {
        Activity detail = openThirdGame();
        CBLoopViewPager pager = (CBLoopViewPager) part(detail, 0);
        // One page forward, so dot 1 becomes focused.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertFocusedDot(detail, 1);
        // Virtual 0 is snapped by finishUpdate to getFristItem, which shows item 0 again.
        pager.setCurrentItem(0, false);
        assertEquals(pager.getFristItem(), pager.getCurrentItem());
        assertFocusedDot(detail, 0);
        // With 3 items the last virtual page is 899, which snaps to getLastItem, 2, the third
        // item.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        assertEquals(pager.getLastItem(), pager.getCurrentItem());
        assertFocusedDot(detail, 2);
    }
}
