/*
 * Final step of a stepper flow. It lets the user attach up to nine document photos, each from the
 * gallery or the camera. On completion it uploads every collected field plus the photos to the
 * server. A tap on an image view opens showPictureDialog with a slot key, which is kept in
 * imageName while the picker or camera runs; onActivityResult then uses it to add an ImageModel to
 * imagesPath, set the matching flag and show a thumbnail. onCompleteClicked checks the required
 * flags and reads the step models from AllDataSingleton before calling
 * sendRegistrationDataToServer, which sends one Retrofit request and, on a successful HTTP
 * response, resets the shared data through clearFields.
 */
package com.example.yasinhosain.paywellaccountopening.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.helper.AllDataSingleton;
import com.example.yasinhosain.paywellaccountopening.helper.FilePath;
import com.example.yasinhosain.paywellaccountopening.helper.MyUtility;
import com.example.yasinhosain.paywellaccountopening.model.AllDataModel;
import com.example.yasinhosain.paywellaccountopening.model.ImageModel;
import com.example.yasinhosain.paywellaccountopening.model.StepEightModel;
import com.example.yasinhosain.paywellaccountopening.model.StepFiveModel;
import com.example.yasinhosain.paywellaccountopening.model.StepFourModel;
import com.example.yasinhosain.paywellaccountopening.model.StepNineModel;
import com.example.yasinhosain.paywellaccountopening.model.StepOneModel;
import com.example.yasinhosain.paywellaccountopening.model.StepSevenModel;
import com.example.yasinhosain.paywellaccountopening.model.StepSixModel;
import com.example.yasinhosain.paywellaccountopening.model.StepThreeModel;
import com.example.yasinhosain.paywellaccountopening.model.StepTwoModel;
import com.example.yasinhosain.paywellaccountopening.network.ConnApi;
import com.example.yasinhosain.paywellaccountopening.network.MyNetwork;
import com.example.yasinhosain.paywellaccountopening.pojo.RegistrationResponsePojo;
import com.squareup.picasso.Picasso;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements BlockingStep, so completion and back navigation arrive as callbacks that this class
 * must call itself. It also implements View.OnClickListener, so one onClick method serves all nine
 * image views.
 */
public class StepEleven extends Fragment  implements BlockingStep,View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture; the
     * two values only need to differ from each other.
     */
    private static final int GALLERY = 1;
    private static final int CAMERA = 2;
    private Thread downloadThread;
    /**
     * Each flag is set by setRequiredImage once a photo for its slot has been stored.
     * onCompleteClicked reads them to decide whether the required set is complete, and clearFields
     * puts them back to false after an upload.
     */
    private boolean outletImageFlag;
    private boolean ownerImageFlag;
    private boolean visitingCardImageFlag;
    private boolean tradeLicenseImageFlag;
    private boolean nidBackImageFlag;
    private boolean nidFrontImageFlag;
    private boolean birhtCertificateImageFlag;
    private boolean passportImageFlag;
    private boolean drivingLicenseImageFlag;
    /**
     * Content Uri inserted into MediaStore just before the camera starts. The camera writes the
     * photo to it, and onActivityResult later queries and loads it from here. It holds only the
     * latest capture, so a second camera request replaces the Uri of the first.
     */
    private Uri selectedImage=null;
    /**
     * Slot key of the request in flight, such as "owner_image". It must be stored before each
     * picker or camera launch, because onActivityResult receives only the request code and needs
     * the key to know which slot, flag and view the result belongs to.
     */
    private String imageName=new String();
    /**
     * Every stored photo, as a slot key paired with a content Uri. sendRegistrationDataToServer
     * walks this list to build the image parts, and onCompleteClicked logs its keys before
     * uploading.
     */
    private ArrayList<ImageModel> imagesPath=new ArrayList<>();
    /**
     * File-system path read from the MediaStore DATA column for the last camera capture. A null
     * value means the capture is not added through the normal success path in onActivityResult.
     */
    private String mediaPath=new String();

    /**
     * Inflates the layout, routes all nine image views to onClick and marks labels as required
     * through MyUtility.setRequiredField. The user type comes from the step-four model of an
     * AllDataModel. "BarPhone" marks six labels: the five common ones plus the visiting card. Any
     * other type marks only the five. These marks tell the user what onCompleteClicked will
     * demand, so they should stay in line with its flag checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_step_eleven, container, false);
        // Every image view shares this fragment as its listener, and onClick tells them apart by
        // view id.
        view.findViewById(R.id.outletImageIV).setOnClickListener(this);
        view.findViewById(R.id.ownerImageIV).setOnClickListener(this);
        view.findViewById(R.id.nidImageIV).setOnClickListener(this);
        view.findViewById(R.id.nidBackImageIV).setOnClickListener(this);
        view.findViewById(R.id.tradeLicenseImageIV).setOnClickListener(this);
        view.findViewById(R.id.passportImageIV).setOnClickListener(this);
        view.findViewById(R.id.birthCertificateImageIV).setOnClickListener(this);
        view.findViewById(R.id.drivingLicenseImageIV).setOnClickListener(this);
        view.findViewById(R.id.visitingCardImageIV).setOnClickListener(this);

        // The same "BarPhone" comparison is repeated in onCompleteClicked, so a change to the
        // required set has to be made in both places.
        if(new AllDataModel().getStepFourModel().getUserType().equals("BarPhone")){
            MyUtility.setRequiredField((TextView)view.findViewById(R.id.outletImageTV),getContext());
            MyUtility.setRequiredField((TextView)view.findViewById(R.id.ownerImageTV),getContext());
            MyUtility.setRequiredField((TextView)view.findViewById(R.id.nidImageTV),getContext());
            MyUtility.setRequiredField((TextView)view.findViewById(R.id.nidBackImageTv),getContext());
            MyUtility.setRequiredField((TextView)view.findViewById(R.id.tradeLicenseImageTV),getContext());
            MyUtility.setRequiredField((TextView)view.findViewById(R.id.visitingCardImageTV),getContext());
        }
        else{
            MyUtility.setRequiredField((TextView)view.findViewById(R.id.outletImageTV),getContext());
            MyUtility.setRequiredField((TextView)view.findViewById(R.id.ownerImageTV),getContext());
            MyUtility.setRequiredField((TextView)view.findViewById(R.id.nidImageTV),getContext());
            MyUtility.setRequiredField((TextView)view.findViewById(R.id.nidBackImageTv),getContext());
            MyUtility.setRequiredField((TextView)view.findViewById(R.id.tradeLicenseImageTV),getContext());
        }

        return view;
    }

    /**
     * Left empty because verifyStep below never returns an error, so the stepper has nothing to
     * report through this method.
     */
    @Override
    public void onError(@NonNull VerificationError e) {

    }

    /**
     * Returns null every time, so the stepper accepts this step as is. The required-image check
     * runs in onCompleteClicked instead.
     */
    @Nullable
    @Override
    public VerificationError verifyStep() {
        return null;
    }

    @Override
    public void onSelected() {

    }

    /**
     * Runs when the user finishes the stepper. It gathers the step models, logs them, checks the
     * required-image flags and, if they pass, starts the upload. Otherwise it shows a toast and
     * never calls the callback, which leaves the user on this step.
     */
    @Override
    public void onCompleteClicked(final StepperLayout.OnCompleteClickedCallback callback) {
        // postDelayed with 0L queues the work behind the current message, on the looper of the
        // thread that created the Handler, rather than running it inside the click itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The step one to nine models are captured as final locals so the inner Runnable
                // can read them. The step ten values are read again from the singleton at each use
                // in the argument list.
                AllDataModel allData=AllDataSingleton.getAllDataInstance().getAllDataModel();
                final StepOneModel stepOneModel=allData.getStepOneModel();
                final StepTwoModel stepTwoModel=allData.getStepTwoModel();
                final StepThreeModel stepThreeModel=allData.getStepThreeModel();
                final StepFourModel stepFourModel=allData.getStepFourModel();
                final StepFiveModel stepFiveModel=allData.getStepFiveModel();
                final StepSixModel stepSixModel=allData.getStepSixModel();
                final StepSevenModel stepSevenModel=allData.getStepSevenModel();
                final StepEightModel stepEightModel=allData.getStepEightModel();
                final StepNineModel stepNineModel=allData.getStepNineModel();
                allData.getStepTenModel();
                allData.getStepElevenModel();

                // Each model is logged through its toString for debugging. Calling toString this
                // way needs every step model to be non-null at this point.
                Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepOneModel().toString());
                Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTwoModel().toString());
                Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepThreeModel().toString());
                Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFourModel().toString());
                Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepFiveModel().toString());
                Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepSixModel().toString());
                Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepSevenModel().toString());
                Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepEightModel().toString());
                Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepNineModel().toString());
                Log.d("STEPS_DATA ",AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().toString());

                // Logs the slot key of each entry in imagesPath before the required check runs.
                for(ImageModel imageModel: imagesPath){

                    Log.d("IMAGE_DATA ",imageModel.getImageName());

                }

        // BarPhone users need six photos: outlet, owner, NID front, NID back, trade license and
        // visiting card. For example, with all but the visiting card flag set, this branch shows
        // the toast, while the else branch for any other type would go on to upload.
        if(new AllDataModel().getStepFourModel().getUserType().equals("BarPhone")) {

            if (outletImageFlag && ownerImageFlag && nidFrontImageFlag && nidBackImageFlag && tradeLicenseImageFlag && visitingCardImageFlag) {
                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise. sendRegistrationDataToServer shows a ProgressDialog, so it has to run
                // on that thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The arguments are positional and must follow the parameter order of
                        // sendRegistrationDataToServer. The sales code comes from the "MyPrefs"
                        // preferences and defaults to "-1" when none was saved.
                        sendRegistrationDataToServer(stepOneModel.getCategory(),
                                stepOneModel.getSubCategory(),
                                stepOneModel.getBusinessType(),
                                stepOneModel.getOutletName(),
                                stepOneModel.getOwnerFName(),
                                stepOneModel.getOwnerLName(),
                                stepOneModel.getOutletAddress(),
                                stepTwoModel.getOutletThana(),
                                stepTwoModel.getOutletDistrict(),
                                stepTwoModel.getOutletPostcode(),
                                stepTwoModel.getMobileNum(),
                                stepFourModel.getEmail(),
                                stepTwoModel.getNidNum(),
                                stepThreeModel.getCollectionCode(),
                                stepTwoModel.getImeiOneNum(),
                                stepTwoModel.getImeiTwoNum(),
                                stepFourModel.getUserType(),
                                getContext().getSharedPreferences("MyPrefs",Context.MODE_PRIVATE).getString("salesCode","-1"),
                                stepThreeModel.getLandmark(),
                                stepThreeModel.getOperator(),
                                stepFourModel.getBankAccountAvailable(),
                                stepFiveModel.getBankName(),
                                stepFiveModel.getBankAccountNum(),
                                stepFiveModel.getBankAccountName(),
                                stepFiveModel.getBranchName(),
                                stepFiveModel.getChequeBookImagePath(),
                                stepSixModel.getPermanentDistrict(),
                                stepSixModel.getPermanentThana(),
                                stepSixModel.getPermanentPostcode(),
                                stepSixModel.getPermanentUnionOrWord(),
                                stepSixModel.getPermanentVillageName(),
                                stepSixModel.getDateOfBirth(),
                                stepSevenModel.getGendar(),
                                stepSevenModel.getFatherName(),
                                stepSevenModel.getMotherName(),
                                stepSevenModel.getReligion(),
                                stepSevenModel.getMaritalStatus(),
                                stepSevenModel.getLastEducation(),
                                stepEightModel.getEmergencyContactName(),
                                stepEightModel.getMobleNumOfEC(),
                                stepEightModel.getRelationWithEC(),
                                stepEightModel.getNomineeName(),
                                stepEightModel.getNomineeFName(),
                                stepEightModel.getNomineeMName(),
                                stepNineModel.getNomineesDateOfBirth(),
                                stepNineModel.getRelationWithNominee(),
                                stepNineModel.getNomineePercent(),
                                stepNineModel.getNomineesNid(),
                                stepNineModel.getCardNum(),
                                AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().getDailyBusinessTransaction(),
                                AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().getNumOfBusinessTransaction(),
                                AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().getExpectingDailyBkashTransaction(),
                                AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().getExpectingNumOfDailyBkashTransaction(),
                                AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().getAssociatedBkashAccount(),
                                stepNineModel.getProjectType(),
                                imagesPath,callback);
                    }
                });
            }
            else{
                // The toast does not say which photo is missing. No upload starts and
                // callback.complete() is not called, so the user stays here until the missing
                // slots are filled.
                Toast.makeText(getContext(),"Fill Required fields First",Toast.LENGTH_SHORT).show();
            }
        }else{
            // Other user types need the same photos minus the visiting card, five in all.
            if (outletImageFlag && ownerImageFlag && nidFrontImageFlag && nidBackImageFlag && tradeLicenseImageFlag) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same call as in the BarPhone branch; only the flag check above differs.
                        sendRegistrationDataToServer(stepOneModel.getCategory(),
                                stepOneModel.getSubCategory(),
                                stepOneModel.getBusinessType(),
                                stepOneModel.getOutletName(),
                                stepOneModel.getOwnerFName(),
                                stepOneModel.getOwnerLName(),
                                stepOneModel.getOutletAddress(),
                                stepTwoModel.getOutletThana(),
                                stepTwoModel.getOutletDistrict(),
                                stepTwoModel.getOutletPostcode(),
                                stepTwoModel.getMobileNum(),
                                stepFourModel.getEmail(),
                                stepTwoModel.getNidNum(),
                                stepThreeModel.getCollectionCode(),
                                stepTwoModel.getImeiOneNum(),
                                stepTwoModel.getImeiTwoNum(),
                                stepFourModel.getUserType(),
                                getContext().getSharedPreferences("MyPrefs",Context.MODE_PRIVATE).getString("salesCode","-1"),
                                stepThreeModel.getLandmark(),
                                stepThreeModel.getOperator(),
                                stepFourModel.getBankAccountAvailable(),
                                stepFiveModel.getBankName(),
                                stepFiveModel.getBankAccountNum(),
                                stepFiveModel.getBankAccountName(),
                                stepFiveModel.getBranchName(),
                                stepFiveModel.getChequeBookImagePath(),
                                stepSixModel.getPermanentDistrict(),
                                stepSixModel.getPermanentThana(),
                                stepSixModel.getPermanentPostcode(),
                                stepSixModel.getPermanentUnionOrWord(),
                                stepSixModel.getPermanentVillageName(),
                                stepSixModel.getDateOfBirth(),
                                stepSevenModel.getGendar(),
                                stepSevenModel.getFatherName(),
                                stepSevenModel.getMotherName(),
                                stepSevenModel.getReligion(),
                                stepSevenModel.getMaritalStatus(),
                                stepSevenModel.getLastEducation(),
                                stepEightModel.getEmergencyContactName(),
                                stepEightModel.getMobleNumOfEC(),
                                stepEightModel.getRelationWithEC(),
                                stepEightModel.getNomineeName(),
                                stepEightModel.getNomineeFName(),
                                stepEightModel.getNomineeMName(),
                                stepNineModel.getNomineesDateOfBirth(),
                                stepNineModel.getRelationWithNominee(),
                                stepNineModel.getNomineePercent(),
                                stepNineModel.getNomineesNid(),
                                stepNineModel.getCardNum(),
                                AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().getDailyBusinessTransaction(),
                                AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().getNumOfBusinessTransaction(),
                                AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().getExpectingDailyBkashTransaction(),
                                AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().getExpectingNumOfDailyBkashTransaction(),
                                AllDataSingleton.getAllDataInstance().getAllDataModel().getStepTenModel().getAssociatedBkashAccount(),
                                stepNineModel.getProjectType(),
                                imagesPath,callback);
                    }
                });
            }
            else{
                Toast.makeText(getContext(),"Fill Required fields First",Toast.LENGTH_SHORT).show();
            }

        }

            }
        },0L);

    }

    @Override
    public void onBackClicked(final StepperLayout.OnBackClickedCallback callback) {
        // The back move is posted with zero delay, the same way onCompleteClicked posts its work.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToPrevStep(new StepEleven());
            }
        }, 0L);

    }

    /**
     * Maps each image view id to its slot key and opens the source dialog for it. The keys here
     * must match those in getImageId, setRequiredImage and sendRegistrationDataToServer. The key
     * is the only link from a result back to its view, its flag and its upload part. An id not
     * listed falls through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ownerImageIV:
                Log.d("button","owner_image");
                showPictureDialog("owner_image");
                break;
            case R.id.outletImageIV:
                Log.d("button","outlet_image");
                showPictureDialog("outlet_image");
                break;
            case R.id.nidImageIV:
                Log.d("button","NID_image");
                showPictureDialog("NID_image");
                break;
            case R.id.nidBackImageIV:
                Log.d("button","NID_image_back");
                showPictureDialog("NID_image_back");
                break;
            case R.id.tradeLicenseImageIV:
                showPictureDialog("trade_license_img");
                Log.d("button","trade_license_img");
                break;
            case R.id.passportImageIV:
                showPictureDialog("image_passport");
                Log.d("button","image_passport");
                break;
            case R.id.birthCertificateImageIV:
                showPictureDialog("birth_certificate_img");
                Log.d("button","birth_certificate_img");
                break;
            case R.id.visitingCardImageIV:
                showPictureDialog("visiting_card_img");
                Log.d("button","visiting_card_img");
                break;
            case R.id.drivingLicenseImageIV:
                showPictureDialog("drivingLicense");
                Log.d("button","drivingLicense");
                break;

        }
    }
    /**
     * Offers two sources for one slot. The key is captured as a final parameter and passed on, and
     * whichever helper runs stores it in the imageName field before leaving the app. Index 0 of
     * the item array is the gallery and index 1 the camera, so reordering the items means
     * reordering the switch cases too. Dismissing the dialog without a choice starts nothing and
     * leaves imageName unchanged.
     */
    private void showPictureDialog(final String imageName){
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(getActivity());
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "From Gallery",
                "Capture photo from camera" };
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallery(imageName);
                                break;
                            case 1:
                                takePhotoFromCamera(imageName);
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    /**
     * One chooser offers the gallery picker beside the content pickers, under the GALLERY request
     * code.
     */
    public void choosePhotoFromGallery(String imageName) {

        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);


        Intent intent = new Intent();
        // Show only images, no videos or anything else
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Stored before startActivityForResult, because onActivityResult reads this field to learn
        // which slot the picked image belongs to.
        this.imageName=imageName;
        // Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(intent, "Select Picture").putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickPhoto}), GALLERY);
    }

    /**
     * Reserves a MediaStore entry, then asks a camera app to write the full-size photo into it
     * through EXTRA_OUTPUT, so the result intent is not needed to find the image. If no activity
     * can handle ACTION_IMAGE_CAPTURE, nothing happens and no message is shown.
     */
    private void takePhotoFromCamera(String imageName) {

        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(camera.resolveActivity(getContext().getPackageManager())!=null) {
            // The display name is the slot key, an underscore, the current time in milliseconds
            // cast to int, and ".jpg". The cast keeps only the low 32 bits, so the number can be
            // negative, giving a name such as "owner_image_-123456789.jpg".
            String requestedName=imageName+"_"+String.valueOf((int)System.currentTimeMillis())+".jpg";
            Log.d("requestedName",requestedName);

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, requestedName);

            // The inserted Uri is kept in the selectedImage field because the camera result comes
            // back later in onActivityResult, which reads it from there.
            selectedImage = getContext().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            this.imageName=imageName;
            camera.putExtra(MediaStore.EXTRA_OUTPUT, selectedImage);
            startActivityForResult(camera,CAMERA);
        }
    }

    /**
     * Handles both request codes, using the imageName and selectedImage fields set before the
     * request. A cancel returns before any change, so the slot keeps its earlier photo and flag.
     * On success, a photo is added to imagesPath, its flag is set, and its view shows a 200 by 180
     * thumbnail. On an exception the entry is still added and an error image is shown, but the
     * flag stays unset, so a required slot still blocks completion.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // Gallery results carry the chosen content Uri in data; a null data is ignored with no
        // message.
        if (requestCode == GALLERY) {
            if (data != null) {
                Log.d("Enu",imageName);
                String path = "";
                try {
                    // FilePath.getPath turns the content Uri into a file path. Only a non-null
                    // path adds the entry and sets the flag.
                    path = FilePath.getPath(getActivity(), data.getData());
                    if(path != null) {
                        {
                            MyUtility.addImagesFromGellaryToArrayList(getActivity(),imagesPath,new ImageModel(imageName,data.getData()));
                            Log.d("ImageName :",new File(String.valueOf(data.getData().getPath())).getName());
                            Log.d("ImagePath :",data.getData().getPath());

                            setRequiredImage(imageName);
                        }

                    }

                    // The toast and thumbnail run even when path is null. In that case the slot
                    // shows a picture while its flag stays false.
                    Toast.makeText(getContext(),imageName+" Added to list",Toast.LENGTH_SHORT).show();
                    // Picasso loads and scales the image off the main thread. resize gives the
                    // view exactly 200 by 180 pixels, whatever the aspect ratio of the source.
                    Picasso.with(getContext())
                            .load(data.getData())
                            .resize(200,180)
                            .into((ImageView) getView().findViewById(getImageId(imageName)));

                } catch (Exception e) {
                    e.printStackTrace();
                    // After a gallery failure, the entry is added with the gallery Uri, if any.
                    MyUtility.addImagesToArrayList(imagesPath,new ImageModel(imageName,data.getData()));
                    Picasso.with(getContext())
                            .load(R.drawable.error)
                            .resize(200,180)
                            .into((ImageView) getView().findViewById(getImageId(imageName)));
                    Log.d("Enu","select image Uri for camera IOException: "+e.toString());
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == CAMERA) {
            // Camera results are used only with RESULT_OK. The data intent is not read, because
            // the photo already sits at selectedImage.
            if (resultCode == Activity.RESULT_OK) {


                String[] projection = {MediaStore.Images.Media.DATA};

                try {

                    // Reads the DATA column of the reserved entry to get its file path. A null
                    // cursor, an empty result or a missing column throws here, and the catch below
                    // handles it.
                    Cursor cursor = getActivity().getContentResolver().query(selectedImage, projection, null, null, null);
                    cursor.moveToFirst();
                    mediaPath=cursor.getString(cursor.getColumnIndex(projection[0]));
                    cursor.close();
                    if(mediaPath!=null){
                        // Unlike the gallery path, the camera entry goes through
                        // addImagesToArrayList with the MediaStore Uri.
                        MyUtility.addImagesToArrayList(imagesPath,new ImageModel(imageName,selectedImage));
                        Log.d("ImageName :",new File(String.valueOf(mediaPath)).getName());
                        Log.d("ImagePath :",mediaPath);
                        setRequiredImage(imageName);
                    }

                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                    bitmap=getResizedBitmap(bitmap,1000,700);

                    // The thumbnail is loaded from the same Uri the camera wrote to.
                    Picasso.with(getContext())
                            .load(selectedImage)
                            .resize(200,180)
                            .into((ImageView) getView().findViewById(getImageId(imageName)));

                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the Uri is still added to the list, but no flag is set.
                    MyUtility.addImagesToArrayList(imagesPath,new ImageModel(imageName,selectedImage));
                    Picasso.with(getContext())
                            .load(R.drawable.error)
                            .resize(200,180)
                            .into((ImageView) getView().findViewById(getImageId(imageName)));
                    Log.d("Enu","select image Uri for camera IOException: "+e.toString());
                    Toast.makeText(getContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * Scales a bitmap to exactly newWidth by newHeight through a Matrix. Each axis is scaled on
     * its own, so the aspect ratio changes whenever the targets differ from the source ratio. The
     * parameter order is height first, then width. For example, getResizedBitmap(bm, 1000, 700) on
     * a 2000 by 1500 image gives scaleWidth 700/2000 = 0.35 and scaleHeight 1000/1500 ≈ 0.667, so
     * the result is 700 wide and 1000 high. The final false turns off filtering while scaling.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;

        float scaleHeight = ((float) newHeight) / height;

        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();

        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    /**
     * Inverse of the onClick mapping: turns a slot key back into its ImageView id, so
     * onActivityResult can place the thumbnail. Any other key returns 0, which is not a view id.
     */
    public int getImageId(String imageName){
        switch (imageName) {
            case "owner_image":
                return R.id.ownerImageIV;
            case "outlet_image":
                return R.id.outletImageIV;
            case "NID_image":
                return R.id.nidImageIV;
            case "NID_image_back":
                return R.id.nidBackImageIV;
            case "trade_license_img":
                return R.id.tradeLicenseImageIV;
            case "image_passport":
                return R.id.passportImageIV;
            case "birth_certificate_img":
                return R.id.birthCertificateImageIV;
            case "visiting_card_img":
                return R.id.visitingCardImageIV;
            case "drivingLicense":
                return R.id.drivingLicenseImageIV;
        }
        return 0;
    }

    @Override
    public int getNextOffset() {
        // A fixed offset of 5, whatever data was entered.
        return 5;
    }

    /**
     * The back offset depends on the static StepOne.isSME flag: 1 when it is set, otherwise 7.
     * clearFields resets that flag after a successful upload, so the next run returns 7 unless
     * StepOne sets it again.
     */
    @Override
    public int getBackOffset() {

        if(StepOne.isSME){
            return 1;
        }
        return 7;
    }
    /**
     * Builds one multipart request from the given values and the collected photos, and sends it
     * with Retrofit's enqueue. The network call runs off the main thread, and the callbacks come
     * back on the main thread. The photo encoding in the loop runs before enqueue, on the calling
     * thread. Each parameter maps to one part. Positions in the final call, not parameter names,
     * decide which server field gets which value.
     */
    private void sendRegistrationDataToServer( String category,
                                               String subCategory,
                                               String businessType,
                                               String outletName,
                                               String ownerFName,
                                               String ownerLName,
                                               String outletAddress,
                                               String outletThana,
                                               String outletDistrict,
                                               String outletPostcode,
                                               String mobileNum,
                                               String email,
                                               String nidNum,
                                               String posCollectionCode,
                                               String imeiOneNum,
                                               String imeiTwoNum,
                                               String userType,
                                               String salesCode,
                                               String landmark,
                                               String operator,
                                               String bankAccountAvailable,
                                               String bankName,
                                               String bankAccountNum,
                                               String bankAccountName,
                                               String branchName,
                                               String chequeboxImage,
                                               String permanentDistrict,
                                               String permanentThana,
                                               String permanentPostcode,
                                               String permanentUnionOrWord,
                                               String permanentVillageName,
                                               String dateOfBirth,
                                               String gendar,
                                               String fatherName,
                                               String motherName,
                                               String religion,
                                               String maritalStatus,
                                               String lastEducation,
                                               String emergencyContactName,
                                               String mobleNumOfEC,
                                               String relationWithEC,
                                               String nomineeName,
                                               String nomineeFName,
                                               String nomineeMName,
                                               String nomineesDateOfBirth,
                                               String relationWithNominee,
                                               String nomineePercent,
                                               String nomineesNid,
                                               String cardNum,
                                               String dailyBusinessTransaction,
                                               String numOfBusinessTransaction,
                                               String expectingDailyBkashTransaction,
                                               String expectingNumOfDailyBkashTransaction,
                                               String associatedBkashAccount,
                                               String projectType,
                                               ArrayList<ImageModel> imagesPath, final StepperLayout.OnCompleteClickedCallback callback){
        // Shown before any work starts. Both callbacks dismiss it, so it stays up for the whole
        // encoding and request.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.show();
        progressDialog.setMessage("Uploading...");

        // The API interface is built from the Retrofit instance returned by
        // MyNetwork.getRetrofitPayWell.
        ConnApi imgConnApi = MyNetwork.getRetrofitPayWell().create(ConnApi.class);
        File file;

        // One body per photo slot. A slot with no usable entry in imagesPath stays null when it is
        // passed to the upload call.
        RequestBody outletIRB=null;
        RequestBody ownerIRB=null;
        RequestBody nidFrontIRB=null;
        RequestBody nidBackIRB=null;
        RequestBody tradeLicenseIRB=null;
        RequestBody passportIRB=null;
        RequestBody birthCirtificateIRB=null;
        RequestBody visitingCardIRB=null;
        RequestBody drivingLicenseIRB=null;

        // Each image is sent as base64 text wrapped in "xxCloud" markers
                for(ImageModel imageModel:imagesPath) {

            // A path that doesn't resolve gives a file named "null" that doesn't exist, so the
            // entry is skipped. Each part is rebuilt from the content Uri through FilePath.
            file = new File(String.valueOf(FilePath.getPath(getContext(), imageModel.getImagePath())));

            // Only entries whose path points to an existing file are encoded; the rest are logged
            // and skipped. When two entries share a slot key, the later one in the list replaces
            // the body built for the earlier one. Keys matching none of the nine slots are only
            // logged.
            if(file!=null && file.exists()) {
                Log.d("FILE","File exist");
                if (imageModel.getImageName().equals("outlet_image")) {
                    // Logs the whole base64 text of the outlet photo, then decodes and encodes the
                    // file again for the body.
                    Log.d("OUTLET_IMAGE",getStringImage(BitmapFactory.decodeFile(FilePath.getPath(getContext(), imageModel.getImagePath()))));
                    // The body is plain form text of type MultipartBody.FORM, not a file part. The
                    // path is resolved again through getActivity before the file is decoded.
                    outletIRB=RequestBody
                            .create(MultipartBody.FORM, "xxCloud"+getStringImage(BitmapFactory.decodeFile(FilePath.getPath(getActivity(), imageModel.getImagePath())))+"xxCloud");

                }else if (imageModel.getImageName().equals("owner_image")){
                    ownerIRB=RequestBody
                            .create(MultipartBody.FORM, "xxCloud"+getStringImage(BitmapFactory.decodeFile(FilePath.getPath(getActivity(), imageModel.getImagePath())))+"xxCloud");

                }else if (imageModel.getImageName().equals("NID_image")){
                    nidFrontIRB=RequestBody
                            .create(MultipartBody.FORM, "xxCloud"+getStringImage(BitmapFactory.decodeFile(FilePath.getPath(getActivity(), imageModel.getImagePath())))+"xxCloud");

                }else if (imageModel.getImageName().equals("NID_image_back")){
                    nidBackIRB=RequestBody
                            .create(MultipartBody.FORM, "xxCloud"+getStringImage(BitmapFactory.decodeFile(FilePath.getPath(getActivity(), imageModel.getImagePath())))+"xxCloud");

                }else if (imageModel.getImageName().equals("trade_license_img")){
                    tradeLicenseIRB=RequestBody
                            .create(MultipartBody.FORM, "xxCloud"+getStringImage(BitmapFactory.decodeFile(FilePath.getPath(getActivity(), imageModel.getImagePath())))+"xxCloud");

                }else if (imageModel.getImageName().equals("image_passport")){
                    passportIRB=RequestBody
                            .create(MultipartBody.FORM, "xxCloud"+getStringImage(BitmapFactory.decodeFile(FilePath.getPath(getActivity(), imageModel.getImagePath())))+"xxCloud");

                }else if (imageModel.getImageName().equals("birth_certificate_img")){
                    birthCirtificateIRB=RequestBody
                            .create(MultipartBody.FORM, "xxCloud"+getStringImage(BitmapFactory.decodeFile(FilePath.getPath(getActivity(), imageModel.getImagePath())))+"xxCloud");

                }else if (imageModel.getImageName().equals("visiting_card_img")){
                    visitingCardIRB=RequestBody
                            .create(MultipartBody.FORM, "xxCloud"+getStringImage(BitmapFactory.decodeFile(FilePath.getPath(getActivity(), imageModel.getImagePath())))+"xxCloud");

                }else if (imageModel.getImageName().equals("drivingLicense")){
                    drivingLicenseIRB=RequestBody
                            .create(MultipartBody.FORM, "xxCloud"+getStringImage(BitmapFactory.decodeFile(FilePath.getPath(getActivity(), imageModel.getImagePath())))+"xxCloud");

                }


                // Logs the resolved file name for every existing file, whatever its slot key.
                Log.d("file name :", file.getName());
            }
            else{
                Log.d("FILE","File don't exist");

            }
        }

        // Each text value becomes a form body of type MultipartBody.FORM, which is
        // multipart/form-data. An empty string is sent as an empty part.
        RequestBody categoryRB = RequestBody.create(MultipartBody.FORM, category);
        RequestBody subCategoryRB = RequestBody.create(MultipartBody.FORM, subCategory);
        RequestBody businessTypeRB = RequestBody.create(MultipartBody.FORM, businessType);
        RequestBody outletNameRB = RequestBody.create(MultipartBody.FORM, outletName);
        RequestBody outletAddressRB = RequestBody.create(MultipartBody.FORM, outletAddress);
        RequestBody ownerFNameRB = RequestBody.create(MultipartBody.FORM, ownerFName);
        RequestBody ownerLNameRB = RequestBody.create(MultipartBody.FORM, ownerLName);
        RequestBody outletThanaRB = RequestBody.create(MultipartBody.FORM, outletThana);
        RequestBody outletDistrictRB = RequestBody.create(MultipartBody.FORM, outletDistrict);
        RequestBody outletPostcodeRB = RequestBody.create(MultipartBody.FORM, outletPostcode);
        RequestBody mobileNumRB = RequestBody.create(MultipartBody.FORM, mobileNum);
        RequestBody emailRB = RequestBody.create(MultipartBody.FORM, email);
        RequestBody nidNumRB = RequestBody.create(MultipartBody.FORM, nidNum);
        RequestBody imeiOneNumRB = RequestBody.create(MultipartBody.FORM, imeiOneNum);
        RequestBody imeiTwoNumRB = RequestBody.create(MultipartBody.FORM, imeiTwoNum);
        RequestBody userTypeRB = RequestBody.create(MultipartBody.FORM, userType);
        RequestBody salesCodeRB = RequestBody.create(MultipartBody.FORM, salesCode);
        RequestBody posCollectionCodeRB = RequestBody.create(MultipartBody.FORM, posCollectionCode);
        RequestBody landmarkRB = RequestBody.create(MultipartBody.FORM, landmark);
        RequestBody operatorRB = RequestBody.create(MultipartBody.FORM, operator);

        RequestBody bankAccountAvailableRB = RequestBody.create(MultipartBody.FORM, bankAccountAvailable);
        RequestBody bankAccountNameRB = RequestBody.create(MultipartBody.FORM, bankAccountName);
        RequestBody bankNameRB = RequestBody.create(MultipartBody.FORM, bankName);
        RequestBody branchNameRB = RequestBody.create(MultipartBody.FORM, branchName);
        RequestBody bankAccountNumRB = RequestBody.create(MultipartBody.FORM, bankAccountNum);
        RequestBody chequeboxImageRB = RequestBody.create(MultipartBody.FORM, chequeboxImage);

        RequestBody permanentDistrictRB = RequestBody.create(MultipartBody.FORM, permanentDistrict);
        RequestBody permanentThanaRB = RequestBody.create(MultipartBody.FORM, permanentThana);
        RequestBody permanentPostcodeRB = RequestBody.create(MultipartBody.FORM, permanentPostcode);
        RequestBody permanentUnionOrWordRB = RequestBody.create(MultipartBody.FORM, permanentUnionOrWord);
        RequestBody permanentVillageNameRB = RequestBody.create(MultipartBody.FORM, permanentVillageName);

        RequestBody dateOfBirthRB = RequestBody.create(MultipartBody.FORM, dateOfBirth);
        RequestBody gendarRB = RequestBody.create(MultipartBody.FORM, gendar);
        RequestBody fatherNameRB = RequestBody.create(MultipartBody.FORM, fatherName);
        RequestBody motherNameRB = RequestBody.create(MultipartBody.FORM, motherName);
        RequestBody religionRB = RequestBody.create(MultipartBody.FORM, religion);
        RequestBody maritalStatusRB = RequestBody.create(MultipartBody.FORM, maritalStatus);
        RequestBody lastEducationRB = RequestBody.create(MultipartBody.FORM, lastEducation);

        RequestBody nomineeNameRB = RequestBody.create(MultipartBody.FORM, nomineeName);
        RequestBody nomineeFNameRB = RequestBody.create(MultipartBody.FORM, nomineeFName);
        RequestBody nomineeMNameRB = RequestBody.create(MultipartBody.FORM, nomineeMName);
        RequestBody nomineesNidRB = RequestBody.create(MultipartBody.FORM, nomineesNid);
        RequestBody nominnesDateOfBirthRB = RequestBody.create(MultipartBody.FORM, nomineesDateOfBirth);
        RequestBody nominnesPercentRB = RequestBody.create(MultipartBody.FORM, nomineePercent);
        RequestBody relationWithNomineesRB = RequestBody.create(MultipartBody.FORM, relationWithNominee);

        RequestBody ecNameRB = RequestBody.create(MultipartBody.FORM, emergencyContactName);
        RequestBody ecMobileNumRB = RequestBody.create(MultipartBody.FORM, mobleNumOfEC);
        RequestBody ecRelationNameRB = RequestBody.create(MultipartBody.FORM, relationWithEC);

        RequestBody cardNumRB = RequestBody.create(MultipartBody.FORM, cardNum);
        RequestBody dailyPosCardNumRB = RequestBody.create(MultipartBody.FORM, dailyBusinessTransaction);
        RequestBody numOfDailyPosCardNumRB = RequestBody.create(MultipartBody.FORM, numOfBusinessTransaction);
        RequestBody dailyBkashTransactionRB = RequestBody.create(MultipartBody.FORM, expectingDailyBkashTransaction);
        RequestBody numOfDailyBkashTransactionRB = RequestBody.create(MultipartBody.FORM, expectingNumOfDailyBkashTransaction);
        RequestBody bkashNumRB = RequestBody.create(MultipartBody.FORM, associatedBkashAccount);
        RequestBody projectTypeRB = RequestBody.create(MultipartBody.FORM, projectType);

        // The argument order must follow the parameter order declared in
        // ConnApi.uploadAccountOpeningData, and it differs from this method's own order. For
        // example, landmark comes before the IMEI numbers, and the collection code comes after the
        // sales code.
        imgConnApi.uploadAccountOpeningData(categoryRB,
                subCategoryRB,
                businessTypeRB,
                outletNameRB,
                ownerFNameRB,
                ownerLNameRB,
                outletAddressRB,
                outletThanaRB,
                outletDistrictRB,
                outletPostcodeRB,
                mobileNumRB,
                emailRB,
                nidNumRB,
                landmarkRB,
                imeiOneNumRB,
                imeiTwoNumRB,
                userTypeRB,
                salesCodeRB,
                posCollectionCodeRB,
                operatorRB,
                outletIRB,
                ownerIRB,
                nidFrontIRB,
                nidBackIRB,
                tradeLicenseIRB,
                passportIRB,
                birthCirtificateIRB,
                visitingCardIRB,
                drivingLicenseIRB,
                bankAccountAvailableRB,
                bankNameRB,
                bankAccountNumRB,
                bankAccountNameRB,
                branchNameRB,
                chequeboxImageRB,
                permanentDistrictRB,
                permanentThanaRB,
                permanentPostcodeRB,
                permanentUnionOrWordRB,
                permanentVillageNameRB,
                dateOfBirthRB,
                gendarRB,
                fatherNameRB,
                motherNameRB,
                religionRB,
                maritalStatusRB,
                lastEducationRB,
                ecNameRB,
                ecMobileNumRB,
                ecRelationNameRB,
                nomineeNameRB,
                nomineeFNameRB,
                nomineeMNameRB,
                nominnesDateOfBirthRB,
                relationWithNomineesRB,
                nominnesPercentRB,
                nomineesNidRB,
                cardNumRB,
                dailyPosCardNumRB,
                numOfDailyPosCardNumRB,
                dailyBkashTransactionRB,
                numOfDailyBkashTransactionRB,
                bkashNumRB,
                projectTypeRB)
                .enqueue(new Callback<RegistrationResponsePojo>() {
                    @Override
                    public void onResponse(Call<RegistrationResponsePojo> call, Response<RegistrationResponsePojo> response) {
                        // A successful HTTP response ends the flow below: the stored data is reset
                        // and the stepper is completed. An HTTP error keeps the form for another try.
                        if (response.isSuccessful()){
                            // The status in the body is a string. Both branches show the server's
                            // message, so "200" and any other status look the same to the user.
                            if(response.body().getStatus().equals("200")){
                                // getContext is checked because the fragment may be detached by
                                // the time the response arrives, and a toast needs a context.
                                if (getContext() != null)
                                    Toast.makeText(getContext(),response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }else{
                                if (getContext() != null)
                                    Toast.makeText(getContext(),response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                            Log.d("Send_Response_o", String.valueOf(response.body().toString()));

                        }else{
                            Log.d("Send_Response_f", String.valueOf(response.body()));
                            if (getContext() != null)
                                Toast.makeText(getContext(), "Network error!!!!!", Toast.LENGTH_LONG).show();
                        }
                        progressDialog.dismiss();
                        // This runs only after the server accepted the upload, so the collected data
                        // survives a failure and the user can resubmit.
                        if (response.isSuccessful()){
                            clearFields(getView());
                            // complete() lets the stepper finish only after clearFields has reset
                            // the shared data.
                            callback.complete();
                        }

                    }

                    // A connection failure or an unreadable response leaves every field and photo
                    // in place and does not complete the stepper, so the user can press complete
                    // again.
                    @Override
                    public void onFailure(Call<RegistrationResponsePojo> call, Throwable t) {
                        // Error during connection, or invalid response
                        if (getContext() != null)
                            Toast.makeText(getContext(), "Network error!!!!!", Toast.LENGTH_LONG).show();
                        Log.d("Reg_error", t.toString());
                        t.printStackTrace();
                        progressDialog.dismiss();
                    }
                });
    }
    /**
     * Runs only after a successful upload. It resets the shared AllDataModel through resetAll, the
     * six flags that the required checks read, and the static StepOne.isSME flag.
     */
    private void clearFields(View root){
        AllDataSingleton.getAllDataInstance().getAllDataModel().resetAll();
        outletImageFlag=false;
        ownerImageFlag=false;
        nidFrontImageFlag=false;
        tradeLicenseImageFlag=false;
        visitingCardImageFlag=false;
        nidBackImageFlag=false;
        StepOne.isSME=false;

    }

    /**
     * Resizes the bitmap to 700 wide by 1000 high through getResizedBitmap, compresses it in
     * memory to JPEG at quality 90, and returns the bytes as Base64 text. Base64.DEFAULT wraps the
     * output with line breaks, so the text spans many lines. Every photo ends up as 700,000 pixels
     * whatever its source size. The source bitmap must be non-null.
     */
    public String getStringImage(Bitmap bmp){

        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        bmp=getResizedBitmap(bmp,1000,700);

        bmp.compress(Bitmap.CompressFormat.JPEG, 90, ba);
        byte [] byte_arr = ba.toByteArray();
        return Base64.encodeToString(byte_arr, Base64.DEFAULT);
    }


    /**
     * Marks a slot as filled once its photo is stored, and onActivityResult calls it only on a
     * success path. A key outside the nine known ones changes nothing.
     */
    void setRequiredImage(String imageName){
        switch (imageName) {
            case "owner_image":
                ownerImageFlag=true;
                break;
            case "outlet_image":
                outletImageFlag=true;
                break;
            case "NID_image":
                nidFrontImageFlag=true;
                break;
            case "NID_image_back":
                nidBackImageFlag=true;
                break;
            case "trade_license_img":
                tradeLicenseImageFlag=true;
                break;
            case "image_passport":
                passportImageFlag=true;
                break;
            case "birth_certificate_img":
                birhtCertificateImageFlag=true;
                break;
            case "visiting_card_img":
                visitingCardImageFlag=true;
                break;
            case "drivingLicense":
                drivingLicenseImageFlag=true;
                break;

        }
    }
}
