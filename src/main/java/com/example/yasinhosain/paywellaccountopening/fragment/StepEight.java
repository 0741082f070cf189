/*
 * Collects six text inputs. When Next is pressed, it checks the five required ones, stores them in
 * a StepEightModel in the shared AllDataSingleton and advances the stepper. Validation lives in
 * the blocking Next callback rather than in verifyStep, so the stepper moves only when that
 * callback is invoked. onResume reads the model's reset flag to wipe the inputs once. Back moves
 * one step without validating or saving.
 */
package com.example.yasinhosain.paywellaccountopening.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.helper.AllDataSingleton;
import com.example.yasinhosain.paywellaccountopening.helper.MyUtility;
import com.example.yasinhosain.paywellaccountopening.model.AllDataModel;
import com.example.yasinhosain.paywellaccountopening.model.StepEightModel;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

/**
 * Eighth step: the emergency contact's name, mobile number and relation, and the nominee's name
 * and parents' names. All but the nominee's mother's name are required.
 */
public class StepEight extends Fragment implements BlockingStep {

    /**
     * Bound in onCreateView; onResume and the Next handler both rely on these being set.
     */
    private EditText emergencyContactName, mobileNumOfEC, relationWithEC, nomineeName, nomineeFName, nomineeMName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_eight, container, false);

        emergencyContactName = view.findViewById(R.id.emergencyContactName);
        mobileNumOfEC = view.findViewById(R.id.mobileNumOfEC);
        relationWithEC = view.findViewById(R.id.relationWithEC);
        nomineeName = view.findViewById(R.id.nomineeName);
        nomineeFName = view.findViewById(R.id.nomineeFName);
        nomineeMName = view.findViewById(R.id.nomineeMName);

        // These five marks match the five emptiness checks in onNextClicked, so a field shown as
        // required is one that Next refuses when empty.
        MyUtility.setRequiredField((TextInputLayout) view.findViewById(R.id.emergencyContactNameIL), getContext());
        MyUtility.setRequiredField((TextInputLayout) view.findViewById(R.id.mobileNumOfECIL), getContext());
        MyUtility.setRequiredField((TextInputLayout) view.findViewById(R.id.relationWithECIL), getContext());
        MyUtility.setRequiredField((TextInputLayout) view.findViewById(R.id.nomineeNameIL), getContext());
        MyUtility.setRequiredField((TextInputLayout) view.findViewById(R.id.nomineeFNameIL), getContext());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a reset the fields are cleared once, as in the other steps.
        if (AllDataSingleton.getAllDataInstance().getAllDataModel().getStepEightModel().isReset()) {
            emergencyContactName.setText("");
            mobileNumOfEC.setText("");
            relationWithEC.setText("");
            nomineeName.setText("");
            nomineeFName.setText("");
            nomineeMName.setText("");

            // Lowering the flag means later resumes, such as on returning from another app, keep
            // what was typed.
            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepEightModel().setReset(false);
        }
    }

    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {
        // The check runs as a zero-delay message on the main thread's queue, after the current
        // click handling returns, rather than inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Values are trimmed, so input of only spaces counts as empty.
                String emergencyContactNameString = emergencyContactName.getText().toString().trim();
                String mobileNumOfECString = mobileNumOfEC.getText().toString().trim();
                String relationWithECString = relationWithEC.getText().toString().trim();
                String nomineeNameString = nomineeName.getText().toString().trim();
                String nomineeFNameString = nomineeFName.getText().toString().trim();

                // When any required field is empty, the callback is not called, so the stepper
                // stays on this step until Next is pressed again.
                if (emergencyContactNameString.isEmpty() || mobileNumOfECString.isEmpty() || relationWithECString.isEmpty() || nomineeNameString.isEmpty() || nomineeFNameString.isEmpty()) {
                    Toast.makeText(getContext(), "Fill Required fields First", Toast.LENGTH_SHORT).show();
                } else {
                    StepEightModel stepEightModel = new StepEightModel();
                    stepEightModel.setEmergencyContactName(emergencyContactNameString);
                    stepEightModel.setMobleNumOfEC(mobileNumOfECString);
                    stepEightModel.setRelationWithEC(relationWithECString);
                    stepEightModel.setNomineeName(nomineeNameString);
                    stepEightModel.setNomineeFName(nomineeFNameString);
                    // Stored as trimmed text even when empty, since this field is not checked.
                    stepEightModel.setNomineeMName(nomineeMName.getText().toString().trim());

                    AllDataModel allDataModel = new AllDataModel();
                    allDataModel.setStepEightModel(stepEightModel);
                    AllDataSingleton.getAllDataInstance().setAllDataModel(allDataModel);

                    callback.goToNextStep(new StepEight());
                }
            }
        }, 0L);
    }

    /**
     * A Complete press on this step does nothing.
     */
    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {
    }

    @Override
    public void onBackClicked(final StepperLayout.OnBackClickedCallback callback) {
        // Back skips validation and stores nothing, so text typed since the last Next lives only
        // in the inputs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToPrevStep(new StepEight());
            }
        }, 0L);
    }

    @Nullable
    @Override
    public VerificationError verifyStep() {
        // Always null, so the stepper's own verification passes; the checks in onNextClicked
        // decide.
        return null;
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void onError(@NonNull VerificationError error) {
    }

    @Override
    public int getNextOffset() {
        // Next and Back both move one position, to the adjacent step.
        return 1;
    }

    @Override
    public int getBackOffset() {
        return 1;
    }
}
