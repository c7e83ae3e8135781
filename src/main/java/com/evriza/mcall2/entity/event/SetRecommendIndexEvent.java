package com.evriza.mcall2.entity.event;

/**
 * 回到推荐页
 */
public class SetRecommendIndexEvent {
}
