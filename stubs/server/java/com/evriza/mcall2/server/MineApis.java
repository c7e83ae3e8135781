// Stand-in server methods for the "My" drawer and its screens.
package com.evriza.mcall2.server;

import com.google.gson.JsonObject;

class MineApis {

    static void register(StubServer server) {
        server.add("GetMyUserInfo", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return StubServer.notSignedIn();
            }
            JsonObject reply = StubServer.ok();
            for (String key : new String[]{"UserWealthLevel", "UserCharmLevel", "DataUrl", "LiveType", "NickName",
                    "IsVIP", "RoleID"}) {
                reply.add(key, user.get(key));
            }
            reply.addProperty("IsMobileOk", user.get("IsMobileOk").getAsBoolean() ? 1 : 0);
            reply.add("callStatus", user.get("CallStatus"));
            reply.add("totalCanUseCash", user.get("TotalCanUseCash"));
            reply.add("canUseScore", user.get("CanUseScore"));
            reply.add("attentionCount", user.get("AttentionCount"));
            reply.add("fansCount", user.get("FansCount"));
            reply.add("rewardCount", user.get("RewardCount"));
            reply.add("musicRewardCount", user.get("MusicRewardCount"));
            reply.add("visitorCount", user.get("VisitorCount"));
            reply.add("dynamicCount", user.get("DynamicsCount"));
            reply.add("articleCount", user.get("ArticleCount"));
            return reply;
        });
    }
}
