/*
 * A response listing entries that pair an integer AutoID with a TypeName string. Every field is
 * read through getters only.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class SetSpecialBean {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private int AutoID;
        private String TypeName;

        public int getAutoID() {
            return AutoID;
        }

        public String getTypeName() {
            return TypeName;
        }
    }
}
