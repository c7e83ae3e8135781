// Stand-in server methods for what happens inside a live room: the anchor starting the live, the line
// (applications, invitations, seats and mics), ear-talk, gifts and the room's gift rank, following the anchor, the
// online list, the chat limits and the anchor's room settings.
package com.evriza.mcall2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A room has four seats (its "ConnctionList"). A seat's IsForbidStatus marks a closed mic, its
 * IsLiveUserForbid one the anchor closed; the anchor's own mic is the room's IsForbidStatus. Gifts
 * ("gifts") are paid from the sender's TotalCanUseCash and add their price to the sender's
 * ScoreValue in the room's "GiftRank"; from GUARD_SCORE on the sender guards the room.
 */
class LiveRoomApis {
    private static final int SEATS = 4;
    private static final double GUARD_SCORE = 100;

    static void register(StubServer server) {
        JsonArray rooms = server.state.getAsJsonArray("liveRooms");

        // The anchor in the own room goes on air.
        server.add("UserLiveStart", anchorOnly(rooms, (r, user, room) -> {
            if (!LiveApis.onAir(room)) {
                int last = 0;
                for (JsonElement e : rooms) {
                    last = Math.max(last, e.getAsJsonObject().get("CurrentLiveID").getAsInt());
                }
                room.addProperty("CurrentLiveID", last + 1);
                room.addProperty("BeginTime", System.currentTimeMillis());
                // 开播提醒：发给关注主播的人
                String userId = StubServer.str(user, "UserID");
                for (JsonElement e : server.state.getAsJsonArray("follows")) {
                    if (StubServer.str(e.getAsJsonObject(), "ToUserID").equals(userId)) {
                        Notices.notice(server, StubServer.str(e.getAsJsonObject(), "UserID"), "live_push",
                                "LiveID", StubServer.str(room, "LiveID"), "NickName", StubServer.str(room, "NickName"),
                                "DataUrl", StubServer.str(room, "DataUrl"), "Title", StubServer.str(room, "LiveTitle"));
                    }
                }
            }
            return StubServer.ok();
        }));

        // A viewer asks for a seat; one the anchor invited takes it at once.
        server.add("ApplyConnect", LiveApis.inRoom(rooms, (r, user, room) -> {
            String userId = StubServer.str(user, "UserID");
            if (LiveApis.isAnchor(room, userId) || seat(room, userId) != null) {
                return StubServer.fail("你已在麦上");
            }
            if (LiveApis.list(room, "InviteList").remove(new JsonPrimitive(userId))) {
                return takeSeat(room, lineUser(user));
            }
            if (StubServer.find(room.getAsJsonArray("ApplyList"), "UserID", userId) == null) {
                room.getAsJsonArray("ApplyList").add(lineUser(user));
            }
            return StubServer.ok();
        }));

        server.add("GetApplyList", LiveApis.inRoom(rooms, (r, user, room) ->
                StubServer.ok("UserList", room.getAsJsonArray("ApplyList"))));

        server.add("AgreeUserConnect", anchorOnly(rooms, (r, user, room) -> {
            JsonObject applicant = StubServer.find(room.getAsJsonArray("ApplyList"), "UserID", r.get("ToUserID"));
            if (applicant == null) {
                return StubServer.fail("对方已取消申请");
            }
            JsonObject reply = takeSeat(room, applicant);
            if (reply.get("ReturnStatus").getAsBoolean()) {
                LiveApis.removeUser(room.getAsJsonArray("ApplyList"), r.get("ToUserID"));
            }
            return reply;
        }));

        server.add("InviteUserConnect", anchorOnly(rooms, (r, user, room) -> {
            String toUserId = r.get("ToUserID");
            if (!room.getAsJsonArray("Users").contains(new JsonPrimitive(toUserId)) || seat(room, toUserId) != null
                    || LiveApis.isAnchor(room, toUserId)) {
                return StubServer.fail("对方不在直播间或已在麦上");
            }
            JsonArray invites = LiveApis.list(room, "InviteList");
            if (!invites.contains(new JsonPrimitive(toUserId))) {
                invites.add(toUserId);
            }
            return StubServer.ok();
        }));

        // Type 1 closes a mic, 0 opens it: the anchor's own, a seat's (the anchor), or one's own seat.
        server.add("ForbidUserSpeak", LiveApis.inRoom(rooms, (r, user, room) -> {
            String userId = StubServer.str(user, "UserID");
            int forbid = "1".equals(r.get("Type")) ? 1 : 0;
            boolean anchor = LiveApis.isAnchor(room, userId);
            if (anchor && userId.equals(r.get("ToUserID"))) {
                room.addProperty("IsForbidStatus", forbid);
                return StubServer.ok();
            }
            JsonObject seat = seat(room, r.get("ToUserID"));
            if (seat == null || (!anchor && !userId.equals(r.get("ToUserID")))) {
                return StubServer.fail("操作失败");
            }
            if (anchor) {
                seat.addProperty("IsLiveUserForbid", forbid);
            } else if (forbid == 0 && seat.has("IsLiveUserForbid") && seat.get("IsLiveUserForbid").getAsInt() == 1) {
                return StubServer.fail("你已被主播禁麦");
            }
            seat.addProperty("IsForbidStatus", forbid);
            return StubServer.ok();
        }));

        server.add("SetEarTalk", anchorOnly(rooms, (r, user, room) -> {
            room.addProperty("IsEarTalk", "1".equals(r.get("Type")) ? 1 : 0);
            return StubServer.ok();
        }));

        server.add("GetLiveUserList", LiveApis.inRoom(rooms, (r, user, room) -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : room.getAsJsonArray("Users")) {
                JsonObject listener = StubServer.find(server.state.getAsJsonArray("users"), "UserID", id.getAsString());
                if (listener != null) {
                    list.add(lineUser(listener));
                }
            }
            return StubServer.ok("UserList", list);
        }));

        server.add("GetGiftList", r -> {
            if (r.user() == null) {
                return StubServer.notSignedIn();
            }
            JsonObject reply = StubServer.ok("GiftList", server.state.getAsJsonArray("gifts"));
            reply.add("TotalCanUseCash", r.user().get("TotalCanUseCash"));
            return reply;
        });

        server.add("SendGift", LiveApis.inRoom(rooms, (r, user, room) -> {
            JsonObject gift = StubServer.find(server.state.getAsJsonArray("gifts"), "AutoID", r.get("GiftID"));
            if (gift == null) {
                return StubServer.fail("礼物不存在");
            }
            double cost = gift.get("UnitPrice").getAsDouble() * Math.max(1, r.getInt("GiftCount", 1));
            double cash = user.get("TotalCanUseCash").getAsDouble();
            if (cash < cost) {
                return StubServer.fail("余额不足，请先充值");
            }
            Notices.spend(server, user, cost, "送礼物：" + StubServer.str(gift, "GoodsName"));
            JsonArray rank = LiveApis.list(room, "GiftRank");
            JsonObject row = StubServer.find(rank, "UserID", StubServer.str(user, "UserID"));
            if (row == null) {
                row = lineUser(user);
                row.addProperty("ScoreValue", 0);
                rank.add(row);
            }
            row.addProperty("ScoreValue", row.get("ScoreValue").getAsDouble() + cost);
            JsonObject reply = StubServer.ok();
            reply.addProperty("TotalCanUseCash", cash - cost);
            return reply;
        }));

        server.add("GetLiveGiftRank", LiveApis.inRoom(rooms, (r, user, room) -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : rank(room)) {
                JsonObject item = row.deepCopy();
                item.addProperty("IsGuarder", row.get("ScoreValue").getAsDouble() >= GUARD_SCORE ? 1 : 0);
                list.add(item);
            }
            return StubServer.ok("OnlyOneData", list);
        }));

        // The room's guards and where the asking user stands.
        server.add("GetLiveGuard", LiveApis.inRoom(rooms, (r, user, room) -> {
            JsonArray guards = new JsonArray();
            int rankNum = 0;
            double score = 0;
            List<JsonObject> rows = rank(room);
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).get("ScoreValue").getAsDouble() >= GUARD_SCORE) {
                    guards.add(rows.get(i));
                }
                if (StubServer.str(rows.get(i), "UserID").equals(StubServer.str(user, "UserID"))) {
                    rankNum = i + 1;
                    score = rows.get(i).get("ScoreValue").getAsDouble();
                }
            }
            JsonObject reply = StubServer.ok("GuardUserList", guards);
            reply.addProperty("RankNum", rankNum);
            reply.addProperty("ScoreValue", String.valueOf(score));
            reply.addProperty("RemindMsg", score >= GUARD_SCORE ? "你已是守护"
                    : "再送" + (int) Math.ceil(GUARD_SCORE - score) + "元礼物成为守护");
            return reply;
        }));

        server.add("AddAttention", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            String userId = StubServer.str(user, "UserID");
            if (!LiveApis.follows(server, userId, r.get("ToUserID"))) {
                JsonObject follow = new JsonObject();
                follow.addProperty("UserID", userId);
                follow.addProperty("ToUserID", r.get("ToUserID"));
                follow.addProperty("ShowTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
                server.state.getAsJsonArray("follows").add(follow);
                user.addProperty("AttentionCount", user.get("AttentionCount").getAsInt() + 1);
                JsonObject followed = StubServer.find(server.state.getAsJsonArray("users"), "UserID", r.get("ToUserID"));
                if (followed != null) {
                    followed.addProperty("FansCount", followed.get("FansCount").getAsInt() + 1);
                }
            }
            return StubServer.ok();
        });

        // While the anchor has locked the room's chat, only the anchor may write in it.
        server.add("GetImLimit", LiveApis.inRoom(rooms, (r, user, room) -> {
            String userId = StubServer.str(user, "UserID");
            int locked = room.has("IsLock") ? room.get("IsLock").getAsInt() : 0;
            JsonObject reply = StubServer.ok();
            reply.addProperty("IsLock", locked);
            reply.addProperty("IsFollow", LiveApis.follows(server, userId, StubServer.str(room, "UserID")) ? 1 : 0);
            reply.addProperty("BtnState", locked == 1 && !LiveApis.isAnchor(room, userId) ? 0 : 1);
            return reply;
        }));

        // The anchor's settings: the board, the password (empty unlocks) and the chat lock.
        server.add("SetLiveRoom", anchorOnly(rooms, (r, user, room) -> {
            if (r.params.containsKey("Board")) {
                room.addProperty("Board", r.get("Board"));
            }
            if (r.params.containsKey("PassWord")) {
                room.addProperty("PassWord", r.get("PassWord"));
                room.addProperty("IsPass", !r.get("PassWord").isEmpty());
            }
            if (r.params.containsKey("IsLock")) {
                room.addProperty("IsLock", r.getInt("IsLock", 0));
            }
            return StubServer.ok();
        }));
    }

    private static StubServer.Api anchorOnly(JsonArray rooms, LiveApis.RoomApi api) {
        return LiveApis.inRoom(rooms, (r, user, room) -> LiveApis.isAnchor(room, StubServer.str(user, "UserID"))
                ? api.call(r, user, room) : StubServer.fail("只有主播可以操作"));
    }

    private static JsonObject seat(JsonObject room, String userId) {
        return StubServer.find(room.getAsJsonArray("ConnctionList"), "UserID", userId);
    }

    private static JsonObject takeSeat(JsonObject room, JsonObject lineUser) {
        JsonArray seats = room.getAsJsonArray("ConnctionList");
        if (seats.size() >= SEATS) {
            return StubServer.fail("麦位已满");
        }
        seats.add(lineUser);
        return StubServer.ok();
    }

    /** A user as the room's lists show one. */
    private static JsonObject lineUser(JsonObject user) {
        JsonObject lineUser = new JsonObject();
        for (String key : new String[]{"UserID", "NickName", "DataUrl", "Sex", "RoleID"}) {
            lineUser.add(key, user.get(key));
        }
        return lineUser;
    }

    private static List<JsonObject> rank(JsonObject room) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : LiveApis.list(room, "GiftRank")) {
            rows.add(e.getAsJsonObject());
        }
        rows.sort((a, b) -> Double.compare(b.get("ScoreValue").getAsDouble(), a.get("ScoreValue").getAsDouble()));
        return rows;
    }
}
