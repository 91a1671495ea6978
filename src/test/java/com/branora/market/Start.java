// The start (see README), not a test.
package com.branora.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import market.MarketServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Sample data file, also the default for start.
     */
    static final String SAMPLE = "stubs/market/games.json";
    /**
     * Shared with MarketTest, which stops it after each test.
     */
    static HttpServer server;

    static RecyclerView launch(String data) throws Exception {
        // Listens on the port named by the http.proxyPort system property and serves the given
        // data file.
        server = MarketServer.start(Integer.getInteger("http.proxyPort"), data);
        RecyclerView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recyclerView);
        // Done when rows appear or a toast shows, so launches that succeed and launches that fail
        // both return.
        idleUntil(() -> list.getChildCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return list;
    }

    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds: each sleeps 100 ms of real time so background work can run, then
        // runs 100 ms of queued main-thread work, about ten seconds in all.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Checks once more after the last round, so callers can assert on the result.
        return done.getAsBoolean();
    }

    static String row(View row) {
        // Same title, description, rating format the tests compare against.
        return ((TextView) row.findViewById(R.id.title)).getText() + " | " + ((TextView) row.findViewById(R.id.desc)).getText()
                + " | " + ((TextView) row.findViewById(R.id.good)).getText();
    }

    @Test
    public void start() throws Exception {
        // The data file comes from the data system property, or the sample when it is not set.
        RecyclerView list = launch(System.getProperty("data", SAMPLE));
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(row(list.getChildAt(i)));
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // No @After here, so the server is stopped at the end of the run.
        server.stop(0);
    }
}
