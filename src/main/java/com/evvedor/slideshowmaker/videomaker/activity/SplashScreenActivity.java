/*
 * Shows a splash screen that asks once for agreement to the privacy policy, then waits five
 * seconds before showing an interstitial ad or, if none has loaded, starting MainActivity.
 * Agreement is stored in the "splashhpref" preferences under "checkSpref", so later launches skip
 * the agreement and go straight to the wait. The shared Handler runs the delayed step and is
 * cleared in onDestroy.
 */
package com.evvedor.slideshowmaker.videomaker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evvedor.slideshowmaker.videomaker.R;

import androidx.appcompat.app.AppCompatActivity;

import garteto.activity.SplashScreenListener;

public class SplashScreenActivity extends AppCompatActivity {

    public LinearLayout bottomLayout;
    public CheckBox privacyCheckBox;
    public TextView privacyLinkView;
    public Button continueButton;
    public ProgressBar progressBar;

    public boolean privacyAccepted = false;

    public SharedPreferences prefs;

    public InterstitialAd interstitialAd;

    public Handler handler = new Handler();

    /**
     * Casts the clicked view to CheckBox, so it must only be attached to a checkbox. Unchecking
     * disables the continue button and makes it invisible, which keeps its space in the layout.
     */
    public void onCheckClick(final View v) {
        final CheckBox checkBox = (CheckBox) v;
        if (checkBox.isChecked()) {
            continueButton.setEnabled(true);
            continueButton.setVisibility(View.VISIBLE);
        } else {
            continueButton.setEnabled(false);
            continueButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        // The ad starts loading at creation, so it has the five-second wait to finish; isLoaded
        // decides later whether it is shown.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new SplashScreenListener(SplashScreenActivity.this));

        prefs = this.getSharedPreferences(
                "splashhpref", Context.MODE_PRIVATE);

        // The default is false when nothing is stored, so a first launch shows the agreement.
        privacyAccepted = prefs.getBoolean("checkSpref", false);

        bottomLayout = findViewById(R.id.ll_bottomView);
        privacyCheckBox = findViewById(R.id.checkprivacy);

        progressBar = findViewById(R.id.pb_splash);

        // The box starts checked and the button enabled, so a single tap on continue accepts.
        privacyCheckBox.setChecked(true);
        continueButton = findViewById(R.id.btnContinue);
        continueButton.setEnabled(true);
        continueButton.setVisibility(View.VISIBLE);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply writes asynchronously; the stored flag sends later launches into the
                // privacy-accepted branch below.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("checkSpref", true);
                editor.apply();

                bottomLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                // After 5000 ms a loaded ad is shown; otherwise the main screen opens directly.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
//Do something after 5000ms

                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else {
                            navigateToMain();
                        }

                    }
                }, 5000);

            }
        });


        // A returning user gets the same delayed step without seeing the agreement.
        if (privacyAccepted) {
            bottomLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
//Do something after 5000ms

                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        navigateToMain();
                    }

                }
            }, 5000);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        privacyLinkView = (TextView) findViewById(R.id.txtlinkprivacy);
        privacyLinkView.setMovementMethod(LinkMovementMethod.getInstance());

        privacyLinkView.setText("Agree With our [Privacy Policy]", TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) privacyLinkView.getText();

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/privacy.html"));
                startActivity(intent);
            }
        };

        // Offsets 15 to 31 cover "[Privacy Policy]": "Agree With our " has 15 characters and the
        // bracketed part 16, which ends at the text's full length of 31.
        spannable.setSpan(privacyPolicySpan, 15, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timed wait ends with the screen, so leaving it early opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

    public void navigateToMain() {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task, so pressing back in MainActivity
        // cannot return to the splash screen.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
