// Stand-in server methods for the call dialogs.
package com.evriza.mcall2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.LocalTime;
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
        // 接听设置：BeginHour 到 EndHour 点可以被呼叫（可跨零点），CallObject 0 所有人、1 我关注的人、2 不接听
        server.add("GetCallSetting", r -> {
            JsonObject user = r.user();
            return user == null ? StubServer.notSignedIn() : StubServer.ok("OnlyOneData", callSetting(user));
        });
        server.add("SetCallSetting", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            int begin = r.getInt("BeginHour", -1);
            int end = r.getInt("EndHour", -1);
            int object = r.getInt("CallObject", -1);
            if (begin < 0 || begin > 24 || end < 0 || end > 24 || object < 0 || object > 2) {
                return StubServer.fail("请选择正确的接听设置");
            }
            JsonObject setting = new JsonObject();
            setting.addProperty("BeginHour", begin);
            setting.addProperty("EndHour", end);
            setting.addProperty("CallObject", object);
            user.add("CallSetting", setting);
            return StubServer.ok();
        });
        // 拨打前的线路、价格和余额：网络线路按对方每分钟的价格，电信线路每分钟多 1 声币；余额不够 3 分钟要先充值。
        // 对方的接听设置不含主叫、勿扰（通话状态 0、5）时两条线路都关闭，通话中（2）或不在线时网络线路关闭。
        // 主叫有免费券时先用券；没有券而有免费时长时只能免费通话，免费时长只能拨打志愿者
        server.add("GetCallStatus", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject to = person(server, r.get("ToUserID"));
            if (to == null) {
                return StubServer.fail("用户不存在");
            }
            double netFee = netFee(to);
            double phoneFee = netFee + 1;
            double balance = user.get("TotalCanUseCash").getAsDouble();
            boolean vip = user.get("IsVIP").getAsInt() == 1;
            JsonObject own = record(server, r.get("ToUserID"));
            JsonObject setting = callSetting(own);
            int begin = setting.get("BeginHour").getAsInt();
            int end = setting.get("EndHour").getAsInt();
            int hour = LocalTime.now().getHour();
            int object = setting.get("CallObject").getAsInt();
            boolean followed = LiveApis.follows(server, r.get("ToUserID"), StubServer.str(user, "UserID"));
            int callStatus = (int) HomeApis.num(to, "CallStatus");
            boolean open = (begin <= end ? hour >= begin && hour < end : hour >= begin || hour < end)
                    && (object == 0 || object == 1 && followed) && callStatus != 0 && callStatus != 5;
            int freeMinutes = (int) HomeApis.num(user, "FreeMinutes");
            int tickets = user.get("FreeTicketCount").getAsInt();
            boolean onlyFree = tickets == 0 && freeMinutes > 0;
            boolean freeCanCall = onlyFree && HomeApis.bool(to, "IsVolunteer");
            String freeMessage = !onlyFree ? "" : freeCanCall ? "本次通话使用免费时长，剩余" + freeMinutes + "分钟"
                    : "免费时长仅可拨打志愿者" + (vip ? "" : "，开通VIP可拨打所有人");
            int ticketMinutes = server.state.get("ticketMinutes").getAsInt();
            JsonObject status = new JsonObject();
            status.addProperty("CallEnale", open);
            status.addProperty("NetCallEnale", open && callStatus != 2 && HomeApis.bool(to, "IsOnline"));
            status.addProperty("CallMoney", phoneFee);
            status.addProperty("NetCallMoney", netFee);
            status.addProperty("ShowCallMoney", phoneFee + "声币/分钟");
            status.addProperty("ShowNetCallMoney", netFee + "声币/分钟");
            status.addProperty("isRecharge", balance < phoneFee * 3);
            status.addProperty("isNetRecharge", balance < netFee * 3);
            status.addProperty("MaxMinutes", tickets > 0 ? ticketMinutes : onlyFree ? freeMinutes : (int) (balance / phoneFee));
            status.addProperty("NetMaxMinutes", tickets > 0 ? ticketMinutes : onlyFree ? freeMinutes : (int) (balance / netFee));
            status.addProperty("FreeCount", tickets);
            status.addProperty("OnlyFree", onlyFree);
            status.addProperty("CanUseFreeMinute", freeMinutes);
            status.addProperty("OnlyFreeCanCall", freeCanCall);
            status.addProperty("NetOnlyFreeCanCall", freeCanCall);
            status.addProperty("ShowWindowMsg", freeMessage);
            status.addProperty("NetShowWindowMsg", freeMessage);
            status.addProperty("IsOverseas", HomeApis.bool(user, "IsOverseas"));
            status.addProperty("ToUserIsOverseas", HomeApis.bool(own, "IsOverseas"));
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
        // 发起网络通话：新建一张通话中的订单，订单号也是通话房间号。UseTicket 为 1 时用掉一张免费券，
        // 主叫有免费时长且对方是志愿者时用免费时长，这两种每分钟 0 元，其余按对方的价格
        server.add("NetCallStart", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject to = person(server, r.get("ToUserID"));
            if (to == null) {
                return StubServer.fail("用户不存在");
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
            int tickets = user.get("FreeTicketCount").getAsInt();
            boolean ticket = "1".equals(r.get("UseTicket")) && tickets > 0;
            if (ticket) {
                user.addProperty("FreeTicketCount", tickets - 1);
            }
            boolean free = !ticket && HomeApis.num(user, "FreeMinutes") > 0 && HomeApis.bool(to, "IsVolunteer");
            order.addProperty("IsFree", free);
            order.addProperty("Money", ticket || free ? "0.0" : String.valueOf(netFee(to)));
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            order.addProperty("AddTime", now);
            order.addProperty("BeginTime", now);
            order.addProperty("CallStatus", 1);
            orders.add(order);
            JsonObject call = new JsonObject();
            call.addProperty("OrderID", String.valueOf(orderId + 1));
            call.addProperty("ShowPhone", "");
            return StubServer.ok("OnlyOneData", call);
        });
    }

    /** The person of the home lists, or null. */
    private static JsonObject person(StubServer server, String userId) {
        for (JsonObject p : HomeApis.people(server)) {
            if (StubServer.str(p, "UserID").equals(userId)) {
                return p;
            }
        }
        return null;
    }

    /** 网络线路每分钟的价格 */
    private static double netFee(JsonObject person) {
        return person.has("FeeAmount") ? person.get("FeeAmount").getAsDouble() : 1;
    }

    /** The user's own record, where the answer settings are kept: a signed-up user's, else the home lists' person. */
    static JsonObject record(StubServer server, String userId) {
        JsonObject user = StubServer.find(server.state.getAsJsonArray("users"), "UserID", userId);
        return user != null ? user : StubServer.find(server.state.getAsJsonArray("homePeople"), "UserID", userId);
    }

    /** The record's answer settings; without any, all hours and everyone. */
    private static JsonObject callSetting(JsonObject record) {
        if (record != null && record.has("CallSetting")) {
            return record.getAsJsonObject("CallSetting");
        }
        JsonObject setting = new JsonObject();
        setting.addProperty("BeginHour", 0);
        setting.addProperty("EndHour", 24);
        setting.addProperty("CallObject", 0);
        return setting;
    }
}
