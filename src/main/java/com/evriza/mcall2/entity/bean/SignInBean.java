/*
 * Each SignList entry gives a day label, its reward text and its own signed flag. TodayIsSign is a
 * separate flag that is sent on its own; nothing here derives it from the list. The getters
 * isTodayIsSign and isIsSign add the usual boolean "is" prefix to fields that already start with
 * Is.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

/**
 * The user's sign-in week: which days are signed and whether today is.
 */
public class SignInBean {

    private boolean TodayIsSign;
    private List<SignListBean> SignList;

    public boolean isTodayIsSign() {
        return TodayIsSign;
    }

    public List<SignListBean> getSignList() {
        return SignList;
    }

    public static class SignListBean {
        private String Day;
        private String Reward;
        private boolean IsSign;

        public String getDay() {
            return Day;
        }

        public String getReward() {
            return Reward;
        }

        public boolean isIsSign() {
            return IsSign;
        }
    }
}
