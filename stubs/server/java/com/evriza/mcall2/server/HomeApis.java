// Stand-in server methods for the home and social tabs.
package com.evriza.mcall2.server;

class HomeApis {

    static void register(StubServer server) {
    }
}
