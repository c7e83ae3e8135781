/*
 * Holds one selectable text option, two classes deep; Content and IsSelect have getters only and
 * no setters.
 */
package com.evriza.mcall2.entity.bean;

public class MagicCallBean {

    public static class OnlyOneDataBean {

        public static class DataBean {
            private String Content;
            private boolean IsSelect;

            public String getContent() { return Content;}

            public boolean isSelect() { return IsSelect;}
        }
    }
}
