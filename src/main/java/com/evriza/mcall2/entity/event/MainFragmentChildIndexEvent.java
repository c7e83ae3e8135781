/*
 * The target child page index travels as a String.
 */
package com.evriza.mcall2.entity.event;

/**
 * 切换首页子页面
 */
public class MainFragmentChildIndexEvent {
    public String index;

    public MainFragmentChildIndexEvent(String index) {
        this.index = index;
    }
}
