/*
 * Groups what the SDK's API calls share: one RequestSender per instance, a base URL read from
 * stored settings with a fixed fallback, and a builder for bearer-token headers.
 */
package androidx.core.text;

import com.dorlera.cashfreesdk.core.network.request.RequestSender;
import com.dorlera.cashfreesdk.core.storage.manager.StorageManager;

import java.util.HashMap;

/**
 * The dorlera SDK's API base: the request sender, the server's base URL and the auth headers.
 */
public class BaseApi {
    /** Base URL when the "apiUrl" setting is absent: the Cashfree server on this machine. */
    public static final String DEFAULT_API_URL = "http://127.0.0.1:8700/";

    public final RequestSender sender = new RequestSender();

    /**
     * The kind argument is ignored, so every instance is built the same way.
     */
    public BaseApi(int kind) {
    }

    public RequestSender sender() {
        return sender;
    }

    /**
     * The SDK setting "apiUrl" (kept in SdkPrefs). Both stages use it; TEST paths add "billpay/".
     */
    public String baseUrl(String stage) {
        // The stage argument is not read, so every stage gets the same URL. A new StorageManager
        // is created on each call.
        return String.valueOf(new StorageManager().get("apiUrl", DEFAULT_API_URL));
    }

    public HashMap<String, String> authHeaders(String token) {
        HashMap<String, String> headers = new HashMap<>();
        // With a null token the value becomes "Bearer null", because string concatenation prints
        // null as text.
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }
}
