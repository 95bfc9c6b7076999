/*
 * Home screen that opens the game, the age tip and the settings screen, and holds back SDK setup
 * until the first-run protocol dialog is accepted. isFirstStart reads FIRST_START from the
 * "NB_FIRST_START" preferences. On later launches it calls initSdk directly; on the first launch
 * initSdk runs only after the dialog's confirm has stored false. Background music is played on
 * resume, paused on pause and stopped on destroy, all through the shared MusicManager instance.
 */
package com.galrovel.adplatformproject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galrovel.adplatformproject.http.HttpManager;
import com.galrovel.adplatformproject.manager.BdAdManager;
import com.galrovel.adplatformproject.manager.GroMoreManager;
import com.galrovel.adplatformproject.manager.KsManager;
import com.galrovel.adplatformproject.manager.SigMobManager;
import com.galrovel.adplatformproject.manager.UnionManager;
import com.galrovel.adplatformproject.utils.DialogUtils;
import com.galrovel.adplatformproject.utils.MusicManager;
import com.galrovel.adplatformproject.utils.OnClickCallback;
import com.galrovel.adplatformproject.utils.UiUtils;

public class MainActivity extends Activity {
    private View ivDmBtn;
    private ImageView ivShowAge;
    private LinearLayout llSettings;
    private SharedPreferences preferences;
    /**
     * Kept so onDestroy can dismiss the dialog; it stays null when the protocol was accepted on an
     * earlier launch.
     */
    private AlertDialog alertDialog;//协议对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //无标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //无标题
        super.setTheme(R.style.Theme_AppCompat_NoActionBar);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UiUtils.hideNavigationBar(this);
        ivDmBtn = findViewById(R.id.ivDmBtn);
        ivShowAge = findViewById(R.id.ivShowAge);
        llSettings = findViewById(R.id.llSettings);
        // Private preferences file holding the FIRST_START flag read in isFirstStart.
        preferences = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);
        ivDmBtn.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, ChiHaiActivity.class));
        });

        ivShowAge.setOnClickListener(v -> {
            DialogUtils.showAgeTip(MainActivity.this);
        });

        llSettings.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, SettingsActivity.class));
        });


        isFirstStart();
    }

    /**
     * A missing key defaults to true, so a fresh install always sees the protocol dialog before
     * initSdk runs.
     */
    public void isFirstStart() {
        // 取得相应的值，如果没有该值，说明还未写入
        boolean isFirst = preferences.getBoolean("FIRST_START", true);
        // 判断程序与第几次运行，如果是第一次运行则运行if中的代码
        if (!isFirst) {
            //初始化sdk
            initSdk();
        } else {
            alertDialog = DialogUtils.showProtocolDialog(this, new OnClickCallback() {
                @Override
                public void confirmClick() {
                    // Stored with apply(), which writes in the background; from then on
                    // isFirstStart skips the dialog.
                    preferences.edit().putBoolean("FIRST_START", false).apply();
                    //初始化sdk
                    initSdk();
                }

                @Override
                public void cancelClick() {
                    // Declining closes the screen without storing the flag, so initSdk never runs
                    // and the dialog returns on the next launch.
                    finish();
                }

                @Override
                public void protocolClick() {
                    startActivity(new Intent(MainActivity.this,ProtocolActivity.class));
                }

                @Override
                public void privacyClick() {
                    startActivity(new Intent(MainActivity.this,PrivacyActivity.class));
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UiUtils.hideNavigationBar(this);
        // Started on every resume, pairing with the pause in onPause.
        MusicManager.getInstance(this).playBackgroundMusic("main_bg.mp3",true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog window is not left attached to a destroyed activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        MusicManager.getInstance(this).stopBackgroundMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MusicManager.getInstance(this).pauseBackgroundMusic();
    }

    /**
     * Initializes HttpManager and then five singleton managers in a fixed order, each given this
     * activity. It runs once per onCreate, on whichever path isFirstStart takes.
     */
    private void initSdk() {
        HttpManager.getInstance().init(this);
        GroMoreManager.getInstance().doInit(this);
        UnionManager.getInstance().init(this);
        KsManager.getInstance().doSDKInit(this);
        SigMobManager.getInstance().init(this);
        BdAdManager.getInstance().doInit(this);
    }
}
