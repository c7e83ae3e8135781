// Stand-in server methods for the home and social tabs.
package com.evriza.mcall2.server;

import com.google.gson.JsonObject;

class HomeApis {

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
    }
}
