/*
 * Nests a price option with display text and a selected flag; the setter lets the client mark the
 * chosen option locally.
 */
package com.evriza.mcall2.entity.bean;

public class LiveRoomLockBean {

    public static class OnlyOneDataBean {

        public static class BuyPricesBean {
            private String Text;
            private boolean IsSelect;

            public String getText() { return Text;}

            public boolean isSelect() { return IsSelect;}

            public void setSelect(boolean value) { this.IsSelect = value;}
        }
    }
}
