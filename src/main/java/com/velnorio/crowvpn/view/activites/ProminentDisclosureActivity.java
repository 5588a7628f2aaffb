package com.velnorio.crowvpn.view.activites;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velnorio.crowvpn.R;

/**
 * Says what the VPN does with the device's traffic; accepting it is stored as PROMINENT.
 */
public final class ProminentDisclosureActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prominent_disclosure);
        findViewById(R.id.accept_button).setOnClickListener(view -> {
            getSharedPreferences("MY_PREF", MODE_PRIVATE).edit().putBoolean("PROMINENT", true).apply();
            startActivity(new Intent(this, ControllerActivity.class));
            finish();
        });
    }
}
