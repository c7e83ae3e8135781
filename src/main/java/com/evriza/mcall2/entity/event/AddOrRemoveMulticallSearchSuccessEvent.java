package com.evriza.mcall2.entity.event;

/**
 * 多人通话的已选列表变了
 */
public class AddOrRemoveMulticallSearchSuccessEvent {
}
