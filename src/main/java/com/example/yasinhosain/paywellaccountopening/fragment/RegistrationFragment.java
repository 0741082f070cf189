/*
 * Hosts the eleven-step registration flow. It inflates a layout holding a StepStone StepperLayout
 * and attaches a StepperAdapter built on the child fragment manager, so the step fragments are
 * nested inside this fragment. The fragment registers itself as the layout's listener. Of the four
 * callbacks, only finishing the last step has any effect: it sends the user back to the first
 * step.
 */
package com.example.yasinhosain.paywellaccountopening.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.adapter.StepperAdapter;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

/**
 * A simple {@link Fragment} subclass.
 */
public class RegistrationFragment extends Fragment implements StepperLayout.StepperListener {
    private StepperLayout mStepperLayout;
    private StepperAdapter mStepperAdapter;

    public RegistrationFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        mStepperLayout = view.findViewById(R.id.stepperLayout);
        // The child fragment manager ties the step fragments to this fragment's lifecycle rather
        // than the activity's.
        mStepperAdapter = new StepperAdapter(getChildFragmentManager(),getContext());
        mStepperLayout.setAdapter(mStepperAdapter);
        // Without this call, none of the callbacks below would fire.
        mStepperLayout.setListener(this);
        return view;
    }

    @Override
    public void onCompleted(View completeButton) {
        // Re-enables the complete button and jumps back to position 0, so the flow can be run
        // again from the start.
        completeButton.setEnabled(true);
        mStepperLayout.setCurrentStepPosition(0);
    }

    @Override
    public void onError(VerificationError verificationError) {

    }

    @Override
    public void onStepSelected(int newStepPosition) {

    }

    @Override
    public void onReturn() {

    }
}
