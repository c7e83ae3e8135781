/*
 * Serializable because it travels inside a serialized column's RankDic. Data holds plain strings,
 * and RankType is text, not a number.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the rank banner: the rank's title and the avatars of its first three.
 */
public class LiveRankBean implements Serializable {
    private String Title;
    private String RankType;
    private List<String> Data;

    public String getTitle() {
        return Title;
    }

    public String getRankType() {
        return RankType;
    }

    public List<String> getData() {
        return Data;
    }
}
