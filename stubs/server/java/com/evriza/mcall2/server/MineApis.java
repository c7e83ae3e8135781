// Stand-in server methods for the "My" drawer and its screens.
package com.evriza.mcall2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class MineApis {

    static void register(StubServer server) {
        server.add("GetMyUserInfo", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject reply = StubServer.ok();
            for (String key : new String[]{"UserWealthLevel", "UserCharmLevel", "DataUrl", "LiveType", "NickName",
                    "IsVIP", "RoleID"}) {
                reply.add(key, user.get(key));
            }
            reply.addProperty("IsMobileOk", user.get("IsMobileOk").getAsBoolean() ? 1 : 0);
            reply.add("callStatus", user.get("CallStatus"));
            reply.add("totalCanUseCash", user.get("TotalCanUseCash"));
            reply.add("canUseScore", user.get("CanUseScore"));
            reply.add("attentionCount", user.get("AttentionCount"));
            reply.add("fansCount", user.get("FansCount"));
            reply.add("rewardCount", user.get("RewardCount"));
            reply.add("musicRewardCount", user.get("MusicRewardCount"));
            reply.add("visitorCount", user.get("VisitorCount"));
            reply.add("dynamicCount", user.get("DynamicsCount"));
            reply.add("articleCount", user.get("ArticleCount"));
            return reply;
        });
        // 编辑资料：昵称不能为空
        server.add("EditUserInfo", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            if (r.get("NickName").trim().isEmpty()) {
                return StubServer.fail("昵称不能为空");
            }
            user.addProperty("NickName", r.get("NickName").trim());
            return StubServer.ok();
        });
        // 红点：每个用户的未读数，没有记录时全为 0
        server.add("GetNewUnReadMsgList", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject reply = StubServer.ok();
            for (Map.Entry<String, JsonElement> e : unread(server, user).entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
            return reply;
        });
        // 粉丝（关注我的人）、关注（我关注的人）、访客；看过后对应的未读数清零
        server.add("GetMyFans", r -> users(server, r, "follows", "ToUserID", "UserID", "NewFans"));
        server.add("GetMyAttention", r -> users(server, r, "follows", "UserID", "ToUserID", null));
        server.add("GetMyVisitors", r -> users(server, r, "visits", "UserID", "VisitorID", "NewVisitor"));
        // 账单和积分明细：本人的记录
        server.add("GetMoneyDetail", r -> ownRecords(server, r, "bills"));
        server.add("GetScoreDetail", r -> ownRecords(server, r, "scoreDetails"));
        // 商城：看过后新座驾的未读数（NewHorse）清零
        server.add("GetHorseMallList", r -> {
            if (r.user() == null) {
                return StubServer.notSignedIn();
            }
            unread(server, r.user()).addProperty("NewHorse", 0);
            return StubServer.ok("OnlyOneData", server.state.get("horses"));
        });
        // 自己的座驾：商城里的座驾加上是否使用中和到期时间
        server.add("GetMyHorseList", r -> {
            JsonObject reply = ownRecords(server, r, "ownHorses");
            if (reply.has("OnlyOneData")) {
                for (JsonElement e : reply.getAsJsonArray("OnlyOneData")) {
                    JsonObject horse = StubServer.find(server.state.getAsJsonArray("horses"), "GoodsID",
                            StubServer.str(e.getAsJsonObject(), "GoodsID"));
                    for (Map.Entry<String, JsonElement> field : horse.entrySet()) {
                        e.getAsJsonObject().add(field.getKey(), field.getValue());
                    }
                }
            }
            return reply;
        });
        server.add("GetInvitationInfo", r -> {
            if (r.user() == null) {
                return StubServer.notSignedIn();
            }
            JsonObject reply = StubServer.ok("RebateList", server.state.get("invitationRebates"));
            reply.add("WelfareList", server.state.get("invitationWelfare"));
            return reply;
        });
        // 咨询费调整（每分钟声币）
        server.add("SetConsultFee", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            double fee;
            try {
                fee = Double.parseDouble(r.get("FeeAmount"));
            } catch (NumberFormatException e) {
                fee = 0;
            }
            if (fee <= 0) {
                return StubServer.fail("请输入正确的咨询费");
            }
            user.addProperty("FeeAmount", fee);
            return StubServer.ok();
        });
    }

    static JsonObject unread(StubServer server, JsonObject user) {
        JsonObject all = server.state.getAsJsonObject("unread");
        String id = StubServer.str(user, "UserID");
        if (!all.has(id)) {
            all.add(id, new JsonObject());
        }
        JsonObject counts = all.getAsJsonObject(id);
        for (String key : new String[]{"SystemMsg", "AboutMePraise", "AboutMeComment", "AboutMeRepost", "ChatRecord",
                "CommunicActive", "NewVisitor", "NewFans", "TaskNoGet", "IsSign", "NewHorse"}) {
            if (!counts.has(key)) {
                counts.addProperty(key, 0);
            }
        }
        return counts;
    }

    /** The user rows (list-row field names) of the relation records whose mineKey is the signed-in user. */
    private static JsonObject users(StubServer server, StubServer.Request r, String relation, String mineKey,
                                    String otherKey, String unreadKey) {
        JsonObject me = r.user();
        if (me == null) {
            return StubServer.notSignedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.state.getAsJsonArray(relation)) {
            JsonObject link = e.getAsJsonObject();
            JsonObject other = StubServer.find(server.state.getAsJsonArray("users"), "UserID",
                    StubServer.str(link, otherKey));
            if (!StubServer.str(link, mineKey).equals(StubServer.str(me, "UserID")) || other == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"UserID", "NickName", "Sex", "Age", "RoleID", "UserLevel", "LiveType",
                    "CallStatus", "MeterNo"}) {
                row.add(key, other.get(key));
            }
            row.add("SmallDataUrl", other.get("DataUrl"));
            row.addProperty("IsVip", other.get("IsVIP").getAsInt() == 1);
            row.add("IsOnline", other.get("Online"));
            row.add("ShowTime", link.get("ShowTime"));
            rows.add(row);
        }
        if (unreadKey != null) {
            unread(server, me).addProperty(unreadKey, 0);
        }
        return StubServer.ok("OnlyOneData", rows);
    }

    private static JsonObject ownRecords(StubServer server, StubServer.Request r, String key) {
        JsonObject me = r.user();
        if (me == null) {
            return StubServer.notSignedIn();
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.state.getAsJsonArray(key)) {
            if (StubServer.str(e.getAsJsonObject(), "UserID").equals(StubServer.str(me, "UserID"))) {
                rows.add(e.deepCopy());
            }
        }
        return StubServer.ok("OnlyOneData", rows);
    }
}
