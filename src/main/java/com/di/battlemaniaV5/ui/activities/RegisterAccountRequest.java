/*
 * Sends the new-account form from CreateNewAccount as a Volley JSON request, with
 * CreateAccountListener and CreateAccountErrorListener handling the answer. Its only header is
 * x-localization, the language stored by LocaleHelper.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RegisterAccountRequest extends JsonObjectRequest {

    public final CreateNewAccount account;

    public RegisterAccountRequest(CreateNewAccount account, String url, JSONObject jsonObject, CreateAccountListener successListener, CreateAccountErrorListener errorListener) {
        super(url, jsonObject, successListener, errorListener);
        this.account = account;
    }

    @Override
    public final Map getHeaders() {
        // This is the only header sent; unlike the member requests, it carries no Authorization
        // token.
        HashMap headers = new HashMap();
        headers.put("x-localization", LocaleHelper.getPersist(account.context));
        return headers;
    }
}
