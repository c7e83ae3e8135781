/*
 * Exposes every gift field as a getter and setter pair, so the queue can update an entry in place.
 * It extends Comparable, so each implementation defines how queued gifts compare. The interface
 * itself fixes no ordering and no units for the refresh time or the stay time.
 */
package com.evriza.mcall2.entity.bean.Base;

/**
 * A gift in the room's gift queue: who sent it, which gift, how many, and how long it stays shown.
 */
public interface GiftIdentify extends Comparable<GiftIdentify> {

    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long latestRefreshTime);

    int getTheSendGiftSize();

    void setTheSendGiftSize(int size);

    int getTheGiftId();

    void setTheGiftId(int giftId);

    int getTheGiftCount();

    void setTheGiftCount(int count);

    String getTheUserId();

    void setTheUserId(String userId);

    int getTheCurrentIndex();

    void setTheCurrentIndex(int index);

    String getFromIcon();

    void setFromIcon(String icon);

    long getTheGiftStay();

    void setTheGiftStay(long giftStayTime);
}
