/*
 * Loads the member list from the friends endpoint and adds one row per member, each with a button
 * whose label reflects the current friendship. Every button gets a FriendsClickListener bound to
 * that member's friend/<member_id> URL. The list load and every row action share this activity's
 * progress dialog, request queue and resources.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The other members, each with an add or remove friend action. */
public class FriendsActivity extends AppCompatActivity {
    public Dialog progressDialog;
    public Resources resources;
    public UserLocalStore userLocalStore;
    /**
     * The list load and all row actions share this one queue.
     */
    public RequestQueue requestQueue;
    public LinearLayout friendList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        resources = LocaleHelper.setLocale(this).getResources();
        progressDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(this);
        friendList = findViewById(R.id.friendlist);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        progressDialog.show();
        // Kind 1 marks the list-load answer, and the same object handles both success and error.
        FriendsResponseListener listener = new FriendsResponseListener(this, (byte) 1);
        requestQueue.add(new UserStoreJsonRequest(resources.getString(R.string.api) + "friends", listener, listener, userLocalStore));
    }

    /**
     * Rows are added to whatever friendList already holds, so calling this twice shows each member
     * twice. A missing key throws JSONException to the caller, and the rows added before it stay
     * on screen.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray members) throws JSONException {
        String add = resources.getString(R.string.friend_add), remove = resources.getString(R.string.friend_remove);
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            // attachToRoot is false so the row takes the list's layout params, and addView below
            // then adds it exactly once.
            View row = getLayoutInflater().inflate(R.layout.friends_row, friendList, false);
            ((TextView) row.findViewById(R.id.friendname)).setText(member.getString("user_name"));
            Button action = row.findViewById(R.id.friendaction);
            // An is_friend of "1" shows the remove label. Any other value, for example "0", shows
            // the add label.
            action.setText("1".equals(member.getString("is_friend")) ? remove : add);
            String url = resources.getString(R.string.api) + "friend/" + member.getString("member_id");
            action.setOnClickListener(new FriendsClickListener(this, action, url));
            friendList.addView(row);
        }
    }
}
