/*
 * Posted by FloatWindowHelper.createFloat. floating_type holds one of the FloatService type
 * constants, and the boolean tells whether overlays may be drawn.
 */
package com.evriza.mcall2.entity.event;

/**
 * 悬浮窗权限的结果
 */
public class FloatingPermissionEvent {
    public int floating_type;
    public boolean isFloatingPermission;

    public FloatingPermissionEvent(int floating_type, boolean isFloatingPermission) {
        this.floating_type = floating_type;
        this.isFloatingPermission = isFloatingPermission;
    }
}
