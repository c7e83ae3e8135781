/*
 * msg is the text for the task-finished prompt, stored as given.
 */
package com.evriza.mcall2.entity.event;

/**
 * 任务完成提示
 */
public class ShowTaskFinishPopEvent {
    public String msg;

    public ShowTaskFinishPopEvent(String msg) {
        this.msg = msg;
    }
}
