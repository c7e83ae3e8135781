// Stand-in server methods for start, login and registration.
package com.evriza.mcall2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.UUID;

class AccountApis {

    static void register(StubServer server) {
        server.add("GetBannerInfo", r -> {
            JsonArray banners = server.state.getAsJsonObject("banners").getAsJsonArray(r.get("AutoID"));
            return StubServer.ok("OnlyOneData", banners == null ? new JsonArray() : banners);
        });
        server.add("GetLevelList", r -> StubServer.ok("OnlyOneData", server.state.get("levels")));
        server.add("GetStartImage", r -> StubServer.ok("OnlyOneData", server.state.get("startImages")));

        // Account is the phone number or the MeterNo (考米号).
        server.add("Login", r -> {
            for (JsonElement e : server.state.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                boolean named = r.get("Account").equals(StubServer.str(user, "Account"))
                        || r.get("Account").equals(StubServer.str(user, "MeterNo"));
                if (!r.get("Account").isEmpty() && named && !r.get("PassWord").isEmpty()
                        && r.get("PassWord").equals(StubServer.str(user, "PassWord"))) {
                    return loginReply(user);
                }
            }
            return StubServer.fail("账号或密码错误");
        });

        // A new UnionID becomes a new user, who first completes the profile (AfterOtherRegister).
        server.add("OtherLogin", r -> {
            if (r.get("UnionID").isEmpty()) {
                return StubServer.fail("第三方登录失败");
            }
            JsonArray users = server.state.getAsJsonArray("users");
            JsonObject user = StubServer.find(users, "UnionID", r.get("UnionID"));
            if (user == null) {
                int id = 0;
                for (JsonElement e : users) {
                    id = Math.max(id, e.getAsJsonObject().get("UserID").getAsInt());
                }
                user = server.state.getAsJsonObject("newUser").deepCopy();
                user.addProperty("UserID", String.valueOf(id + 1));
                user.addProperty("MeterNo", String.valueOf(id + 1));
                user.addProperty("NickName", r.get("NickName"));
                user.addProperty("DataUrl", r.get("HeadImg"));
                user.addProperty("Sex", r.getInt("Sex", 0));
                user.addProperty("City", r.get("City"));
                user.addProperty("Province", r.get("Province"));
                user.addProperty("UnionID", r.get("UnionID"));
                users.add(user);
            }
            return loginReply(user);
        });

        server.add("AfterOtherRegister", r -> storeProfile(server, r));
        server.add("RegistBaseInfo", r -> storeProfile(server, r));
    }

    /** A new token for the user; the reply is a LoginBean: Token, IsFirstLogin, CurrentUserInf. */
    private static JsonObject loginReply(JsonObject user) {
        user.addProperty("Token", UUID.randomUUID().toString());
        JsonObject info = user.deepCopy();
        info.remove("PassWord");
        JsonObject reply = StubServer.ok();
        reply.addProperty("Token", StubServer.str(user, "Token"));
        reply.add("IsFirstLogin", user.get("IsFirstLogin"));
        reply.add("CurrentUserInf", info);
        return reply;
    }

    /** The completed profile of the signed-in user (with the uploaded head image, if any); no longer a first login. */
    private static JsonObject storeProfile(StubServer server, StubServer.Request r) {
        JsonObject user = r.user();
        if (user == null) {
            return StubServer.notSignedIn();
        }
        if (r.get("PassWord").isEmpty() || r.get("Birthday").length() < 4) {
            return StubServer.fail("资料不完整");
        }
        if (!r.get("NickName").isEmpty()) {
            user.addProperty("NickName", r.get("NickName"));
        }
        String image = r.files.containsKey("image") ? "head/" + r.files.get("image") : r.get("image");
        if (!image.isEmpty()) {
            user.addProperty("DataUrl", image);
        }
        user.addProperty("Sex", r.getInt("Sex", 0));
        user.addProperty("Birthday", r.get("Birthday"));
        user.addProperty("Age", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(r.get("Birthday").substring(0, 4)));
        user.addProperty("PassWord", r.get("PassWord"));
        user.addProperty("InviteCode", r.get("InviteCode"));
        user.addProperty("City", r.get("City"));
        user.addProperty("Province", r.get("Province"));
        boolean firstLogin = user.get("IsFirstLogin").getAsBoolean();
        user.addProperty("IsFirstLogin", false);
        // 座驾奖励：第 3 个填了邀请码（邀请人的考米号）的新用户，送邀请人一辆滑板车
        JsonArray users = server.state.getAsJsonArray("users");
        JsonObject inviter = StubServer.find(users, "MeterNo", r.get("InviteCode"));
        int invited = 0;
        for (JsonElement e : users) {
            invited += r.get("InviteCode").equals(StubServer.str(e.getAsJsonObject(), "InviteCode")) ? 1 : 0;
        }
        if (firstLogin && inviter != null && invited == 3) {
            JsonObject horse = new JsonObject();
            horse.add("UserID", inviter.get("UserID"));
            horse.addProperty("GoodsID", 1);
            horse.addProperty("IsUse", 0);
            horse.addProperty("EndTime", LocalDate.now().plusDays(7) + "到期");
            server.state.getAsJsonArray("ownHorses").add(horse);
            JsonObject unread = MineApis.unread(server, inviter);
            unread.addProperty("NewHorse", unread.get("NewHorse").getAsInt() + 1);
            Notices.notice(server, StubServer.str(inviter, "UserID"), "new_horse");
        }
        return StubServer.ok();
    }
}
