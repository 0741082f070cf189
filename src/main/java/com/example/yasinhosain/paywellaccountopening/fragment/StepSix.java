/*
 * Collects the permanent address (district, thana, postcode, union or ward, village) and the date
 * of birth as one step of a stepper form. The district spinner is filled from the server when the
 * view is created. Choosing a district requests that district's thanas, and choosing a thana
 * requests postcodes for the stored district and that thana. Each spinner shows a prompt at
 * position 0 over a parallel list of server records, so spinner position p maps to record p-1. On
 * Next the selected ids and typed fields are checked and, if all are filled, stored as a
 * StepSixModel on AllDataSingleton before moving on; onResume clears the typed fields when that
 * model's reset flag is set.
 */
package com.example.yasinhosain.paywellaccountopening.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import android.widget.AdapterView;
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
import com.example.yasinhosain.paywellaccountopening.model.StepSixModel;
import com.example.yasinhosain.paywellaccountopening.network.ConnApi;
import com.example.yasinhosain.paywellaccountopening.network.MyNetwork;
import com.example.yasinhosain.paywellaccountopening.pojo.DistrictListResponsePojo;
import com.example.yasinhosain.paywellaccountopening.pojo.PostCodeListResponsePojo;
import com.example.yasinhosain.paywellaccountopening.pojo.ThanaListResponsePojo;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements BlockingStep, so the stepper does not change page on Next or Back until the matching
 * callback's goToNextStep or goToPrevStep is called.
 */
public class StepSix extends Fragment implements BlockingStep {

    private TextInputLayout permanentUnionOrWardIL;
    private TextInputLayout permanentVillageNameIL;
    private EditText permanentUnionOrWard;
    private EditText permanentVillageName;
    private Spinner thana;
    private Spinner district;
    private Spinner postCode;
    private ArrayList<String> districtList;
    private ArrayAdapter<String> districtListAdapter;
    /**
     * Starts empty, so size() reads zero until getDistrict replaces this list with the server's
     * records; the size checks below rely on that.
     */
    private ArrayList<DistrictListResponsePojo.Datum> districtListDetails = new ArrayList<>();
    private ArrayList<String> thanaList;
    private ArrayAdapter<String> thanaListAdapter;
    private ArrayList<String> postCodeList;
    private ArrayAdapter<String> postCodeAdapter;

    /**
     * Replaced by each thana response; index i matches thanaList entry i+1 because thanaList keeps
     * its prompt at index 0.
     */
    private List<ThanaListResponsePojo.Datum> thanaListDetails;
    private List<PostCodeListResponsePojo.Datum> postCodeDetailsList;
    /**
     * Id from the last district pick, kept so the thana listener can send it with the postcode
     * request; empty until a district is picked.
     */
    private String districtId = new String();
    private Calendar dateOfBirthCal;
    /**
     * Static, so the chosen date is shared by every StepSix instance and outlives the view; the
     * value "Date Of Birth" is the sentinel that onNextClicked treats as not chosen and onResume
     * restores on reset.
     */
    private static String dateOfBirthString = "Date Of Birth";
    private TextView dateOfBirth;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_step_six, container, false);

        thana = (Spinner)view.findViewById(R.id.spinnerThana);
        district = (Spinner)view.findViewById(R.id.spinnerDistrict);
        postCode = (Spinner)view.findViewById(R.id.spinnerPostcode);
        permanentUnionOrWard = (EditText)view.findViewById(R.id.permanentUnionOrWard);
        permanentVillageName = (EditText)view.findViewById(R.id.permanentVillageName);
        dateOfBirth = (TextView)view.findViewById(R.id.dateOfBirth);

        districtList = new ArrayList<>();
        thanaList = new ArrayList<>();
        postCodeList = new ArrayList<>();

        thanaListDetails = new ArrayList<>();
        postCodeDetailsList = new ArrayList<>();


        // Each display list starts with a prompt at index 0; the loaders clear the list and re-add
        // the prompt, so spinner position p keeps mapping to details index p-1.
        districtList.add("*Permanent District");
        thanaList.add("*Permanent Thana");
        postCodeList.add("*Permanent Postcode");

        districtListAdapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item,districtList);
        districtListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        district.setAdapter(districtListAdapter);

        // The request is asynchronous, so its callback runs later; it only touches districtList,
        // districtListDetails and the district adapter.
        getDistrict();

        thanaListAdapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item,thanaList);
        thanaListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        thana.setAdapter(thanaListAdapter);

        postCodeAdapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item,postCodeList);
        postCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        postCode.setAdapter(postCodeAdapter);

        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // A spinner reports its first selection, position 0, once laid out; this guard
                // skips the prompt and any pick made before district records arrive. Example:
                // position 3 reads districtListDetails.get(2).
                if(position>0 && districtListDetails.size()>0)
                {
                    districtId = districtListDetails.get(position - 1).getId();
                    // Picking a district reloads the thana list for that district only, and the
                    // thana has to be picked again, which reloads the postcodes.
                    thana.setSelection(0);
                    getThanaList("thana",districtListDetails.get(position-1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        thana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The postcode request pairs districtId from the last district pick with this
                // thana's id, so it depends on the district listener having run first.
                if(position>0 && thanaListDetails.size()>0)
                {
                    getPostCode("post",districtId,thanaListDetails.get(position-1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        postCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position>0 && postCodeDetailsList.size()>0)
                {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        permanentUnionOrWardIL = (TextInputLayout)view.findViewById(R.id.permanentUnionOrWardIL);
        permanentVillageNameIL = (TextInputLayout)view.findViewById(R.id.permanentVillageNameIL);


        // Holds the picked date; the picker itself opens at today's date, read fresh on each
        // click, not at this calendar's value.
        dateOfBirthCal = Calendar.getInstance();

        MyUtility.setRequiredField(permanentUnionOrWardIL,getContext());
        MyUtility.setRequiredField(permanentVillageNameIL,getContext());

        MyUtility.setRequiredField(dateOfBirth,getContext());

        dateOfBirth.setText(dateOfBirthString);

        dateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dateSelectionDialog = new DatePickerDialog(getContext(),new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // Calendar months are zero-based like the picker's month, so the value
                        // passes through unchanged; example: 2000, 0, 5 formats below as
                        // 05-01-2000.
                        dateOfBirthCal.set(year,month,dayOfMonth);

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        dateOfBirthString = simpleDateFormat.format(dateOfBirthCal.getTime());

                        dateOfBirth.setText(dateOfBirthString);

                    }
                },Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

                dateSelectionDialog.setTitle("Date of Birth");
                dateSelectionDialog.show();


            }
        });


        return view;


    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is read from the shared model on every resume; setting it back to false after
        // clearing means later resumes keep the user's input.
        if(AllDataSingleton.getAllDataInstance().getAllDataModel().getStepSixModel().isReset())
        {
            permanentUnionOrWard.setText("");
            permanentVillageName.setText("");
            dateOfBirth.setText("*Date of Birth");
            dateOfBirthString = "Date Of Birth";

            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepSixModel().setReset(false);

        }
    }

    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {

        // Posting with zero delay queues the checks on the calling thread's Looper, so they run
        // after the current click handling returns; the stepper waits until callback is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String permanentUnionOrWardString = permanentUnionOrWard.getText().toString().trim();
                String permanentVillageNameString = permanentVillageName.getText().toString().trim();
                String districtIdString = new String();
                // Each id is read from its details list at spinner position minus one, and stays
                // empty when the prompt is selected or no records were loaded, which the check
                // below treats as missing.
                if(districtListDetails.size()>0 && district.getSelectedItemPosition()>0)
                {
                  districtIdString = districtListDetails.get(district.getSelectedItemPosition()-1).getId();
                }
                String thanaIdString = new String();
                if(thanaListDetails.size()>0 && thana.getSelectedItemPosition()>0)
                {
                    thanaIdString = thanaListDetails.get(thana.getSelectedItemPosition()-1).getId();
                }

                String postCodeIdString = new String();
                if(postCodeDetailsList.size()>0 && postCode.getSelectedItemPosition()>0)
                {
                    postCodeIdString  = postCodeDetailsList.get(postCode.getSelectedItemPosition()-1).getId();
                }

                // Any empty id or typed field, or a date still equal to the sentinel, keeps the
                // user on this step with a toast and no callback call.
                if(districtIdString.isEmpty() || districtIdString.equals("District") || thanaIdString.isEmpty() || districtIdString.equals("Thana") ||  postCodeIdString.isEmpty() || districtIdString.equals("Postcode") || permanentUnionOrWardString.isEmpty() || permanentVillageNameString.isEmpty()  || dateOfBirthString.isEmpty() || dateOfBirthString.equals("Date Of Birth"))
                {
                    Toast.makeText(getContext(),"Fill Required fields First",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Reached only with every field filled; the model carries server ids for the
                    // three spinners, not their display labels.
                    StepSixModel stepSixModel = new StepSixModel();
                    stepSixModel.setPermanentDistrict(districtIdString);
                    stepSixModel.setPermanentThana(thanaIdString);
                    stepSixModel.setPermanentPostcode(postCodeIdString);
                    stepSixModel.setPermanentUnionOrWord(permanentUnionOrWardString);
                    stepSixModel.setPermanentVillageName(permanentVillageNameString);
                    stepSixModel.setDateOfBirth(dateOfBirthString);


                    // A new AllDataModel holding only this step's model is set on the singleton,
                    // replacing the one it held.
                    AllDataModel allDataModel = new AllDataModel();
                    allDataModel.setStepSixModel(stepSixModel);


                    AllDataSingleton.getAllDataInstance().setAllDataModel(allDataModel);

                    Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepOneModel().toString());
                    Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTwoModel().toString());
                    Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepThreeModel().toString());
                    Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFourModel().toString());
                    Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFiveModel().toString());
                    Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepSixModel().toString());


                    //For moving to next step
                    callback.goToNextStep(new StepSix());
                }

            }
        },0L);
    }

    @Override
    public void onBackClicked(final StepperLayout.OnBackClickedCallback callback) {
        // Back is also posted with zero delay and returns to the previous step without checking
        // any field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToPrevStep(new StepSix());
            }
        },0L);
    }


    @Override
    public void onCompleteClicked(final StepperLayout.OnCompleteClickedCallback callback) {
    }

    @Override
    public void onSelected() {
    }

    @Override
    public VerificationError verifyStep() {
        // Returning null lets the stepper proceed with no verification error; the field checks are
        // done in onNextClicked instead.
        return null;
    }

    @Override
    public void onError(@NonNull VerificationError error) {

    }

    //Back offset set
    @Override
    public int getBackOffset() {
        // Fixed offset handed to the stepper for Back; getNextOffset below returns 1.
        return 2;
    }


    //Next offset set
    @Override
    public int getNextOffset() {
        return 1;
    }


    //For district load
    private void getDistrict()
    {
        // One blocking dialog per request, shown before the call is enqueued and dismissed in
        // whichever callback Retrofit invokes.
        final ProgressDialog progressDialog= new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading!!! Please wait..");
        progressDialog.show();

        ConnApi connApi = MyNetwork.getUploadRetrofit().create(ConnApi.class);
        // Retrofit's enqueue runs the call in the background and delivers onResponse or onFailure
        // on Android's main thread, so the adapters can be updated directly.
        connApi.getDistrictFromServer("district").enqueue(new Callback<DistrictListResponsePojo>() {
            @Override
            public void onResponse(Call<DistrictListResponsePojo> call, Response<DistrictListResponsePojo> response) {
                if(response.isSuccessful())
                {
                    // Clearing and re-adding the prompt keeps position 0 as the prompt and
                    // position p aligned with districtListDetails index p-1.
                    districtList.clear();
                    districtList.add("*Permanent District");

                    DistrictListResponsePojo responsePojo = response.body();
                    // The response list becomes the details list itself, so the server's order
                    // decides the spinner order.
                    districtListDetails = (ArrayList<DistrictListResponsePojo.Datum>) responsePojo.getData();
                    for(DistrictListResponsePojo.Datum datum : districtListDetails)
                    {
                        districtList.add(datum.getDistriName());
                        // The adapter wraps districtList, so notifying it makes the spinner show
                        // the added names.
                        districtListAdapter.notifyDataSetChanged();
                    }




                }
                // The dialog is dismissed whether or not the response was successful. On an
                // unsuccessful response the lists keep their previous contents.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DistrictListResponsePojo> call, Throwable t) {

                // On a network failure only the dialog is dismissed; the spinners keep what they had.
                progressDialog.dismiss();

            }
        });

    }


    //For thana load
    private void getThanaList(final String pickerType, final String distriId)
    {

        final ProgressDialog progressDialog= new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading!!! Please wait..");
        progressDialog.show();

        ConnApi connApi = MyNetwork.getUploadRetrofit().create(ConnApi.class);
        // pickerType is sent as given; the district listener passes "thana".
        connApi.getThanaFromServer(pickerType,distriId).enqueue(new Callback<ThanaListResponsePojo>() {
            @Override
            public void onResponse(Call<ThanaListResponsePojo> call, Response<ThanaListResponsePojo> response) {
                if(response.isSuccessful())
                {
                    // Clearing before adding keeps the prompt at index 0 and drops thanas left
                    // from a district picked earlier.
                    thanaList.clear();
                    thanaList.add("*Permanent Thana");

                    ThanaListResponsePojo responsePojo = response.body();
                    // Example: with thanas A and B returned, thanaList becomes prompt, A, B, and
                    // thana position 2 maps to B's id.
                    thanaListDetails = responsePojo.getData();
                    for(ThanaListResponsePojo.Datum datum: thanaListDetails)
                    {

                        thanaList.add(datum.getThana());
                        thanaListAdapter.notifyDataSetChanged();
                    }

                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<ThanaListResponsePojo> call, Throwable t) {

                progressDialog.dismiss();

            }
        });
    }

    //For post code load
    private void getPostCode(final String pickerType,final String distriId,final String thanaId)
    {
        final ProgressDialog progressDialog= new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading!!! Please wait..");
        progressDialog.show();

        ConnApi connApi = MyNetwork.getUploadRetrofit().create(ConnApi.class);
        // Sends the stored district id together with the thana id; the thana listener passes
        // "post" as pickerType.
        connApi.getPostCodeFromServer(pickerType,distriId,thanaId).enqueue(new Callback<PostCodeListResponsePojo>() {
            @Override
            public void onResponse(Call<PostCodeListResponsePojo> call, Response<PostCodeListResponsePojo> response) {

                if(response.isSuccessful())
                {
                    // Postcodes from an earlier thana are dropped only when this response
                    // succeeds.
                    postCodeList.clear();
                    postCodeList.add("*Permanent Postcode");

                    PostCodeListResponsePojo responsePojo = response.body();
                    // Example: one postcode returned gives postCodeList of the prompt and that
                    // postcode, and position 1 maps to postCodeDetailsList.get(0).
                    postCodeDetailsList = responsePojo.getData();
                    for(PostCodeListResponsePojo.Datum datum : postCodeDetailsList)
                    {
                        postCodeList.add(datum.getPost());
                        postCodeAdapter.notifyDataSetChanged();
                    }

                }
                // Dismissed on both successful and unsuccessful responses, as in the other loaders.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<PostCodeListResponsePojo> call, Throwable t) {
                // A failed request only closes the dialog, leaving the previous postcode list in
                // place.
                progressDialog.dismiss();

            }
        });
    }
}
