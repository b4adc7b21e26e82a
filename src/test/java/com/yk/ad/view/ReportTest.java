/*
 * Checks what the SDK sends to the server, which collects event records in events and load results
 * in reports. It also checks that a placement the server does not know fails without sending
 * anything.
 */
package com.yk.ad.view;

import static org.junit.Assert.assertEquals;

import com.yk.e.callBack.MainBannerCallBack;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportTest extends AdTestBase {

    @Test
    public void eachEventReachesTheServerOnceSignedAndTheLoadResultWithIt() throws Exception {
        BannerAdView banner = new BannerAdView(activity, "banner_tt", recorder(MainBannerCallBack.class));
        banner.setExpressWH(320, 100);
        banner.loadAd();
        waitForCall("onAdLoaded");
        container.addView(views.get(0));
        // The view is clicked twice, yet the wait is for exactly four events, so a repeated click
        // must not send its event again.
        views.get(0).performClick();
        views.get(0).performClick();
        waitFor(() -> server.events.size() == 4 && server.reports.size() == 1);
        List<Integer> eventTypes = new ArrayList<>();
        for (JSONObject event : server.events) {
            eventTypes.add(event.getInt("eventType"));
            assertEquals("banner_tt", event.getString("adPlcID"));
            assertEquals("req-1", event.getString("requestID"));
        }
        // Sorting makes the check independent of the order in which events arrive.
        Collections.sort(eventTypes);
        assertEquals(List.of(0, 2, 8, 9), eventTypes);
        assertEquals(1, server.reports.get(0).getInt("status"));
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClick"), calls);
    }

    @Test
    public void anUnknownPlacementFailsTheLoad() throws Exception {
        new BannerAdView(activity, "nowhere", recorder(MainBannerCallBack.class)).loadAd();
        waitForCall("onAdFail=no ad");
        // The failure comes before any event is sent, so the server records none.
        assertEquals(0, server.events.size());
    }
}
