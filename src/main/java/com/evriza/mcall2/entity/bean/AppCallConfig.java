/*
 * Wraps a single config entry that pairs a value with the title shown for it. All of its fields
 * are read-only.
 */
package com.evriza.mcall2.entity.bean;

public class AppCallConfig {

    private InfoConfigBean InfoConfig;

    public InfoConfigBean getInfoConfig() {
        return InfoConfig;
    }

    public static class InfoConfigBean {
        private String KeyValue;
        private String ShowTitle;

        public String getKeyValue() {
            return KeyValue;
        }

        public String getShowTitle() {
            return ShowTitle;
        }
    }
}
