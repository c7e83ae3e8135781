/*
 * Exercises ApiClient against the server through one shared ApiSubscriber that stores the last
 * reply or error in fields the tests poll. Three outcomes are covered: a successful call whose
 * data arrives as its typed bean, and a refused call that still reaches onNext with ReturnStatus
 * false and a message. The third is an unreachable server, which reaches only onError.
 */
package com.evriza.mcall2.net;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.constant.RequestKeys;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.net.client.ApiClient;
import com.evriza.mcall2.net.response.ApiResponse;
import com.evriza.mcall2.net.subscriber.ApiSubscriber;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private StubServer server;
    private ApiResponse reply;
    private Throwable error;
    /**
     * Each override calls super first so the subscriber's own handling still runs, then stores the
     * value the test polls.
     */
    private final ApiSubscriber subscriber = new ApiSubscriber(false) {
        @Override
        public void onNext(ApiResponse response) {
            super.onNext(response);
            reply = response;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            error = e;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void replyReachesTheCallerAsItsBean() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetBannerInfo");
        params.put("AutoID", "3028");
        // The params map carries the method name alongside the call's own arguments.
        ApiClient.getInstance().getBannerInfo(params, subscriber);
        TestSupport.waitFor(() -> reply != null);

        assertTrue(reply.isReturnStatus());
        // getData is untyped, so the test casts to the bean this call is expected to yield.
        NewBanner banner = (NewBanner) reply.getData();
        assertEquals(2, banner.getOnlyOneData().size());
        assertEquals("一对一语音通话", banner.getOnlyOneData().get(1).getBannerName());
    }

    @Test
    public void refusedCallCarriesTheServersMessage() throws Exception {
        // User 10001 with a token the server does not hold, so the call is refused.
        User.getInstance().setUserId("10001");
        User.getInstance().setUserToken("not-the-token");
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetMyUserInfo");
        ApiClient.getInstance().getMyUserInfo(params, subscriber);
        TestSupport.waitFor(() -> reply != null);

        assertFalse(reply.isReturnStatus());
        assertEquals("登录已失效，请重新登录", reply.getMessageCN());
    }

    @Test
    public void serverDownReachesOnError() throws Exception {
        // Binds an ephemeral port and closes the socket at once, leaving a port number with most
        // likely nothing listening.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Stores the closed port as api_base_url, which this test relies on ApiClient reading, so
        // the request finds no listener.
        SpUtil.putString(MCallApplication.getInstance(), "api_base_url", "http://localhost:" + closedPort + "/");
        Map<String, String> params = new HashMap<>();
        params.put(RequestKeys.METHOD_NAME, "GetLevelList");
        ApiClient.getInstance().getLevelList(params, subscriber);
        TestSupport.waitFor(() -> error != null);

        // A failed connection must reach onError only, never onNext.
        assertNull(reply);
    }
}
