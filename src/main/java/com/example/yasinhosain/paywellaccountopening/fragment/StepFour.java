/*
 * Collects the user type, an optional email and, for SME accounts, whether a bank account exists,
 * then stores them as a StepFourModel in the shared AllDataSingleton when Next is pressed. Three
 * radio groups act as one choice. Each listener clears the other groups, records the picked
 * button's id in userTypeCheckedId, and records which family was picked in appNWebFlag or
 * posNBarPhoneFlag, with isChecking stopping the listeners from acting on each other's clears. The
 * yes/no group writes the static flag, which getNextOffset reads to pick how far the stepper
 * jumps. onResume clears the email when the step model asks for a reset.
 */
package com.example.yasinhosain.paywellaccountopening.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.adapter.StepperAdapterWithBankAcc;
import com.example.yasinhosain.paywellaccountopening.helper.AllDataSingleton;
import com.example.yasinhosain.paywellaccountopening.helper.AppData;
import com.example.yasinhosain.paywellaccountopening.helper.MyUtility;
import com.example.yasinhosain.paywellaccountopening.model.AllDataModel;
import com.example.yasinhosain.paywellaccountopening.model.StepFourModel;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

public class StepFour extends Fragment implements BlockingStep {


    /**
     * The user-type buttons sit in three separate RadioGroups, so keeping a single choice across
     * them is done by hand in the listeners below.
     */
    private RadioGroup appNWeb, posNBarPhone, windowsApp, yesOrNo;
    private RadioButton barPhoneRB, posRB, appRB, webRB, winApp;
    private EditText email;
    private StepperLayout mStepperLayout;
    /**
     * Id of the button whose label is read on Next; it starts at the App button, so it names a
     * real button even before any pick.
     */
    private int userTypeCheckedId = R.id.appRB;
    /**
     * Holds the yes/no button's label until Next, where "Yes" and "No" are rewritten to "1" and
     * "0". Empty means no answer, which blocks Next for SME users on the POS/Bar Phone path.
     */
    private String isBankAccountAvailable = new String();
    /**
     * Set to the Windows App button's text when that button is clicked while checked.
     */
    private static String userTypeString = new String();

    /**
     * Static so getNextOffset sees the last bank answer: true after Yes, false after No or before
     * any answer.
     */
    public static boolean flag;
    public StepperAdapterWithBankAcc stepperAdapterWithBankAcc;

    // * checking flag for user type adapter...
    private boolean isChecking = true, appNWebFlag = false, posNBarPhoneFlag = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_four, container, false);

        appNWeb = (RadioGroup) view.findViewById(R.id.appNWebRG);
        posNBarPhone = (RadioGroup) view.findViewById(R.id.posNBarPhoneRG);
        windowsApp = (RadioGroup) view.findViewById(R.id.winAppRG);
        winApp = (RadioButton) view.findViewById(R.id.winAppRB);

        yesOrNo = (RadioGroup) view.findViewById(R.id.yesORNoRG);

        email = (EditText)view.findViewById(R.id.email);

        appRB = (RadioButton) view.findViewById(R.id.appRB);
        webRB = (RadioButton) view.findViewById(R.id.webRB);

        TextView userTypeTV = (TextView) view.findViewById(R.id.userType);
        MyUtility.setRequiredField(userTypeTV, getContext());
        TextView bankAccountAvailable = (TextView) view.findViewById(R.id.bankAccountAvailableTV);
        MyUtility.setRequiredField(bankAccountAvailable, getContext());
        LinearLayout bankAccountLayout= (LinearLayout) view.findViewById(R.id.bankAccountLayout);


       // Only SME accounts are asked about a bank account. INVISIBLE hides the block but keeps its
       // space in the layout.
       if (!StepOne.isSME){

           bankAccountLayout.setVisibility(View.INVISIBLE);
       }else {
           bankAccountLayout.setVisibility(View.VISIBLE);
       }

        appNWeb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // clearCheck on a group fires its listener with -1; skipping -1 stops a cleared
                // group from wiping the group the user just picked, and its flags.
                if (checkedId != -1 && isChecking) {
                    appNWebFlag = true;
                    posNBarPhoneFlag = false;
                    isChecking = false;
                    posNBarPhone.clearCheck();
                    windowsApp.clearCheck();
                    userTypeCheckedId=checkedId;
                }
                isChecking = true;
            }
        });

        posNBarPhone.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Only a real pick changes the flags; isChecking is reset only for real picks.
                if (checkedId != -1) {
                    if (checkedId != -1 && isChecking) {
                        appNWebFlag = false;
                        posNBarPhoneFlag = true;
                        isChecking = false;
                        appNWeb.clearCheck();
                        windowsApp.clearCheck();
                        userTypeCheckedId=checkedId;
                    }
                    isChecking = true;
                }
            }
        });

        // Windows App gets a click listener rather than a group listener, so it runs on every
        // click of that button, including one on an already checked button.
        winApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (view.getId() != -1 && isChecking) {
                    // Windows App counts as an app type.
                    appNWebFlag = true;
                    posNBarPhoneFlag = false;
                    isChecking = false;
                    posNBarPhone.clearCheck();
                    appNWeb.clearCheck();
                    userTypeCheckedId= view.getId();
                }

                // Here view is the clicked button itself, so the lookup returns that same button.
                if (((RadioButton) view.findViewById(view.getId())).isChecked()) {
                    userTypeString = ((RadioButton) view.findViewById(view.getId())).getText().toString();

                }

                isChecking = true;

            }
        });

        // On each change the checked button's label decides the answer, compared
        // case-insensitively with "yes". The result is saved through AppData and copied to the
        // static flag.
        yesOrNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Here view is the fragment's root view, captured from onCreateView.
                isBankAccountAvailable = (String) ((RadioButton)view.findViewById(radioGroup.getCheckedRadioButtonId())).getText();
                if (isBankAccountAvailable.toLowerCase().equals("yes")){

                    AppData appData = new AppData(getContext());
                    appData.setBankAccountStatus(true);
                        flag = true;
                }else {
                    AppData appData = new AppData(getContext());
                    appData.setBankAccountStatus(false);
                        flag = false;
                }

            }
        });



        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The reset flag lives on the shared step model. Clearing the field and then setting the
        // flag back to false makes the reset happen only once.
        if (AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFourModel().isReset()){

            email.setText("");
            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFourModel().setReset(false);

        }


    }

    @Nullable
    @Override
    public VerificationError verifyStep() {
        // Always passes; the checks are in onNextClicked, which can refuse to move on.
        return null;
    }

    @Override
    public void onSelected() {
    }

    @Override
    public int getNextOffset() {

        // Non-SME users move 7 steps ahead. SME users move 1 step with a bank account and 2
        // without. Example: SME with No gives flag false and an offset of 2.
        if (!StepOne.isSME){

            return 7;
        }else {
            if (flag){

                return 1;
            }else {

                return 2;
            }
        }



    }

    @Override
    public void onError(@NonNull VerificationError error) {

    }

    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {

        // Posting with zero delay runs the checks in a later message on this thread's looper,
        // after the current click handling returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                String emailAddress = email.getText().toString().trim();

                // Reads the label of the last picked button, or of the App button if nothing was
                // picked.
                String  Utype = (String) ((RadioButton)getView().findViewById(userTypeCheckedId)).getText();

                // Labels are mapped to the stored values: "App" becomes "Tab", "Bar Phone" becomes
                // "BarPhone", and any other label is kept as is.
                switch (Utype){
                    case "App":
                        Utype = "Tab";
                        break;
                }
                switch (Utype){
                    case "Bar Phone":
                        Utype = "BarPhone";
                        break;
                }
                //Bankaccount
                switch (isBankAccountAvailable){
                    case "Yes":
                        isBankAccountAvailable = "1";
                        break;
                }
                // Together with the switch above, "Yes" becomes "1" and "No" becomes "0", while an
                // empty string stays empty. The field keeps the rewritten value, so a second Next
                // without a new answer sees "1" or "0", which neither switch changes.
                switch (isBankAccountAvailable){
                    case "No":
                        isBankAccountAvailable = "0";
                        break;
                }



                // For SME, an app or web type is enough, but POS or Bar Phone also needs the bank
                // answer. Example: SME with Bar Phone and no yes/no choice leaves the answer empty
                // and shows the toast.
                if (StepOne.isSME){

                    if (appNWebFlag || (posNBarPhoneFlag && !isBankAccountAvailable.isEmpty())){

                        StepFourModel stepFourModel = new StepFourModel();
                        stepFourModel.setEmail(emailAddress);
                        stepFourModel.setUserType(Utype);
                        stepFourModel.setBankAccountAvailable(isBankAccountAvailable);

                        // A new AllDataModel holding only this step's model is set on the
                        // singleton. The logs that follow read each step's model back from it.
                        AllDataModel allDataModel = new AllDataModel();
                        allDataModel.setStepFourModel(stepFourModel);

                        AllDataSingleton.getAllDataInstance().setAllDataModel(allDataModel);
                        Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepOneModel().toString());
                        Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTwoModel().toString());
                        Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepThreeModel().toString());
                        Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFourModel().toString());
                        Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFiveModel().toString());


                        callback.goToNextStep(new StepFour());

                    }else {
                        Toast.makeText(getContext(),"Fill Required fields First", Toast.LENGTH_SHORT).show();
                    }

                }else {

                    // Non-SME path: any user type is enough, and the bank answer is stored as is,
                    // possibly empty, since its block is hidden.
                    if (appNWebFlag || posNBarPhoneFlag){

                        StepFourModel stepFourModel = new StepFourModel();
                        stepFourModel.setEmail(emailAddress);
                        stepFourModel.setUserType(Utype);
                        stepFourModel.setBankAccountAvailable(isBankAccountAvailable);

                        AllDataModel allDataModel = new AllDataModel();
                        allDataModel.setStepFourModel(stepFourModel);

                        AllDataSingleton.getAllDataInstance().setAllDataModel(allDataModel);
                        Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepOneModel().toString());
                        Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTwoModel().toString());
                        Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepThreeModel().toString());
                        Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFourModel().toString());
                        Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFiveModel().toString());


                        callback.goToNextStep(new StepFour());

                    }else {
                        Toast.makeText(getContext(),"Fill Required fields First", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        },0l);
    }

    @Override
    public int getBackOffset() {
        // Back always moves one step, even when Next jumped further.
        return 1;
    }

    @Override
    public void onBackClicked(final StepperLayout.OnBackClickedCallback callback) {

        // The same zero-delay post as Next, so going back also happens after the click returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToPrevStep(new StepFour());
            }
        },0l);

    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {

    }
}
