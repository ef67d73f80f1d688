package android.support.v4.media;

import android.widget.TextView;

import java.util.HashMap;

/** Small string helpers the app's code shares. */
public final class b0 {
    public static String d(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String g(TextView view) {
        return view.getText().toString();
    }

    public static String l(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static HashMap x(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
