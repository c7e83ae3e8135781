/*
 * Checks that PollingService posts its red-dot MessageEvents on the default EventBus only while a
 * user token is set, once per PERIOD, and never after the service is destroyed. Main-looper time
 * is advanced with idleFor instead of real waiting, so each period passes at once.
 */
package com.evriza.mcall2.service;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {
    private final Events events = new Events();

    public static class Events {
        final List<String> names = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            names.add(event.getMessage());
        }
    }

    /**
     * The default EventBus is shared by the whole process, so the subscriber is removed after each
     * test.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void signedInItAsksForRedDotsEachPeriodUntilStopped() throws Exception {
        TestSupport.resetUser();
        EventBus.getDefault().register(events);
        ServiceController<PollingService> service = Robolectric.buildService(PollingService.class).create();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Right after create with no token, no events arrive.
        assertEquals("[]", events.names.toString());

        User.getInstance().setUserToken("tk");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(PollingService.PERIOD));
        // One period after a token is set yields exactly these two events in this order.
        assertEquals("[system_red_dot, refresh_red]", events.names.toString());
        service.destroy();
        // Two more periods after destroy add nothing, so the count stays at 2.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(PollingService.PERIOD * 2));
        assertEquals(2, events.names.size());
    }
}
