// Stand-in server methods for the main screen and its startup chain.
package com.evriza.mcall2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

class MainApis {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer server) {
        // 在线心跳：记下在线时间和是否在直播间
        server.add("SetAppLog", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            user.addProperty("Online", true);
            user.addProperty("InLiveRoom", "1".equals(r.get("InLiveRoom")));
            user.addProperty("LastOnlineTime", LocalDateTime.now().format(TIME));
            return StubServer.ok();
        });
        server.add("GetUserSignInfo", r -> {
            JsonObject user = r.user();
            return user == null ? StubServer.notSignedIn() : signWeek(server, user, StubServer.ok());
        });
        // 签到：记下今天，一天一次
        server.add("UserSignIn", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonArray days = signDays(server, user);
            LocalDate today = LocalDate.now();
            if (days.contains(new JsonPrimitive(today.toString()))) {
                return StubServer.fail("今天已经签到过了");
            }
            days.add(today.toString());
            Notices.notice(server, StubServer.str(user, "UserID"), "task_finish", "Msg", "恭喜完成任务：每日签到");
            JsonObject reply = StubServer.ok();
            reply.addProperty("MessageCN", "签到成功，获得"
                    + server.state.getAsJsonArray("signRewards").get(today.getDayOfWeek().getValue() - 1).getAsString());
            return signWeek(server, user, reply);
        });
        server.add("CheckAppVersion", r -> {
            JsonObject reply = StubServer.ok();
            for (Map.Entry<String, JsonElement> e : server.state.getAsJsonObject("appVersion").entrySet()) {
                reply.add(e.getKey(), e.getValue());
            }
            return reply;
        });
        server.add("GetUserSpecialtyList", r -> {
            JsonArray list = server.state.getAsJsonObject("specialties").getAsJsonArray(r.get("Type"));
            return StubServer.ok("OnlyOneData", list == null ? new JsonArray() : list);
        });
        // 提交专长：只收该类型里有的，之后不再弹专长窗
        server.add("SetUserSpecialty", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonArray list = server.state.getAsJsonObject("specialties").getAsJsonArray(r.get("Type"));
            JsonArray chosen = new JsonArray();
            for (String id : r.get("SpecialtyIDs").split(",")) {
                if (list == null || StubServer.find(list, "AutoID", id) == null) {
                    return StubServer.fail("请选择正确的专长");
                }
                chosen.add(Integer.parseInt(id));
            }
            user.add("Specialty", chosen);
            user.addProperty("ShowSpecialWindow", false);
            return StubServer.ok();
        });
        // 通话订单状态改为 Type（2 挂断），附原因；已挂断的不再改（双方都报挂断时，后报的一方照常得到成功）。挂断时结算：不足一分钟按一分钟，
        // 从主叫余额扣费，免费时长的通话扣免费时长
        server.add("RefreshCallOrder", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject order = callOrder(server, r, user);
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            if (order.get("CallStatus").getAsInt() == 2) {
                return StubServer.ok();
            }
            order.addProperty("CallStatus", r.getInt("Type", 0));
            order.addProperty("Remark", r.get("Remark"));
            order.addProperty("EndTime", LocalDateTime.now().format(TIME));
            // 挂断：主叫按开始后的分钟数付费（不满一分钟按一分钟），通话房间里的另一方听到这一方的声音结束
            if (r.getInt("Type", 0) == 2) {
                long seconds = Duration.between(LocalDateTime.parse(StubServer.str(order, "BeginTime"), TIME), LocalDateTime.now()).getSeconds();
                int minutes = (int) Math.max(1, (seconds + 59) / 60);
                double cost = minutes * Double.parseDouble(StubServer.str(order, "Money"));
                order.addProperty("TotalSecond", String.valueOf(seconds));
                order.addProperty("CallMinutes", minutes);
                order.addProperty("TotalMoney", String.valueOf(cost));
                JsonObject caller = StubServer.find(server.state.getAsJsonArray("users"), "UserID", StubServer.str(order, "FromUserID"));
                if (cost > 0) {
                    Notices.spend(server, caller, cost, "通话消费");
                }
                if (HomeApis.bool(order, "IsFree")) {
                    caller.addProperty("FreeMinutes", Math.max(0, (int) HomeApis.num(caller, "FreeMinutes") - minutes));
                }
                Notices.toRoom(server, StubServer.str(order, "OrderID"), StubServer.str(user, "UserID"), new JsonObject());
            }
            return StubServer.ok();
        });
        server.add("GetCallOrderDetail", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject order = callOrder(server, r, user);
            if (order == null) {
                return StubServer.fail("订单不存在");
            }
            JsonObject detail = order.deepCopy();
            detail.addProperty("FromNickName", StubServer.str(CallApis.record(server, StubServer.str(order, "FromUserID")), "NickName"));
            detail.addProperty("ToNickName", StubServer.str(CallApis.record(server, StubServer.str(order, "ToUserID")), "NickName"));
            return StubServer.ok("OnlyOneData", detail);
        });
    }

    /** The order the request names, when the user is its caller or callee. */
    private static JsonObject callOrder(StubServer server, StubServer.Request r, JsonObject user) {
        JsonObject order = StubServer.find(server.state.getAsJsonArray("callOrders"), "OrderID", r.get("OrderID"));
        String id = StubServer.str(user, "UserID");
        return order != null && (id.equals(StubServer.str(order, "FromUserID")) || id.equals(StubServer.str(order, "ToUserID")))
                ? order : null;
    }

    /** The dates ("yyyy-MM-dd") the user signed in on. */
    private static JsonArray signDays(StubServer server, JsonObject user) {
        JsonObject signIns = server.state.getAsJsonObject("signIns");
        String id = StubServer.str(user, "UserID");
        if (!signIns.has(id)) {
            signIns.add(id, new JsonArray());
        }
        return signIns.getAsJsonArray(id);
    }

    /** This week, Monday to Sunday: each day's reward and whether the user signed in that day. */
    private static JsonObject signWeek(StubServer server, JsonObject user, JsonObject reply) {
        JsonArray days = signDays(server, user);
        JsonArray rewards = server.state.getAsJsonArray("signRewards");
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        JsonArray week = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("Day", WEEK[i]);
            day.add("Reward", rewards.get(i));
            day.addProperty("IsSign", days.contains(new JsonPrimitive(monday.plusDays(i).toString())));
            week.add(day);
        }
        reply.addProperty("TodayIsSign", days.contains(new JsonPrimitive(LocalDate.now().toString())));
        reply.add("SignList", week);
        return reply;
    }
}
