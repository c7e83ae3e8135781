package com.evriza.mcall2.entity.event;

/**
 * 未读提醒数变了
 */
public class SetRemindCountEvent {
}
