/*
 * Base for the editing screens. onCreate obtains the shared NvsStreamingContext, stops any
 * playback and pushes the activity onto ActivityNavigator.activityStack. It then sets the layout
 * from getLayoutId and calls initView, initEditor, initData and initListener in that order, so
 * each hook can use what the one before set up. onDestroy takes the activity off that stack again,
 * and onStop halts playback only when the app has gone to the background.
 */
package garteto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meicam.sdk.NvsStreamingContext;

import garteto.app.BaseActivity;
import garteto.x7.ActivityNavigator;
import garteto.manager.AssetManager;
import garteto.y7.DialogUtils;

import java.util.Stack;

public abstract class BaseEditActivity extends BaseActivity implements View.OnClickListener{
    public AssetManager assetManager;
    public NvsStreamingContext streamingContext;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once and returns,
        // so it never joins the activity stack or builds its views.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Reuses the engine's existing instance, and calls init with the application context only
        // when getInstance returns null.
        if (streamingContext == null) {
            synchronized (NvsStreamingContext.class) {
                if (streamingContext == null) {
                    streamingContext = NvsStreamingContext.getInstance();
                    if (streamingContext == null) {
                        streamingContext = NvsStreamingContext.init(getApplicationContext(), null, 1);
                    }
                }
            }
        }
        // Stops whatever the engine was playing before this screen's init hooks run.
        streamingContext.stop();
        ActivityNavigator.getInstance();
        // The first editing screen creates the stack; every later one is added on top of it.
        if (ActivityNavigator.activityStack == null) {
            ActivityNavigator.activityStack = new Stack<>();
        }
        ActivityNavigator.activityStack.add(this);
        setContentView(getLayoutId());
        initView();
        initEditor();
        initData();
        initListener();
    }

    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void initEditor();
    public abstract void initData();
    public abstract void initListener();

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityNavigator.getInstance();
        ActivityNavigator.activityStack.remove(this);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback keeps running while the app only moves between its own screens. It is stopped
        // here only when DialogUtils reports the app in the background.
        if (DialogUtils.isAppInBackground(this))
            streamingContext.stop();
    }
}
