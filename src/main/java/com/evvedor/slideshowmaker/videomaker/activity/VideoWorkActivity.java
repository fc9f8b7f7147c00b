/*
 * Builds the list of exported videos when the screen is created. The files of the video folder are
 * sorted by path and walked from the last index, so later-sorting names come first. Each regular
 * file's name and absolute path go into two parallel lists, which are handed to the list adapter
 * together with a callback that holds this activity. If the folder is missing or cannot be listed,
 * both lists stay empty.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvedor.slideshowmaker.videomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import garteto.adapter.VideoListAdapter;
import garteto.app.BaseActivity;
import garteto.util.ProjectFileUtil;

/** "My videos": lists the exported videos of the video folder, newest first. */
public class VideoWorkActivity extends BaseActivity {
    /**
     * videoNames and videoPaths are parallel: index i of each describes the same file, so entries
     * must be added and removed in both together.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    public ArrayList<String> videoNames = new ArrayList<>();
    public RecyclerView videoList;
    public VideoListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_work);
        File[] files = new File(ProjectFileUtil.getVideoFolder()).listFiles();
        if (files != null) {
            // File compares by pathname, so running the loop below from the end gives reverse path
            // order; for example a.mp4 and b.mp4 are listed as b.mp4 then a.mp4.
            Arrays.sort(files);
            for (int i = files.length - 1; i >= 0; i--) {
                // Only regular files become rows, so subfolders are left out of both lists alike.
                if (files[i].isFile()) {
                    videoNames.add(files[i].getName());
                    videoPaths.add(files[i].getAbsolutePath());
                }
            }
        }
        // The adapter keeps both lists: a deleted row leaves videoPaths too.
        adapter = new VideoListAdapter(this, videoNames, videoPaths, new VideoClickCallback(this));
        videoList = findViewById(R.id.rv_videos);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoList.setAdapter(adapter);
    }

    /** Holds the activity for the list's adapter. */
    public static class VideoClickCallback {
        public final VideoWorkActivity activity;

        public VideoClickCallback(VideoWorkActivity activity) {
            this.activity = activity;
        }
    }
}
