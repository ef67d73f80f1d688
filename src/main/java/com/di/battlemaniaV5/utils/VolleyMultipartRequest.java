/*
 * Builds a multipart/form-data body by hand for a Volley request and hands the raw NetworkResponse
 * to the listener. getBody writes one text part per getParams entry, then one file part per
 * getByteData entry, then the closing boundary. Subclasses supply content by overriding those two
 * methods, and either may return null to add nothing. getBodyContentType names the same boundary,
 * so the header and the body always agree.
 */
package com.di.battlemaniaV5.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** A multipart/form-data POST of the request's params and byte parts; the raw response goes to the listener. */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    /**
     * Fixed once per process when the class loads, so every request in that run shares the same
     * boundary text.
     */
    private static final String BOUNDARY = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** The file parts, keyed by form field name. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // For params {a=1} this writes --apiclient- and the millis, CRLF,
                    // Content-Disposition: form-data; name="a", a blank line, then 1 and CRLF, all
                    // as UTF-8.
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> e : data.entrySet()) {
                    DataPart part = e.getValue();
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + part.fileName
                            + "\"\r\nContent-Type: " + part.type + "\r\n\r\n");
                    out.write(part.content);
                    write(out, "\r\n");
                }
            }
            // The final boundary ends in -- to close the body. It is written even when no parts
            // were added.
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so a write failure is rethrown as one
            // carrying the message.
            throw new AuthFailureError(e.getMessage());
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Every delivered response counts as success, with cache headers parsed from it. The body
        // stays as raw bytes.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /** One file part: its name, bytes and MIME type. */
    public static class DataPart {
        final String fileName;
        final byte[] content;
        final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }
    }
}
