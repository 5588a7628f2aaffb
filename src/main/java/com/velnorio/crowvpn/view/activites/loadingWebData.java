/*
 * Shows a remote policy page in a WebView under a title passed in the launching intent. The
 * progress bar stays up until the first page finishes, and then the WebView takes its place. The
 * back button just finishes the activity.
 */
package com.velnorio.crowvpn.view.activites;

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

import com.velnorio.crowvpn.R;

public class loadingWebData extends AppCompatActivity {
    public WebView webView;

    public ImageView backButton;
    public TextView titleView;

    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, this.getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.activity_loading_web_data);
        webView = (WebView) findViewById(R.id.webview);
        backButton = findViewById(R.id.web_back_button);
        titleView = findViewById(R.id.activity_name);
        progressBar = findViewById(R.id.progressBar);
        // The caller supplies the title under the "activityName" extra; if the extra is absent,
        // getStringExtra returns null.
        String activityName = getIntent().getStringExtra("activityName");

        titleView.setText(activityName);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy when one exists, so a page that was loaded
        // before can appear without a network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new PolicyWebViewClient());
        // Unlike the consent screen, the page comes from the network, so the progress bar stays
        // until the first load ends.
        webView.loadUrl("https://www.vpn-provider.example/app/policy.html");

        backButton.setOnClickListener(view -> finish());
    }
    /**
     * Loads every followed link in this same WebView and returns true, so navigation never leaves
     * the app. Each finished load hides the progress bar and shows the WebView.
     */
    public final class PolicyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished runs for every load, so repeating these calls on later pages has no
            // further visible effect.
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

    }
}
