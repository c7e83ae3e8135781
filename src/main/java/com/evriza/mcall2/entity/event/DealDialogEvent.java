/*
 * num is a public int naming the dialog step to handle.
 */
package com.evriza.mcall2.entity.event;

/**
 * 首页弹窗依次显示：处理下一步
 */
public class DealDialogEvent {
    public int num;

    public DealDialogEvent(int num) {
        this.num = num;
    }
}
