/*
 * Checks that application startup rebuilds the signed-in session. The test hands a token and id to
 * the User setters and stores a login reply under "user_info". It then drops the User singleton
 * and reruns onCreate. Every field must come back from what was stored, including the token and id
 * that were only ever passed to the setters.
 */
package com.evriza.mcall2;

import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MCallApplicationTest {

    @Test
    public void storedSessionIsRestoredAtTheNextStart() throws Exception {
        TestSupport.resetUser();
        MCallApplication app = MCallApplication.getInstance();
        User.getInstance().setUserToken("token-1");
        User.getInstance().setUserId("10001");
        SpUtil.putString(app, "user_info",
                "{\"IsFirstLogin\":true,\"CurrentUserInf\":{\"UserID\":\"10001\",\"NickName\":\"小雨\",\"LiveID\":\"501\",\"LiveType\":1}}");

        // Dropping the singleton again means the assertions can only pass if onCreate restores the
        // values. Objects still held in memory from before cannot satisfy them.
        TestSupport.resetUser();
        app.onCreate();

        User user = User.getInstance();
        assertEquals("token-1", user.getUserToken());
        assertEquals("10001", user.getUserId());
        assertEquals("小雨", user.getNickName());
        assertEquals("501", user.getLiveId());
        assertEquals(1, user.getLiveType());
        assertTrue(user.isFirstLogin());
    }
}
