package com.evriza.mcall2;

import android.os.Looper;

import com.evriza.mcall2.entity.bean.LoginBean;
import com.evriza.mcall2.entity.bean.User;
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
        resetUser();
        // ButterKnife's click debounce is static and re-enabled by a main-looper post that a
        // finished test may have dropped.
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // EventBus's default instance is static too: screens a finished test left registered
        // must not receive this test's events.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // So are the floats a finished test left shown.
        Field floats = com.evriza.mcall2.floatWindow.FloatService.class.getDeclaredField("floats");
        floats.setAccessible(true);
        ((java.util.Map<?, ?>) floats.get(null)).clear();
        StubServer server = StubServer.start(0);
        SpUtil.putString(MCallApplication.getInstance(), "api_base_url", "http://localhost:" + server.port() + "/");
        return server;
    }

    /** Runs the main looper until the condition holds, for up to five seconds of real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Counted in sleeps, since Robolectric's clock only moves when a test moves it.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Clears the User singleton, which outlives a test. */
    public static void resetUser() throws Exception {
        Field instance = User.class.getDeclaredField("user");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Signs a seeded user in the way a login does: a token on the server, the session in User. */
    public static void signIn(StubServer server, String userId) {
        JsonObject user = StubServer.find(server.state.getAsJsonArray("users"), "UserID", userId);
        user.addProperty("Token", "tk-" + userId);
        JsonObject reply = new JsonObject();
        reply.add("CurrentUserInf", user);
        String json = new Gson().toJson(reply);
        SpUtil.putString(MCallApplication.getInstance(), "user_info", json);
        User.getInstance().setUserToken("tk-" + userId);
        User.getInstance().updateUser(new Gson().fromJson(json, LoginBean.class));
    }
}
