/*
 * Routes many unrelated callbacks through one class. Each instance holds an untyped target and
 * argument, and every callback casts them to the types it expects. The kind byte picks the branch
 * inside then, execute and onResponse, so a caller must pair each kind with exactly the target and
 * argument types that branch casts to, or the callback fails with a ClassCastException. The other
 * interface methods ignore kind. Most branches take a server JSON reply, dismiss a loading dialog,
 * check its "status" text and then update views, start a payment or phone verification, or open
 * another screen.
 */
package com.cashfree.pg.image_caching

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.collection.ArrayMap
import co.paystack.android.Transaction
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.cashfree.pg.api.CFPaymentGatewayService
import com.cashfree.pg.core.api.CFSession
import com.cashfree.pg.core.api.exception.CFException
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.cashfree.pg.ui.api.CFPaymentComponent
import com.di.battlemaniaV5.R
import com.di.battlemaniaV5.models.CurrentUser
import com.di.battlemaniaV5.ui.activities.AboutUsActivity
import com.di.battlemaniaV5.ui.activities.AddMoneyActivity
import com.di.battlemaniaV5.ui.activities.CreateNewAccount
import com.di.battlemaniaV5.ui.activities.FpOtpVerificationActivity
import com.di.battlemaniaV5.ui.activities.MainActivity
import com.di.battlemaniaV5.ui.activities.OfflinePaymentActivity
import com.di.battlemaniaV5.ui.activities.SelectedMyContestActivity
import com.di.battlemaniaV5.ui.activities.SelectedTournamentActivity
import com.di.battlemaniaV5.ui.activities.TransactionFailActivity
import com.di.battlemaniaV5.ui.activities.TransactionSuccessActivity
import com.di.battlemaniaV5.ui.activities.MobileSignInCompleteListener
import com.di.battlemaniaV5.ui.activities.AddMoneyHolder
import com.di.battlemaniaV5.ui.activities.TaskDispatcher
import com.di.battlemaniaV5.ui.activities.PaystackCallback
import com.di.battlemaniaV5.ui.activities.SendOtpClickListener
import com.di.battlemaniaV5.ui.activities.CallbackDispatcher as ActivityCallbackDispatcher
import com.di.battlemaniaV5.ui.adapters.LotteryAdapter
import com.di.battlemaniaV5.ui.adapters.LudoLivematchAdapter
import com.di.battlemaniaV5.ui.adapters.LotteryRegisterCallback
import com.di.battlemaniaV5.ui.fragments.EditNameCallback
import com.di.battlemaniaV5.ui.fragments.FragmentSelectedTournamentDescription
import com.di.battlemaniaV5.ui.fragments.OnGoingFragment
import com.di.battlemaniaV5.ui.fragments.ResultFragment
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.h
import com.google.android.datatransport.runtime.scheduling.persistence.i
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.internal.ads.i7
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.database.connection.ConnectionTokenProvider
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.database.core.e
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.mukesh.OnOtpCompletionListener
import com.razorpay.OpinionatedSoln
import com.razorpay.q0
import java.nio.charset.StandardCharsets
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * target and argument are fixed at construction and re-read on each callback. A null passed where
 * a branch casts to a non-null type fails at callback time, not here, so construction never
 * validates the pairing.
 */
class CallbackDispatcher(
    val target: Any?,
    val argument: Any?,
    val kind: Byte
) : ImageStoreResponse, Response.Listener<Any?>, OnOtpCompletionListener,
    SynchronizationGuard.CriticalSection<Any?>, h<Any?, Any?>, Deferred.DeferredHandler<Any?>,
    ConnectionTokenProvider, OnCompleteListener<Any?>, Continuation<Any?, Any?>, com.razorpay.h {
    /**
     * Runs for onResponse kind 10. The target is the tournament screen, the argument is the match
     * status string and the response is the match JSON. It copies the needed match fields onto the
     * activity, titles the screen, then sets the join button. It dismisses the loading dialog at
     * the end whether or not parsing succeeded.
     */
    private fun handleMatchResponse(response: Any?) {
        val activity = target as SelectedTournamentActivity
        val matchStatus = argument as String
        val obj = response as JSONObject
        Log.d("--------------", obj.toString())
        try {
            val match = obj.getJSONObject("match")
            activity.matchId = match.getString("m_id")
            activity.matchName = match.getString("match_name")
            // Values read and then discarded still require their keys. A missing key throws
            // JSONException, which jumps to the catch and leaves every later field, the title and
            // the button untouched.
            match.getString("match_time")
            match.getString("win_prize")
            match.getString("per_kill")
            match.getString("entry_fee")
            activity.matchType = match.getString("type")
            match.getString("MAP")
            match.getString("match_type")
            match.getString("match_desc")
            activity.noOfPlayer = match.getString("no_of_player")
            activity.numberOfPosition = match.getString("number_of_position")
            match.getString("member_id")
            activity.matchUrl = match.getString("match_url")
            match.getString("room_description")
            match.getString("match_private_desc")
            activity.joinStatus = match.getString("join_status")
            match.getString("package_name")
            // The title is set only after every required field was read, so a partial reply never
            // changes it.
            activity.titleView.text = activity.matchName
            // The match counts as full when both counts match as text or the player count
            // numerically reaches the position count. For example, "12" players of "10" positions
            // is full. A LIVE match never gets the full label.
            if ((TextUtils.equals(activity.noOfPlayer, activity.numberOfPosition) || activity.noOfPlayer!!
                    .toInt() >= activity.numberOfPosition!!.toInt()) && !TextUtils.equals(matchStatus, "LIVE")
            ) {
                activity.joinButton.text = activity.localizedResources!!.getString(R.string.match_full)
                activity.joinButton.isEnabled = false
                activity.joinButton.setBackgroundColor(activity.resources.getColor(R.color.newblack))
                activity.joinButton.setTextColor(Color.WHITE)
            }
            // join_status must fully match "true". Reading join_position only demands that the
            // array exists. Because this block runs after the full check, a joined non-LIVE match
            // shows the already-joined label instead of the full one.
            if (activity.joinStatus!!.matches("true".toRegex())) {
                obj.getJSONArray("join_position")
                if (!TextUtils.equals(matchStatus, "LIVE")) {
                    activity.joinButton.setBackgroundColor(activity.resources.getColor(R.color.newred))
                    activity.joinButton.setTextColor(Color.WHITE)
                    activity.joinButton.text = activity.localizedResources!!.getString(R.string.already_joined)
                    activity.joinButton.isEnabled = false
                }
            } else if (!TextUtils.equals(activity.noOfPlayer, activity.numberOfPosition) && activity.noOfPlayer!!
                    .toInt() < activity.numberOfPosition!!.toInt()
            ) {
                activity.joinButton.isEnabled = true
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        activity.loadingDialog.dismiss()
    }

    /**
     * Runs for onResponse kind 14 with the ongoing-matches fragment as target and a game id string
     * as argument. The loading view is hidden after the try block, so it disappears even when the
     * reply lacks the expected list.
     */
    private fun handleOngoingResponse(response: Any?) {
        val fragment = target as OnGoingFragment
        val gameId = argument as String
        val obj = response as JSONObject
        // "not" selects the user's own matches, anything else all ongoing matches
        val listKey = if (TextUtils.equals(gameId, "not")) "my_match" else "all_ongoing_match"
        try {
            // getJSONArray throws when the key is absent or not an array, skipping both the
            // empty-list message and the parse.
            val matches: JSONArray = obj.getJSONArray(listKey)
            fragment.noMatchText.visibility = View.GONE

            // This compares the array's serialized text with "[]", so only a truly empty array
            // shows the message. The array is still handed to the fragment in both cases.
            if (TextUtils.equals(obj.getString(listKey), "[]")) {
                fragment.noMatchText.visibility = View.VISIBLE
                fragment.noMatchText.text =
                    fragment.localizedResources.getString(R.string.no_live_match_found)
            } else {
                fragment.noMatchText.visibility = View.GONE
            }
            fragment.JSON_PARSE_DATA_AFTER_WEBCALL(gameId, matches)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        fragment.loadingView.visibility = View.GONE
    }

    /**
     * Acts as a task continuation. Kind 22 uses an application context and an intent. Any other
     * kind uses the i7 target and a string key and always returns the incoming task unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind.toInt()) {
            22 -> {
                val applicationContext = target as Context
                val intent = argument as Intent
                // The task result must be an Int. For example, a result of 402 on Android O or
                // later takes the chained path, which returns the task from
                // FcmBroadcastProcessor.a with a continuation attached. A result of 200, or an
                // older platform, returns the original task.
                return if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402) {
                    FcmBroadcastProcessor.a(applicationContext, intent)
                        .continueWith(
                            androidx.arch.core.executor.a(2.toByte()),
                            com.google.firebase.database.collection.b(4.toByte())
                        )
                } else {
                    task
                }
            }
            else -> {
                val connectInfo = target as i7
                val str = argument as String
                // The key is removed from the target's c map while holding the target's monitor.
                // This keeps the removal from interleaving with other blocks synchronized on the
                // same object.
                synchronized(connectInfo) {
                    (connectInfo.c as ArrayMap<Any?, Any?>).remove(str)
                }
                return task
            }
        }
    }

    /**
     * Handles an upgrade-check reply with a BooleanRef flag as target and an activity as argument.
     * There are three outcomes. Code 200 marks an upgrade available and shows the dialog.
     * Otherwise the first such call sets OpinionatedSoln.b and calls OpinionatedSoln.a without
     * touching the flag or the lists. Later calls mark no upgrade and show the dialog.
     */
    override fun c(result: q0?) {
        val isNewUpgradeAvailable = target as Ref.BooleanRef
        val activity = argument as Activity

        // These three collections are filled in lockstep. Each check appends one name, one
        // description and one pass flag, so entries at the same position describe the same check.
        val requirementsTestsEnd = OpinionatedSoln.e
        val requirementsTestsDesc = OpinionatedSoln.d
        val requirementsTestsName = OpinionatedSoln.c

        // A null result or any code other than 200 falls through to the branches below.
        if (result != null && result.a == 200) {
            isNewUpgradeAvailable.element = true
            requirementsTestsName.add("Version Upgrade Check")
            requirementsTestsDesc.add("A version update was found. Click here to go to docs")
            requirementsTestsEnd.add(false)
            requirementsTestsName.add("Min SDK Version Check")
            requirementsTestsDesc.add("Min SDK Version Compatible")
            requirementsTestsEnd.add(true)

            OpinionatedSoln.showDialog(activity)
            return
        }
        // The flag is set before the call. A second non-200 result in the same process therefore
        // skips this branch and records the up-to-date rows instead of repeating the call.
        if (!OpinionatedSoln.b) {
            OpinionatedSoln.b = true
            OpinionatedSoln.a(
                activity,
                OpinionatedSoln.b(false)
            )
            return
        }
        isNewUpgradeAvailable.element = false

        requirementsTestsName.add("Version Upgrade Check")
        requirementsTestsDesc.add("Running the latest version")
        requirementsTestsEnd.add(true)
        requirementsTestsName.add("Min SDK Version Check")
        requirementsTestsDesc.add("Min SDK Version Compatible")
        requirementsTestsEnd.add(true)

        OpinionatedSoln.showDialog(activity)
    }

    /**
     * Signs in with a one-time code. The target is the main activity and the argument is the
     * verification id received earlier. A null otp throws at the non-null assertion before any
     * sign-in starts.
     */
    override fun onOtpCompleted(otp: String?) {
        val mainActivity = target as MainActivity
        val mAuthVerificationId = argument as String
        mainActivity.loadingDialog.show()
        val credential: PhoneAuthCredential = PhoneAuthProvider.getCredential(mAuthVerificationId, otp!!)
        // Registering the listener with the activity scopes it to that activity's lifecycle, so
        // the listener is dropped if the activity stops before sign-in finishes.
        mainActivity.firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener(mainActivity, MobileSignInCompleteListener(mainActivity, 1))
    }

    /**
     * Fans one provider out to two handlers, target first, then argument. If the first handler
     * throws, the second never receives the provider.
     */
    override fun handle(provider: Provider<Any?>) {
        val handler1 = target as Deferred.DeferredHandler<Any?>
        val handler2 = argument as Deferred.DeferredHandler<Any?>
        handler1.handle(provider)
        handler2.handle(provider)
    }

    /**
     * Delegates token requests to the target TokenProvider. The callback is wrapped together with
     * the executor from the argument through e before being passed on.
     */
    override fun getToken(
        forceRefresh: Boolean,
        callback: ConnectionTokenProvider.GetTokenCallback?
    ) {
        val tokenProvider = target as TokenProvider
        val executorService = argument as ScheduledExecutorService

        tokenProvider.getToken(forceRefresh, e(executorService, callback))
    }

    /**
     * Runs inside the synchronization guard with an Uploader as target and returns null in both
     * branches.
     */
    override fun execute(): Any? {
        val uploader = target as Uploader
        when (kind.toInt()) {
            16 -> {
                // Kind 16 hands the whole event list to recordSuccess on uploader.c in one call.
                val iterable = argument as Iterable<PersistedEvent?>

                uploader.c.recordSuccess(iterable)
                return null
            }
            else -> {
                // Any other kind treats the argument as a map from log source name to dropped
                // count. For example, {"a": 3} records three drops for "a" with reason
                // INVALID_PAYLOD. A null count throws at the non-null assertion and stops the
                // loop.
                val droppedCounts = argument as HashMap<String?, Int?>

                for ((key, value) in droppedCounts) {
                    uploader.i.recordLogEventDropped(value!!.toLong(), LogEventDropped.Reason.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    /**
     * Reads the stored events for one transport context from the given database and attaches their
     * metadata. Events are loaded first, then all metadata for those ids is read in one query.
     * Finally each event that has metadata is rebuilt, and the list is returned in the row order
     * the cursor yielded.
     */
    override fun apply(input: Any?): Any? {
        val store = target as SQLiteEventStore
        val transportContext = argument as TransportContext

        val db = input as SQLiteDatabase
        val persistedEvents: MutableList<PersistedEvent> = ArrayList<PersistedEvent>()
        val contextId = SQLiteEventStore.c(db, transportContext)
        // When no context id is stored, no event rows are read and the list stays empty.
        if (contextId != null) {
            // The last query argument is the row limit. It comes from the c value of the store's
            // d, so at most that many events are loaded per call.
            val cursor = db.query(
                "events",
                arrayOf(
                    "_id",
                    "transport_name",
                    "timestamp_ms",
                    "uptime_ms",
                    "payload_encoding",
                    "payload",
                    "code",
                    "inline"
                ),
                "context_id = ?",
                arrayOf(contextId.toString()),
                null,
                null,
                null,
                (store.d as com.google.android.datatransport.runtime.scheduling.persistence.a).c.toString()
            )
            // The TaskDispatcher turns each cursor row into a PersistedEvent appended to
            // persistedEvents, keyed to the given transport context.
            SQLiteEventStore.f(
                cursor,
                TaskDispatcher(store, persistedEvents, transportContext, 9.toByte())
            )
        }
        val metadataByEvent: MutableMap<Long, Set<i>> = HashMap<Long, Set<i>>()
        // Builds an inline id list for the metadata query. For example, events with ids 3, 7 and 9
        // produce "event_id IN (3,7,9)". The comma is skipped after the last id.
        val sb = StringBuilder()
        sb.append("event_id IN (")
        var i = 0
        val size = persistedEvents.size
        while (i < size) {
            sb.append(persistedEvents[i].getId())
            if (i < persistedEvents.size - 1) {
                sb.append(',')
            }
            i++
        }
        sb.append(')')
        val cursor = db.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            sb.toString(),
            null,
            null,
            null,
            null
        )
        // This dispatcher groups metadata rows into metadataByEvent, keyed by event id.
        SQLiteEventStore.f(
            cursor,
            ActivityCallbackDispatcher(18.toByte(), metadataByEvent)
        )
        // Elements are replaced in place through the iterator, so the list keeps its order. Events
        // without metadata keep their original object.
        val listIterator: MutableListIterator<PersistedEvent> = persistedEvents.listIterator()
        while (listIterator.hasNext()) {
            val persistedEvent = listIterator.next()
            if (!metadataByEvent.containsKey(persistedEvent.getId())) {
                continue
            }
            val builder: EventInternal.Builder = persistedEvent.getEvent().toBuilder()
            // Each metadata entry's a and b are passed to addMetadata on a builder copied from the
            // stored event.
            for (next in metadataByEvent[persistedEvent.getId()]!!) {
                builder.addMetadata(next.a, next.b)
            }
            // The PersistedEvent is recreated rather than changed, keeping its id and transport
            // context and swapping in the event built with the metadata.
            listIterator.set(
                PersistedEvent.create(
                    persistedEvent.getId(), persistedEvent.getTransportContext(), builder.build()
                )
            )
        }
        return persistedEvents
    }

    /**
     * Handles a successful network reply. The kind selects the screen, the argument type and how
     * the response is read. All branches except 8 expect a JSONObject, and kind 8 expects a raw
     * NetworkResponse.
     */
    override fun onResponse(response: Any?) {
        when (kind.toInt()) {
            1 -> {
                val activity = target as AboutUsActivity
                val view = argument as TextView
                val obj = response as JSONObject
                activity.loadingDialog.dismiss()
                try {
                    // about_us holds a JSON object encoded as a string, so it is parsed a second
                    // time to reach aboutus. An empty value swaps in the no-data view.
                    val aboutUs = JSONObject(obj.getString("about_us")).getString("aboutus")
                    if (TextUtils.equals(aboutUs, "")) {
                        activity.noDataView.visibility = View.VISIBLE
                        activity.contentView.visibility = View.GONE
                    } else {
                        view.text = Html.fromHtml(aboutUs)
                        view.isClickable = true
                        // Without LinkMovementMethod, links rendered from the HTML would show but
                        // not respond to taps.
                        view.movementMethod = LinkMovementMethod.getInstance()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Starts a hosted checkout for adding money. A "status" of "false" only shows the
            // server message. Otherwise "message" itself holds a JSON string carrying order_id and
            // session_id.
            2 -> {
                val holder = target as AddMoneyHolder
                val user = argument as CurrentUser
                val obj = response as JSONObject
                val activity = holder.activity
                activity.loadingDialog.dismiss()
                Log.d("cashfree add money ", obj.toString())
                try {
                    if (TextUtils.equals(obj.getString("status"), "false")) {
                        Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_SHORT).show()
                    } else {
                        val order = JSONObject(obj.getString("message"))
                        val params = HashMap<String, String?>()
                        params["appId"] = activity.cashfreeAppId
                        params["orderId"] = order.getString("order_id")
                        params["orderAmount"] = activity.amount.toString()
                        params["customerPhone"] = user.phone
                        params["customerEmail"] = user.email
                        Log.d("CashFree", params.toString())
                        // Only a cashfreeMode of exactly "Test" selects the sandbox environment,
                        // and any other value selects production. Both paths offer the same five
                        // payment modes and build the same drop-in payment.
                        if (TextUtils.equals(activity.cashfreeMode, "Test")) {
                            try {
                                val session = CFSession.CFSessionBuilder()
                                    .setEnvironment(CFSession.Environment.SANDBOX)
                                    .setPaymentSessionID(order.getString("session_id"))
                                    .setOrderId(order.getString("order_id")).build()
                                val component = CFPaymentComponent.CFPaymentComponentBuilder()
                                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                                    .add(CFPaymentComponent.CFPaymentModes.UPI)
                                    .add(CFPaymentComponent.CFPaymentModes.WALLET)
                                    .add(CFPaymentComponent.CFPaymentModes.NB)
                                    .add(CFPaymentComponent.CFPaymentModes.PAYPAL).build()
                                val payment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                    .setSession(session).setCFUIPaymentModes(component).build()
                                val instance = CFPaymentGatewayService.getInstance()
                                // The activity is registered as checkout callback before the
                                // payment starts, so it is in place to receive the outcome.
                                instance.setCheckoutCallback(activity)
                                instance.doPayment(activity, payment)
                            } catch (e: CFException) {
                                e.printStackTrace()
                            }
                        } else {
                            try {
                                val session = CFSession.CFSessionBuilder()
                                    .setEnvironment(CFSession.Environment.PRODUCTION)
                                    .setPaymentSessionID(order.getString("session_id"))
                                    .setOrderId(order.getString("order_id")).build()
                                val component = CFPaymentComponent.CFPaymentComponentBuilder()
                                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                                    .add(CFPaymentComponent.CFPaymentModes.UPI)
                                    .add(CFPaymentComponent.CFPaymentModes.WALLET)
                                    .add(CFPaymentComponent.CFPaymentModes.NB)
                                    .add(CFPaymentComponent.CFPaymentModes.PAYPAL).build()
                                val payment = CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                    .setSession(session).setCFUIPaymentModes(component).build()
                                val instance = CFPaymentGatewayService.getInstance()
                                instance.setCheckoutCallback(activity)
                                instance.doPayment(activity, payment)
                            } catch (e: CFException) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Verifies a card transaction with the server. A "status" of "true" opens the success
            // screen, and anything else opens the failure screen. Both get the selected value, the
            // transaction reference and the amount converted through toInt.
            3 -> {
                val callback = target as PaystackCallback
                val transaction = argument as Transaction
                val obj = response as JSONObject
                val activity = callback.activity
                activity.loadingDialog.dismiss()
                try {
                    if (TextUtils.equals(obj.getString("status"), "true")) {
                        val intent = Intent(activity.applicationContext, TransactionSuccessActivity::class.java)
                        intent.putExtra("selected", activity.selected)
                        intent.putExtra("TID", transaction.reference)
                        intent.putExtra("TAMOUNT", activity.amount.toInt().toString())
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(activity.applicationContext, TransactionFailActivity::class.java)
                        intent.putExtra("selected", activity.selected)
                        intent.putExtra("TID", transaction.reference)
                        intent.putExtra("TAMOUNT", activity.amount.toInt().toString())
                        activity.startActivity(intent)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // After the server accepts the signup request, phone verification starts. On failure
            // the loading dialog is dismissed here and the server message is shown. On success the
            // dialog stays open for the verification callbacks.
            4 -> {
                val account = target as CreateNewAccount
                val phoneNumber = argument as String
                val obj = response as JSONObject
                Log.d("send otp", obj.toString())
                try {
                    if (TextUtils.equals(obj.getString("status"), "true")) {
                        Toast.makeText(
                            account.applicationContext,
                            account.localizedResources.getString(R.string.otp_send_successfully),
                            Toast.LENGTH_SHORT
                        ).show()
                        PhoneAuthProvider.verifyPhoneNumber(
                            PhoneAuthOptions.newBuilder(account.firebaseAuth)
                                .setPhoneNumber(account.countryCode + phoneNumber).setTimeout(60L, TimeUnit.SECONDS)
                                .setActivity(account).setCallbacks(account.verificationCallbacks).build()
                        )
                    } else {
                        account.loadingDialog.dismiss()
                        Toast.makeText(account.applicationContext, obj.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Handles the forgot-password reply. The server message is shown whatever the status.
            // Only "true" opens OTP verification, passing the trimmed entered text and the
            // returned member_id.
            6 -> {
                val callback = target as SendOtpClickListener
                val text = argument as EditText
                val obj = response as JSONObject
                val activity = callback.activity
                activity.loadingDialog.dismiss()
                Log.d("fpresponse", obj.toString())
                try {
                    Toast.makeText(activity.applicationContext, obj.getString("message"), Toast.LENGTH_SHORT).show()
                    if (TextUtils.equals(obj.getString("status"), "true")) {
                        val intent = Intent(activity, FpOtpVerificationActivity::class.java)
                        intent.putExtra("EP", text.text.toString().trim())
                        intent.putExtra("MID", obj.getString("member_id"))
                        activity.startActivity(intent)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Works like kind 4, but the argument dialog is dismissed first and the number comes
            // from the activity's mobileNumber.
            7 -> {
                val listener = target as SendOtpClickListener
                val dialog = argument as Dialog
                val obj = response as JSONObject
                val activity = listener.activity
                Log.d("send otp", obj.toString())
                try {
                    if (TextUtils.equals(obj.getString("status"), "true")) {
                        dialog.dismiss()
                        PhoneAuthProvider.verifyPhoneNumber(
                            PhoneAuthOptions.newBuilder(activity.firebaseAuth)
                                .setPhoneNumber(activity.countryCode + activity.mobileNumber).setTimeout(60L, TimeUnit.SECONDS)
                                .setActivity(activity).setCallbacks(activity.verificationCallbacks).build()
                        )
                    } else {
                        activity.loadingDialog.dismiss()
                        Toast.makeText(activity.applicationContext, obj.getString("message"), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Handles the offline payment proof upload. The buttons are re-enabled before parsing
            // so the user can retry on any outcome. Missing response data becomes an empty body,
            // which fails JSON parsing and ends in the generic error toast.
            8 -> {
                val activity = target as OfflinePaymentActivity
                val transactionId = argument as String
                val networkResponse = response as NetworkResponse?
                activity.submitButton.isEnabled = true
                activity.uploadButton.isEnabled = true
                activity.submitButton.text = "SUBMIT"
                val data = networkResponse?.data
                val body = if (data != null) String(data, StandardCharsets.UTF_8) else ""
                Log.d("OfflinePayment", "HTTP success response: $body")
                var message = ""
                try {
                    // The message is the first non-blank of message, msg and error. For example,
                    // "", " ok " and "bad" give "ok". If all three are blank, a fixed fallback
                    // text is shown.
                    val candidates = arrayOfNulls<String>(3)
                    val obj = JSONObject(body.trim())
                    val success = OfflinePaymentActivity.isSuccess(obj)
                    candidates[0] = obj.optString("message", "")
                    candidates[1] = obj.optString("msg", "")
                    candidates[2] = obj.optString("error", "")
                    // first non-blank of message, msg, error
                    for (candidate in candidates) {
                        if (candidate != null && candidate.trim().isNotEmpty()) {
                            message = candidate.trim()
                            break
                        }
                    }
                    if (success) {
                        Toast.makeText(
                            activity,
                            if (message.isEmpty()) "Payment proof submitted. Status: Pending" else message,
                            Toast.LENGTH_LONG
                        ).show()
                        // On success the transaction id, screenshot uri, deposit id and submit
                        // time are saved to the offline_payment preferences before leaving the
                        // screen.
                        activity.getSharedPreferences("offline_payment", Context.MODE_PRIVATE).edit()
                            .putString("last_transaction_id", transactionId)
                            .putString("last_screenshot_uri", activity.screenshotUri.toString())
                            .putString("last_deposit_id", activity.depositId)
                            .putLong("submitted_at", System.currentTimeMillis()).apply()
                        // CLEAR_TOP returns to an existing add-money screen and drops the screens
                        // above it. finish also closes this one.
                        val intent = Intent(activity, AddMoneyActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                        activity.finish()
                        return
                    }
                    Toast.makeText(
                        activity,
                        if (message.isEmpty()) "Server rejected the payment submission." else message,
                        Toast.LENGTH_LONG
                    ).show()
                    return
                } catch (e: Exception) {
                    Log.e("OfflinePayment", "Invalid server response: $body", e)
                    Toast.makeText(activity, "Server returned an invalid response. Please try again.", Toast.LENGTH_LONG)
                        .show()
                }
            }
            // Saves an updated room code. Only on "true" are the code stored and the room views
            // switched. The server message is shown in both cases.
            9 -> {
                val activity = target as SelectedMyContestActivity
                val roomCode = argument as String
                val obj = response as JSONObject
                activity.loadingDialog.dismiss()
                Log.d("update room code ", obj.toString())
                activity.loadingDialog.dismiss()
                try {
                    if (TextUtils.equals(obj.getString("status"), "true")) {
                        activity.roomCode = roomCode
                        activity.roomActionButton.text = "CLICK TO GO ON APP"
                        activity.roomCodeView.text = "Room Code\nView"
                        activity.roomCodeLayout.visibility = View.VISIBLE
                        activity.openSuccessRoomCodeUpdateDialog()
                    }
                    Toast.makeText(activity.applicationContext, obj.getString("message"), Toast.LENGTH_SHORT).show()
                } catch (e: JSONException) {
                    activity.loadingDialog.dismiss()
                    e.printStackTrace()
                }
            }
            10 -> handleMatchResponse(response)
            // Registers for a lottery from an adapter row. The message is always shown. On "true"
            // the row's status text becomes the registered label and its card takes the
            // R.color.newdisablegreen background.
            11 -> {
                val callback = target as LotteryRegisterCallback
                val holder = argument as LotteryAdapter.MyViewHolder
                val obj = response as JSONObject
                val adapter: LotteryAdapter = callback.adapter
                val dialog = adapter.loadingDialog
                val context = adapter.context
                dialog.dismiss()
                try {
                    Toast.makeText(context, obj.getString("message"), Toast.LENGTH_SHORT).show()
                    if (TextUtils.equals(obj.getString("status"), "true")) {
                        holder.statusText.text = adapter.localizedResources.getString(R.string.registered)
                        holder.cardView.setCardBackgroundColor(
                            context.resources.getColor(R.color.newdisablegreen)
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Accepts a challenge. On "true" the text view passed as argument reads "Accepted" and
            // is disabled, so it cannot be tapped again, and the success dialog opens. The message
            // is shown either way.
            12 -> {
                val adapter = target as LudoLivematchAdapter
                val view = argument as TextView
                val obj = response as JSONObject
                adapter.loadingDialog.dismiss()
                Log.d("accept challenge", obj.toString())
                adapter.loadingDialog.dismiss()
                try {
                    if (TextUtils.equals(obj.getString("status"), "true")) {
                        view.text = "Accepted"
                        view.isEnabled = false
                        adapter.openSuccessChallengeDialog()
                    }
                    Toast.makeText(adapter.context, obj.getString("message"), Toast.LENGTH_SHORT).show()
                } catch (e: JSONException) {
                    adapter.loadingDialog.dismiss()
                    e.printStackTrace()
                }
            }
            // Updates a display name. On "true" the name dialog closes and the hosting activity
            // restarts with its own intent. Zero transitions on both sides hide the restart.
            // Otherwise the message is shown with HTML rendered.
            13 -> {
                val callback = target as EditNameCallback
                val dialog = argument as Dialog
                val obj = response as JSONObject
                Log.d("Edit name ", obj.toString())
                val fragment: FragmentSelectedTournamentDescription = callback.parent.tournamentFragment
                fragment.loadingDialog.dismiss()
                try {
                    if (obj.getString("status").matches("true".toRegex())) {
                        dialog.dismiss()
                        // restart the screen without animation to show the new name
                        fragment.activity!!.finish()
                        fragment.activity!!.overridePendingTransition(0, 0)
                        fragment.startActivity(fragment.activity!!.intent)
                        fragment.activity!!.overridePendingTransition(0, 0)
                    } else {
                        Toast.makeText(fragment.activity, Html.fromHtml(obj.getString("message")), Toast.LENGTH_SHORT)
                            .show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            14 -> handleOngoingResponse(response)
            else -> {
                // Every kind without its own branch ends here, including 5, so this branch assumes
                // a ResultFragment target and a game id argument.
                val fragment = target as ResultFragment
                val gameId = argument as String
                val obj = response as JSONObject
                // "not" selects the user's own matches, anything else all results
                val listKey = if (TextUtils.equals(gameId, "not")) "my_match" else "all_game_result"
                try {
                    val matches: JSONArray = obj.getJSONArray(listKey)
                    fragment.noMatchText.visibility = View.GONE

                    // As with ongoing matches, only an array serializing to "[]" shows the
                    // no-result text. The array is parsed either way, and the loading view is
                    // hidden even after a JSON error.
                    if (TextUtils.equals(obj.getString(listKey), "[]")) {
                        fragment.noMatchText.visibility = View.VISIBLE
                        fragment.noMatchText.text =
                            fragment.localizedResources.getString(R.string.no_completed_match_found)
                    } else {
                        fragment.noMatchText.visibility = View.GONE
                    }
                    fragment.JSON_PARSE_DATA_AFTER_WEBCALL(gameId, matches)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                fragment.loadingView.visibility = View.GONE
            }
        }
    }

    /**
     * Ignores the task outcome and passes the intent from the argument to a on the target service,
     * after success or failure alike.
     */
    override fun onComplete(task: Task<Any?>) {
        val service = target as EnhancedIntentService
        val intent = argument as Intent
        service.a(intent)
    }

    /**
     * The target's optimizeService runs first. Only after it returns is completion forwarded to
     * the argument response, so the downstream never sees completion before that work ends.
     */
    override fun onComplete() {
        val imageCachingService = target as ImageCachingService
        val imageStoreResponse = argument as ImageStoreResponse
        imageCachingService.optimizeService()
        imageStoreResponse.onComplete()
    }
}
