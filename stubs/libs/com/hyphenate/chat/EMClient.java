// Stand-in for the Hyphenate chat SDK's EMClient: the chat client. Logged in, it fetches on a background thread
// what the chat server (the server stand-in at the options' REST address) holds for the user: chat and cmd messages
// go to the message listeners; the login no longer being valid (the account logged in elsewhere) goes to the
// connection listeners and ends the session. No chat service is reached.
package com.hyphenate.chat;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private EMOptions options = new EMOptions();
    private volatile Thread session;
    private String login = "";

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        // The context is ignored here and only the options are kept, whereas Hyphenate's init uses
        // the context to start the SDK.
        this.options = options;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** A new login ends the one before. */
    public synchronized void login(String userName, String password, EMCallBack callback) {
        login = "UserID=" + encode(userName) + "&Token=" + encode(password);
        String server = options.getRestServer();
        session = new Thread(() -> fetch(server, "k=ChatFetch&" + login, callback));
        session.setDaemon(true);
        session.start();
    }

    public synchronized void logout(boolean unbindToken) {
        if (session != null) {
            // Logout only stops the fetch thread here; unbindToken is ignored and no logout
            // reaches the server, unlike Hyphenate's logout.
            session.interrupt();
            session = null;
        }
    }

    private void fetch(String server, String body, EMCallBack callback) {
        boolean loggedIn = false;
        while (session == Thread.currentThread()) {
            try {
                JsonObject reply = post(server, body);
                if (!reply.get("ReturnStatus").getAsBoolean()) {
                    end();
                    if (loggedIn) {
                        for (EMConnectionListener listener : connectionListeners) {
                            listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
                        }
                    } else {
                        callback.onError(EMError.USER_AUTHENTICATION_FAILED, reply.get("MessageCN").getAsString());
                    }
                    return;
                }
                if (!loggedIn) {
                    loggedIn = true;
                    callback.onSuccess();
                }
                List<EMMessage> messages = new ArrayList<>();
                List<EMMessage> cmdMessages = new ArrayList<>();
                for (JsonElement e : reply.getAsJsonArray("Messages")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.has("Action")) {
                        cmdMessages.add(new EMMessage(new EMCmdMessageBody(m.get("Action").getAsString()), m.getAsJsonObject("Attributes")));
                    } else {
                        messages.add(new EMMessage(new EMTextMessageBody(m.get("Text").getAsString()), m));
                    }
                }
                chatManager.deliver(messages, cmdMessages);
                Thread.sleep(200);
            } catch (IOException e) {
                if (!loggedIn) {
                    end();
                    callback.onError(EMError.USER_AUTHENTICATION_FAILED, String.valueOf(e));
                    return;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException stopped) {
                    return;
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Sends a request of the logged-in user to the chat server, on a background thread; nothing is answered. */
    synchronized void send(String method, String... keyValues) {
        StringBuilder body = new StringBuilder("k=" + method + "&" + login);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.append('&').append(keyValues[i]).append('=').append(encode(keyValues[i + 1]));
        }
        String server = options.getRestServer();
        new Thread(() -> {
            try {
                post(server, body.toString());
            } catch (IOException ignored) {
                // the chat server is not there: the text is lost, as a dropped connection would lose it
            }
        }).start();
    }

    private synchronized void end() {
        if (session == Thread.currentThread()) {
            session = null;
        }
    }

    private static JsonObject post(String server, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(all.next()).getAsJsonObject();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
