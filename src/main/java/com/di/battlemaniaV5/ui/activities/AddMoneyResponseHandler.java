/*
 * Handles the server's reply to add-money requests, choosing its branch by the mode byte fixed at
 * construction. Every success branch first dismisses the activity's loading dialog, shows the
 * server's message as a toast when status is "false", and otherwise hands off to one payment
 * route: bep20Activity for mode 1, a UPI intent for mode 3, OfflinePaymentActivity for mode 5, and
 * Instamojo for any other mode. All shared state lives on holder.activity, which these branches
 * both read (amount, upiId, request, requestQueue) and write (depositId). On error, every mode
 * logs, and on a timeout it puts the activity's stored request back on its queue.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.di.battlemaniaV5.R;
import com.instamojo.android.Instamojo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddMoneyResponseHandler implements Response.Listener, Response.ErrorListener {
    public final AddMoneyHolder holder;
    /**
     * Response modes 1, 3 and 5 have their own branches and any other value falls to the Instamojo
     * branch, while onErrorResponse behaves the same for every mode.
     */
    public final byte mode;


    public AddMoneyResponseHandler(AddMoneyHolder holder, byte mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onResponse(Object res) {
        JSONObject response;
        switch (mode) {
            case 1: {
                // The cast assumes the request was built to return a JSONObject; any other payload
                // would throw ClassCastException here, before the dialog is dismissed.
                response = (JSONObject) res;
                Log.d("bep20 add money ", response.toString());
                // Dismissed before any field is read, so the spinner closes even when parsing then
                // fails and the catch only prints the trace.
                holder.activity.loadingDialog.dismiss();

                try {
                    // If "status" is absent, getString throws JSONException and the user sees no
                    // toast. Only the exact text "false" counts as failure; any other value takes
                    // the success path and is forwarded as the "sta" extra.
                    String status = response.getString("status");
                    if (TextUtils.equals(response.getString("status"), "false")) {
                        Toast.makeText(holder.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {

                        String address = response.getString("wallet_address");
                        Intent intent = new Intent(holder.activity.getApplicationContext(), bep20Activity.class);
                        intent.putExtra("address", address);
                        intent.putExtra("sta", status);

                        intent.putExtra("selected", holder.activity.selected);
                        intent.putExtra("bep20amount", holder.activity.amount);
                        holder.activity.startActivity(intent);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                response = (JSONObject) res;
                Log.d("addmoney", response.toString());
                holder.activity.loadingDialog.dismiss();
                try {

                    if (TextUtils.equals(response.getString("status"), "false")) {
                        Toast.makeText(holder.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        // The "transection_no" value goes into the UPI note and is stored as
                        // "tid", while "order_id" is stored only as "oid".
                        String ORDER_ID = response.getString("transection_no");
                        String ORD_ID = response.getString("order_id");
                        final String vpa = holder.activity.upiId;
                        final String name = holder.activity.resources.getString(R.string.app_name);
                        final String amount = String.valueOf(holder.activity.paymentAmount);


                        Uri uri = new Uri.Builder()
                                .scheme("upi")
                                .authority("pay")
                                .appendQueryParameter("pa", vpa)
                                .appendQueryParameter("pn", name)
                                .appendQueryParameter("tn", "Transaction for " + ORDER_ID)
                                .appendQueryParameter("am", amount)
                                .appendQueryParameter("cu", "INR")
                                .build();

                        final Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(uri);
                        // Fixing the package means no app chooser is shown; if that one app is not
                        // installed, the launch below throws ActivityNotFoundException and the
                        // alert is shown instead.
                        intent1.setPackage("com.google.android.apps.nbu.paisa.user");

                        try {
                            // The amount and both ids are written before the launch, so they are
                            // saved even when the launch then fails. They stay in the "gpay"
                            // preferences after the payment app takes the foreground.
                            SharedPreferences sharedPreferences = holder.activity.getSharedPreferences("gpay", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("amount", amount);
                            editor.putString("tid", ORDER_ID);
                            editor.putString("oid", ORD_ID);
                            editor.apply();
                            // Request code 123 is what identifies this payment's result when it
                            // comes back through the activity's onActivityResult.
                            holder.activity.startActivityForResult(intent1, 123);
                        } catch (Exception e) {
                            // The alert is not cancelable, so the user must press the single OK
                            // button, which is handled by DialogDismissListener mode 0.
                            AlertDialog.Builder builder = new AlertDialog.Builder(holder.activity);
                            builder.setMessage(holder.activity.resources.getString(R.string.google_pay_not_installed));
                            builder.setTitle(holder.activity.resources.getString(R.string.error));
                            builder.setCancelable(false);
                            builder.setPositiveButton(holder.activity.resources.getString(R.string.ok), new DialogDismissListener((byte) 0));
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                response = (JSONObject) res;
                Log.d("response", response.toString());
                holder.activity.loadingDialog.dismiss();
                try {
                    if (TextUtils.equals(response.getString("status"), "false")) {
                        Toast.makeText(holder.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        final Intent intent = new Intent(holder.activity.getApplicationContext(), OfflinePaymentActivity.class);
                        intent.putExtra("paymentdesc", holder.activity.paymentDescription);
                        intent.putExtra("amount", holder.activity.amount);
                        // Fallback order is a trimmed deposit_id, then a trimmed order_id. For
                        // example, deposit_id " " becomes "" and order_id "77" is used instead.
                        String depositId = response.optString("deposit_id", "").trim();
                        if (depositId.isEmpty()) {
                            depositId = response.optString("order_id", "").trim();
                        }
                        if (depositId.isEmpty()) {
                            Toast.makeText(
                                    holder.activity,
                                    "Payment request ID was not created. Please try Add Money again.",
                                    Toast.LENGTH_LONG
                            ).show();
                            // This break leaves the switch case, so OfflinePaymentActivity is
                            // never started without an id.
                            break;
                        }
                        intent.putExtra("deposit_id", depositId);
                        intent.putExtra("payment_number", holder.activity.paymentNumber);
                        intent.putExtra("payment_qr", holder.activity.paymentQr);
                        holder.activity.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                response = (JSONObject) res;
                Log.d("addmoney", response.toString());
                holder.activity.loadingDialog.dismiss();
                try {
                    // order_id is used as the log tag before status is checked; a failure reply
                    // may carry none.
                    Log.d(response.optString("order_id"), response.toString());
                    if (TextUtils.equals(response.getString("status"), "false")) {
                        Toast.makeText(holder.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        // depositId is set on the activity before the payment starts.
                        // holder.activity fills both the activity argument and the final argument
                        // of initiatePayment.
                        holder.activity.depositId = response.getString("deposit_id");
                        String orderId = response.getString("order_id");
                        Instamojo.getInstance().initiatePayment(holder.activity, orderId, holder.activity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every mode runs the same steps: log the message, and only for TimeoutError re-add the
        // same request object with caching turned off. Other errors are only logged. Nothing
        // counts retries, so each further timeout queues it again.
        switch (mode) {
            case 0: {
                Log.d("**VolleyError", "error" + error.getMessage());
                if (error instanceof TimeoutError) {
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                }
                break;
            }
            case 2: {
                Log.d("**VolleyError", "error" + error.getMessage());
                if (error instanceof TimeoutError) {
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                }
                break;
            }
            case 4: {
                Log.d("**VolleyError", "error" + error.getMessage());
                if (error instanceof TimeoutError) {
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                }
                break;
            }
            case 6: {
                Log.d("**VolleyError", "error" + error.getMessage());
                if (error instanceof TimeoutError) {
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                }
                break;
            }
            case 8: {
                Log.d("**VolleyError", "error" + error.getMessage());
                if (error instanceof TimeoutError) {
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                }
                break;
            }
            default: {
                Log.d("**VolleyError", "error" + error.getMessage());
                if (error instanceof TimeoutError) {
                    holder.activity.request.setShouldCache(false);
                    holder.activity.requestQueue.add(holder.activity.request);
                }
                break;
            }

        }
    }
}
