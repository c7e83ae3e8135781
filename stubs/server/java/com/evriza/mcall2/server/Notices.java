// Stand-in for what the chat service (Hyphenate) and the audio service (Zego) deliver, fetched by their stand-ins in
// stubs/libs: each user's inbox of chat messages and the server's notices (cmd messages), and each audio room's
// members with the room messages and ended streams waiting for them.
package com.evriza.mcall2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

class Notices {

    static void register(StubServer server) {
        // 聊天服务：取走发给本人的消息和通知；登录（Token）已被别处的登录换掉时失败
        server.add("ChatFetch", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            String userId = StubServer.str(user, "UserID");
            lowBalance(server, user);
            JsonObject reply = StubServer.ok("Messages", inbox(server, userId));
            child(server.state, "inbox").add(userId, new JsonArray());
            return reply;
        });
        // 给某人发一条聊天消息；对方的未读消息数随之增加
        server.add("ChatSend", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject to = StubServer.find(server.state.getAsJsonArray("users"), "UserID", r.get("ToUserID"));
            if (to == null) {
                return StubServer.fail("用户不存在");
            }
            JsonObject message = new JsonObject();
            message.add("From", user.get("UserID"));
            message.addProperty("Text", r.get("Text"));
            inbox(server, r.get("ToUserID")).add(message);
            JsonObject unread = MineApis.unread(server, to);
            unread.addProperty("CommunicActive", unread.get("CommunicActive").getAsInt() + 1);
            notice(server, r.get("ToUserID"), "remind", "CommunicActive", unread.get("CommunicActive").getAsString());
            return StubServer.ok();
        });
        // 直播间的聊天室（HXCharID）里说的话：发给直播间里的其他人
        server.add("ChatRoomSend", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject room = StubServer.find(server.state.getAsJsonArray("liveRooms"), "HXCharID", r.get("RoomID"));
            if (room == null) {
                return StubServer.fail("聊天室不存在");
            }
            JsonObject message = new JsonObject();
            message.add("From", user.get("UserID"));
            message.add("NickName", user.get("NickName"));
            message.addProperty("ChatType", "ChatRoom");
            message.addProperty("To", r.get("RoomID"));
            message.addProperty("Text", r.get("Text"));
            for (JsonElement e : room.getAsJsonArray("Users")) {
                if (!e.getAsString().equals(StubServer.str(user, "UserID"))) {
                    inbox(server, e.getAsString()).add(message);
                }
            }
            return StubServer.ok();
        });
        // 语音房间：进出房间，发给房间里其他人的消息，取走发给本人的
        server.add("RoomLogin", r -> {
            room(server, r.get("RoomID")).add(r.get("UserID"), new JsonArray());
            return StubServer.ok();
        });
        server.add("RoomLogout", r -> {
            room(server, r.get("RoomID")).remove(r.get("UserID"));
            return StubServer.ok();
        });
        server.add("RoomSend", r -> {
            JsonObject message = new JsonObject();
            message.addProperty("Type", r.getInt("Type", 0));
            message.addProperty("Content", r.get("Content"));
            toRoom(server, r.get("RoomID"), r.get("UserID"), message);
            return StubServer.ok();
        });
        server.add("RoomFetch", r -> {
            JsonArray waiting = room(server, r.get("RoomID")).getAsJsonArray(r.get("UserID"));
            if (waiting == null) {
                return StubServer.fail("不在房间中");
            }
            room(server, r.get("RoomID")).add(r.get("UserID"), new JsonArray());
            return StubServer.ok("Events", waiting);
        });
    }

    /**
     * 网络通话中，主叫的余额扣去已开始的分钟（不满一分钟按一分钟）后只够 3 分钟或更少：提醒一次
     */
    private static void lowBalance(StubServer server, JsonObject user) {
        for (JsonElement e : server.state.getAsJsonArray("callOrders")) {
            JsonObject order = e.getAsJsonObject();
            double price = order.get("Money").getAsDouble();
            if (order.get("CallStatus").getAsInt() != 1 || price <= 0 || order.has("Warned")
                    || !StubServer.str(order, "FromUserID").equals(StubServer.str(user, "UserID")) || !order.has("BeginTime")) {
                continue;
            }
            long seconds = java.time.Duration.between(LocalDateTime.parse(StubServer.str(order, "BeginTime"),
                    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), LocalDateTime.now()).getSeconds();
            double left = user.get("TotalCanUseCash").getAsDouble() - Math.max(1, (seconds + 59) / 60) * price;
            if (left <= price * 3) {
                order.addProperty("Warned", true);
                notice(server, StubServer.str(user, "UserID"), "three_min_tip", "Msg",
                        "您的余额仅够通话" + (int) Math.max(0, left / price) + "分钟，请及时充值");
            }
        }
    }

    /** A notice to the user: a cmd message with its action and attributes (name, value, name, value...). */
    static void notice(StubServer server, String userId, String action, String... attributes) {
        JsonObject values = new JsonObject();
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            values.addProperty(attributes[i], attributes[i + 1]);
        }
        JsonObject message = new JsonObject();
        message.addProperty("Action", action);
        message.add("Attributes", values);
        inbox(server, userId).add(message);
    }

    /** An event from the member userId (a room message, or the end of the member's stream) to the room's others. */
    static void toRoom(StubServer server, String roomId, String userId, JsonObject event) {
        event.addProperty("UserID", userId);
        for (Map.Entry<String, JsonElement> member : room(server, roomId).entrySet()) {
            if (!member.getKey().equals(userId)) {
                member.getValue().getAsJsonArray().add(event);
            }
        }
    }

    /**
     * The user pays: a bill, a lower balance and, once the spending in the bills reaches a higher WealthList level's
     * Spend, that wealth level and its notice.
     */
    static void spend(StubServer server, JsonObject user, double money, String remark) {
        String userId = StubServer.str(user, "UserID");
        double balance = user.get("TotalCanUseCash").getAsDouble() - money;
        user.addProperty("TotalCanUseCash", balance);
        JsonObject bill = new JsonObject();
        bill.addProperty("UserID", userId);
        bill.addProperty("Remark", remark);
        bill.addProperty("ShowTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        bill.addProperty("CurrentValue", -money);
        bill.addProperty("AfterTotalCash", balance);
        server.state.getAsJsonArray("bills").add(bill);
        double spent = 0;
        for (JsonElement e : server.state.getAsJsonArray("bills")) {
            double value = e.getAsJsonObject().get("CurrentValue").getAsDouble();
            if (StubServer.str(e.getAsJsonObject(), "UserID").equals(userId) && value < 0) {
                spent -= value;
            }
        }
        int level = user.get("UserWealthLevel").getAsInt();
        for (JsonElement e : server.state.getAsJsonObject("levels").getAsJsonArray("WealthList")) {
            JsonObject threshold = e.getAsJsonObject();
            if (threshold.get("Spend").getAsDouble() <= spent && threshold.get("Level").getAsInt() > level) {
                level = threshold.get("Level").getAsInt();
            }
        }
        if (level > user.get("UserWealthLevel").getAsInt()) {
            user.addProperty("UserWealthLevel", level);
            notice(server, userId, "level_up", "LevelID", String.valueOf(level), "Type", "1");
        }
    }

    private static JsonArray inbox(StubServer server, String userId) {
        return child(child(server.state, "inbox"), userId, new JsonArray()).getAsJsonArray();
    }

    private static JsonObject room(StubServer server, String roomId) {
        return child(child(server.state, "audioRooms"), roomId, new JsonObject()).getAsJsonObject();
    }

    private static JsonObject child(JsonObject parent, String key) {
        return child(parent, key, new JsonObject()).getAsJsonObject();
    }

    private static JsonElement child(JsonObject parent, String key, JsonElement empty) {
        if (!parent.has(key)) {
            parent.add(key, empty);
        }
        return parent.get(key);
    }
}
