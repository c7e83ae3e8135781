// Stand-in server methods for live rooms and rank lists.
package com.evriza.mcall2.server;

class LiveApis {

    static void register(StubServer server) {
    }
}
