// Stand-in for the Hyphenate chat SDK's EMOptions: here only the address of the chat server.
package com.hyphenate.chat;

public class EMOptions {
    private String restServer;

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }

    public String getRestServer() {
        return restServer;
    }
}
