/*
 * Runs the chat for one challenge: onCreate reads the extras and the logged-in user, wires the
 * back and send controls, and subscribes this activity to the challenge's node in the realtime
 * database. Each child added there, old or new, becomes a text row, aligned by whether the
 * logged-in member sent it. fireabse_push_noti posts the current input text so the server can
 * notify the given member, and onDestroy drops the subscription.
 */
package com.di.battlemaniaV5.ui.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.ChatData;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat of one Ludo challenge (extras "ludo_challenge_id", "opponent_id", "opponent_name"): messages live
 * in the realtime database under ludo_chat/{challenge id}; each sent one also asks the server to notify the
 * opponent.
 */
public class LudoChatActivity extends AppCompatActivity implements ChildEventListener {
    public DatabaseReference chatReference;
    public EditText messageInput;
    public String notificationTarget;
    public CurrentUser user;
    public UserLocalStore userLocalStore;
    public LinearLayout messagesLayout;
    public String challengeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludo_chat);
        userLocalStore = new UserLocalStore(getApplicationContext());
        user = userLocalStore.getLoggedInUser();
        challengeId = getIntent().getStringExtra("ludo_challenge_id");
        notificationTarget = getIntent().getStringExtra("opponent_id");
        ((TextView) findViewById(R.id.chattitle)).setText(getIntent().getStringExtra("opponent_name"));
        messageInput = findViewById(R.id.chatinput);
        messagesLayout = findViewById(R.id.chatmessages);
        findViewById(R.id.chatback).setOnClickListener(new LudoChatSendListener(this, (byte) 0));
        findViewById(R.id.chatsend).setOnClickListener(new LudoChatSendListener(this, (byte) 1));
        chatReference = FirebaseDatabase.getInstance().getReference("ludo_chat").child(challengeId);
        // The database calls onChildAdded once for every existing message before any new ones, so
        // the history fills in first.
        chatReference.addChildEventListener(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener before destroy stops database callbacks from adding views to a
        // closed screen.
        chatReference.removeEventListener(this);
        super.onDestroy();
    }

    /** Asks the server to notify the opponent of the message being sent. */
    public void fireabse_push_noti(String target) {
        JSONObject body = new JSONObject();
        try {
            body.put("ludo_challenge_id", challengeId);
            body.put("member_id", target);
            // The message is read from the input when this runs, so it must run before the input
            // is cleared.
            body.put("message", messageInput.getText().toString());
        } catch (JSONException e) {
            // A failed put is only printed; the request still goes out.
            e.printStackTrace();
        }
        Volley.newRequestQueue(getApplicationContext()).add(new LudoChatRequest(this, getString(R.string.api) + "ludo_chat_notification",
                body, new androidx.fragment.app.a((byte) 26), new androidx.browser.trusted.a((byte) 29, this)));
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        ChatData chat = snapshot.getValue(ChatData.class);
        TextView text = new TextView(this);
        text.setText(chat.message);
        // Own messages, where the member id equals senderId, align to the end; the opponent's
        // align to the start.
        text.setGravity(user.getMemberid().equals(chat.senderId) ? Gravity.END : Gravity.START);
        // Full width lets the gravity move the text to either side.
        messagesLayout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
