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
 * ("ConnctionList") and those asking for one ("ApplyList"); CurrentLiveID > 0 while the anchor is
 * on air. Rank entries ("liveRanks") carry their kind (Type), period (DateType) and Score.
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

        // Entering: the anchor's own room goes on air; everyone joins its audience.
        server.add("GetLiveDetail", inRoom(rooms, (r, user, room) -> {
            String userId = StubServer.str(user, "UserID");
            if (isAnchor(room, userId) && !onAir(room)) {
                int last = 0;
                for (JsonElement e : rooms) {
                    last = Math.max(last, e.getAsJsonObject().get("CurrentLiveID").getAsInt());
                }
                room.addProperty("CurrentLiveID", last + 1);
            }
            JsonArray audience = room.getAsJsonArray("Users");
            if (!audience.contains(new JsonPrimitive(userId))) {
                audience.add(userId);
            }
            user.addProperty("InLiveID", StubServer.str(room, "LiveID"));
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"LiveID", "CurrentLiveID", "UserID", "NickName", "DataUrl", "LiveTitle",
                    "HXCharID", "IsPass", "ConnctionList"}) {
                detail.add(key, room.get(key));
            }
            detail.addProperty("CurrentUser", audience.size());
            detail.addProperty("ApplyCount", room.getAsJsonArray("ApplyList").size());
            detail.addProperty("IsFans", room.has("Fans") && room.getAsJsonArray("Fans").contains(new JsonPrimitive(userId)) ? 1 : 0);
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
    private static StubServer.Api inRoom(JsonArray rooms, RoomApi api) {
        return r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject room = StubServer.find(rooms, "LiveID", r.get("LiveID"));
            return room == null ? StubServer.fail("直播间不存在") : api.call(r, user, room);
        };
    }

    private static boolean onAir(JsonObject room) {
        return room.get("CurrentLiveID").getAsInt() > 0;
    }

    private static boolean isAnchor(JsonObject room, String userId) {
        return StubServer.str(room, "UserID").equals(userId);
    }

    private static void endLive(JsonObject room) {
        room.addProperty("CurrentLiveID", 0);
        room.add("Users", new JsonArray());
        room.add("ConnctionList", new JsonArray());
        room.add("ApplyList", new JsonArray());
    }

    private static void removeUser(JsonArray users, String userId) {
        for (int i = users.size() - 1; i >= 0; i--) {
            if (StubServer.str(users.get(i).getAsJsonObject(), "UserID").equals(userId)) {
                users.remove(i);
            }
        }
    }
}
