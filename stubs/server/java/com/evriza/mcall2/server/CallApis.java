// Stand-in server methods for the call dialogs.
package com.evriza.mcall2.server;

import com.google.gson.JsonObject;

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
    }
}
