package com.evvedor.slideshowmaker.videomaker.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Placeholder until its issue brings the screen: the caption style list's "more" opens it. */
public class CommonMoreDownloadActivity extends AppCompatActivity {
}
