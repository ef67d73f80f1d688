// Stand-in for Cashfree PG's ImageNetworkRequest (not served): downloads one image on the executor and
// gives its listener the bytes, or null when offline or the download fails.
package com.cashfree.pg.image_caching.network;

import com.cashfree.pg.base.IAction;
import com.cashfree.pg.network.INetworkChecks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

public final class ImageNetworkRequest {
    private final ExecutorService executor;
    private IAction responseListener;
    private INetworkChecks networkChecks;

    public ImageNetworkRequest(String url, ExecutorService executor) {
        this.executor = executor;
    }

    public void setResponseListener(IAction responseListener) {
        this.responseListener = responseListener;
    }

    public void setNetworkChecks(INetworkChecks networkChecks) {
        this.networkChecks = networkChecks;
    }

    public void execute(String url) {
        executor.execute(() -> responseListener.onAction(download(url)));
    }

    private byte[] download(String url) {
        if (networkChecks != null && !networkChecks.isNetworkConnected()) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    return out.toByteArray();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
