/*
 * Collects the applicant's gender, parents' names, religion, marital status and last education as
 * one step of a stepper flow. When the view is created, each of the three spinners starts with a
 * single placeholder entry and is then filled from a server lookup, with the placeholder kept at
 * index 0. The chosen gender is tracked through a static button id that the radio group listener
 * updates. When Next is pressed, the values are read and checked for empty text and placeholder
 * selections; on success they go into a StepSevenModel stored in AllDataSingleton before the
 * stepper advances. onResume clears the text fields and gender when the shared model's reset flag
 * is set.
 */
package com.example.yasinhosain.paywellaccountopening.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.helper.AllDataSingleton;
import com.example.yasinhosain.paywellaccountopening.helper.MyUtility;
import com.example.yasinhosain.paywellaccountopening.model.AllDataModel;
import com.example.yasinhosain.paywellaccountopening.model.StepSevenModel;
import com.example.yasinhosain.paywellaccountopening.network.ConnApi;
import com.example.yasinhosain.paywellaccountopening.network.MyNetwork;
import com.example.yasinhosain.paywellaccountopening.pojo.ReligionMaritalStatusEducationPojo;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As a BlockingStep, the stepper moves only when onNextClicked or onBackClicked invoke the
 * callback they receive.
 */
public class StepSeven extends Fragment implements BlockingStep {

    private RadioGroup genderRG;
    private EditText fatherNameET, motherNameET, maritalStatusET, lastEducationET, religionET;
    /**
     * Hold the spinner texts. They start as the placeholders in onCreateView and are overwritten
     * from the current selections in onNextClicked.
     */
    private String religionString, maritalStatusString, lastEduString;
    /**
     * Static, so the value is shared by every instance and outlives a recreated fragment. Starting
     * at the male button id means a gender is read on Next even if the listener never fired.
     */
    static int radioButtonId = R.id.maleRB;
    /**
     * Placeholder entries at index 0 of each spinner list. onNextClicked treats a selection equal
     * to one of them, ignoring case, as missing.
     */
    private static String RELIGION_STRING = "*Religion";
    private static String MARITAL_STATUS_STRING = "*Marital Status";
    private static String LAST_EDU_STRING = "*Last Education";
    private TextInputLayout fatherNameIL, motherNameIL;

    Spinner religion, maritalStatus, lastEdu;

    /**
     * Backing lists for the adapters. They are changed in place, and the spinners show the change
     * after notifyDataSetChanged.
     */
    private ArrayList<String> religionArrayList = new ArrayList<String>();
    private ArrayList<String> maritalStatusArrayList = new ArrayList<String>();
    private ArrayList<String> lastEduArrayList = new ArrayList<String>();

    private ArrayAdapter<String> religionAdapter, maritalStatusAdapter, lastEduAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_step_seven, container, false);

        genderRG = v.findViewById(R.id.genderRG);
        fatherNameET = v.findViewById(R.id.fathersNameET);
        motherNameET = v.findViewById(R.id.mothersNameET);

        religion = v.findViewById(R.id.spinnerReligion);
        lastEdu = v.findViewById(R.id.spinnerLastEdu);
        maritalStatus = v.findViewById(R.id.spinnerMaritalStatus);

        // The lists are fields that survive a recreated view, so they are cleared before the
        // placeholder is added to avoid duplicate entries.
        religionArrayList.clear();
        maritalStatusArrayList.clear();
        lastEduArrayList.clear();
        religionArrayList.add(RELIGION_STRING);
        maritalStatusArrayList.add(MARITAL_STATUS_STRING);
        lastEduArrayList.add(LAST_EDU_STRING);

        religionString = RELIGION_STRING;
        lastEduString = LAST_EDU_STRING;
        maritalStatusString = MARITAL_STATUS_STRING;

        religionAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, religionArrayList);
        religionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        religion.setAdapter(religionAdapter);

        maritalStatusAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, maritalStatusArrayList);
        maritalStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        maritalStatus.setAdapter(maritalStatusAdapter);

        lastEduAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, lastEduArrayList);
        lastEduAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lastEdu.setAdapter(lastEduAdapter);

        // The request is asynchronous, so the spinners show only the placeholder until the
        // response arrives. It must run after the adapters exist, because the callback notifies
        // them.
        getAllData();

        fatherNameIL = v.findViewById(R.id.fathersNameIL);
        motherNameIL = v.findViewById(R.id.mothersNameIL);

        MyUtility.setRequiredField(fatherNameIL, getContext());
        MyUtility.setRequiredField(motherNameIL, getContext());

        TextView genderTV = v.findViewById(R.id.genderRGTV);
        MyUtility.setRequiredField(genderTV, getContext());

        // RadioGroup reports -1 here when the group is cleared, which later makes the button
        // lookup in onNextClicked return null.
        genderRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
               radioButtonId = checkedId;

            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the names and the gender are cleared; the spinners keep their selection. The flag
        // is set back to false so the clearing happens once per request.
        if (AllDataSingleton.getAllDataInstance().getAllDataModel().getStepSevenModel().isReset()){
            fatherNameET.setText("");
            motherNameET.setText("");
            genderRG.clearCheck();

            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepSevenModel().setReset(false);
        }
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {
        // Posting with zero delay runs the check on the main thread's next message-loop turn
        // instead of inside the stepper's click handling.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The lookup uses the static id; -1 or an id not present in this view gives null.
                RadioButton radioButton = getView().findViewById(radioButtonId);
                // no gender is selected after the group has been cleared
                String gender = radioButton == null ? "" : radioButton.getText().toString();

                String fatherName, motherName;

                fatherName = fatherNameET.getText().toString().trim();
                motherName = motherNameET.getText().toString().trim();
                // getSelectedItem has a value here because each list always holds at least its
                // placeholder.
                religionString = religion.getSelectedItem().toString();
                maritalStatusString = maritalStatus.getSelectedItem().toString();
                lastEduString = lastEdu.getSelectedItem().toString();

                // Example: if religion is left at "*Religion", the equalsIgnoreCase test is true,
                // so a toast is shown and the callback is never called, leaving the stepper on
                // this step. Whitespace-only names also fail, because they were trimmed to empty.
                if (gender.isEmpty() || fatherName.isEmpty() || motherName.isEmpty() || maritalStatusString.isEmpty() || maritalStatusString.equalsIgnoreCase(MARITAL_STATUS_STRING) || religionString.isEmpty() || religionString.equalsIgnoreCase(RELIGION_STRING) || lastEduString.isEmpty() || lastEduString.equalsIgnoreCase(LAST_EDU_STRING)){
                    Toast.makeText(getContext(), "Fill Required fields First", Toast.LENGTH_SHORT).show();
                }else {
                    StepSevenModel stepSevenModel = new StepSevenModel();
                    stepSevenModel.setGendar(gender);
                    stepSevenModel.setFatherName(fatherName);
                    stepSevenModel.setMotherName(motherName);
                    stepSevenModel.setReligion(religionString);
                    stepSevenModel.setMaritalStatus(maritalStatusString);
                    stepSevenModel.setLastEducation(lastEduString);

                    AllDataModel allDataModel = new AllDataModel();
                    allDataModel.setStepSevenModel(stepSevenModel);

                    AllDataSingleton.getAllDataInstance().setAllDataModel(allDataModel);

                    Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepOneModel().toString());
                    Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTwoModel().toString());
                    Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepThreeModel().toString());
                    Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFourModel().toString());
                    Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFiveModel().toString());
                    Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepSixModel().toString());
                    Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepSixModel().toString());

                    callback.goToNextStep(new StepSeven());
                }
            }
        }, 0L);
    }

    @Override
    public void onCompleteClicked(final StepperLayout.OnCompleteClickedCallback callback) {

    }

    @Override
    public void onBackClicked(final StepperLayout.OnBackClickedCallback callback) {
        // Going back is deferred the same way but skips validation, so the user can leave with
        // incomplete fields.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToPrevStep(new StepSeven());
            }
        }, 0L);
    }

    @Override
    public int getBackOffset() {
        return 1;
    }

    @Override
    public int getNextOffset() {
        return 1;
    }

    /**
     * Returning null tells the stepper library the step is valid; the real checks happen in
     * onNextClicked.
     */
    @Nullable
    @Override
    public VerificationError verifyStep() {
        return null;
    }

    @Override
    public void onError(@NonNull VerificationError error) {

    }

    /**
     * One request returns all three lookups. On success each list is rebuilt as its placeholder
     * followed by the server's names in response order, so index 0 is still the placeholder that
     * validation checks for.
     */
    private void getAllData() {
        Call<ReligionMaritalStatusEducationPojo> call = MyNetwork.getApiPayWell().create(ConnApi.class).getReligionFromServer("");
        call.enqueue(new Callback<ReligionMaritalStatusEducationPojo>() {
            @Override
            public void onResponse(Call<ReligionMaritalStatusEducationPojo> call, Response<ReligionMaritalStatusEducationPojo> response) {
                // A non-successful HTTP response leaves each list holding only its placeholder
                // from the clear in onCreateView.
                if (response.isSuccessful()){
                    religionArrayList.clear();
                    maritalStatusArrayList.clear();
                    lastEduArrayList.clear();

                    religionArrayList.add(RELIGION_STRING);
                    maritalStatusArrayList.add(MARITAL_STATUS_STRING);
                    lastEduArrayList.add(LAST_EDU_STRING);

                    for (ReligionMaritalStatusEducationPojo.Religion religion:response.body().getData().getReligion()){
                        religionArrayList.add(religion.getName());
                        // The adapter reads the same list object, so notifying it redraws the
                        // spinner with the entries added so far.
                        religionAdapter.notifyDataSetChanged();
                    }

                    for (ReligionMaritalStatusEducationPojo.MaritalStatus maritalStatus:response.body().getData().getMaritalStatus()){
                        maritalStatusArrayList.add(maritalStatus.getName());
                        maritalStatusAdapter.notifyDataSetChanged();
                    }

                    for (ReligionMaritalStatusEducationPojo.Education education:response.body().getData().getEducation()){
                        lastEduArrayList.add(education.getName());
                        lastEduAdapter.notifyDataSetChanged();
                    }

                }else {
                    // The callback can arrive after the fragment is detached, when getContext
                    // returns null and a toast cannot be shown.
                    if (getContext() != null)
                        Toast.makeText(getContext(), "Relation Response Unsuccesfull", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReligionMaritalStatusEducationPojo> call, Throwable t) {
                // Network or parsing failures land here, and the lists stay at their
                // placeholder-only state.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Relation Response Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
