// Stand-in for Cashfree PG's CFSdkUtilLogHandler (not served): POSTs one log request as JSON to the log
// URL it is given (setLogUrl; none set: nothing is sent) on the executor, and reports true (2xx) or
// false (no URL, no network, error) to its IAction on that thread.
package com.cashfree.pg.cf_analytics.handler;

import com.cashfree.pg.base.IAction;
import com.cashfree.pg.cf_analytics.network.request.SDKLogRequest;
import com.cashfree.pg.network.INetworkChecks;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

public final class CFSdkUtilLogHandler {
    private static volatile String logUrl;
    private final SDKLogRequest request;
    private final ExecutorService executor;
    private final INetworkChecks networkChecks;
    private final IAction action;

    private CFSdkUtilLogHandler(SDKLogRequest request, ExecutorService executor, INetworkChecks networkChecks, IAction action) {
        this.request = request;
        this.executor = executor;
        this.networkChecks = networkChecks;
        this.action = action;
    }

    public static void setLogUrl(String url) {
        logUrl = url;
    }

    public static CFSdkUtilLogHandler GET(SDKLogRequest request, ExecutorService executor, INetworkChecks networkChecks, IAction action) {
        return new CFSdkUtilLogHandler(request, executor, networkChecks, action);
    }

    public void sendData(String requestId) {
        executor.execute(() -> action.onAction(post("x-request-id", requestId)));
    }

    public void sendDataWithSessionID(String sessionId) {
        executor.execute(() -> action.onAction(post("x-session-id", sessionId)));
    }

    private boolean post(String header, String value) {
        String url = logUrl;
        if (url == null || !networkChecks.isNetworkConnected()) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty(header, value);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code / 100 == 2;
        } catch (IOException e) {
            return false;
        }
    }
}
