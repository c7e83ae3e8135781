/*
 * Holds a topic's image and title strings inside OnlyOneDataBean; the outer class has no fields of
 * its own.
 */
package com.evriza.mcall2.entity.bean;

public class TopicShowBean {

    public static class OnlyOneDataBean {
        private String TopicImage;
        private String TopicTitle;

        public String getTopicImage() { return TopicImage;}

        public String getTopicTitle() { return TopicTitle;}
    }
}
