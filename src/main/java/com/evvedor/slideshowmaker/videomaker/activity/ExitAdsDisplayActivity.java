/*
 * Builds the exit screen's list of other apps from a JSON array kept in the "default" preferences.
 * ExitAdsRefreshTask, given this activity, then shows the list through the adapter. The exit
 * button calls finishAffinity, which ends this activity and those below it in the task.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;
import com.evvedor.slideshowmaker.videomaker.model.DeveloperModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import garteto.activity.ExitAdsRefreshTask;
import garteto.adapter.DeveloperAdapter;
import garteto.app.BaseActivity;

/**
 * Shown on back from the main screen: the developer's other apps, from the list that MainActivity
 * stored under DataKey. Exit closes the app; back returns to the main screen.
 */
public class ExitAdsDisplayActivity extends BaseActivity {
    public DeveloperAdapter developerAdapter;
    /**
     * Filled in onCreate before the refresh task runs; the adapter is created before the list is
     * filled.
     */
    public List<DeveloperModel> developerList = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_ads_display);
        recyclerView = findViewById(R.id.rv_developer);
        developerAdapter = new DeveloperAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(developerAdapter);
        findViewById(R.id.btn_exit).setOnClickListener(v -> finishAffinity());
        try {
            // With nothing stored, the default "[]" gives an empty list. Each entry must be an
            // object, and optString gives "" for a missing name, icon or link.
            JSONArray apps = new JSONArray(getSharedPreferences("default", MODE_PRIVATE).getString(MainActivity.dataKey, "[]"));
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                DeveloperModel model = new DeveloperModel();
                model.name = app.optString("name");
                model.icon = app.optString("icon");
                model.link = app.optString("link");
                developerList.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onCreate runs on the UI thread, so runOnUiThread runs the task at once, after the list
        // is filled.
        runOnUiThread(new ExitAdsRefreshTask(this));
    }
}
