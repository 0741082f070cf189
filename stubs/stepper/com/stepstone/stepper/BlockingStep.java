// Stand-in for the stepper library (com.stepstone.stepper): a step that decides itself when the
// stepper moves, by calling the callback it is handed. A step that leaves Next alone (the last one,
// StepEleven, has Complete in its place) moves on by its own offset.
package com.stepstone.stepper;

public interface BlockingStep extends Step {

    /**
     * Default here; abstract in the library.
     */
    default void onNextClicked(StepperLayout.OnNextClickedCallback callback) {
        callback.goToNextStep(this);
    }

    void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback);

    void onBackClicked(StepperLayout.OnBackClickedCallback callback);
}
