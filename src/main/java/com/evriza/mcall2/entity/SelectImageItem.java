/*
 * Both paths are read-only here and are serialized together with the item.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;

/**
 * 预览的一张图片：原图和缩略图（可为空）
 */
public class SelectImageItem implements Serializable {

    private String path;
    private String smallPath;

    public String getPath() {
        return path;
    }

    public String getSmallPath() {
        return smallPath;
    }
}
