/*
 * Collects step three of the stepper: a landmark, a collection code and a set of ticked operator
 * check boxes. Each box click runs checkBoxOperation, which adds or removes that operator's code
 * in operatorsList. onResume unticks the boxes, empties the texts and clears the list together
 * when the stored StepThreeModel asks for a reset. onNextClicked stores the two trimmed texts and
 * the list, turned into a string by MyUtility.getOperatorString, in a new StepThreeModel through
 * AllDataSingleton. It then logs the models of steps one to five and advances without any
 * required-field check.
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
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.helper.AllDataSingleton;
import com.example.yasinhosain.paywellaccountopening.helper.MyUtility;
import com.example.yasinhosain.paywellaccountopening.helper.Operators;
import com.example.yasinhosain.paywellaccountopening.model.AllDataModel;
import com.example.yasinhosain.paywellaccountopening.model.StepThreeModel;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.util.ArrayList;

public class StepThree extends Fragment implements BlockingStep, View.OnClickListener {

    private EditText landmark, collectionCode;
    /**
     * Holds the Operators codes of the ticked boxes. Only clicks and the reset in onResume change
     * it, so any code that unticks boxes must also clear this list.
     */
    private ArrayList<Integer> operatorsList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_step_three, container, false);

        initialization(myView);

        return myView;
    }

    /**
     * All ten operator boxes share this fragment as their click listener, and onClick tells them
     * apart by view id.
     */
    private void initialization(View myView) {
        landmark = myView.findViewById(R.id.landmark);
        collectionCode = myView.findViewById(R.id.collectionCode);

        myView.findViewById(R.id.cbAirtel).setOnClickListener(this);
        myView.findViewById(R.id.cbBanglalink).setOnClickListener(this);
        myView.findViewById(R.id.cbGrameen).setOnClickListener(this);
        myView.findViewById(R.id.cbRobi).setOnClickListener(this);
        myView.findViewById(R.id.cbTeletalk).setOnClickListener(this);
        myView.findViewById(R.id.cbBkash).setOnClickListener(this);
        myView.findViewById(R.id.cbRocket).setOnClickListener(this);
        myView.findViewById(R.id.cbMCash).setOnClickListener(this);
        myView.findViewById(R.id.cbMobileMoney).setOnClickListener(this);
        myView.findViewById(R.id.cbMyCash).setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs only when the shared model's reset flag is raised, then lowers it so the form is
        // cleared once per request. getView() returns the inflated view here because onResume
        // comes after onCreateView.
        if (AllDataSingleton.getAllDataInstance().getAllDataModel().getStepThreeModel().isReset()){
            ((CheckBox) getView().findViewById(R.id.cbAirtel)).setChecked(false);
            ((CheckBox) getView().findViewById(R.id.cbBanglalink)).setChecked(false);
            ((CheckBox) getView().findViewById(R.id.cbGrameen)).setChecked(false);
            ((CheckBox) getView().findViewById(R.id.cbRobi)).setChecked(false);
            ((CheckBox) getView().findViewById(R.id.cbTeletalk)).setChecked(false);
            ((CheckBox) getView().findViewById(R.id.cbBkash)).setChecked(false);
            ((CheckBox) getView().findViewById(R.id.cbRocket)).setChecked(false);
            ((CheckBox) getView().findViewById(R.id.cbMCash)).setChecked(false);
            ((CheckBox) getView().findViewById(R.id.cbMobileMoney)).setChecked(false);
            ((CheckBox) getView().findViewById(R.id.cbMyCash)).setChecked(false);

            landmark.setText("");
            collectionCode.setText("");
            // setChecked fires no click, so the ticked codes are dropped here.
            operatorsList.clear();

            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepThreeModel().setReset(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case passes the box id and its Operators code. Example: a click on cbRobi adds
        // Operators.ROBI if the box is now ticked, or removes it if the click unticked it.
        switch (view.getId()){
            case R.id.cbAirtel:{
                checkBoxOperation(view, R.id.cbAirtel, "Airtel", Operators.AIRTEL);
                break;
            }
            case R.id.cbBanglalink:{
                checkBoxOperation(view, R.id.cbBanglalink, "Banglalink", Operators.BANGLALINK);
                break;
            }
            case R.id.cbGrameen:{
                checkBoxOperation(view, R.id.cbGrameen, "Grameen", Operators.GRAMEEN);
                break;
            }
            case R.id.cbRobi:{
                checkBoxOperation(view, R.id.cbRobi, "Robi", Operators.ROBI);
                break;
            }
            case R.id.cbTeletalk:{
                checkBoxOperation(view, R.id.cbTeletalk, "Teletalk", Operators.TELETALK);
                break;
            }
            case R.id.cbBkash:{
                checkBoxOperation(view, R.id.cbBkash, "BKash", Operators.BIKASH);
                break;
            }
            case R.id.cbRocket:{
                checkBoxOperation(view, R.id.cbRocket, "Rocket", Operators.ROCKET);
                break;
            }
            case R.id.cbMCash:{
                checkBoxOperation(view, R.id.cbMCash, "MCash", Operators.MCASH);
                break;
            }
            case R.id.cbMobileMoney:{
                checkBoxOperation(view, R.id.cbMobileMoney, "Mobile Money", Operators.MOBILEMONY);
                break;
            }
            case R.id.cbMyCash:{
                checkBoxOperation(view, R.id.cbMyCash, "MyCash", Operators.MYCASH);
                break;
            }
        }
    }

    /**
     * view is the clicked box, and findViewById on a view returns that view when its own id
     * matches, so checkBox is the box that was clicked. A CheckBox toggles before its click
     * listener runs, so isChecked gives the state after the click.
     */
    void checkBoxOperation(View view, int id, String operatorName, int operatorId){
        CheckBox checkBox = view.findViewById(id);
        if (checkBox.isChecked()){
            MyUtility.addValuesToArrayList(operatorsList, operatorId);
            Log.d("MY_ARRAYLIST", MyUtility.getOperatorString(operatorsList));
        }else {
            MyUtility.removeValuesFromArrayList(operatorsList, operatorId);
            Log.d("MY_ARRAYLIST", MyUtility.getOperatorString(operatorsList));
        }
    }

    @Override
    public void onSelected() {
    }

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
        // Posted with a 0 ms delay on the calling thread's looper, so it runs only after the
        // current click has been handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String strLandmark = landmark.getText().toString().trim();
                String strCollectionCode = collectionCode.getText().toString().trim();

                StepThreeModel stepThreeModel = new StepThreeModel();
                stepThreeModel.setLandmark(strLandmark);
                stepThreeModel.setCollectionCode(strCollectionCode);
                // The operator codes are stored as the single string built by
                // MyUtility.getOperatorString, not as the list itself.
                stepThreeModel.setOperator(MyUtility.getOperatorString(operatorsList));

                // A new AllDataModel with only the step three model set is handed to the
                // singleton's setter.
                AllDataModel allDataModel = new AllDataModel();
                allDataModel.setStepThreeModel(stepThreeModel);

                AllDataSingleton.getAllDataInstance().setAllDataModel(allDataModel);

                // Reads each of the first five step models back from the singleton and logs it
                // through toString.
                Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepOneModel().toString());
                Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTwoModel().toString());
                Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepThreeModel().toString());
                Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFourModel().toString());
                Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFiveModel().toString());

                callback.goToNextStep(new StepThree());
            }
        }, 0L);

    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {

    }

    @Override
    public void onBackClicked(final StepperLayout.OnBackClickedCallback callback) {
        // Back moves one step without reading or saving the inputs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToPrevStep(new StepThree());
            }
        }, 0L);
    }

    @Override
    public int getBackOffset() {
        // Both offsets are 1, so this step always moves to its direct neighbour.
        return 1;
    }

    @Override
    public int getNextOffset() {
        return 1;
    }
}
