/*
 * Each constructor sets message plus the one or two fields that message uses; the rest keep their
 * defaults (null, 0 or false). A receiver should read only the fields the sender's constructor
 * filled. Example: new MessageEvent("offer_type", 3) sets id to 3, which HomeListFragment takes as
 * its social filter status.
 */
package com.evriza.mcall2.entity.event;

/**
 * A named message; the other fields carry what the message needs.
 */
public class MessageEvent {
    private String message;
    private String code;
    private int pageId;
    private int id;
    private Object object;
    private boolean finish;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, int id) {
        this.message = message;
        this.id = id;
    }

    public MessageEvent(String message, String code) {
        this.message = message;
        this.code = code;
    }

    /**
     * finish: whether what the message reports was done (e.g. "is_finish_vip": the VIP was paid)
     */
    public MessageEvent(String message, boolean finish) {
        this.message = message;
        this.finish = finish;
    }

    /**
     * object: what the message carries (e.g. "refresh_live_room": the room's LiveDetailBean.OnlyOneDataBean)
     */
    public MessageEvent(String message, Object object) {
        this.message = message;
        this.object = object;
    }

    /**
     * pageId: what the user does in the room they are in (1 开播, 2 连线, 3 申请连线); id: the room to go to
     */
    public MessageEvent(String message, int pageId, int id) {
        this.message = message;
        this.pageId = pageId;
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public int getPageId() {
        return pageId;
    }

    public int getId() {
        return id;
    }

    public Object getObject() {
        return object;
    }

    public boolean isFinish() {
        return finish;
    }
}
