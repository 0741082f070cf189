// Stand-in for the stepper library (com.stepstone.stepper), which no registry that we reach serves;
// written from this project's callers. Each step tells the stepper how far Next and Back move.
package com.stepstone.stepper;

public interface Step {

    VerificationError verifyStep();

    void onSelected();

    void onError(VerificationError error);

    /**
     * The library's Step has no offsets.
     */
    int getNextOffset();

    int getBackOffset();
}
