/*
 * Carries an upload's reply as two strings read through getters; toString prints both in quotes,
 * and a field that was never set prints as null.
 */
package com.example.yasinhosain.paywellaccountopening.pojo;

/**
 * Answer to an upload; status "200" means the server stored it.
 */
public class RegistrationResponsePojo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "RegistrationResponsePojo{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
