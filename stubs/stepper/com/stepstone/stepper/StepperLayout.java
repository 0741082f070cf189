// Stand-in for the stepper library (com.stepstone.stepper), which no registry that we reach serves;
// written from this project's callers. It shows the step at the current position above a bar with
// Back and Next (Complete on the last step). The steps move it through the callbacks, by the offsets
// of the step that they hand in. Each position keeps one fragment, created once: the step that leaves
// is detached and the one that arrives attached, so it resumes with what was typed in it.
package com.stepstone.stepper;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

public class StepperLayout extends LinearLayout {

    public interface StepperListener {

        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    public class OnNextClickedCallback {

        public void goToNextStep(Step step) {
            // This stub moves by the offset of the step handed in, whereas the library's
            // goToNextStep takes no argument and advances one position.
            setCurrentStepPosition(currentPosition + step.getNextOffset());
        }
    }

    public class OnBackClickedCallback {

        public void goToPrevStep(Step step) {
            // As with Next, this stub goes back by the step's offset, where the library's
            // goToPrevStep takes no argument and goes back one position.
            setCurrentStepPosition(currentPosition - step.getBackOffset());
        }
    }

    public class OnCompleteClickedCallback {

        public void complete() {
            listener.onCompleted(completeButton);
        }
    }

    private final FrameLayout stepContainer;
    private final Button backButton, nextButton, completeButton;
    private AbstractFragmentStepAdapter adapter;
    private StepperListener listener;
    private Fragment[] steps;
    private int currentPosition = -1;

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        stepContainer = new FrameLayout(context);
        stepContainer.setId(View.generateViewId());
        addView(stepContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        backButton = addButton(bar, "Back");
        nextButton = addButton(bar, "Next");
        completeButton = addButton(bar, "Complete");
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition == 0) {
                    // This stub calls the listener without a null check, unlike the library, whose
                    // listener defaults to a do-nothing StepperListener.NULL. So clicking here
                    // before setListener throws.
                    listener.onReturn();
                } else {
                    currentStep().onBackClicked(new OnBackClickedCallback());
                }
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verified(currentStep())) {
                    currentStep().onNextClicked(new OnNextClickedCallback());
                }
            }
        });
        completeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verified(currentStep())) {
                    currentStep().onCompleteClicked(new OnCompleteClickedCallback());
                }
            }
        });
    }

    private Button addButton(LinearLayout bar, String label) {
        Button button = new Button(getContext());
        button.setText(label);
        bar.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        steps = new Fragment[adapter.getCount()];
        currentPosition = -1;
        setCurrentStepPosition(0);
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    public void setCurrentStepPosition(int position) {
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
        if (currentPosition >= 0) {
            transaction.detach(steps[currentPosition]);
        }
        if (steps[position] == null) {
            steps[position] = (Fragment) adapter.createStep(position);
            transaction.add(stepContainer.getId(), steps[position]);
        } else {
            transaction.attach(steps[position]);
        }
        transaction.commit();
        currentPosition = position;

        boolean last = position == steps.length - 1;
        nextButton.setVisibility(last ? GONE : VISIBLE);
        completeButton.setVisibility(last ? VISIBLE : GONE);
        currentStep().onSelected();
        if (listener != null) {
            listener.onStepSelected(position);
        }
    }

    /** Every step of this project is a BlockingStep. */
    private BlockingStep currentStep() {
        return (BlockingStep) steps[currentPosition];
    }

    private boolean verified(Step step) {
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
            listener.onError(error);
        }
        return error == null;
    }

}
