/*
 * Starts LoadDataService once and checks that it stores the server's welcome image and popup ad
 * through DatabaseManager. The welcome image is asserted null first, so a later non-null value can
 * only come from this run. The server is stopped only after the poll sees the image stored.
 */
package com.evriza.mcall2.service;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.dao.DatabaseManager;
import com.evriza.mcall2.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoadDataServiceTest {

    @Test
    public void storesTheServersWelcomeImageAndPopupAd() throws Exception {
        StubServer server = TestSupport.startServer();
        assertNull(DatabaseManager.getInstance().getWelcomeImage());

        // create and then startCommand with flags 0 and start id 1, as the system would start it.
        Robolectric.buildService(LoadDataService.class).create().startCommand(0, 1);
        TestSupport.waitFor(() -> DatabaseManager.getInstance().getWelcomeImage() != null);
        server.stop();

        assertEquals("start/welcome.png", DatabaseManager.getInstance().getWelcomeImage().getImg());
        assertEquals("新人福利", DatabaseManager.getInstance().getPopupadsImage().getTitle());
    }
}
