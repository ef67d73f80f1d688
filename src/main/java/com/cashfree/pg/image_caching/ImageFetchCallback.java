/*
 * Serves two unrelated roles through four Object fields whose meaning depends on how the object is
 * used. As an IAction, onAction treats the fields as an image request handler, caching database,
 * image store response and network checks, and starts one ImageNetworkRequest per URL in the list
 * it receives. As a Volley Response.Listener, onResponse reads a JSON reply and, by mode, either
 * reports a created challenge in a dialog over the LudoActivity or fills
 * SelectMatchPositionActivity with match data. The constructor's argument order must match the
 * role, since each Object field is cast on use.
 */
package com.cashfree.pg.image_caching;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.w;

import com.android.volley.Response;
import com.cashfree.pg.base.IAction;
import com.cashfree.pg.image_caching.database.ImageCachingDatabase;
import com.cashfree.pg.image_caching.network.ImageNetworkRequest;
import com.cashfree.pg.network.INetworkChecks;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.ChallengeCreatedClickListener;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.LudoActivity;
import com.di.battlemaniaV5.ui.activities.SelectMatchPositionActivity;
import com.di.battlemaniaV5.ui.activities.SelectedGameActivity;
import com.di.battlemaniaV5.ui.activities.CreateChallengeSubmitListener;
import com.di.battlemaniaV5.ui.activities.CreateChallengeClickListener;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageFetchCallback implements IAction, Response.Listener {
    public final byte mode;
    public final Object handler;
    public final Object database;
    public final Object storeResponse;
    public final Object networkChecks;

	/**
	 * Only this value selects the challenge branch of onResponse; every other mode takes the
	 * match-position branch, and onAction ignores the mode.
	 */
	final static byte CREATE_CHALLENGE = 1;

    public ImageFetchCallback(Object handler, Object database, Object storeResponse, Object networkChecks, byte mode) {
        this.mode = mode;
        this.handler = handler;
        this.database = database;
        this.storeResponse = storeResponse;
        this.networkChecks = networkChecks;
    }


    @Override
    public void onAction(Object eventObject) {
        ImageRequestHandler imageRequestHandler = (ImageRequestHandler) handler;
        ImageCachingDatabase imageCachingDatabase = (ImageCachingDatabase) database;
        ImageStoreResponse imageStoreResponse = (ImageStoreResponse) storeResponse;
        INetworkChecks imageNetworkChecks = (INetworkChecks) networkChecks;
        // Index i of the list gives request i. Each listener is built with the whole list and its
        // index, and all requests share the same handler, database and store response. An empty
        // list starts nothing.
        List<String> imageUrls = (List<String>) eventObject;
        for (int index = 0; index < imageUrls.size(); index++) {
            w imageResponseListener = new w(imageRequestHandler, imageCachingDatabase, imageUrls, index, imageStoreResponse);
            ImageNetworkRequest imageNetworkRequest = new ImageNetworkRequest(imageUrls.get(index), imageCachingDatabase.getExecutorService());
            imageNetworkRequest.setResponseListener(imageResponseListener);
            imageNetworkRequest.setNetworkChecks(imageNetworkChecks);
            imageNetworkRequest.execute(imageUrls.get(index));
        }
    }

    @Override
    public void onResponse(Object data) {
        switch(mode) {
            case CREATE_CHALLENGE: {
                // In this mode the fields hold, in order, the submit listener, the challenge
                // dialog, the coin input field and the game label shown in the rules text.
                final CreateChallengeSubmitListener submitListener = (CreateChallengeSubmitListener)this.handler;
                final Dialog challengeDialog = (Dialog)this.database;
                final EditText coinInput = (EditText) this.storeResponse;
                final String gameLabel = (String)this.networkChecks;
                JSONObject response = (JSONObject) data;
                final CreateChallengeClickListener clickListener = submitListener.clickListener;
                Log.d("nk", response.toString());
                try {
                    // The loading dialog is dismissed before the status is read, so even a reply
                    // without a status key closes it before the JSONException is caught.
                    LudoActivity ludoActivity = clickListener.ludoActivity;
                    ludoActivity.loadingDialog.dismiss();
                    // Status is compared as the string true. A true reply closes the challenge
                    // form, clears the coin input and shows a confirmation; any other value shows
                    // the reply's message in a toast.
                    if (TextUtils.equals(response.getString("status"), "true")){
                        challengeDialog.dismiss();
                        coinInput.setText("");
                        Dialog dialog = new Dialog(ludoActivity);
                        // The confirmation reuses the challenge-creation layout: its title and
                        // rules text are replaced, and the username, coin, password-choice and
                        // private-info controls are hidden.
                        dialog.setContentView(R.layout.create_challenge);
                        TextView textView = (TextView)dialog.findViewById(R.id.main_title);
                        textView.setText("Wow\nContest create successfully");
                        TextView textView1 = (TextView)dialog.findViewById(R.id.rulesid);
                        textView1.setText("1. You can see your contest in my contest section\n2. Now wait for someone who accept your contest.\n3. After that create room in " +
                                gameLabel + "  app  and update it.\n4. When your match complete take winning screen shot and upload.");
                        EditText editText = (EditText)dialog.findViewById(R.id.usernameid);
                        EditText editText1 = (EditText)dialog.findViewById(R.id.coinsid);
                        TextInputLayout textInputLayout = (TextInputLayout)dialog.findViewById(R.id.textinputlayoutforaddinfousername);
                        TextInputLayout textInputLayout1 = (TextInputLayout)dialog.findViewById(R.id.textinputlayoutforaddinfocoin);
                        RadioGroup radioGroup = (RadioGroup)dialog.findViewById(R.id.pwradiogroup_ed);
                        TextInputLayout textInputLayout2 = (TextInputLayout)dialog.findViewById(R.id.passwordtextinputlayout);
                        ImageView imageView = (ImageView)dialog.findViewById(R.id.privateinfo);
                        editText.setVisibility(View.GONE);
                        textInputLayout.setVisibility(View.GONE);
                        editText1.setVisibility(View.GONE);
                        textInputLayout1.setVisibility(View.GONE);
                        radioGroup.setVisibility(View.GONE);
                        textInputLayout2.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gameicongreen, 0, 0, 0);
                        LinearLayout linearLayout = (LinearLayout)dialog.findViewById(R.id.create_challage_ll);
                        Button button = (Button)dialog.findViewById(R.id.newcancel1);
                        button.setText("OK");
                        button.setOnClickListener(
                                new ChallengeCreatedClickListener(submitListener, dialog, (byte) 6));
                        dialog.create();
                        dialog.show();
                    } else {
                        Toast.makeText(ludoActivity.getApplicationContext(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A reply missing status, or missing message on failure, ends here with only a
                    // printed stack trace and no toast.
                    e.printStackTrace();
                }
                break;
            }

            default: {
                // In this mode handler holds the activity, database a string used only in the log
                // tag, storeResponse the match type and networkChecks the number of positions.
                final SelectMatchPositionActivity activity = (SelectMatchPositionActivity)this.handler;
                String logTag = (String)this.database;
                final String matchType = (String) this.storeResponse;
                final String total = (String) this.networkChecks;
                JSONObject pairingData = (JSONObject)data;

                Log.d("single----" + logTag, pairingData.toString());
                Log.d("df", pairingData.toString());
                try {
                    // Only the exact string false is treated as failure; every other status value
                    // is parsed as a success.
                    if (pairingData.getString("status").equals("false")){
                        // On failure the loading dialog is closed, the message is toasted and
                        // SelectedGameActivity is started; this activity is not finished.
                        activity.loadingDialog.dismiss();
                        Toast.makeText(activity.getApplicationContext(),
                                pairingData.getString("message"), Toast.LENGTH_SHORT).show();

                        activity.startActivity(new Intent(activity.getApplicationContext(),SelectedGameActivity.class));

                    } else {
                        // message arrives as a JSON string rather than an object, so it is parsed
                        // again, and its match field is a further nested JSON string. For example,
                        // message must hold match, a result array and pubg_id, and match must hold
                        // match_name, m_id and entry_fee.
                        JSONObject message = new JSONObject(pairingData.getString("message"));
                        JSONObject match = new JSONObject(message.getString("match"));
                        activity.matchTitleView.setText(match.getString("match_name"));
                        // The result array, match id, entry fee and pubg_id from the reply go to
                        // the activity together with the match type and position count from the
                        // fields and the activity's own matchData.
                        activity.JSON_PARSE_DATA_AFTER_WEBCALL(
                                matchType, message.getJSONArray("result"), match.getString("m_id"),
                                match.getString("entry_fee"), total, activity.matchData,
                                message.getString("pubg_id"));
                    }

                } catch (JSONException e) {
                    // A missing key or a nested string that is not valid JSON stops processing
                    // here with only a printed stack trace; anything set before the failing read,
                    // such as the title, keeps its value.
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
