// Stand-in server methods for the home and social tabs.
package com.evriza.mcall2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The people of the home lists are "homePeople" (a seeded user's own record gives its name, sex, age,
 * role, call status, VIP and online state); the rank lists are "homeRanks" (Channel, UserID, Score).
 * Lists come 10 a page by PageIndex.
 */
class HomeApis {

    /** 推荐：在线的在前，再按好评率 */
    private static final Comparator<JsonObject> RECOMMENDED = Comparator
            .comparing((JsonObject p) -> !bool(p, "IsOnline"))
            .thenComparing(p -> -num(p, "GoodRate"));
    /** 最新：注册晚的在前 */
    private static final Comparator<JsonObject> NEWEST = (a, b) -> StubServer.str(b, "RegTime").compareTo(StubServer.str(a, "RegTime"));

    static void register(StubServer server) {
        // 主播申请状态：1 未申请，2 未通过，3 审核中，4 已通过
        server.add("LiveApplyValidate", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject reply = StubServer.ok();
            reply.add("Status", user.get("LiveApplyStatus"));
            return reply;
        });
        server.add("LiveApply", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            int status = user.get("LiveApplyStatus").getAsInt();
            if (status != 1 && status != 2) {
                return StubServer.fail(status == 3 ? "申请正在审核中" : "您已经是主播了");
            }
            user.addProperty("LiveApplyStatus", 3);
            user.addProperty("ApplyReason", r.get("Reason"));
            return StubServer.ok();
        });

        // 大厅与咨询列表：有 Channel（咨询页 1001/1002）时只列咨询师；Type 1 推荐，2 最新
        server.add("GetHallList", r -> {
            boolean consult = !r.get("Channel").isEmpty();
            return list(server, r, p -> !consult || isAngel(p), r.getInt("Type", 1) == 2 ? NEWEST : RECOMMENDED);
        });
        // 专家：Type 为专家类别，0 为全部
        server.add("GetExpertList", r -> list(server, r, p -> num(p, "RoleID") == 4
                && (r.getInt("Type", 0) == 0 || num(p, "ExpertType") == r.getInt("Type", 0)), RECOMMENDED));
        server.add("GetVolunteerList", r -> list(server, r, p -> bool(p, "IsVolunteer"), RECOMMENDED));
        // 社交：Type 0 全部，1 可通话（收费）的人，按 Status 1 在线、2 空闲；2 有声音介绍的人，按 Status 1 男声、2 女声
        server.add("GetSocialList", r -> {
            int type = r.getInt("Type", 0);
            int status = r.getInt("Status", 0);
            return list(server, r, p -> {
                if (type == 1) {
                    int call = (int) num(p, "CallStatus");
                    return num(p, "FeeAmount") > 0 && (status == 0 || bool(p, "IsOnline")
                            && (status == 1 || call != 0 && call != 2 && call != 5));
                }
                if (type == 2) {
                    return !StubServer.str(p, "MediaUrl").isEmpty() && (status == 0 || num(p, "Sex") == status);
                }
                return true;
            }, RECOMMENDED);
        });
        // 榜单：Type 为榜单频道（1011、1010、1003），分数高的在前
        server.add("GetRankList", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.state.getAsJsonArray("homeRanks")) {
                if (StubServer.str(e.getAsJsonObject(), "Channel").equals(r.get("Type"))) {
                    found.add(e.getAsJsonObject());
                }
            }
            found.sort(Comparator.comparing(e -> -num(e, "Score")));
            List<JsonObject> people = people(server);
            JsonArray data = new JsonArray();
            for (JsonObject entry : found) {
                JsonObject p = people.stream().filter(o -> StubServer.str(o, "UserID").equals(StubServer.str(entry, "UserID")))
                        .findFirst().orElse(new JsonObject());
                JsonObject row = new JsonObject();
                for (String key : new String[]{"UserID", "NickName", "SmallDataUrl", "UserCharmLevel", "UserWealthLevel"}) {
                    row.add(key, p.get(key));
                }
                row.addProperty("ShowContent", StubServer.str(entry, "Score"));
                data.add(row);
            }
            JsonObject page = new JsonObject();
            page.add("Data", StubServer.page(data, r.getInt("PageIndex", 1), 10));
            return StubServer.ok("OnlyOneData", page);
        });
        // 搜索：昵称含关键字，或 ID 相同
        server.add("SearchUser", r -> {
            String key = r.get("KeyWord").trim();
            if (key.isEmpty()) {
                return StubServer.fail("请输入昵称或ID");
            }
            JsonArray found = new JsonArray();
            for (JsonObject p : people(server)) {
                if (StubServer.str(p, "NickName").contains(key) || StubServer.str(p, "UserID").equals(key)) {
                    found.add(p);
                }
            }
            return StubServer.ok("OnlyOneData", found);
        });
    }

    private static JsonObject list(StubServer server, StubServer.Request r, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : people(server)) {
            if (filter.test(p)) {
                found.add(p);
            }
        }
        found.sort(order);
        JsonArray all = new JsonArray();
        found.forEach(all::add);
        return StubServer.ok("OnlyOneData", StubServer.page(all, r.getInt("PageIndex", 1), 10));
    }

    static List<JsonObject> people(StubServer server) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonElement e : server.state.getAsJsonArray("homePeople")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonObject user = StubServer.find(server.state.getAsJsonArray("users"), "UserID", StubServer.str(p, "UserID"));
            if (user != null) {
                for (String key : new String[]{"NickName", "Sex", "Age", "RoleID", "UserLevel", "CallStatus",
                        "UserCharmLevel", "UserWealthLevel", "IsMobileOk", "MeterNo"}) {
                    p.add(key, user.get(key));
                }
                p.add("SmallDataUrl", user.get("DataUrl"));
                p.addProperty("IsVip", num(user, "IsVIP") == 1);
                p.add("IsOnline", user.get("Online"));
            }
            people.add(p);
        }
        return people;
    }

    private static boolean isAngel(JsonObject p) {
        return num(p, "RoleID") == 2 || num(p, "RoleID") == 7;
    }

    static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }
}
