package jmk.com.nashikelection;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends one form-encoded request and reads the JSON reply. The system property election.server
 * (for example "http://127.0.0.1:8080") takes the place of every URL's scheme and host; unset,
 * the URLs are used as written.
 */
public class JSONParser {

    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : params) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
            String server = System.getProperty("election.server");
            if (server != null) {
                url = server + new URL(url).getFile();
            }
            if (method.equals("GET") && form.length() > 0) {
                url += "?" + form;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            if (method.equals("POST")) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            // The callers read the reply at once: an empty object fails their success check.
            Log.e("JSONParser", "Request to " + url + " failed", e);
            return new JSONObject();
        }
    }

    /**
     * Whether the server stored what was posted: it answers success 1, and a failed request gives
     * the empty object. If not, tells the user, so that the caller can stop before it shows success.
     */
    static boolean stored(Context context, JSONObject json) {
        if (json.optInt("success") == 1) return true;
        Toast.makeText(context, "Sorry", Toast.LENGTH_SHORT).show();
        return false;
    }
}
