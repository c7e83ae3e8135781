/*
 * Holds callee details that are set one at a time through setters and passed between components as
 * a Parcelable. Only nick and image have getters; the other fields are only written into the
 * parcel and read back from it.
 */
package com.evriza.mcall2.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The callee of a phone-line call.
 */
public class MatchInfo implements Parcelable {
    private String num;
    private String nick;
    private String img;
    private int age;
    private String sex;
    private String metroNo;

    /**
     * Empty constructor for building an instance through the setters.
     */
    public MatchInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: num, nick, img, age, sex,
     * metroNo. Changing one order without the other shifts every later field.
     */
    private MatchInfo(Parcel in) {
        num = in.readString();
        nick = in.readString();
        img = in.readString();
        age = in.readInt();
        sex = in.readString();
        metroNo = in.readString();
    }

    /**
     * Required by Parcelable to rebuild instances; newArray only allocates an empty array.
     */
    public static final Creator<MatchInfo> CREATOR = new Creator<MatchInfo>() {
        @Override
        public MatchInfo createFromParcel(Parcel in) {
            return new MatchInfo(in);
        }

        @Override
        public MatchInfo[] newArray(int size) {
            return new MatchInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(num);
        dest.writeString(nick);
        dest.writeString(img);
        dest.writeInt(age);
        dest.writeString(sex);
        dest.writeString(metroNo);
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getNick() {
        return nick;
    }

    public String getImg() {
        return img;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMetroNo(String metroNo) {
        this.metroNo = metroNo;
    }
}
