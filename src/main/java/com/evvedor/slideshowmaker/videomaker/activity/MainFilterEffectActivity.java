package com.evvedor.slideshowmaker.videomaker.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Placeholder until its issue brings the screen: the editor's function row opens it. */
public class MainFilterEffectActivity extends AppCompatActivity {
}
