/*
 * Collects the step ten form of the account opening stepper: four transaction figures and one
 * choice spread over three radio groups that behave as a single group. Listeners on the groups
 * record the last chosen button id in mCheckedId. onNextClicked reads that button's label and the
 * four trimmed texts, and only when all five are non-empty stores them in a StepTenModel through
 * AllDataSingleton and advances. StepFour.flag, shared with another fragment, decides which other
 * step models are reset when this view is built and how far Back moves. onResume wipes the form
 * once whenever the stored model's reset flag is raised.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.helper.AllDataSingleton;
import com.example.yasinhosain.paywellaccountopening.helper.MyUtility;
import com.example.yasinhosain.paywellaccountopening.model.AllDataModel;
import com.example.yasinhosain.paywellaccountopening.model.StepTenModel;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

public class StepTen extends Fragment implements BlockingStep {

    private RadioGroup personalNAgent, collectionNDisbursement, notApplicableRG;
    private RadioButton associatedBkashAccount, notApplicableRB;
    private EditText dailyBusinessTransaction, numOfBusinessTransaction, expectingDailyBkashTransaction, expectingNumOfDailyBkashTransaction;
    private TextInputLayout dailyBusinessTransactionIL, numOfBusinessTransactionIL, expectingDailyBkashTransactionIL, expectingNumOfDailyBkashTransactionIL;
    /**
     * Id of the chosen radio button across all three groups. It starts at personalRB, so a label
     * can be read even if the user never taps a group. clearCheck does not change it, because
     * every listener skips the -1 that clearCheck reports.
     */
    private int mCheckedId = R.id.personalRB;
    /**
     * Re-entry guard for the group listeners: it is false only while one listener is clearing the
     * other groups.
     */
    private boolean isChecking = true;
    /**
     * Kept as a field so the deferred runnable in onNextClicked can still look up the chosen radio
     * button after onCreateView has returned.
     */
    private View myView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        myView = inflater.inflate(R.layout.fragment_step_ten, container, false);

        dailyBusinessTransaction = myView.findViewById(R.id.dailyBusinessTransaction);
        numOfBusinessTransaction = myView.findViewById(R.id.numberOfBusinessTransaction);
        expectingDailyBkashTransaction = myView.findViewById(R.id.expectingDailyBkashTransaction);
        expectingNumOfDailyBkashTransaction = myView.findViewById(R.id.expectingNumOfDailyBkashTransaction);
        dailyBusinessTransactionIL = myView.findViewById(R.id.dailyBusinessTransactionIL);
        numOfBusinessTransactionIL = myView.findViewById(R.id.numberOfBusinessTransactionIL);
        expectingDailyBkashTransactionIL = myView.findViewById(R.id.expectingDailyBkashTransactionIL);
        expectingNumOfDailyBkashTransactionIL = myView.findViewById(R.id.expectingNumOfDailyBkashTransactionIL);
        notApplicableRB = myView.findViewById(R.id.notApplicableRB);
        personalNAgent = myView.findViewById(R.id.personalOrAgent);
        collectionNDisbursement = myView.findViewById(R.id.collectionOrDisbursement);
        notApplicableRG = myView.findViewById(R.id.notApplicableRG);

        // Only marks the four inputs as required; nothing is enforced until onNextClicked checks
        // the texts.
        MyUtility.setRequiredField(dailyBusinessTransactionIL, getContext());
        MyUtility.setRequiredField(numOfBusinessTransactionIL, getContext());
        MyUtility.setRequiredField(expectingDailyBkashTransactionIL, getContext());
        MyUtility.setRequiredField(expectingNumOfDailyBkashTransactionIL, getContext());

        // The label of the associated account choice gets the same required marker.
        TextView simType = myView.findViewById(R.id.associateBkashAcc);
        MyUtility.setRequiredField(simType, getContext());

        // The three radio groups act as one: checking in one clears the others
        personalNAgent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: tapping a button here stores its id and clears the other two groups.
                // Their listeners then receive -1 and store nothing, so mCheckedId keeps this id.
                if (checkedId != -1 && isChecking) {
                    isChecking = false;
                    collectionNDisbursement.clearCheck();
                    notApplicableRG.clearCheck();
                    mCheckedId = checkedId;
                }
                // This runs for -1 as well, so the guard is restored after every callback,
                // including those fired by clearCheck from the other listeners.
                isChecking = true;
            }
        });
        collectionNDisbursement.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Unlike the first listener, this one restores the guard only for a real
                // selection; a -1 from clearCheck leaves isChecking as it was.
                if (checkedId != -1) {
                    if (checkedId != -1 && isChecking) {
                        isChecking = false;
                        personalNAgent.clearCheck();
                        notApplicableRG.clearCheck();
                        mCheckedId = checkedId;
                    }
                    isChecking = true;
                }
            }
        });
        // Same pattern for the not-applicable group, which clears both account-type groups when
        // one of its buttons is chosen.
        notApplicableRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    if (checkedId != -1 && isChecking) {
                        isChecking = false;
                        personalNAgent.clearCheck();
                        collectionNDisbursement.clearCheck();
                        mCheckedId = checkedId;
                    }
                    isChecking = true;
                }
            }
        });

        // StepFour.flag chooses what is discarded each time this view is created: the models of
        // steps six to nine when it is set, otherwise only the step five model.
        if (StepFour.flag) {
            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepSixModel().resetStepSixModel();
            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepSevenModel().resetStepSevenModel();
            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepEightModel().resetStepEightModel();
            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepNineModel().resetStepNineModel();
        } else {
            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFiveModel().resetStepFiveModel();
        }

        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The reset flag is raised outside this fragment. Lowering it afterwards means the form is
        // wiped once per request, not on every resume. mCheckedId is left alone, so it still names
        // the last chosen button.
        if (AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().isReset()) {
            dailyBusinessTransaction.setText("");
            numOfBusinessTransaction.setText("");
            expectingDailyBkashTransaction.setText("");
            expectingNumOfDailyBkashTransaction.setText("");
            notApplicableRG.clearCheck();
            personalNAgent.clearCheck();
            collectionNDisbursement.clearCheck();

            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().setReset(false);
        }

    }

    @Override
    public void onSelected() {

    }

    /**
     * Returning null lets the stepper treat the step as valid; the real required-field check runs
     * in onNextClicked, where it can withhold the callback.
     */
    @Nullable
    @Override
    public VerificationError verifyStep() {
        return null;
    }

    @Override
    public void onError(@NonNull VerificationError error) {

    }

    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {
        // new Handler() binds to the calling thread's looper, so with a 0 ms delay the work runs
        // on a later pass of that thread's queue rather than inside the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The button is found by the stored id, and its label, not its id, is what gets
                // saved.
                RadioButton associatedBkashAccount = myView.findViewById(mCheckedId);
                String associateBkashAcc = associatedBkashAccount.getText().toString();
                String dailyBusinessTrx = dailyBusinessTransaction.getText().toString().trim();
                String numOfBusinessTrx = numOfBusinessTransaction.getText().toString().trim();
                String expectingDailyBkashTrx = expectingDailyBkashTransaction.getText().toString().trim();
                String expectingNumOfDailyBkashTrx = expectingNumOfDailyBkashTransaction.getText().toString().trim();
                // The chosen label is shown before validation, whether or not the form passes.
                Toast.makeText(getContext(), associateBkashAcc, Toast.LENGTH_SHORT).show();

                // All five values must be non-empty. Example: a daily business figure of only
                // spaces trims to "", so the warning toast appears and the callback is never
                // called, which keeps the stepper on this step.
                if (!associateBkashAcc.isEmpty() && !dailyBusinessTrx.isEmpty() && !numOfBusinessTrx.isEmpty() && !expectingDailyBkashTrx.isEmpty() && !expectingNumOfDailyBkashTrx.isEmpty()) {
                    StepTenModel stepTenModel = new StepTenModel();
                    stepTenModel.setDailyBusinessTransaction(dailyBusinessTrx);
                    stepTenModel.setNumOfBusinessTransaction(numOfBusinessTrx);
                    stepTenModel.setExpectingDailyBkashTransaction(expectingDailyBkashTrx);
                    stepTenModel.setExpectingNumOfDailyBkashTransaction(expectingNumOfDailyBkashTrx);
                    stepTenModel.setAssociatedBkashAccount(associateBkashAcc);


                    // A new AllDataModel with only the step ten model set is handed to the
                    // singleton's setter.
                    AllDataModel allDataModel = new AllDataModel();
                    allDataModel.setStepTenModel(stepTenModel);
                    AllDataSingleton.getAllDataInstance().setAllDataModel(allDataModel);

                    callback.goToNextStep(new StepTen());
                } else {
                    Toast.makeText(getContext(), "Fill Required fields First", Toast.LENGTH_SHORT).show();
                }
            }
        }, 0L);
    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {

    }

    @Override
    public void onBackClicked(final StepperLayout.OnBackClickedCallback callback) {
        // Back is never blocked: nothing is checked or saved before moving.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToPrevStep(new StepTen());
            }
        }, 0L);
    }

    @Override
    public int getBackOffset() {
        // Moves five steps back when StepFour.flag is set and one otherwise; the same flag picks
        // which step models onCreateView resets.
        if (StepFour.flag)
            return 5;
        else
            return 1;
    }

    @Override
    public int getNextOffset() {
        // Next always advances by exactly one step.
        return 1;
    }
}
