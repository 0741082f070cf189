// Stand-in for the stepper library (com.stepstone.stepper): what a step's verifyStep() returns
// when it may not be left.
package com.stepstone.stepper;

public class VerificationError {

    private final String errorMessage;

    public VerificationError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
