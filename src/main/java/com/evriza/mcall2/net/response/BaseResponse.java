/*
 * Holds a reply's status flag and Chinese message, plus two values set after parsing: the typed
 * data through setData and the raw reply text through setJson. toString returns that text, so it
 * is null until setJson has run.
 */
package com.evriza.mcall2.net.response;

/**
 * A server reply: the status and message every reply carries, and the whole reply parsed into the
 * bean type that the caller asked for.
 */
public class BaseResponse<T> {
    private boolean ReturnStatus;
    private String MessageCN;
    /**
     * Both are transient, so serialization that honours the modifier skips them; they are filled
     * only through their setters.
     */
    private transient T data;
    private transient String json;

    public boolean isReturnStatus() {
        return ReturnStatus;
    }

    public String getMessageCN() {
        return MessageCN;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
