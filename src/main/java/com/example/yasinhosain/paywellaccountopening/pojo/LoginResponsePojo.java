/*
 * A read-only login result: every field has only a getter.
 */
package com.example.yasinhosain.paywellaccountopening.pojo;

/**
 * Answer to the sales officer login; status "200" carries the signed-in officer.
 */
public class LoginResponsePojo {
    private String status;
    /**
     * Server text about the outcome, given alongside status.
     */
    private String message;
    private User user;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }

    /**
     * The signed-in officer: a server id and a sales code, both as text.
     */
    public static class User {
        private String id;
        private String salesCode;

        public String getId() {
            return id;
        }

        public String getSalesCode() {
            return salesCode;
        }
    }
}
