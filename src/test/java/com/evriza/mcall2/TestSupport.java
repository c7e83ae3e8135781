/*
 * Shared helpers for the Robolectric tests. startServer clears every static singleton an earlier
 * test may have left and points the app's "api_base_url" preference at a fresh StubServer. signIn
 * seeds a session both on that server and in User. post acts as a second client over raw HTTP.
 * waitFor drives the main looper until an asynchronous reply has landed. Tests call startServer
 * first, because signIn and post both need the server it returns.
 */
package com.evriza.mcall2;

import android.os.Looper;

import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.floatWindow.data.FloatWindowManager;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.SpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in for a test and waits for replies on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in on a free port, points the app at it and forgets any signed-in user. */
    public static StubServer startServer() throws Exception {
        // Cleared first, so this test starts signed out.
        resetUser();
        // ButterKnife's click debounce is static and re-enabled by a main-looper post that a
        // finished test may have dropped.
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The target is null because the field is static. Setting it to true lets the next click
        // through.
        debounce.set(null, true);
        // EventBus's default instance is static too: screens a finished test left registered
        // must not receive this test's events.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the field null, the next EventBus.getDefault() builds a fresh bus with no
        // subscribers.
        bus.set(null, null);
        // So are the chat and audio stand-ins' sessions, which fetch from the server of the test that started them.
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        com.evriza.mcall2.call.CallManager.getInstance().logoutRoom();
        com.evriza.mcall2.media.AudioEngine.getInstance().logoutLiveRoom();
        // The live room a finished test left open (or floating) is not this test's.
        FloatWindowManager.getInstance().setmOnlyOneDataBean(null);
        FloatWindowManager.getInstance().setConnect(false);
        FloatWindowManager.getInstance().setApply(false);
        FloatWindowManager.getInstance().getRoomCacheMessages().clear();
        // So are the floats a finished test left shown.
        Field floats = com.evriza.mcall2.floatWindow.FloatService.class.getDeclaredField("floats");
        floats.setAccessible(true);
        ((java.util.Map<?, ?>) floats.get(null)).clear();
        StubServer server = StubServer.start(0);
        // Every later request from the app goes to this URL. A test can break the network by
        // overwriting the same key, as GroupChatActivityTest does.
        SpUtil.putString(MCallApplication.getInstance(), "api_base_url", "http://localhost:" + server.port() + "/");
        return server;
    }

    /** Runs the main looper until the condition holds, for up to five seconds of real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Counted in sleeps, since Robolectric's clock only moves when a test moves it.
        for (int i = 0; i < 500; i++) {
            // Runs every task already queued on the main looper before each check, so callbacks
            // posted from background threads get delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives background threads time to answer. 500 rounds of 10 ms make the
            // five-second limit, not counting time spent idling.
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** A request that another client (another device or user) sends the server stand-in: the method, then names and values. */
    public static JsonObject post(StubServer server, String method, String... params) throws Exception {
        // Builds a form-encoded body: the method under k, then each name and value, with only the
        // values URL-encoded. For example, ("Login", "Account", "13800000002") gives
        // k=Login&Account=13800000002. The i + 1 bound drops a trailing name that has no value.
        StringBuilder body = new StringBuilder("k=" + method);
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                new java.net.URL("http://localhost:" + server.port() + "/api").openConnection();
        // setDoOutput makes the connection send the body as a POST.
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // The \A delimiter makes next() return the whole reply as one token. An empty reply throws
        // NoSuchElementException instead.
        try (java.util.Scanner in = new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new com.google.gson.JsonParser().parse(in.next()).getAsJsonObject();
        }
    }

    /** Clears the User singleton, which outlives a test. */
    public static void resetUser() throws Exception {
        Field instance = User.class.getDeclaredField("user");
        instance.setAccessible(true);
        // Nulling the static field means the next User.getInstance() cannot hand back the previous
        // test's object.
        instance.set(null, null);
    }

    /** Signs a seeded user in the way a login does: a token on the server, the session in User. */
    public static void signIn(StubServer server, String userId) {
        JsonObject user = StubServer.find(server.state.getAsJsonArray("users"), "UserID", userId);
        // The server record gets the same tk-<id> token that User receives below. For user 10001,
        // both sides hold tk-10001.
        user.addProperty("Token", "tk-" + userId);
        JsonObject reply = new JsonObject();
        // The record is wrapped under CurrentUserInf, the same shape MCallApplicationTest stores
        // under user_info.
        reply.add("CurrentUserInf", user);
        String json = new Gson().toJson(reply);
        SpUtil.putString(MCallApplication.getInstance(), "user_info", json);
        User.getInstance().setUserToken("tk-" + userId);
        // Parsing the same JSON as a LoginBean fills User from the record exactly as it was saved.
        User.getInstance().updateUser(new Gson().fromJson(json, LoginBean.class));
    }
}
