/*
 * Puts a new HomeFragment into the content area only on first creation. After a recreation such as
 * a rotation, the fragment manager restores the existing fragment instead of getting a second one.
 */
package com.velnorio.crowvpn.view.activites;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velnorio.crowvpn.view.fragments.HomeFragment;

/**
 * Hosts the home screen.
 */
public final class ControllerActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
