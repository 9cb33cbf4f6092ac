// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served by
// Maven Central). As the real one does, fetchAndActivate asks the Remote Config service for the values
// of the app's Firebase project (POST /v1/projects/{project number}/namespaces/firebase:fetch on
// firebaseremoteconfig.googleapis.com, with the app id and API key of the Firebase options), off the
// main thread, and activates them; until then every key reads as unset ("" and 0, as Firebase answers
// for a key it does not know) and the app's bundled values decide. Only the members the app calls are here.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static final String FETCH_URL = "https://firebaseremoteconfig.googleapis.com/v1/projects/%s/namespaces/firebase:fetch";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> activated = new ConcurrentHashMap<>();
    private final Executor background = Executors.newSingleThreadExecutor();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * The settings are dropped, so fetchAndActivate fetches on every call, while in the SDK they
     * set the fetch timeout and the minimum interval between fetches, within which it answers from
     * its cache.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Fetches the project's values and activates them; completes with true when they were activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(background, () -> {
            FirebaseOptions options = FirebaseApp.getInstance().getOptions();
            String body = new JSONObject().put("appId", options.getApplicationId()).toString();
            Request request = new Request.Builder()
                    .url(String.format(FETCH_URL, options.getGcmSenderId()))
                    .header("X-Goog-Api-Key", options.getApiKey())
                    .post(RequestBody.create(body, MediaType.get("application/json")))
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IllegalStateException("fetch failed: " + response.code());
                JSONObject entries = new JSONObject(response.body().string()).optJSONObject("entries");
                if (entries == null) return false;
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    activated.put(key, entries.getString(key));
                }
                // True whenever entries came back, even ones equal to those already active, while
                // the SDK answers false when the fetched values were already activated.
                return true;
            }
        });
    }

    public Task<Void> ensureInitialized() {
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        String value = activated.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
