/*
 * Declares the app's HTTP calls as a Retrofit interface; each method returns an unexecuted Call
 * that the caller runs with execute or enqueue. Paths are relative, so a request goes to the base
 * URL of whichever Retrofit instance built the proxy, and that instance's converter maps the JSON
 * reply onto the declared response type. Lookups send small form-encoded bodies. The two upload
 * methods instead send one multipart part per form field, and each part's name is the key the
 * server reads.
 */
package com.example.yasinhosain.paywellaccountopening.network;

import com.example.yasinhosain.paywellaccountopening.pojo.CategoryAndBusinessTypeResponse;
import com.example.yasinhosain.paywellaccountopening.pojo.DistrictListResponsePojo;
import com.example.yasinhosain.paywellaccountopening.pojo.GetMultipleResponsePojo;
import com.example.yasinhosain.paywellaccountopening.pojo.LoginResponsePojo;
import com.example.yasinhosain.paywellaccountopening.pojo.MissingDataPojo;
import com.example.yasinhosain.paywellaccountopening.pojo.PostCodeListResponsePojo;
import com.example.yasinhosain.paywellaccountopening.pojo.RegistrationResponsePojo;
import com.example.yasinhosain.paywellaccountopening.pojo.ReligionMaritalStatusEducationPojo;
import com.example.yasinhosain.paywellaccountopening.pojo.ThanaListResponsePojo;
import com.example.yasinhosain.paywellaccountopening.pojo.UnverifiedFieldsPojo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ConnApi {
    /**
     * This method takes no parameters, so Retrofit sends the POST with an empty body and only the
     * path decides what comes back.
     */
    @POST("PaywellSetting/businessType")
    Call<CategoryAndBusinessTypeResponse> getCategorySubcategoryAndBusinessType();

    /**
     * The three location lookups share one endpoint. They are told apart by the mode field's value
     * and by how many IDs are sent: districts send only mode, thanas add distriID, and postcodes
     * add both distriID and thanaID. The mode strings themselves are supplied by callers.
     */
    @FormUrlEncoded
    @POST("crs3291/android/sales_manager/district_info_bangladesh.php")
    Call<DistrictListResponsePojo> getDistrictFromServer(@Field("mode") String districtListMode);

    /**
     * The form key is spelled distriID and must stay that way; the Java parameter name plays no
     * part in the request.
     */
    @FormUrlEncoded
    @POST("crs3291/android/sales_manager/district_info_bangladesh.php")
    Call<ThanaListResponsePojo> getThanaFromServer(@Field("mode") String thanListMode, @Field("distriID") String distriID);

    /**
     * Postcodes are looked up by district and thana together, so a caller needs both a district ID
     * and a thana ID before making this call.
     */
    @FormUrlEncoded
    @POST("crs3291/android/sales_manager/district_info_bangladesh.php")
    Call<PostCodeListResponsePojo> getPostCodeFromServer(@Field("mode") String postCodeMode, @Field("distriID") String districtId, @Field("thanaID") String thanaId);

    @Multipart
    @POST("crs3291/android/sales_manager/pushUnverifiedDataFromSalesApp.php")
    Call<RegistrationResponsePojo> uploadUnverifiedData(@Part("id") RequestBody id, @Part("category") RequestBody category, @Part("category_id") RequestBody category_id, @Part("sub_category_id") RequestBody sub_category_id, @Part("business_type_id") RequestBody business_type_id, @Part("outlet_name") RequestBody outlet_name, @Part("owner_name") RequestBody owner_name, @Part("owner_last_name") RequestBody owner_last_name, @Part("thana") RequestBody thana, @Part("district") RequestBody district, @Part("post_code") RequestBody post_code, @Part("mobile_number") RequestBody mobile_number, @Part("nidNumber") RequestBody nidNumber, @Part("landmark") RequestBody landmark, @Part("outlet_img_status") RequestBody outlet_img_status, @Part("owner_img") RequestBody owner_img, @Part("nid_img") RequestBody nid_img, @Part("nid_back_img") RequestBody nid_back_img, @Part("trade_license_img") RequestBody trade_license_img, @Part("image_passport") RequestBody image_passport, @Part("birth_certificate_img") RequestBody birth_certificate_img, @Part("visiting_card_img") RequestBody visiting_card_img, @Part("driving_license_imege") RequestBody driving_license_imege, @Part("bank_account_available") RequestBody bank_account_available, @Part("bankName") RequestBody bankName, @Part("bankAccountNo") RequestBody bankAccountNo, @Part("bankAccountName") RequestBody bankAccountName, @Part("branchName") RequestBody branchName, @Part("cheque_Book_image") RequestBody cheque_Book_image,
                                                  @Part("PermanentDistrict") RequestBody PermanentDistrict, @Part("PermanentThana") RequestBody PermanentThana, @Part("PermanentPostCode") RequestBody PermanentPostCode, @Part("PermanentUnionWard") RequestBody PermanentUnionWard, @Part("PermanentVillageName") RequestBody PermanentVillageName, @Part("DateOfBirth") RequestBody DateOfBirth, @Part("Gender") RequestBody Gender, @Part("FathersName") RequestBody FathersName, @Part("MothersName") RequestBody MothersName, @Part("Religion") RequestBody Religion, @Part("MaritalStatus") RequestBody MaritalStatus, @Part("LastEducation") RequestBody LastEducation, @Part("EmergencyContactName") RequestBody EmergencyContactName,
                                                  @Part("MobileNoofEC") RequestBody MobileNoofEC, @Part("RelationWithContactPerson") RequestBody RelationWithContactPerson, @Part("NomineeName") RequestBody NomineeName, @Part("NomineesFathersName") RequestBody NomineesFathersName, @Part("NomineesMothersName") RequestBody NomineesMothersName, @Part("NomineesDateOfBirth") RequestBody NomineesDateOfBirth, @Part("RelationWithNominee") RequestBody RelationWithNominee, @Part("NomineePercent") RequestBody NomineePercent, @Part("NomineeNationalIDNo") RequestBody NomineeNationalIDNo, @Part("CardNo") RequestBody CardNo, @Part("ProjectType") RequestBody ProjectType, @Part("dailyBusinessTransection") RequestBody dailyBusinessTransection, @Part("numberOfBusinessTransection") RequestBody numberOfBusinessTransection, @Part("expectingDailybKashTransection") RequestBody expectingDailybKashTransection, @Part("expectingNumberofDailybKashTransection") RequestBody expectingNumberofDailybKashTransection, @Part("associatedbKashAccount") RequestBody associatedbKashAccount);

    /**
     * Asks for one record's stored fields by its id, sent as a form field, and reads the reply as
     * MissingDataPojo.
     */
    @FormUrlEncoded
    @POST("SalesOfficerManage/getUnverifiedData")
    Call<MissingDataPojo> getMissingData(@Field("id") String id);

    /**
     * This upload uses different part names from uploadUnverifiedData for the same data:
     * PermanentThana there is permanentThana here, and MobileNoofEC there is ECMobile here. Values
     * therefore cannot be carried between the two by copying key names. It also sends parts the
     * other upload lacks, among them email, outlet address, imei, alternate_imei, UserType,
     * sales_code, collection_code and operators. Every key must be matched exactly as written.
     */
    @Multipart
    @POST("crs3291/android/sales_manager/getRetailerInformationForRegistrationFromSealsApp.php?")
    Call<RegistrationResponsePojo> uploadAccountOpeningData(@Part("CategoryId") RequestBody CategoryId, @Part("subCategoryId") RequestBody subCategoryId, @Part("business_type_id") RequestBody business_type_id, @Part("outlet_name") RequestBody outlet_name, @Part("owner_name") RequestBody owner_name, @Part("owner_last_name") RequestBody owner_last_name, @Part("outlet_address") RequestBody outlet_address, @Part("thana") RequestBody thana, @Part("district") RequestBody district, @Part("post_code") RequestBody post_code, @Part("mobile_number") RequestBody mobile_number, @Part("email") RequestBody email, @Part("nidNumber") RequestBody nidNumber, @Part("landmark") RequestBody landmark, @Part("imei") RequestBody imei, @Part("alternate_imei") RequestBody alternate_imei, @Part("UserType") RequestBody UserType, @Part("sales_code") RequestBody sales_code, @Part("collection_code") RequestBody collection_code, @Part("operators") RequestBody operators, @Part("outlet_img") RequestBody outlet_img, @Part("owner_img") RequestBody owner_img, @Part("nid_img") RequestBody nid_img, @Part("nid_back_img") RequestBody nid_back_img, @Part("trade_license_img") RequestBody trade_license_img, @Part("image_passport") RequestBody image_passport, @Part("birth_certificate_img") RequestBody birth_certificate_img, @Part("visiting_card_img") RequestBody visiting_card_img, @Part("driving_license_imege") RequestBody driving_license_imege, @Part("baknStatus") RequestBody baknStatus,
                                                               @Part("bankName") RequestBody bankName, @Part("bankAccountNo") RequestBody bankAccountNo, @Part("bankAccountName") RequestBody bankAccountName, @Part("branchName") RequestBody branchName, @Part("chequeBookimage") RequestBody chequeBookImage,
                                                               @Part("PermanentDistrict") RequestBody PermanentDistrict, @Part("permanentThana") RequestBody permanentThana, @Part("permanentPostCode") RequestBody permanentPostCode, @Part("permanentUnion") RequestBody permanentUnion, @Part("permanentVillageName") RequestBody permanentVillageName, @Part("dateOfBirth") RequestBody dateOfBirth, @Part("gender") RequestBody gender, @Part("fatherName") RequestBody fatherName, @Part("motherName") RequestBody motherName, @Part("religion") RequestBody religion, @Part("maritalStatus") RequestBody maritalStatus, @Part("lastEducation") RequestBody lastEducation, @Part("emergencyContactName") RequestBody emergencyContactName, @Part("ECMobile") RequestBody ECMobile, @Part("relationWithContactPerson") RequestBody relationWithContactPerson, @Part("NomineeName") RequestBody NomineeName, @Part("nomineeFatherName") RequestBody nomineeFatherName,
                                                               @Part("nomineeMotherName") RequestBody nomineeMotherName, @Part("nomineeDateOfBirth") RequestBody nomineeDateOfBirth, @Part("relationwithNominee") RequestBody relationwithNominee, @Part("nomineePercent") RequestBody nomineePercent, @Part("nomineeNationalIdNo") RequestBody nomineeNationalIdNo, @Part("cardNo") RequestBody cardNo,
                                                               @Part("dailyBusinessTransection") RequestBody dailyBusinessTransection, @Part("numberOfBusinessTransection") RequestBody numberOfBusinessTransection, @Part("expectingDailybKashTransection") RequestBody expectingDailybKashTransection, @Part("expectingNumberofDailybKashTransection") RequestBody expectingNumberofDailybKashTransection, @Part("associatedbKashAccount") RequestBody associatedbKashAccount, @Part("projectType") RequestBody projectType);

    /**
     * Sends username and password as form fields. A Call that completes without an exception only
     * means the HTTP exchange finished, so whether the login was accepted has to be read from the
     * status code or the parsed LoginResponsePojo.
     */
    @FormUrlEncoded
    @POST("SalesOfficerManage/salesOfficerLogin")
    Call<LoginResponsePojo> getAuthenticateUser(@Field("username") String username, @Field("password") String password);

    /**
     * status and id are ints, which Retrofit sends as decimal text, so 3 and 42 become
     * status=3&id=42. The two dates go as given, with no format imposed here.
     */
    @FormUrlEncoded
    @POST("SalesOfficerManage/retailerRegistrationSituation")
    Call<GetMultipleResponsePojo> getStatusResponse(@Field("status") int status, @Field("id") int id, @Field("fromDate") String fromDate, @Field("toDate") String toDate);

    /**
     * Keyed by the sales code string, unlike getMissingData, which is keyed by a record id.
     */
    @FormUrlEncoded
    @POST("SalesOfficerManage/getUnverifiedDataList")
    Call<UnverifiedFieldsPojo> getUnverifiedUser(@Field("sales_code") String salesCode);

    /**
     * Sends one form field, thanaID, and parses the reply as ReligionMaritalStatusEducationPojo.
     */
    @FormUrlEncoded
    @POST("PaywellSetting/getGenderReligionMaritalstatusLastEducationRelation")
    Call<ReligionMaritalStatusEducationPojo> getReligionFromServer(@Field("thanaID") String thanaId);
}
