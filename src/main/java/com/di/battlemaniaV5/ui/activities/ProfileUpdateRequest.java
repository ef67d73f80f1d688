/*
 * Builds the multipart POST that saves the profile form: text fields go in as form parameters, an
 * optional JPEG as a file part, and the stored login token as a bearer header. Volley calls the
 * three getters when it sends the request. Values read from the activity (image bytes, file name,
 * member id, password, country code, token) therefore reflect its state at that moment, while the
 * form fields are fixed at construction.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.VolleyMultipartRequest;

import java.util.HashMap;
import java.util.Map;

public final class ProfileUpdateRequest extends VolleyMultipartRequest {

    public final MyProfileActivity activity;
    public final String firstName;
    public final String lastName;
    public final String userName;
    public final String mobileNo;
    public final String emailId;
    public final String dob;
    public final String gender;

    public final Map getByteData() {
        HashMap params = new HashMap();
        byte[] data = this.activity.profileImageBytes;
        // The image part is added only when bytes exist and are non-empty, so an update without a
        // new picture sends the text fields alone.
        if (data != null && data.length > 0) {
            params.put("profile_image", new VolleyMultipartRequest.DataPart(this.activity.imageFileName, data, "image/jpeg"));
        }
        return params;
    }

    public final Map getHeaders() {
        HashMap headers = new HashMap();
        CurrentUser user = this.activity.userLocalStore.getLoggedInUser();
        // The token is read from the local store on each call rather than kept in a field.
        String str = "Bearer " + user.getToken();
        headers.put("Authorization", str);
        return headers;
    }

    public final Map getParams() {
        HashMap params = new HashMap();
        params.put("member_id", this.activity.currentUser.getMemberid());
        params.put("first_name", this.firstName);
        params.put("last_name", this.lastName);
        params.put("user_name", this.userName);
        params.put("mobile_no", this.mobileNo);
        params.put("email_id", this.emailId);
        params.put("dob", this.dob);
        params.put("gender", this.gender);
        // The constant submit=save is sent with every update alongside the form fields.
        params.put("submit", "save");
        params.put("member_pass", this.activity.currentUser.getPassword());
        params.put("country_code", this.activity.countryCode);
        return params;
    }

    /**
     * The callbacks go straight to the base class. activity is assigned last, but nothing reads it
     * until Volley calls the getters.
     */
    public ProfileUpdateRequest(MyProfileActivity activity, String url, ProfileUpdateCallback successListener, ProfileUpdateListener errorListener, String firstName, String lastName, String userName, String mobileNo, String emailId, String dob, String gender) {
        super(Request.Method.POST, url, successListener, errorListener);
        this.firstName = firstName;
        this.lastName = lastName;
        this.userName = userName;
        this.mobileNo = mobileNo;
        this.emailId = emailId;
        this.dob = dob;
        this.gender = gender;
        this.activity = activity;
    }
}
