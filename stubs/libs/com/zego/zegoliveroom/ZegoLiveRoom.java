// Stand-in for the Zego audio SDK's room engine: keeps which room it is in and which streams it publishes and plays;
// no audio is captured, sent or played. While in a room, a background thread tells the audio server (the server
// stand-in at the address setConfig names) that this user is in it, sends the room messages and fetches what reaches
// this member: the others' room messages and the streams that ended go to the callbacks on the main thread, and a
// fetch that fails ends the connection (onDisconnect).
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zego.zegoliveroom.callback.IZegoIMCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ZegoLiveRoom {
    private static String server;
    private static String userID;
    private String roomId;
    private String publishingStream;
    private final Set<String> playingStreams = new HashSet<>();
    private boolean paused;
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;
    private volatile Thread session;
    private Queue<String> outbox = new ConcurrentLinkedQueue<>();

    /** "server=URL" names the audio server. */
    public static void setConfig(String config) {
        if (config.startsWith("server=")) {
            server = config.substring("server=".length());
        }
    }

    public static void setUser(String userID, String userName) {
        // userName is ignored in this stub.
        ZegoLiveRoom.userID = userID;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public synchronized boolean loginRoom(String roomId) {
        // Returns true at once with no login result, whereas Zego's loginRoom reports success or
        // failure through a completion callback.
        logoutRoom();
        this.roomId = roomId;
        if (server != null) {
            Queue<String> messages = new ConcurrentLinkedQueue<>();
            String url = server;
            String member = "&UserID=" + encode(userID) + "&RoomID=" + encode(roomId);
            outbox = messages;
            session = new Thread(() -> run(url, member, roomId, messages));
            session.setDaemon(true);
            session.start();
        }
        return true;
    }

    /** Leaving the room also ends what was sent and played in it; a second call does nothing. */
    public synchronized void logoutRoom() {
        roomId = null;
        publishingStream = null;
        playingStreams.clear();
        session = null;
    }

    public synchronized String getRoomId() {
        return roomId;
    }

    public synchronized boolean startPublishing(String streamId) {
        if (roomId == null) {
            return false;
        }
        publishingStream = streamId;
        return true;
    }

    public synchronized void stopPublishing() {
        publishingStream = null;
    }

    public synchronized String getPublishingStream() {
        return publishingStream;
    }

    public synchronized boolean startPlayingStream(String streamId) {
        return roomId != null && playingStreams.add(streamId);
    }

    public synchronized void stopPlayingStream(String streamId) {
        playingStreams.remove(streamId);
    }

    /** Reaches the room's other members. */
    public synchronized boolean sendRoomMessage(int type, String content) {
        if (roomId == null) {
            return false;
        }
        outbox.add("k=RoomSend&Type=" + type + "&Content=" + encode(content));
        return true;
    }

    /** Pauses capture and playback while the phone rings. */
    public synchronized void pauseModule() {
        // Only the flag is set in this stub; no audio exists to pause, unlike Zego's pauseModule.
        paused = true;
    }

    public synchronized void resumeModule() {
        paused = false;
    }

    /** One stay in a room: joins it, sends and fetches until logged out, sends what is left and leaves. */
    private void run(String url, String member, String room, Queue<String> messages) {
        Thread self = Thread.currentThread();
        try {
            post(url, "k=RoomLogin" + member);
            while (session == self) {
                send(url, member, messages);
                JsonObject reply = post(url, "k=RoomFetch" + member);
                if (!reply.get("ReturnStatus").getAsBoolean()) {
                    throw new IOException(reply.get("MessageCN").getAsString());
                }
                new Handler(Looper.getMainLooper()).post(() -> deliver(self, room, reply));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
            send(url, member, messages);
            post(url, "k=RoomLogout" + member);
        } catch (IOException e) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (session == self && roomCallback != null) {
                    roomCallback.onDisconnect(1, room);
                }
            });
        }
    }

    private static void send(String url, String member, Queue<String> messages) throws IOException {
        for (String message; (message = messages.poll()) != null; ) {
            post(url, message + member);
        }
    }

    private void deliver(Thread self, String room, JsonObject reply) {
        List<ZegoRoomMessage> received = new ArrayList<>();
        List<ZegoStreamInfo> ended = new ArrayList<>();
        for (JsonElement e : reply.getAsJsonArray("Events")) {
            JsonObject event = e.getAsJsonObject();
            if (event.has("Content")) {
                ZegoRoomMessage message = new ZegoRoomMessage();
                message.fromUserID = event.get("UserID").getAsString();
                message.messageType = event.get("Type").getAsInt();
                message.content = event.get("Content").getAsString();
                received.add(message);
            } else {
                ZegoStreamInfo stream = new ZegoStreamInfo();
                stream.userID = event.get("UserID").getAsString();
                stream.streamID = stream.userID;
                ended.add(stream);
            }
        }
        if (session != self) {
            return;
        }
        if (!received.isEmpty() && imCallback != null) {
            imCallback.onRecvRoomMessage(room, received.toArray(new ZegoRoomMessage[0]));
        }
        if (!ended.isEmpty() && roomCallback != null) {
            roomCallback.onStreamUpdated(ZegoConstants.StreamUpdateType.Deleted, ended.toArray(new ZegoStreamInfo[0]), room);
        }
    }

    private static JsonObject post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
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
