// Stand-in server methods for start, login and registration.
package com.evriza.mcall2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class AccountApis {

    static void register(StubServer server) {
        server.add("GetBannerInfo", r -> {
            JsonArray banners = server.state.getAsJsonObject("banners").getAsJsonArray(r.get("AutoID"));
            return StubServer.ok("OnlyOneData", banners == null ? new JsonArray() : banners);
        });
        server.add("GetLevelList", r -> StubServer.ok("OnlyOneData", server.state.get("levels")));
    }
}
