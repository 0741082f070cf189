/*
 * Binds four text inputs and a tappable image; a tap opens the gallery picker. The picked image
 * becomes a file path kept in chequeBookImagePath, while Picasso previews the picked Uri. On Next,
 * all four trimmed texts must be non-empty; then they and the path go into a StepFiveModel in the
 * shared AllDataSingleton. The cheque photo is optional, and with none picked the stored path is
 * "". onResume wipes both the inputs and the photo once when the model's reset flag is set.
 */
package com.example.yasinhosain.paywellaccountopening.fragment;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.Toast;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.helper.AllDataSingleton;
import com.example.yasinhosain.paywellaccountopening.helper.FilePath;
import com.example.yasinhosain.paywellaccountopening.helper.MyUtility;
import com.example.yasinhosain.paywellaccountopening.model.AllDataModel;
import com.example.yasinhosain.paywellaccountopening.model.StepFiveModel;
import com.squareup.picasso.Picasso;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

/**
 * Fifth step, for an SME outlet that has a bank account: bank name, account number, account name,
 * branch name and a cheque book photo from the gallery. Next goes on to StepTen.
 */
public class StepFive extends Fragment implements BlockingStep {
    /**
     * Request code for the gallery pick, matched again in onActivityResult.
     */
    private static final int GALLERY = 1;

    private EditText bankName, bankAccountNum, bankAccountName, branchName;
    private ImageView chequeBookImage;
    /**
     * Starts as "" and stays so until a pick yields a path; a later pick overwrites it.
     */
    private String chequeBookImagePath = new String();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_five, container, false);

        bankName = view.findViewById(R.id.bankName);
        bankAccountNum = view.findViewById(R.id.bankAccountNum);
        bankAccountName = view.findViewById(R.id.bankAccountName);
        branchName = view.findViewById(R.id.branchName);
        chequeBookImage = view.findViewById(R.id.chequeBookImageIV);

        // The four marked layouts match the four checks in onNextClicked; the photo carries no
        // mark and no check.
        MyUtility.setRequiredField((TextInputLayout) view.findViewById(R.id.bankNameIL), getContext());
        MyUtility.setRequiredField((TextInputLayout) view.findViewById(R.id.bankAccountNumIL), getContext());
        MyUtility.setRequiredField((TextInputLayout) view.findViewById(R.id.bankAccountNameIL), getContext());
        MyUtility.setRequiredField((TextInputLayout) view.findViewById(R.id.branchNameIL), getContext());

        chequeBookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images collection returns the chosen image's content
                // Uri in the result Intent.
                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto, GALLERY);
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing Intent leaves both the path and the
        // preview unchanged.
        if (requestCode == GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            // FilePath returns a file Uri's path directly. For a content Uri it returns the
            // MediaStore DATA column, or null when the row or that column is absent.
            String path = FilePath.getPath(getActivity(), data.getData());
            if (path != null) {
                chequeBookImagePath = path;
                // The preview loads from the Uri, not from the path, scaled to 200 by 180 pixels.
                Picasso.with(getContext())
                        .load(data.getData())
                        .resize(200, 180)
                        .into(chequeBookImage);
            } else {
                // Without a path nothing is stored or shown, so an earlier pick, if any, stays in
                // place.
                Toast.makeText(getContext(), "File path unavailable", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a reset the fields are cleared once, as in the other steps.
        if (AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFiveModel().isReset()) {
            bankName.setText("");
            bankAccountNum.setText("");
            bankAccountName.setText("");
            branchName.setText("");
            // A reset also drops the picked photo and puts the placeholder back, so an earlier
            // cheque image does not carry over into the next entry.
            chequeBookImagePath = "";
            chequeBookImage.setImageResource(R.drawable.image_placeholder);

            AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFiveModel().setReset(false);
        }
    }

    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {
        // Posted with zero delay, so validation runs on the main thread after the click handler
        // returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String bankNameString = bankName.getText().toString().trim();
                String bankAccountNumString = bankAccountNum.getText().toString().trim();
                String bankAccountNameString = bankAccountName.getText().toString().trim();
                String branchNameString = branchName.getText().toString().trim();

                // Each check uses trimmed text. One empty field shows a toast and withholds the
                // callback, which keeps the stepper on this step.
                if (bankNameString.isEmpty() || bankAccountNumString.isEmpty() || bankAccountNameString.isEmpty() || branchNameString.isEmpty()) {
                    Toast.makeText(getContext(), "Fill Required fields First", Toast.LENGTH_SHORT).show();
                } else {
                    StepFiveModel stepFiveModel = new StepFiveModel();
                    stepFiveModel.setBankName(bankNameString);
                    stepFiveModel.setBankAccountNum(bankAccountNumString);
                    stepFiveModel.setBankAccountName(bankAccountNameString);
                    stepFiveModel.setBranchName(branchNameString);
                    // Stored even when "", since the photo is optional.
                    stepFiveModel.setChequeBookImagePath(chequeBookImagePath);

                    AllDataModel allDataModel = new AllDataModel();
                    allDataModel.setStepFiveModel(stepFiveModel);
                    AllDataSingleton.getAllDataInstance().setAllDataModel(allDataModel);

                    callback.goToNextStep(new StepFive());
                }
            }
        }, 0L);
    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {
    }

    @Override
    public void onBackClicked(final StepperLayout.OnBackClickedCallback callback) {
        // Back neither validates nor saves.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToPrevStep(new StepFive());
            }
        }, 0L);
    }

    @Nullable
    @Override
    public VerificationError verifyStep() {
        // Returning null lets the stepper's check pass; onNextClicked does the real validation.
        return null;
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void onError(@NonNull VerificationError error) {
    }

    /**
     * Five steps on, to StepTen, whose back offset of 5 returns here.
     */
    @Override
    public int getNextOffset() {
        return 5;
    }

    @Override
    public int getBackOffset() {
        // Back moves one position, to the step right before.
        return 1;
    }
}
