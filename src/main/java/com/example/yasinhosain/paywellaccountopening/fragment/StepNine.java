/*
 * Collects nominee details: a date of birth from a date picker, a relation from a spinner filled
 * by a server call, the share percent, the NID, and an optional card number and project type.
 * onCreateView wires the views and starts getAllData, whose reply fills relationArrayList behind
 * the spinner's adapter. On Next the required fields are checked against their placeholders; if
 * all are set, they are saved as a StepNineModel into AllDataSingleton. onResume clears the inputs
 * once when the step model is flagged for reset.
 */
package com.example.yasinhosain.paywellaccountopening.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.helper.AllDataSingleton;
import com.example.yasinhosain.paywellaccountopening.helper.MyUtility;
import com.example.yasinhosain.paywellaccountopening.model.AllDataModel;
import com.example.yasinhosain.paywellaccountopening.model.StepNineModel;
import com.example.yasinhosain.paywellaccountopening.network.ConnApi;
import com.example.yasinhosain.paywellaccountopening.network.MyNetwork;
import com.example.yasinhosain.paywellaccountopening.pojo.ReligionMaritalStatusEducationPojo;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StepNine extends Fragment implements BlockingStep {

    /**
     * Backs relationAdapter directly, so getAllData changes this list and then notifies the
     * adapter. The list is empty until the server replies.
     */
    private ArrayList<String> relationArrayList = new ArrayList<>();
    private ArrayAdapter<String> relationAdapter;
    private Spinner spinnerRelationWithNominee;
    private String relationWithNomineeString;
    private TextView nomineeDateOfBirth;
    /**
     * Keeps the last picked date of birth; only its formatted text is read on Next.
     */
    private Calendar dateOfBirthCal;
    private EditText nomineeNid, nomineePercent, cardNum, projectType;
    /**
     * Input wrappers, used here only to mark fields as required.
     */
    private TextInputLayout nomineePercentIL,nomineeNidIL,cardNumIL, projectTypeIL;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_step_nine, container, false);

        nomineeDateOfBirth = (TextView) view.findViewById(R.id.nomineesDateOfBirthET);
        spinnerRelationWithNominee = (Spinner) view.findViewById(R.id.spinnerRelationWithNomineePerson);
        nomineePercent = (EditText) view.findViewById(R.id.nomineePercentET);
        nomineeNid = (EditText) view.findViewById(R.id.nomineeNIDET);
        cardNum = (EditText) view.findViewById(R.id.cardNumET);
        projectType = (EditText) view.findViewById(R.id.projectTypeET);

        dateOfBirthCal = Calendar.getInstance();

        // The same text as the spinner's first entry, which Next treats as no choice made.
        relationWithNomineeString = "*Relation With Nominee";
        relationAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, relationArrayList);
        relationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerRelationWithNominee.setAdapter(relationAdapter);

        // Called after the adapter is attached, so the asynchronous reply can refresh the spinner.
        getAllData();


        nomineePercentIL = (TextInputLayout) view.findViewById(R.id.nomineePercentETIL);
        nomineeNidIL = (TextInputLayout) view.findViewById(R.id.nomineeNIDIL );
        cardNumIL = (TextInputLayout) view.findViewById(R.id.cardNumIL );
        projectTypeIL = (TextInputLayout) view.findViewById(R.id.projectTypeIL );

        // Date of birth, percent and NID are marked required, matching the checks in
        // onNextClicked; card number and project type are not.
        MyUtility.setRequiredField(nomineeDateOfBirth, getContext());
        MyUtility.setRequiredField(nomineePercentIL, getContext());
        MyUtility.setRequiredField(nomineeNidIL, getContext());

        nomineeDateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog always opens on today's date, not on an earlier pick. DatePicker and
                // Calendar both count months from 0, so monthOfYear goes straight into set; MM
                // then prints it from 1, so month 0 shows as 01.
                DatePickerDialog dDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        dateOfBirthCal.set(year, monthOfYear, dayOfMonth);
                        // The pattern is formatted with the device's default locale.
                        nomineeDateOfBirth.setText(new SimpleDateFormat("dd-MM-yyyy").format(dateOfBirthCal.getTime()));
                    }
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                dDialog.setTitle("Date Of Birth");
                dDialog.show();

            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (AllDataSingleton.getAllDataInstance().getAllDataModel().getStepNineModel().isReset()){

            // The placeholder, which onNextClicked treats as no date picked.
            nomineeDateOfBirth.setText("*Date Of Birth");
            nomineePercent.setText("");
            nomineeNid.setText("");
            cardNum.setText("");
            projectType.setText("");

            // Setting the flag back to false makes these fields clear only once per reset.
            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepNineModel().setReset(false);

        }


    }

    @Nullable
    @Override
    public VerificationError verifyStep() {
        // Always passes; onNextClicked does the checking and shows the toast.
        return null;
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onError(@NonNull VerificationError error) {

    }

    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The text is read rather than dateOfBirthCal, so an unpicked field still shows
                // its placeholder and is caught below.
                String nomineeDateOfBirthString = nomineeDateOfBirth.getText().toString().trim();
                // getSelectedItem returns null while the list is empty, before the server replies
                // or after it fails; that counts as no choice made.
                relationWithNomineeString = spinnerRelationWithNominee.getSelectedItem() == null ? "" : spinnerRelationWithNominee.getSelectedItem().toString();
                String nomineePercentString = nomineePercent.getText().toString().trim();
                String nomineeNIDString = nomineeNid.getText().toString().trim();
                String  cardNumString= cardNum.getText().toString().trim();
                String  projectTypeString= projectType.getText().toString().trim();


                // Required fields are a picked date, a relation other than the placeholder, a
                // percent and a NID; card number and project type may be empty. Example: leaving
                // the spinner at index 0 yields the placeholder text and shows the toast.
                if (nomineeDateOfBirthString.isEmpty() || nomineeDateOfBirthString.equals("*Date Of Birth") || relationWithNomineeString.isEmpty() ||
                        relationWithNomineeString.equals("*Relation With Nominee") || nomineePercentString.isEmpty()
                        || nomineeNIDString.isEmpty() ){

                    Toast.makeText(getContext(),"Fill Required fields First", Toast.LENGTH_SHORT).show();

                }else {

                    StepNineModel stepNineModel = new StepNineModel();
                    stepNineModel.setNomineesDateOfBirth(nomineeDateOfBirthString);
                    stepNineModel.setRelationWithNominee(relationWithNomineeString);
                    stepNineModel.setNomineePercent(nomineePercentString);
                    stepNineModel.setNomineesNid(nomineeNIDString);
                    stepNineModel.setCardNum(cardNumString);
                    stepNineModel.setProjectType(projectTypeString);

                    // A new AllDataModel holding only this step's model is set on the singleton.
                    AllDataModel allDataModel = new AllDataModel();
                    allDataModel.setStepNineModel(stepNineModel);

                    AllDataSingleton.getAllDataInstance().setAllDataModel(allDataModel);

                    callback.goToNextStep(new StepNine());

                }


            }
        },0l);
    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {

    }

    @Override
    public void onBackClicked(final StepperLayout.OnBackClickedCallback callback) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToPrevStep(new StepNine());
            }
        },0l);

    }

    @Override
    public int getNextOffset() {
        // Next and Back each move exactly one step.
        return 1;
    }

    @Override
    public int getBackOffset() {
        return 1;
    }

    /**
     * Loads the relation list. The reply type carries several lists; only the relations with
     * nominee are used here.
     */
    private void getAllData(){

        ConnApi apiRelation = MyNetwork.getApiPayWell().create(ConnApi.class);
        Call<ReligionMaritalStatusEducationPojo> callRelation = apiRelation.getReligionFromServer("");
        callRelation.enqueue(new Callback<ReligionMaritalStatusEducationPojo>() {
            @Override
            public void onResponse(Call<ReligionMaritalStatusEducationPojo> call, Response<ReligionMaritalStatusEducationPojo> response) {

                // On success the list is rebuilt with the placeholder first, so index 0 stays the
                // no-choice entry, followed by each name in server order. The adapter is notified
                // after every add.
                if (response.isSuccessful()){
                    relationArrayList.clear();

                    relationArrayList.add("*Relation With Nominee");
                    for (ReligionMaritalStatusEducationPojo.RelationWithNominee rw : response.body().getData().getRelationWithNominee()){
                        relationArrayList.add(rw.getName());
                        relationAdapter.notifyDataSetChanged();
                    }
                }else {
                    // getContext is null once the fragment is detached, and then the toast is
                    // skipped. In either case the list is left as it was.
                    if (getContext() != null)
                        Toast.makeText(getContext(),"Relation Response Unsuccesfull",Toast.LENGTH_SHORT).show();
                }



            }


            @Override
            public void onFailure(Call<ReligionMaritalStatusEducationPojo> call, Throwable t) {
                // On a network failure the list stays unchanged. If it was still empty, Next keeps
                // refusing because no relation can be selected.
                if (getContext() != null)
                    Toast.makeText(getContext(),"Relation Response Failed",Toast.LENGTH_SHORT).show();
            }
        });



    }
}
