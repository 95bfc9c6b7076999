/*
 * Screen for choosing the ad platform number, 1 to 5, stored under ad_type. The radio button at
 * index i stands for value i + 1 in both directions: the stored value is read once when the screen
 * opens, and a new value is written on each change.
 */
package com.galrovel.adplatformproject;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.galrovel.adplatformproject.utils.MmKvManager;
import com.galrovel.adplatformproject.utils.UiUtils;

/**
 * 设置：选择广告平台，存为 "ad_type"（1 GroMore，2 优量汇，3 快手，4 SigMob，5 百度）
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * Order matters: index i is ad_type i + 1, so rbAdType3 stands for value 3.
     */
    private static final int[] AD_TYPE_IDS = {R.id.rbAdType1, R.id.rbAdType2, R.id.rbAdType3, R.id.rbAdType4, R.id.rbAdType5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags and requestFeature come before super.onCreate and setContentView,
        // because a window feature requested after content is added throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        UiUtils.hideNavigationBar(this);
        findViewById(R.id.ivBackHome).setOnClickListener(v -> finish());

        // 未保存时默认优量汇，与 AdManager 一致
        int adType = MmKvManager.getInstance().getIntData("ad_type");
        if (adType == 0) {
            adType = 2;
        }
        RadioGroup rgAdType = findViewById(R.id.rgAdType);
        // Relies on ad_type holding 1 to 5 once the 0 default is applied; a stored 3, for example,
        // checks AD_TYPE_IDS[2], which is rbAdType3.
        rgAdType.check(AD_TYPE_IDS[adType - 1]);
        // The listener is set after check, so the initial selection is not written back. Choosing
        // rbAdType4 matches index 3 and stores 4.
        rgAdType.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < AD_TYPE_IDS.length; i++) {
                if (AD_TYPE_IDS[i] == checkedId) {
                    MmKvManager.getInstance().setInt("ad_type", i + 1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the immersive flags on every return to the foreground, since the call in
        // onCreate runs only once per instance.
        UiUtils.hideNavigationBar(this);
    }
}
