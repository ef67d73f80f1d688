/*
 * Shows the live Ludo challenges for the chosen game in a list. onCreateView sets up the list,
 * schedules a long poll task (2500 ms) and a short one (700 ms), attaches the search watcher,
 * builds the Volley queue and sends the first fetch. The poll tasks and the watcher get this
 * fragment and read or change its public fields directly. The queue must exist before
 * loadChallenges runs. liveChallengeArray must be set before JSON_PARSE_DATA_AFTER_WEBCALL turns
 * it into rows.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.LudoLivematchData;
import com.di.battlemaniaV5.ui.activities.CallbackDispatcher;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.ui.adapters.LudoLivematchAdapter;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public because the poll tasks, the search watcher and the request callback get this
 * fragment and work on its state.
 */
public class OnGoingLudoFragment extends Fragment {
    public RecyclerView recyclerView;

    //Live Match
    public ArrayList challengeList;
    public JSONArray liveChallengeArray;
    public LudoLivematchAdapter ludoAdapter;
    public RequestQueue requestQueue;
    public LinearLayout emptyView;
    public LoadingDialog loadingDialog;

    //Poll Request
    public final Handler shortPollHandler = new Handler();
    /**
     * Final and set once in the constructor, so the short poll always uses 700 ms.
     */
    public final short shortPollDelay;  //Delay IN MS
    public OnGoingLudoPollTask shortPollTask;

    /**
     * The long poll has its own Handler, so removing one task leaves the other in place.
     */
    public final Handler longPollHandler;
    public int longPollDelay;  //Delay IN MS
    public OnGoingLudoPollTask longPollTask;

    //Search Bar
    public EditText searchEditText;
    public String searchText;

    /**
     * With 700 ms against 2500 ms, the short task first fires about 1.8 seconds before the long
     * one.
     */
    public OnGoingLudoFragment() {
        shortPollDelay = 700;
        longPollHandler = new Handler();
        longPollDelay = 2500;
        searchText = "***********";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_on_going_ludo, container, false);

        // Inflate the layout for this fragment
        loadingDialog = new LoadingDialog(getContext());
        new UserLocalStore(getContext());
        recyclerView = view.findViewById(R.id.ludoliverecyclerview);
        LinearLayoutManager myLayoutManager = new LinearLayoutManager(getContext());
        // Both flags false: the first challenge sits at the top and the list grows downward.
        myLayoutManager.setStackFromEnd(false);
        myLayoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(myLayoutManager);

        challengeList = new ArrayList();//Create new arraylist
        searchEditText = view.findViewById(R.id.ongoingsearchtext);
        // The field starts hidden, but its watcher is still attached below and reacts to any text
        // set into it.
        searchEditText.setVisibility(View.GONE);
        emptyView = view.findViewById((R.id.ongoingludoempty));
        // Both poll tasks get this same preferences object, so they read the same stored search
        // state.
        SharedPreferences searchpreferences= getActivity().getSharedPreferences("ludosearch", Context.MODE_PRIVATE);

        //Create Shorter Poll and Long Poll
        longPollTask = new OnGoingLudoPollTask(OnGoingLudoFragment.this,searchpreferences,(byte) 0);
        longPollHandler.postDelayed(longPollTask, longPollDelay);

        shortPollTask = new OnGoingLudoPollTask(OnGoingLudoFragment.this,searchpreferences,(byte) 1);
        shortPollHandler.postDelayed(shortPollTask, shortPollDelay);


        //Search Functionality to extract the given input string inside the live match textField
        searchEditText.addTextChangedListener(new OnGoingLudoSearchWatcher(OnGoingLudoFragment.this));

        //Creating Object
        requestQueue = Volley.newRequestQueue(getContext());
        // The queue is new, so clearing its cache makes the first request go to the server.
        requestQueue.getCache().clear();
        // This must come after the queue is built on the line above, because loadChallenges adds
        // its request to requestQueue.
        loadChallenges();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The poll tasks post themselves again on every run; they stop with the view they fill.
        longPollHandler.removeCallbacks(longPollTask);
        shortPollHandler.removeCallbacks(shortPollTask);
        super.onDestroyView();
    }

    /** Fetches the live challenges of the game (CallbackDispatcher type 9). */
    public void loadChallenges() {
        //Getting UserData
        UserLocalStore userLocalStore = new UserLocalStore(getContext());
        userLocalStore.getLoggedInUser();

        //Getting Game ID
        SharedPreferences gameidPreferences = getActivity().getSharedPreferences("gameinfo",
                Context.MODE_PRIVATE);
        // Only this preference value goes into the URL; a missing key gives "".
        String gameId = gameidPreferences.getString("gameid","");
        // Logs the game id under the tag "id"; an empty log line means the key was not stored.
        Log.d("id",gameId);

        // This is storing URL.
        final String ROOT_URL = getResources().getString(R.string.api);
        // For gameId "5" this gives the api string plus "live_challenge_list/5"; an empty id
        // leaves a trailing slash. Success goes to CallbackDispatcher with type 9 and this
        // fragment, and errors go to VolleyCallbackHandler with type 19.
        final String url = ROOT_URL + "live_challenge_list"+"/"+gameId;

        //Creating a request.
        Request<JSONObject> jsObjRequest = new BearerAuthGetRequest(url, new CallbackDispatcher((byte) 9, this), new VolleyCallbackHandler((byte) 19),userLocalStore);

        //Disable caching for this request
        jsObjRequest.setShouldCache(false);

        //Enqueue the request
        requestQueue.add(jsObjRequest);
    }


    //Builds the challenge list from the fetched JSON array
    public void JSON_PARSE_DATA_AFTER_WEBCALL(){
        //Print to check array content
        Log.d("ONGOING ARRAY DATA", String.valueOf(liveChallengeArray) );

        // Clearing first means each fresh array replaces the rows rather than adding to them. If
        // the array is empty, the list ends empty but no new adapter is set, so the RecyclerView
        // keeps whatever adapter it had.
        challengeList.clear();
        // Every key is read with getString, which throws JSONException when a key is missing. That
        // row is then skipped and the loop goes on with the next index.
        for (int i = 0; i < liveChallengeArray.length(); i++) {
            try {
                JSONObject challengeJson = liveChallengeArray.getJSONObject(i);
                String ludoChallengeId = challengeJson.getString("ludo_challenge_id");
                String autoId = challengeJson.getString("auto_id");
                String memberId = challengeJson.getString("member_id");
                String acceptedMemberId = challengeJson.getString("accepted_member_id");
                String ludoKingUsername = challengeJson.getString("ludo_king_username");
                String acceptedLudoKingUsername = challengeJson.getString("accepted_ludo_king_username");

                String coin = challengeJson.getString("coin");
                String winningPrice = challengeJson.getString("winning_price");
                String roomCode = challengeJson.getString("room_code");
                String acceptStatus = challengeJson.getString("accept_status");

                String challengeStatus = challengeJson.getString("challenge_status");
                String canceledBy = challengeJson.getString("canceled_by");
                String winnerId = challengeJson.getString("winner_id");
                String dateCreated = challengeJson.getString("date_created");

                String firstName = challengeJson.getString("first_name");
                String lastName = challengeJson.getString("last_name");
                String profileImage = challengeJson.getString("profile_image");

                String acceptedMemberName = challengeJson.getString("accepted_member_name");
                String acceptedProfileImage = challengeJson.getString("accepted_profile_image");

                String addedResult = challengeJson.getString("added_result");
                String acceptedResult = challengeJson.getString("accepted_result");

                String playerId = challengeJson.getString("player_id");
                String acceptedPlayerId = challengeJson.getString("accepted_player_id");

                String withPassword = challengeJson.getString("with_password");
                String challengePassword = challengeJson.getString("challenge_password");
                String notificationStatus = challengeJson.getString("notification_status");

                //Adding Json Data from server to a new class object live challenge list
                LudoLivematchData challengeObject = new LudoLivematchData(ludoChallengeId, autoId, memberId, acceptedMemberId,
                        ludoKingUsername, acceptedLudoKingUsername, coin, winningPrice, roomCode, acceptStatus, challengeStatus,
                        canceledBy, winnerId, dateCreated, firstName, lastName, profileImage, acceptedMemberName,
                        acceptedProfileImage, addedResult, acceptedResult, playerId, acceptedPlayerId, withPassword,
                        challengePassword, notificationStatus);

                //Adding above Challenge object to array list
                challengeList.add(challengeObject);
                // A new adapter is built and attached after each added row. With 3 rows, three
                // adapters are made, and the last one, which shows all 3, stays attached.
                ludoAdapter = new LudoLivematchAdapter(getContext(), challengeList,getActivity());
                ludoAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(ludoAdapter);
            } catch (JSONException e) {
                // The failed row is only logged; the rows already added stay in the list.
                e.printStackTrace();
            }
        }
    }

}
