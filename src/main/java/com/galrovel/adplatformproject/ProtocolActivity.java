/*
 * Shows the user agreement from a bundled HTML asset in a WebView with default settings, so the
 * page needs no network access.
 */
package com.galrovel.adplatformproject;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 用户协议
 */
public class ProtocolActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        WebView protocol = findViewById(R.id.protocol);
        protocol.loadUrl("file:///android_asset/user_agreement.html");
    }
}
