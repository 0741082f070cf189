// Stand-in for the stepper library (com.stepstone.stepper): the look of one step. The project's
// adapters only build the default one, so it holds nothing.
package com.stepstone.stepper.viewmodel;

import android.content.Context;

public class StepViewModel {

    public static class Builder {

        public Builder(Context context) {
        }

        /**
         * No title here, unlike the library.
         */
        public StepViewModel create() {
            return new StepViewModel();
        }
    }
}
