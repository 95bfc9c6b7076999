/*
 * Shows the privacy policy by loading a remote page into the layout's WebView, with JavaScript
 * turned on before the load so the page's scripts can run.
 */
package com.galrovel.adplatformproject;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 隐私条约
 */
public class PrivacyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        WebView protocol = findViewById(R.id.protocol);

        WebSettings webSettings = protocol.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        protocol.loadUrl("https://notes.example/s/privacy");
    }
}
