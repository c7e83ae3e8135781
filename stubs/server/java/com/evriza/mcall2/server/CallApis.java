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
        // 拨打前的线路、价格和余额：网络线路按对方每分钟的价格，电信线路每分钟多 1 声币；余额不够 3 分钟要先充值
        server.add("GetCallStatus", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject to = null;
            for (JsonObject p : HomeApis.people(server)) {
                if (StubServer.str(p, "UserID").equals(r.get("ToUserID"))) {
                    to = p;
                }
            }
            if (to == null) {
                return StubServer.fail("用户不存在");
            }
            double netFee = to.has("FeeAmount") ? to.get("FeeAmount").getAsDouble() : 1;
            double phoneFee = netFee + 1;
            double balance = user.get("TotalCanUseCash").getAsDouble();
            boolean vip = user.get("IsVIP").getAsInt() == 1;
            JsonObject status = new JsonObject();
            status.addProperty("CallEnale", true);
            status.addProperty("NetCallEnale", true);
            status.addProperty("CallMoney", phoneFee);
            status.addProperty("NetCallMoney", netFee);
            status.addProperty("ShowCallMoney", phoneFee + "声币/分钟");
            status.addProperty("ShowNetCallMoney", netFee + "声币/分钟");
            status.addProperty("isRecharge", balance < phoneFee * 3);
            status.addProperty("isNetRecharge", balance < netFee * 3);
            status.addProperty("MaxMinutes", (int) (balance / phoneFee));
            status.addProperty("NetMaxMinutes", (int) (balance / netFee));
            status.add("FreeCount", user.get("FreeTicketCount"));
            status.addProperty("CallDesc", vip ? "通话按分钟计费" : "开通VIP享通话折扣");
            status.addProperty("UserIsVIP", vip);
            status.addProperty("IsOnline", to.has("IsOnline") && to.get("IsOnline").getAsBoolean());
            status.add("IsMobileOk", user.get("IsMobileOk"));
            status.addProperty("ToUserIsMobileOk", !to.has("IsMobileOk") || to.get("IsMobileOk").getAsBoolean());
            status.add("ToUserNickName", to.get("NickName"));
            status.add("ToUserSex", to.get("Sex"));
            status.add("ToUserAge", to.get("Age"));
            status.add("ToUserSmallDataUrl", to.get("SmallDataUrl"));
            status.add("ToUserMeterNo", to.has("MeterNo") ? to.get("MeterNo") : to.get("UserID"));
            return StubServer.ok("OnlyOneData", status);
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
            double price = 1;
            for (JsonObject p : HomeApis.people(server)) {
                if (StubServer.str(p, "UserID").equals(r.get("ToUserID")) && p.has("FeeAmount")) {
                    price = p.get("FeeAmount").getAsDouble();
                }
            }
            order.addProperty("Money", price);
            orders.add(order);
            // 余额按这通电话的价格只够 3 分钟或更少：提醒主叫
            double balance = user.get("TotalCanUseCash").getAsDouble();
            if (balance <= price * 3) {
                Notices.notice(server, StubServer.str(user, "UserID"), "three_min_tip", "Msg",
                        "您的余额仅够通话" + (int) (balance / price) + "分钟，请及时充值");
            }
            JsonObject call = new JsonObject();
            call.addProperty("OrderID", String.valueOf(orderId + 1));
            call.addProperty("ShowPhone", "");
            return StubServer.ok("OnlyOneData", call);
        });
    }
}
