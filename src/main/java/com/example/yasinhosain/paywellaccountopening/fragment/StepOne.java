/*
 * Collects the first step of an account-opening form: outlet name, owner first and last name,
 * outlet address, and a category, sub category and business type chosen from three chained
 * spinners. onCreateView starts an asynchronous fetch of the category tree and a runtime
 * permission request. It then wires the spinners so that picking a category fills the sub category
 * or business type list, and picking a sub category fills the business type list. The chosen ids
 * are kept in static fields shared by every instance of the class. When Next is pressed, the
 * inputs are validated and stored as a StepOneModel in the singleton's model, and then the stepper
 * moves on.
 */
package com.example.yasinhosain.paywellaccountopening.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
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
import com.example.yasinhosain.paywellaccountopening.model.StepOneModel;
import com.example.yasinhosain.paywellaccountopening.network.ConnApi;
import com.example.yasinhosain.paywellaccountopening.network.MyNetwork;
import com.example.yasinhosain.paywellaccountopening.pojo.CategoryAndBusinessTypeResponse;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements BlockingStep, so the stepper waits until onNextClicked calls its callback before it
 * moves on. The other step methods are empty or return fixed values.
 */
public class StepOne extends Fragment implements BlockingStep {

    /**
     * Trimmed text of the four input fields, captured each time Next is pressed.
     */
    private String outletNameString, ownerFNameStrin, ownerLNameStrin, outletAddressString;

    /**
     * Labels shown by the three spinners. Index 0 of each list holds a placeholder, so spinner
     * position p maps to index p - 1 of the matching source list below.
     */
    private ArrayList<String> categoryList = new ArrayList<>();
    private ArrayList<String> subCategoryList = new ArrayList<>();
    private ArrayList<String> businessTypeList = new ArrayList<>();

    /**
     * Ids of the current category, sub category and business type selections. They are static, so
     * every instance of this class shares them. They start as empty strings, so the isEmpty checks
     * in onNextClicked fail until a choice is made.
     */
    static String categoryString = new String(), subCategoryString = new String(), businessTypeString = new String();

    private TextInputEditText outletName;


    private EditText ownerFName, ownerLName, outletAddress;


    private Spinner categorySpinner, subCategorySpinner, businessTypeSpinner;

    /**
     * The last category tree loaded by getData, or an empty response object after a failed or
     * empty load. It is static, so it outlives this fragment instance.
     */
    public static CategoryAndBusinessTypeResponse categorySubCategoryBusinessType;

    /**
     * Server objects behind the spinner labels. Each list is replaced by the child list of
     * whatever was selected one level above.
     */
    private ArrayList<CategoryAndBusinessTypeResponse.Datum> categoryListSource = new ArrayList<>();
    private ArrayList<CategoryAndBusinessTypeResponse.SubCatagory> subCategoryListSource = new ArrayList<>();
    private ArrayList<CategoryAndBusinessTypeResponse.BusinessType> businessTypeListSourch = new ArrayList<>();

    private ArrayAdapter<String> categoryAdapter;
    private ArrayAdapter<String> subCategoryAdapter;
    private ArrayAdapter<String> businessTypeAdapter;

    /**
     * True while the selected category is named SME. It decides whether the sub category spinner
     * is enabled and which checks onNextClicked applies. It is static and shared, like the
     * selection ids.
     */
    public static boolean isSME = false;
    /**
     * Wrappers around the four text inputs, passed to the helper that marks them as required.
     */
    private TextInputLayout outletNameIL, ownerFNameIL, ownerLNameIL, outletAddressIL;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fetch is asynchronous, so its callback runs after this method returns. By then the
        // category adapter created below already exists when the list is filled.
        getData();
        requestPermission();

        View layout = inflater.inflate(R.layout.fragment_step_one, container, false);

        categorySpinner = layout.findViewById(R.id.spinnerCategory);
        subCategorySpinner = layout.findViewById(R.id.spinnerSubCategory);
        businessTypeSpinner = layout.findViewById(R.id.spinnerBusinessType);


        outletName = layout.findViewById(R.id.outletName);
        ownerFName = layout.findViewById(R.id.ownerFName);
        ownerLName = layout.findViewById(R.id.ownerLName);
        outletAddress = layout.findViewById(R.id.outletAddress);


        outletNameIL = layout.findViewById(R.id.outletNameIL);
        ownerFNameIL = layout.findViewById(R.id.ownerFNameIL);
        ownerLNameIL = layout.findViewById(R.id.ownerLNameIL);
         outletAddressIL = layout.findViewById(R.id.outletAddressIL);


        MyUtility.setRequiredField(outletNameIL,getContext());
        MyUtility.setRequiredField(ownerFNameIL,getContext());
        MyUtility.setRequiredField(ownerLNameIL,getContext());
        MyUtility.setRequiredField(outletAddressIL,getContext());


        // The sub category and business type lists get their placeholders here. The category
        // placeholder is added only when data arrives in getData.
        subCategoryList.add("*Sub Category");
        businessTypeList.add("*Business Type");

        subCategoryAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, subCategoryList);
        businessTypeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, businessTypeList);
        // The category adapter starts on an empty list, which getData's response callback fills
        // with labels.
        categoryAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, categoryList);

        categorySpinner.setAdapter(categoryAdapter);
        subCategorySpinner.setAdapter(subCategoryAdapter);
        businessTypeSpinner.setAdapter(businessTypeAdapter);


        // A category choice drives the sub category and business type lists, so the chain runs
        // category, then sub category, then business type.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Position 0 is the placeholder. The upper bound also skips selections made before
                // categories have loaded. For example, with three categories loaded, position 2
                // reads categoryListSource.get(1).
                if (position > 0 && position <= categoryListSource.size()) {
                    categoryString = categoryListSource.get(position - 1).getCatagoryId();
                    // SME categories pick a sub category; others take the business types of their first sub category
                    if (categoryListSource.get(position - 1).getCatagoryName().equals("SME")) {
                        isSME = true;
                        subCategorySpinner.setEnabled(true);
                        // Clears and refills the sub category labels from this category's
                        // children, keeping the placeholder at index 0.
                        subCategoryList.clear();
                        subCategoryList.add("*Sub Category");
                        subCategoryListSource = (ArrayList<CategoryAndBusinessTypeResponse.SubCatagory>) categoryListSource.get(position - 1).getSubCatagory();

                        for (int j = 0; j < subCategoryListSource.size(); j++) {
                            subCategoryList.add(subCategoryListSource.get(j).getName());
                            subCategoryAdapter.notifyDataSetChanged();

                        }
                    } else {
                        // A non-SME category has no user-chosen sub category. The spinner is
                        // disabled, and subCategoryString is emptied.
                        isSME = false;
                        subCategoryString = "";

                        subCategoryList.clear();
                        subCategoryList.add("*Sub Category");
                        subCategorySpinner.setEnabled(false);
                        // The sub category source is still loaded from the category, so its first
                        // entry can supply the business types below.
                        subCategoryListSource = (ArrayList<CategoryAndBusinessTypeResponse.SubCatagory>) categoryListSource.get(position - 1).getSubCatagory();

                        if (position != 0) {
                            // A category with no sub categories leaves the business type list as
                            // it was.
                            if (subCategoryListSource.size() > 0) {
                                // Business types come from the first sub category, index 0, since
                                // the user cannot pick one here.
                                businessTypeListSourch = (ArrayList<CategoryAndBusinessTypeResponse.BusinessType>) subCategoryListSource.get(0).getBusinessType();
                                businessTypeList.clear();
                                businessTypeList.add("*Business Type");
                                for (int s = 0; s < businessTypeListSourch.size(); s++) {
                                    businessTypeList.add(businessTypeListSourch.get(s).getName());
                                    businessTypeAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });


        subCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Selections are ignored for non-SME categories. For those, the spinner is
                // disabled and subCategoryString stays empty.
                if (isSME) {
                    if (position > 0 && subCategoryListSource.size() > 0) {
                        // Position p picks subCategoryListSource.get(p - 1). For example, position
                        // 1 takes the first sub category of the selected SME category.
                        subCategoryString = subCategoryListSource.get(position - 1).getId();
                        // The business type labels are reset to the placeholder alone before the
                        // new sub category's types are added after it.
                        businessTypeList.clear();
                        businessTypeList.add("*Business Type");
                        if (position > 0) {
                            if (subCategoryListSource.size() > 0) {
                                // Choosing a sub category replaces the business type choices with
                                // that sub category's types. businessTypeString is not cleared
                                // here; onNextClicked reads the type that the spinner shows.
                                businessTypeListSourch = (ArrayList<CategoryAndBusinessTypeResponse.BusinessType>) subCategoryListSource.get(position - 1).getBusinessType();
                                for (int s = 0; s < businessTypeListSourch.size(); s++) {
                                    businessTypeList.add(businessTypeListSourch.get(s).getName());
                                    businessTypeAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        businessTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Skips the placeholder at position 0. For example, position 2 reads the id of
                // businessTypeListSourch.get(1).
                if (position > 0) {
                    if (businessTypeListSourch.size() > 0) {
                        businessTypeString = businessTypeListSourch.get(position - 1).getId();

                    }
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        return layout;
    }

    private void getData() {
        // The user can cancel this dialog. It is dismissed in both the response and the failure
        // callbacks.
        final ProgressDialog progress_dialog = new ProgressDialog(getContext());
        progress_dialog.setMessage("Loading!!! Please wait..");
        progress_dialog.setCancelable(true);
        progress_dialog.show();
        // Builds the API interface from the shared Retrofit instance. enqueue runs the request off
        // the main thread, and on Android Retrofit delivers the callback on the main thread.
        ConnApi connApi = MyNetwork.getApiPayWell().create(ConnApi.class);

        Call<CategoryAndBusinessTypeResponse> call = connApi.getCategorySubcategoryAndBusinessType();
        call.enqueue(new Callback<CategoryAndBusinessTypeResponse>() {

            @Override
            public void onResponse(Call<CategoryAndBusinessTypeResponse> call, Response<CategoryAndBusinessTypeResponse> response) {

                CategoryAndBusinessTypeResponse responseModel = new CategoryAndBusinessTypeResponse();
                // A response with no body, such as an HTTP error status, gives no data.
                responseModel.setData(response.body() == null ? null : response.body().getData());
                if (responseModel.getData() != null) {
                    // Rebuilds the category labels with the placeholder at index 0, followed by
                    // one name per category in response order. Label i + 1 therefore matches
                    // categoryListSource entry i.
                    categoryList.clear();
                    categoryList.add("*Category");
                    Log.d("CategorySubcategory", response.body().getData().toString());
                    categorySubCategoryBusinessType = responseModel;
                    if (categorySubCategoryBusinessType.getData() != null) {
                        if (categorySubCategoryBusinessType.getData().size() > 0) {
                            for (int i = 0; i < responseModel.getData().size(); i++) {
                                categoryListSource = (ArrayList<CategoryAndBusinessTypeResponse.Datum>) categorySubCategoryBusinessType.getData();
                                categoryList.add(responseModel.getData().get(i).getCatagoryName());
                                categoryAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                } else {
                    // With no data, the category list and the shared response are replaced by new
                    // empty objects.
                    categoryList = new ArrayList<>();

                    categorySubCategoryBusinessType = new CategoryAndBusinessTypeResponse();
                    Log.d("CategorySubcategory", String.valueOf(responseModel.getData()));

                }
                progress_dialog.dismiss();
            }

            @Override
            public void onFailure(Call<CategoryAndBusinessTypeResponse> call, Throwable t) {
                progress_dialog.dismiss();
                // getContext returns null once the fragment is detached, so the toast is shown
                // only while it is attached.
                if (getContext() != null)
                    Toast.makeText(getContext(), "Network Error!!!", Toast.LENGTH_SHORT).show();
                // On failure, the labels and the shared response are replaced by empty objects,
                // the same as in the no-data case.
                categoryList = new ArrayList<>();
                categorySubCategoryBusinessType = new CategoryAndBusinessTypeResponse();
                Log.d("CategorySubcategory", String.valueOf(t.getMessage()));

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the stored step one model is flagged for reset, the four text inputs are cleared.
        // Lowering the flag afterwards makes this happen once per reset.
        if (AllDataSingleton.getAllDataInstance().getAllDataModel().getStepOneModel().isReset()) {
            outletName.setText("");
            ownerFName.setText("");
            ownerLName.setText("");
            outletAddress.setText("");

            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepOneModel().setIsReset(false);
        }
    }

    @Override
    public void onSelected() {
    }

    /**
     * Validation and saving happen here rather than in verifyStep. The stepper advances only when
     * callback.goToNextStep is called, so a failed check leaves the user on this step with a
     * toast.
     */
    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {

        // The check runs as a main-thread message posted with no delay, so it starts after the
        // current click handling returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // step one inputs
                outletNameString = outletName.getText().toString().trim();
                ownerFNameStrin = ownerFName.getText().toString().trim();
                ownerLNameStrin = ownerLName.getText().toString().trim();
                outletAddressString = outletAddress.getText().toString().trim();
                // A new business type list keeps the spinner's position without a selection event,
                // so the type is taken from what the spinner shows.
                int businessTypePosition = businessTypeSpinner.getSelectedItemPosition();
                // For example, with the spinner at position 3 and five types loaded, the id of
                // businessTypeListSourch.get(2) is used. The placeholder position, or one beyond
                // the loaded types, gives an empty string, which fails validation.
                businessTypeString = businessTypePosition > 0 && businessTypePosition <= businessTypeListSourch.size() ? businessTypeListSourch.get(businessTypePosition - 1).getId() : "";


                // SME categories also require a sub category. The placeholder comparisons test the
                // stored ids against the spinner's label strings.
                if (isSME) {
                    if (!outletNameString.isEmpty() && !ownerFNameStrin.isEmpty() && !ownerLNameStrin.isEmpty() && !outletAddressString.isEmpty() && !categoryString.isEmpty() && !categoryString.equalsIgnoreCase("*Category") && !subCategoryString.isEmpty() && !subCategoryString.equalsIgnoreCase("*Sub Category") && !businessTypeString.isEmpty() && !businessTypeString.equalsIgnoreCase("*Business Type")) {
                        // All steps data collect
                        StepOneModel stepOneModel = new StepOneModel();
                        stepOneModel.setBusinessType(businessTypeString);
                        stepOneModel.setCategory(categoryString);
                        stepOneModel.setOutletAddress(outletAddressString);
                        stepOneModel.setOutletName(outletNameString);
                        stepOneModel.setOwnerFName(ownerFNameStrin);
                        stepOneModel.setOwnerLName(ownerLNameStrin);
                        stepOneModel.setSubCategory(subCategoryString);
                        // A new AllDataModel that holds only this step's model replaces the one in
                        // the singleton.
                        AllDataModel allDataModel = new AllDataModel();
                        allDataModel.setStepOneModel(stepOneModel);
                        AllDataSingleton.getAllDataInstance().setAllDataModel(allDataModel);
                        // Logs every step model that the singleton holds after the replacement.
                        Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepOneModel().toString());
                        Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTwoModel().toString());
                        Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepThreeModel().toString());
                        Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFourModel().toString());
                        Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFiveModel().toString());


                        // The shared selection ids are cleared once saved, so the next instance of
                        // this class starts with no selection.
                        categoryString = "";
                        subCategoryString = "";
                        businessTypeString = "";
                        callback.goToNextStep(new StepOne());
                    } else {
                        // Any empty text field or missing selection keeps the user on this step.
                        Toast.makeText(getContext(), "Fill Required fields First", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    // Non-SME categories are checked without a sub category, and the empty
                    // subCategoryString is still stored in the model.
                    if (!outletNameString.isEmpty() && !ownerFNameStrin.isEmpty() && !ownerLNameStrin.isEmpty() && !outletAddressString.isEmpty() && !categoryString.isEmpty() && !businessTypeString.isEmpty()) {
                        // All steps data collect
                        StepOneModel stepOneModel = new StepOneModel();

                        stepOneModel.setBusinessType(businessTypeString);
                        stepOneModel.setCategory(categoryString);
                        stepOneModel.setOutletAddress(outletAddressString);
                        stepOneModel.setOutletName(outletNameString);
                        stepOneModel.setOwnerFName(ownerFNameStrin);
                        stepOneModel.setOwnerLName(ownerLNameStrin);
                        stepOneModel.setSubCategory(subCategoryString);
                        AllDataModel allDataModel = new AllDataModel();
                        allDataModel.setStepOneModel(stepOneModel);
                        AllDataSingleton.getAllDataInstance().setAllDataModel(allDataModel);
                        Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepOneModel().toString());
                        Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTwoModel().toString());
                        Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepThreeModel().toString());
                        Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFourModel().toString());
                        Log.d("STEPS_DATA ", AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFiveModel().toString());


                        categoryString = "";
                        subCategoryString = "";
                        businessTypeString = "";
                        callback.goToNextStep(new StepTwo());
                    } else {
                        Toast.makeText(getContext(), "Fill Required fields First", Toast.LENGTH_SHORT).show();

                    }

                }


            }
        }, 0L);
    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {
    }

    @Override
    public void onBackClicked(StepperLayout.OnBackClickedCallback callback) {
    }

    @Nullable
    @Override
    public VerificationError verifyStep() {
        // Returning null tells the stepper library the step is valid, so Next reaches
        // onNextClicked, where the fields are actually checked.
        return null;
    }

    @Override
    public void onError(@NonNull VerificationError error) {
    }

    @Override
    public int getBackOffset() {
        return 0;
    }

    @Override
    public int getNextOffset() {
        return 1;

    }

    private void requestPermission() {

        // Asks for storage, phone state and camera permissions together, each time the view is
        // created. onSameThread delivers the listener callbacks on the thread that called check.
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.CAMERA
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // offer the settings screen if any permission was permanently denied
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the system request without showing a custom rationale first.
                token.continuePermissionRequest();
            }
        }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        // Shown when Dexter reports an error in the permission request itself, not
                        // when a permission is denied.
                        Toast.makeText(getContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        // Cancel only closes the dialog, and the denied permissions stay denied until they are
        // changed in the settings screen.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    // navigating user to app settings
    private void openSettings() {
        // The package URI built from this app's own package name makes the settings screen open
        // this app's details page. The result comes back under request code 101.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }


}
