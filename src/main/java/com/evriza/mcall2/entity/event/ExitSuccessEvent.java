package com.evriza.mcall2.entity.event;

/**
 * 退出登录成功
 */
public class ExitSuccessEvent {
}
