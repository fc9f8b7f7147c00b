/*
 * OkHttp callback for MainActivity that stores the text of a successful response that has a body
 * in the activity's shared preferences under MainActivity.dataKey. Failures only print to standard
 * output. Unsuccessful responses, or responses without a body, leave the stored value unchanged.
 */
package garteto.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvedor.slideshowmaker.videomaker.activity.MainActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PreferenceSaveCallback implements Callback {
    public final MainActivity mainActivity;

    public PreferenceSaveCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        System.out.println("fail");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful() && response.body() != null) {
            if (mainActivity.sharedPreferences == null) {
                // Opens the "default" preferences in private mode if the activity has not done
                // so yet.
                mainActivity.sharedPreferences = mainActivity.getSharedPreferences("default", Context.MODE_PRIVATE);
            }
            // string() consumes the response body, so it can be read only this once.
            String body = response.body().string();
            SharedPreferences.Editor edit = mainActivity.sharedPreferences.edit();
            // The second put on the same key within one editor replaces the empty string, so only
            // body is saved; apply() writes asynchronously.
            edit.putString(MainActivity.dataKey, "");
            edit.putString(MainActivity.dataKey, body);
            edit.apply();
        }
    }
}
