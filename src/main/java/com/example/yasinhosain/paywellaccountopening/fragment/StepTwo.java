/*
 * Collects an outlet's district, thana and postcode, plus mobile, NID and IMEI numbers, as one
 * step of a stepstone stepper. The three spinners form a cascade. The district list loads from the
 * server when the view is created. Picking a district requests its thanas, and picking a thana
 * requests its postcodes using the district id remembered in districtId. Each spinner shows a
 * placeholder at position 0, so spinner position n maps to index n-1 of the matching detail list.
 * On Next the step checks the required fields, stores them in a StepTwoModel inside
 * AllDataSingleton and advances; onResume clears the text fields when that model's reset flag is
 * set.
 */
package com.example.yasinhosain.paywellaccountopening.fragment;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.helper.AllDataSingleton;
import com.example.yasinhosain.paywellaccountopening.helper.MyUtility;
import com.example.yasinhosain.paywellaccountopening.model.AllDataModel;
import com.example.yasinhosain.paywellaccountopening.model.StepTwoModel;
import com.example.yasinhosain.paywellaccountopening.network.ConnApi;
import com.example.yasinhosain.paywellaccountopening.network.MyNetwork;
import com.example.yasinhosain.paywellaccountopening.pojo.DistrictListResponsePojo;
import com.example.yasinhosain.paywellaccountopening.pojo.PostCodeListResponsePojo;
import com.example.yasinhosain.paywellaccountopening.pojo.ThanaListResponsePojo;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StepTwo extends Fragment implements BlockingStep, View.OnClickListener {

    private Spinner thana, district, postCode;
    private EditText mobileNum, nid, imeiNum1, imeiNum2;
    private TextInputLayout mobileNumIL, nidIL, imeiOneIL, imeiTwoIL;

    /**
     * Each spinner is backed by two parallel lists: a display list that keeps a placeholder at
     * index 0, and a detail list of server records with no placeholder. Display index n therefore
     * matches detail index n-1.
     */
    private ArrayList<String> districtList;
    private ArrayAdapter<String> districtListAdapter;
    /**
     * Starts as an empty list so the size checks in the district listener and in onNextClicked
     * hold before the district response arrives; that response then replaces it with the server's
     * list.
     */
    private ArrayList<DistrictListResponsePojo.Datum> districtListDetails = new ArrayList<>();

    private ArrayList<String> thanaList;
    private ArrayAdapter<String> thanaListAdapter;
    private List<ThanaListResponsePojo.Datum> thanaListDetails;

    private ArrayList<String> postCodeList;
    private ArrayAdapter<String> postCodeAdapter;
    private List<PostCodeListResponsePojo.Datum> postCodeDetailsList;

    /**
     * Last district id picked in the district spinner. The thana listener sends it with the thana
     * id when it requests postcodes, so a district has to be picked before a thana.
     */
    private String districtId = new String();

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The district request goes out before the adapters below exist. This works because
        // Retrofit's enqueue delivers the response on a later main-thread turn, after this method
        // has assigned districtListAdapter.
        getDistrict();
        View v = inflater.inflate(R.layout.fragment_step_two, container, false);
        thana = v.findViewById(R.id.spinnerThana);
        district = v.findViewById(R.id.spinnerDistrict);
        postCode = v.findViewById(R.id.spinnerPostcode);
        mobileNumIL = v.findViewById(R.id.mobileNumIL);
        nidIL = v.findViewById(R.id.nidIL);
        imeiOneIL = v.findViewById(R.id.imeiNum1IL);
        imeiTwoIL = v.findViewById(R.id.imeiNum2IL);

        mobileNum = v.findViewById(R.id.mobileNum);
        nid = v.findViewById(R.id.nidNum);
        imeiNum1 = v.findViewById(R.id.imeiNum1);
        imeiNum2 = v.findViewById(R.id.imeiNum2);

        // The thana and postcode detail lists start empty, so their size checks fail until their
        // first responses arrive.
        districtList = new ArrayList<>();
        thanaList = new ArrayList<>();
        postCodeList = new ArrayList<>();
        thanaListDetails = new ArrayList<>();
        postCodeDetailsList = new ArrayList<>();

        // Each display list starts with only its placeholder, which the spinner selects first; the
        // listeners ignore position 0, so that initial selection sends no request.
        districtList.add("*District");
        thanaList.add("*Thana");
        postCodeList.add("*Postcode");

        districtListAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, districtList);
        districtListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        district.setAdapter(districtListAdapter);

        thanaListAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, thanaList);
        thanaListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        thana.setAdapter(thanaListAdapter);

        postCodeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, postCodeList);
        postCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        postCode.setAdapter(postCodeAdapter);

        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder entry, so details are offset by one
                if (position > 0 && districtListDetails.size() > 0) {
                    // Example: position 3 on the spinner is districtListDetails index 2.
                    // districtListDetails stays empty until the district response arrives.
                    districtId = districtListDetails.get(position - 1).getId();
                    // Picking a district reloads the thana list, and the thana has to be picked
                    // again; the postcode list keeps its entries until a thana is chosen.
                    thana.setSelection(0);
                    // Sends the field name "thana" with the district id; a successful response
                    // rebuilds thanaList and thanaListDetails.
                    getThanaList("thana", districtListDetails.get(position - 1).getId());
                    Log.d("District -", districtListDetails.get(position - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        thana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: with a district id already held in districtId, picking thana position 2
                // requests postcodes for that district and for thanaListDetails index 1.
                if (position > 0 && thanaListDetails.size() > 0) {
                    getPostCode("post", districtId, thanaListDetails.get(position - 1).getId());
                    Log.d("Thana -", thanaListDetails.get(position - 1).getId());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        postCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0 && postCodeDetailsList.size() > 0) {
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Marks the mobile, NID and first IMEI layouts as required through MyUtility. These are
        // the same three text fields that onNextClicked refuses to accept empty, while the second
        // IMEI stays optional.
        MyUtility.setRequiredField(mobileNumIL, getContext());
        MyUtility.setRequiredField(nidIL, getContext());
        MyUtility.setRequiredField(imeiOneIL, getContext());

        return v;


    }

    @Override
    public void onResume() {
        super.onResume();
        // The reset flag lives on the StepTwoModel held by AllDataSingleton. When it is set, the
        // four text fields are emptied and the flag is cleared, so the wipe happens once per
        // request. Spinner selections are left as they are.
        if (AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTwoModel().isReset()) {
            mobileNum.setText("");
            nid.setText("");
            imeiNum1.setText("");
            imeiNum2.setText("");
            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTwoModel().setIsReset(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returning null tells the stepper the step is valid. The real field checks run in
     * onNextClicked, which as a blocking step decides for itself whether to advance.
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
    public void onSelected() {

    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {

    }

    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {
        // The checks run through a Handler posted with zero delay, so they execute on a later turn
        // of the main looper rather than inside the click itself. The stepper moves on only if
        // callback.goToNextStep is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String mobile = mobileNum.getText().toString().trim();
                String nidNum = nid.getText().toString().trim();
                String imei1 = imeiNum1.getText().toString().trim();
                String imei2 = imeiNum2.getText().toString().trim();

                // Each id stays empty while its spinner shows the placeholder or its detail list
                // has not loaded. Example: the district spinner on position 4 with a loaded list
                // gives districtListDetails.get(3).getId().
                String district_Id = new String();
                if (districtListDetails.size() > 0 && district.getSelectedItemPosition() > 0) {
                    district_Id = districtListDetails.get(district.getSelectedItemPosition() - 1).getId();
                }
                String thana_Id = new String();
                if (thanaListDetails.size() > 0 && thana.getSelectedItemPosition() > 0) {
                    thana_Id = thanaListDetails.get(thana.getSelectedItemPosition() - 1).getId();
                }
                String postcode_Id = new String();
                if (postCodeDetailsList.size() > 0 && postCode.getSelectedItemPosition() > 0) {
                    postcode_Id = postCodeDetailsList.get(postCode.getSelectedItemPosition() - 1).getId();
                }


                // The district, thana and postcode ids, the mobile number, the NID and the first
                // IMEI must all be non-empty to continue; the second IMEI may be blank.
                if (!district_Id.isEmpty() && !district_Id.equals("District") && !thana_Id.isEmpty()
                        && !district_Id.equals("Thana") && !postcode_Id.isEmpty() && !district_Id.equals("Postcode") &&
                        !mobile.isEmpty() && !nidNum.isEmpty() && !imei1.isEmpty()) {

                    StepTwoModel stepTwoModel = new StepTwoModel();
                    stepTwoModel.setOutletDistrict(district_Id);
                    stepTwoModel.setOutletThana(thana_Id);
                    stepTwoModel.setOutletPostcode(postcode_Id);
                    stepTwoModel.setMobileNum(mobile);
                    stepTwoModel.setNidNum(nidNum);
                    stepTwoModel.setImeiOneNum(imei1);
                    stepTwoModel.setImeiTwoNum(imei2);

                    // The singleton receives a fresh AllDataModel that carries only this
                    // StepTwoModel.
                    AllDataModel dataModel = new AllDataModel();
                    dataModel.setStepTwoModel(stepTwoModel);
                    AllDataSingleton.getAllDataInstance().setAllDataModel(dataModel);

                    callback.goToNextStep(new StepTwo());

                } else {
                    // Any missing required value keeps the user on this step and shows a short
                    // toast.
                    Toast.makeText(getContext(), "Fill Required fields First", Toast.LENGTH_SHORT).show();
                }
            }
        }, 0L);
    }

    @Override
    public void onBackClicked(final StepperLayout.OnBackClickedCallback callback) {
        // Going back is posted the same way as Next but runs no checks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToPrevStep(new StepTwo());
            }
        }, 0L);
    }

    @Override
    public int getNextOffset() {
        return 1;
    }

    @Override
    public int getBackOffset() {
        return 1;
    }

    /**
     * Fetches the district list with the field name "district" and fills districtList and
     * districtListDetails. A non-cancelable progress dialog blocks the screen until either
     * callback dismisses it.
     */
    private void getDistrict() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading!!! Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        retrofit2.Retrofit retrofit = MyNetwork.getUploadRetrofit();
        ConnApi connApi = retrofit.create(ConnApi.class);
        Call<DistrictListResponsePojo> districtCall = connApi.getDistrictFromServer("district");
        districtCall.enqueue(new Callback<DistrictListResponsePojo>() {
            @Override
            public void onResponse(Call<DistrictListResponsePojo> call, Response<DistrictListResponsePojo> response) {
                if (response.isSuccessful()) {
                    // The display list is rebuilt from scratch with the placeholder first, which
                    // keeps spinner positions aligned with districtListDetails.
                    districtList.clear();
                    districtList.add("*District");
                    districtListDetails = (ArrayList<DistrictListResponsePojo.Datum>) response.body().getData();
                    for (DistrictListResponsePojo.Datum districtData : districtListDetails) {
                        districtList.add(districtData.getDistriName());
                        districtListAdapter.notifyDataSetChanged();
                    }
                }
                // A non-successful HTTP response only dismisses the dialog, with no message, and keeps
                // the previous entries.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<DistrictListResponsePojo> call, Throwable t) {
                // On a network or conversion failure the lists keep their previous contents.
                Toast.makeText(getContext(), "Getting District data unsuccessful", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the thanas of one district; field is the name sent with the request, and the district
     * listener passes "thana". A successful response replaces both thanaList and thanaListDetails,
     * and the postcode lists are not touched here.
     */
    private void getThanaList(String field, String district_id) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading!!! Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        retrofit2.Retrofit retrofit = MyNetwork.getUploadRetrofit();
        ConnApi connApi = retrofit.create(ConnApi.class);
        Call<ThanaListResponsePojo> thanaCall = connApi.getThanaFromServer(field, district_id);
        thanaCall.enqueue(new Callback<ThanaListResponsePojo>() {
            @Override
            public void onResponse(Call<ThanaListResponsePojo> call, Response<ThanaListResponsePojo> response) {
                if (response.isSuccessful()) {
                    thanaList.clear();
                    thanaList.add("*Thana");
                    thanaListDetails = response.body().getData();
                    for (ThanaListResponsePojo.Datum thanaData : thanaListDetails) {
                        thanaList.add(thanaData.getThana());
                        thanaListAdapter.notifyDataSetChanged();
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ThanaListResponsePojo> call, Throwable t) {
                // Failure shows the throwable's text and leaves the previous thana entries in
                // place.
                Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads postcodes for a district and thana pair. It rebuilds postCodeList with its placeholder
     * and postCodeDetailsList in the same order, so onNextClicked can map the postcode spinner
     * position back to an id.
     */
    private void getPostCode(String field, String district_id, String thana_id) {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading!!! Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        retrofit2.Retrofit retrofit = MyNetwork.getUploadRetrofit();
        ConnApi connApi = retrofit.create(ConnApi.class);
        Call<PostCodeListResponsePojo> postCodeCall = connApi.getPostCodeFromServer(field, district_id, thana_id);
        postCodeCall.enqueue(new Callback<PostCodeListResponsePojo>() {
            @Override
            public void onResponse(Call<PostCodeListResponsePojo> call, Response<PostCodeListResponsePojo> response) {
                if (response.isSuccessful()) {
                    postCodeList.clear();
                    postCodeList.add("*Postcode");
                    postCodeDetailsList = response.body().getData();
                    for (PostCodeListResponsePojo.Datum postData : postCodeDetailsList) {
                        postCodeList.add(postData.getPost());
                        postCodeAdapter.notifyDataSetChanged();
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<PostCodeListResponsePojo> call, Throwable t) {
                // As with thanas, failure leaves the old postcode entries in the spinner.
                Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }


}
