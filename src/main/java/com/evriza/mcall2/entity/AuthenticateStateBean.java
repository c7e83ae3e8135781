/*
 * Holds only the application status code from the server reply.
 */
package com.evriza.mcall2.entity;

/**
 * The user's anchor application: 1 not applied, 2 refused, 3 under review, 4 passed.
 */
public class AuthenticateStateBean {

    private int Status;

    public int getStatus() {
        return Status;
    }
}
