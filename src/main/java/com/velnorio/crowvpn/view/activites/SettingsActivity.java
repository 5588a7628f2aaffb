/*
 * Shows the settings layout. The back button gets a DialogClickListener built with 1, and the
 * privacy policy row opens loadingWebData with "Privacy Policy" in its activityName extra.
 */
package com.velnorio.crowvpn.view.activites;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DialogClickListener;

import com.velnorio.crowvpn.R;

/**
 * Settings: the privacy policy.
 */
public final class SettingsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.settings_back_button).setOnClickListener(new DialogClickListener(this, 1));
        findViewById(R.id.privacy_policy).setOnClickListener(view ->
                startActivity(new Intent(this, loadingWebData.class).putExtra("activityName", "Privacy Policy")));
    }
}
