/*
 * Shows the bundled privacy policy in a WebView and records the user's consent. Accepting stores
 * CONSENT in the MY_PREF preferences. The next screen then depends on whether a PROMINENT key is
 * already stored there, and this screen closes. The back button closes it without storing
 * anything.
 */
package com.velnorio.crowvpn.view.activites;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velnorio.crowvpn.R;

public class UserConsentActivity extends AppCompatActivity {

    public WebView webView;
    public ImageView backButton;
    public TextView titleView;

    public ProgressBar progressBar;
    public SharedPreferences preferences;

    public ConstraintLayout consentButton;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.consent_activity);

        // Private to the app; the same MY_PREF file holds both the CONSENT flag and the PROMINENT
        // key checked below.
        preferences = getSharedPreferences("MY_PREF", MODE_PRIVATE);

        webView = findViewById(R.id.webview);
        backButton = findViewById(R.id.web_back_button);
        titleView = findViewById(R.id.activity_name);
        progressBar = findViewById(R.id.progressBar);
        consentButton = findViewById(R.id.consent_button);
        getIntent();

        titleView.setText("Privacy Policy");
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even a stale one, and fetches only when
        // nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new ConsentWebViewClient());
        // The policy is loaded from the app's bundled assets, so the first page needs no network.
        webView.loadUrl("file:///android_asset/policy.html");
        backButton.setOnClickListener(view -> {
            finish();
        });
        consentButton.setOnClickListener(view -> {
            // apply() writes in the background, so the flag may not be on disk yet when the next
            // activity starts.
            preferences.edit().putBoolean("CONSENT", true).apply();
            // contains() checks only for the key, so a stored PROMINENT of false still leads to
            // ControllerActivity. ProminentDisclosureActivity opens only when the key was never
            // written.
            if(preferences.contains("PROMINENT")){
                startActivity(new Intent(UserConsentActivity.this, ControllerActivity.class));
            }else {
                startActivity(new Intent(UserConsentActivity.this, ProminentDisclosureActivity.class));
            }
            // Finishing here takes this screen off the back stack, so Back from the next screen
            // does not return to it.
            finish();
        });

    }

    /**
     * Keeps every link inside this WebView by loading it there and returning true. When each page
     * finishes, it hides the progress bar and shows the WebView, including pages reached from
     * links.
     */
    public final class ConsentWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,String url){

            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon){
            super.onPageStarted(view,url,favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url){
            super.onPageFinished(view,url);
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

    }
}
