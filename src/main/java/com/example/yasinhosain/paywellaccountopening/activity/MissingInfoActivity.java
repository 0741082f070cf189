/*
 * Builds one labelled text field per server part name, prefilled from the map in RESPONSE_DETAILS,
 * which must be set before onCreate runs. On submit it sends every field, trimmed, as a multipart
 * text part alongside the retailer id. The upload runs on Retrofit's async queue under a progress
 * dialog. The screen closes only when the server's own status reads "200"; otherwise it stays open
 * with the entered text intact for another try.
 */
package com.example.yasinhosain.paywellaccountopening.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.fragment.UnverifiedFragment;
import com.example.yasinhosain.paywellaccountopening.network.ConnApi;
import com.example.yasinhosain.paywellaccountopening.network.MyNetwork;
import com.example.yasinhosain.paywellaccountopening.pojo.RegistrationResponsePojo;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows every stored field of one unverified application, filled in, so the missing ones can be
 * completed, then sends them all back for application UnverifiedFragment.retailerId.
 */
public class MissingInfoActivity extends AppCompatActivity {

    /**
     * Set by UnverifiedFragment before it starts this activity: the stored fields keyed by their
     * part names.
     */
    public static Map<String, String> RESPONSE_DETAILS;

    /**
     * The part names of ConnApi.uploadUnverifiedData after "id", in its parameter order.
     */
    private static final String[] PART_NAMES = {"category", "category_id", "sub_category_id", "business_type_id",
            "outlet_name", "owner_name", "owner_last_name", "thana", "district", "post_code", "mobile_number", "nidNumber",
            "landmark", "outlet_img_status", "owner_img", "nid_img", "nid_back_img", "trade_license_img", "image_passport",
            "birth_certificate_img", "visiting_card_img", "driving_license_imege", "bank_account_available", "bankName",
            "bankAccountNo", "bankAccountName", "branchName", "cheque_Book_image", "PermanentDistrict", "PermanentThana",
            "PermanentPostCode", "PermanentUnionWard", "PermanentVillageName", "DateOfBirth", "Gender", "FathersName",
            "MothersName", "Religion", "MaritalStatus", "LastEducation", "EmergencyContactName", "MobileNoofEC",
            "RelationWithContactPerson", "NomineeName", "NomineesFathersName", "NomineesMothersName", "NomineesDateOfBirth",
            "RelationWithNominee", "NomineePercent", "NomineeNationalIDNo", "CardNo", "ProjectType",
            "dailyBusinessTransection", "numberOfBusinessTransection", "expectingDailybKashTransection",
            "expectingNumberofDailybKashTransection", "associatedbKashAccount"};

    /**
     * Index i holds the field for PART_NAMES[i], and part(i) reads it by that index. The array,
     * the name list and the argument order of the upload call must therefore stay aligned.
     */
    private EditText[] inputs = new EditText[PART_NAMES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missing_info);
        LinearLayout fieldsLayout = findViewById(R.id.missingFieldsLayout);
        for (int i = 0; i < PART_NAMES.length; i++) {
            // The hint is the raw part name, so each label matches its server key exactly.
            TextInputLayout inputLayout = new TextInputLayout(this);
            inputLayout.setHint(PART_NAMES[i]);
            inputs[i] = new TextInputEditText(inputLayout.getContext());
            // A key the server did not return shows as an empty field and is sent back as an empty
            // part.
            String value = RESPONSE_DETAILS.get(PART_NAMES[i]);
            inputs[i].setText(value == null ? "" : value);
            inputLayout.addView(inputs[i]);
            fieldsLayout.addView(inputLayout);
        }
        findViewById(R.id.btnSubmitMissingInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadMissingInfo();
            }
        });
    }

    /**
     * Wraps the trimmed text of field index as a multipart/form-data part; input of only spaces
     * becomes "".
     */
    private RequestBody part(int index) {
        return RequestBody.create(MultipartBody.FORM, inputs[index].getText().toString().trim());
    }

    private void uploadMissingInfo() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Uploading...");
        progressDialog.show();
        ConnApi connApi = MyNetwork.getRetrofitPayWell().create(ConnApi.class);
        // After the id, argument i is part(i), named PART_NAMES[i]: for example, part(12) is
        // "landmark", the thirteenth name. A new name needs a new API parameter and a part(57)
        // argument in the same position.
        connApi.uploadUnverifiedData(RequestBody.create(MultipartBody.FORM, UnverifiedFragment.retailerId),
                part(0), part(1), part(2), part(3), part(4), part(5), part(6), part(7), part(8), part(9),
                part(10), part(11), part(12), part(13), part(14), part(15), part(16), part(17), part(18), part(19),
                part(20), part(21), part(22), part(23), part(24), part(25), part(26), part(27), part(28), part(29),
                part(30), part(31), part(32), part(33), part(34), part(35), part(36), part(37), part(38), part(39),
                part(40), part(41), part(42), part(43), part(44), part(45), part(46), part(47), part(48), part(49),
                part(50), part(51), part(52), part(53), part(54), part(55), part(56))
                .enqueue(new Callback<RegistrationResponsePojo>() {
                    @Override
                    public void onResponse(Call<RegistrationResponsePojo> call, Response<RegistrationResponsePojo> response) {
                        // Both callbacks dismiss the dialog first, so it closes whichever way the
                        // call ends.
                        progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            // Any HTTP success shows the server's message, even when the server's
                            // own status rejects the data.
                            Toast.makeText(MissingInfoActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            // Only a body status of "200" closes the screen and returns to the
                            // caller; any other value leaves the fields as typed.
                            if (response.body().getStatus().equals("200")) {
                                finish();
                            }
                        } else {
                            // Non-2xx HTTP codes land here, and no detail from the response is
                            // shown to the user.
                            Toast.makeText(MissingInfoActivity.this, "Something occurred wrong!!!!", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<RegistrationResponsePojo> call, Throwable t) {
                        // Reached when no usable response arrives, such as on a connection error
                        // or a body that cannot be converted; the cause goes to the debug log.
                        progressDialog.dismiss();
                        Log.d("Unverified_upload", t.toString());
                        Toast.makeText(MissingInfoActivity.this, "Network error!!!!!", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
