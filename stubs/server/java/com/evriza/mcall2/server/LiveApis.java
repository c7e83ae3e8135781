// Stand-in server methods for live rooms and rank lists.
package com.evriza.mcall2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Rooms ("liveRooms") belong to a column and keep their audience ("Users"), the users on a line
 * ("ConnctionList"), those asking for one ("ApplyList") and those the anchor invited ("InviteList");
 * CurrentLiveID > 0 while the anchor is on air, since BeginTime (ms). A room with a PassWord is
 * locked. Rank entries ("liveRanks") carry their kind (Type), period (DateType) and Score. What
 * happens inside a room is in LiveRoomApis.
 */
class LiveApis {

    static void register(StubServer server) {
        JsonArray rooms = server.state.getAsJsonArray("liveRooms");

        server.add("GetLiveIndex", r -> {
            if (r.user() == null) {
                return StubServer.notSignedIn();
            }
            // On-air rooms first, each group in seed order.
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : rooms) {
                JsonObject room = e.getAsJsonObject();
                if (StubServer.str(room, "ColumnID").equals(r.get("ColumnID"))) {
                    found.add(room);
                }
            }
            found.sort((a, b) -> Boolean.compare(!onAir(a), !onAir(b)));
            JsonArray list = new JsonArray();
            for (JsonObject room : found) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"LiveID", "CurrentLiveID", "LiveType", "Sex", "IsPass", "DataUrl",
                        "TrailerBeginTime", "LiveTitle", "NickName"}) {
                    item.add(key, room.get(key));
                }
                item.addProperty("CurrentUser", room.getAsJsonArray("Users").size());
                list.add(item);
            }
            return StubServer.ok("OnlyOneData", StubServer.page(list, r.getInt("PageIndex", 1), 10));
        });

        // Entering: everyone joins the room's audience (the anchor's own room goes on air with
        // UserLiveStart). A locked room lets a newcomer in with its password only.
        server.add("GetLiveDetail", inRoom(rooms, (r, user, room) -> {
            String userId = StubServer.str(user, "UserID");
            JsonArray audience = room.getAsJsonArray("Users");
            String password = StubServer.str(room, "PassWord");
            if (!password.isEmpty() && !isAnchor(room, userId) && !audience.contains(new JsonPrimitive(userId))
                    && !password.equals(r.get("PassWord"))) {
                JsonObject locked = new JsonObject();
                locked.add("LiveID", room.get("LiveID"));
                locked.addProperty("IsPass", true);
                JsonObject reply = StubServer.fail(r.get("PassWord").isEmpty() ? "请输入房间密码" : "密码错误");
                reply.add("OnlyOneData", locked);
                return reply;
            }
            // A room seeded on air started, for this server, when it first answers for it.
            if (onAir(room) && !room.has("BeginTime")) {
                room.addProperty("BeginTime", System.currentTimeMillis());
            }
            if (!audience.contains(new JsonPrimitive(userId))) {
                audience.add(userId);
            }
            user.addProperty("InLiveID", StubServer.str(room, "LiveID"));
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"LiveID", "CurrentLiveID", "UserID", "NickName", "DataUrl", "LiveTitle",
                    "HXCharID", "IsPass", "ConnctionList", "Board", "IsForbidStatus", "IsEarTalk", "IsLock"}) {
                detail.add(key, room.get(key));
            }
            detail.add("LiveBeginTime", room.get("BeginTime"));
            detail.addProperty("CurrentUser", audience.size());
            detail.addProperty("ApplyCount", room.getAsJsonArray("ApplyList").size());
            detail.addProperty("IsFans", follows(server, userId, StubServer.str(room, "UserID")) ? 1 : 0);
            detail.addProperty("IsApply", StubServer.find(room.getAsJsonArray("ApplyList"), "UserID", userId) != null ? 1 : 0);
            detail.addProperty("IsInvite", list(room, "InviteList").contains(new JsonPrimitive(userId)) ? 1 : 0);
            detail.add("Banners", server.state.getAsJsonObject("banners").get("liveRoom"));
            detail.addProperty("ShareUrl", "share/live/" + StubServer.str(room, "LiveID"));
            // The mount the entering user rides in on.
            for (JsonElement e : server.state.getAsJsonArray("ownHorses")) {
                JsonObject own = e.getAsJsonObject();
                if (StubServer.str(own, "UserID").equals(userId) && own.get("IsUse").getAsInt() == 1) {
                    JsonObject horse = StubServer.find(server.state.getAsJsonArray("horses"), "GoodsID", StubServer.str(own, "GoodsID"));
                    detail.add("HorseName", horse.get("GoodsName"));
                }
            }
            return StubServer.ok("OnlyOneData", detail);
        }));

        // Leaving: off the audience, the line and the queue; the anchor leaving ends the live.
        server.add("UserLeveLiveRoom", inRoom(rooms, (r, user, room) -> {
            String userId = StubServer.str(user, "UserID");
            if (isAnchor(room, userId)) {
                endLive(room);
            } else {
                room.getAsJsonArray("Users").remove(new JsonPrimitive(userId));
                removeUser(room.getAsJsonArray("ConnctionList"), userId);
                removeUser(room.getAsJsonArray("ApplyList"), userId);
                list(room, "InviteList").remove(new JsonPrimitive(userId));
            }
            user.remove("InLiveID");
            return StubServer.ok();
        }));

        server.add("UserLiveClose", inRoom(rooms, (r, user, room) -> {
            if (!isAnchor(room, StubServer.str(user, "UserID"))) {
                return StubServer.fail("只有主播可以关闭直播");
            }
            endLive(room);
            user.remove("InLiveID");
            JsonObject reply = StubServer.ok();
            reply.addProperty("MessageCN", "直播已关闭");
            return reply;
        }));

        // Off the line: the user himself, or the anchor for anyone.
        server.add("DownUserConnect", inRoom(rooms, (r, user, room) -> {
            String userId = StubServer.str(user, "UserID");
            if (!userId.equals(r.get("ToUserID")) && !isAnchor(room, userId)) {
                return StubServer.fail("操作失败");
            }
            removeUser(room.getAsJsonArray("ConnctionList"), r.get("ToUserID"));
            return StubServer.ok();
        }));

        server.add("CancelApplyConnect", inRoom(rooms, (r, user, room) -> {
            removeUser(room.getAsJsonArray("ApplyList"), StubServer.str(user, "UserID"));
            list(room, "InviteList").remove(new JsonPrimitive(StubServer.str(user, "UserID")));
            return StubServer.ok();
        }));

        // The live tab's columns; a column with RankType "1" shows the top three of this week's
        // popularity rank.
        server.add("GetLiveColumnList", r -> {
            JsonArray columns = new JsonArray();
            for (JsonElement e : server.state.getAsJsonArray("liveColumns")) {
                JsonObject column = e.getAsJsonObject().deepCopy();
                JsonArray banners = server.state.getAsJsonObject("banners").getAsJsonArray(StubServer.str(column, "BannerID"));
                column.add("Banners", banners == null ? new JsonArray() : banners);
                JsonArray rankDic = new JsonArray();
                if (!StubServer.str(column, "RankType").isEmpty()) {
                    JsonObject rank = new JsonObject();
                    rank.addProperty("Title", "人气榜");
                    rank.addProperty("RankType", StubServer.str(column, "RankType"));
                    JsonArray top = new JsonArray();
                    for (JsonObject entry : ranked(server, column.get("RankType").getAsString(), "1")) {
                        if (top.size() < 3) {
                            top.add(entry.get("DataUrl"));
                        }
                    }
                    rank.add("Data", top);
                    rankDic.add(rank);
                }
                column.add("RankDic", rankDic);
                columns.add(column);
            }
            return StubServer.ok("OnlyOneData", columns);
        });

        server.add("LiveRankColumn", r -> StubServer.ok("OnlyOneData", server.state.get("liveRankText")));

        // One kind and period, highest score first.
        server.add("LiveRankList", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject entry : ranked(server, r.get("Type"), r.get("DateType"))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"UserID", "NickName", "UserCharmLevel", "UserWealthLevel"}) {
                    row.add(key, entry.get(key));
                }
                row.add("SmallDataUrl", entry.get("DataUrl"));
                row.addProperty("ShowContent", entry.get("Score").getAsInt() + "");
                // 他的直播间
                JsonObject room = StubServer.find(rooms, "UserID", StubServer.str(entry, "UserID"));
                row.addProperty("LiveID", room == null ? "" : StubServer.str(room, "LiveID"));
                data.add(row);
            }
            JsonObject page = new JsonObject();
            page.add("Data", data);
            return StubServer.ok("OnlyOneData", page);
        });
    }

    private static List<JsonObject> ranked(StubServer server, String type, String dateType) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.state.getAsJsonArray("liveRanks")) {
            JsonObject entry = e.getAsJsonObject();
            if (StubServer.str(entry, "Type").equals(type) && StubServer.str(entry, "DateType").equals(dateType)) {
                found.add(entry);
            }
        }
        found.sort((a, b) -> Integer.compare(b.get("Score").getAsInt(), a.get("Score").getAsInt()));
        return found;
    }

    interface RoomApi {
        JsonObject call(StubServer.Request r, JsonObject user, JsonObject room);
    }

    /** A method of the signed-in user in the room named by LiveID. */
    static StubServer.Api inRoom(JsonArray rooms, RoomApi api) {
        return r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject room = StubServer.find(rooms, "LiveID", r.get("LiveID"));
            return room == null ? StubServer.fail("直播间不存在") : api.call(r, user, room);
        };
    }

    static boolean onAir(JsonObject room) {
        return room.get("CurrentLiveID").getAsInt() > 0;
    }

    static boolean isAnchor(JsonObject room, String userId) {
        return StubServer.str(room, "UserID").equals(userId);
    }

    private static void endLive(JsonObject room) {
        room.addProperty("CurrentLiveID", 0);
        room.add("Users", new JsonArray());
        room.add("ConnctionList", new JsonArray());
        room.add("ApplyList", new JsonArray());
        room.add("InviteList", new JsonArray());
        room.remove("BeginTime");
    }

    /** The room's list under key, made empty when the room has none yet. */
    static JsonArray list(JsonObject room, String key) {
        if (!room.has(key)) {
            room.add(key, new JsonArray());
        }
        return room.getAsJsonArray(key);
    }

    /** Whether userId follows toUserId. */
    static boolean follows(StubServer server, String userId, String toUserId) {
        for (JsonElement e : server.state.getAsJsonArray("follows")) {
            JsonObject follow = e.getAsJsonObject();
            if (StubServer.str(follow, "UserID").equals(userId) && StubServer.str(follow, "ToUserID").equals(toUserId)) {
                return true;
            }
        }
        return false;
    }

    static void removeUser(JsonArray users, String userId) {
        for (int i = users.size() - 1; i >= 0; i--) {
            if (StubServer.str(users.get(i).getAsJsonObject(), "UserID").equals(userId)) {
                users.remove(i);
            }
        }
    }
}
