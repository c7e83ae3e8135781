// Stand-in server methods for the call dialogs.
package com.evriza.mcall2.server;

class CallApis {

    static void register(StubServer server) {
    }
}
