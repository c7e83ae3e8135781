/*
 * One welfare entry, made of a title and its content text.
 */
package com.evriza.mcall2.entity.bean;

public class InvitationWelFareBean {
    private String Title;
    private String Content;

    public String getTitle() { return Title;}

    public String getContent() { return Content;}
}
