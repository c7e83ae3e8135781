package com.evriza.mcall2.entity;

/**
 * The user's anchor application: 1 not applied, 2 under review, 3 passed, 4 refused.
 */
public class AuthenticateStateBean {

    private int Status;

    public int getStatus() {
        return Status;
    }
}
