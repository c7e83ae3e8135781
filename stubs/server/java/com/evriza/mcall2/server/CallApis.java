// Stand-in server methods for the call dialogs.
package com.evriza.mcall2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

class CallApis {

    static void register(StubServer server) {
        // 配置文案：KeyName 对应的正文和标题
        server.add("GetInformationConfig", r -> {
            JsonObject config = server.state.getAsJsonObject("infoConfig").getAsJsonObject(r.get("KeyName"));
            return config == null ? StubServer.fail("没有该配置") : StubServer.ok("InfoConfig", config);
        });
        // 会员价格列表和当前用户的会员到期日
        server.add("GetVIPMoney", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject reply = StubServer.ok("OnlyOneData", server.state.get("vipPrices"));
            reply.add("MemberEndTime", user.get("MemberEndTime"));
            return reply;
        });
        // 发起网络通话：新建一张通话中的订单，订单号也是通话房间号
        server.add("NetCallStart", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonArray orders = server.state.getAsJsonArray("callOrders");
            int orderId = 70000;
            for (JsonElement e : orders) {
                orderId = Math.max(orderId, e.getAsJsonObject().get("OrderID").getAsInt());
            }
            JsonObject order = new JsonObject();
            order.addProperty("OrderID", orderId + 1);
            order.addProperty("FromUserID", StubServer.str(user, "UserID"));
            order.addProperty("ToUserID", r.get("ToUserID"));
            order.addProperty("CallType", 1);
            order.addProperty("LineName", "网络线路");
            order.addProperty("AddTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            order.addProperty("CallStatus", 1);
            orders.add(order);
            JsonObject call = new JsonObject();
            call.addProperty("OrderID", String.valueOf(orderId + 1));
            call.addProperty("ShowPhone", "");
            return StubServer.ok("OnlyOneData", call);
        });
    }
}
