package com.velnorio.crowvpn.view.activites;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import app.listeners.SplashCallback;

/**
 * Launcher: shows the splash, then opens the first screen still owed: the policy consent, the VPN
 * disclosure, or home.
 */
public final class SplashActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashScreen.installSplashScreen(this).setOnExitAnimationListener(new SplashCallback());
        SharedPreferences preferences = getSharedPreferences("MY_PREF", MODE_PRIVATE);
        Class<?> next = !preferences.contains("CONSENT") ? UserConsentActivity.class
                : !preferences.contains("PROMINENT") ? ProminentDisclosureActivity.class : ControllerActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
