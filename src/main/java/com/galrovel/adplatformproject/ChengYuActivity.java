/*
 * Runs a fill-in puzzle where the player taps characters in a grid to fill four answer slots, with
 * levels loaded from chengyu.json. onCreate loads the list, draws the first level through
 * updateUI, starts background music, requests an ad of type 3 into flContainer and registers with
 * EventBus. The grid listener checks each tap against itemList of the current level, and the next
 * button advances only once all four slots hold text. updateUI refills itemList and dataList per
 * level, and the listeners read them.
 */
package com.galrovel.adplatformproject;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galrovel.adplatformproject.bean.DataBean;
import com.galrovel.adplatformproject.event.AdLoadEvent;
import com.galrovel.adplatformproject.manager.AdManager;
import com.galrovel.adplatformproject.utils.DialogUtils;
import com.galrovel.adplatformproject.utils.FileUtils;
import com.galrovel.adplatformproject.utils.MusicManager;
import com.galrovel.adplatformproject.utils.UiUtils;
import com.galrovel.adplatformproject.views.MyGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChengYuActivity extends AppCompatActivity {

    private TextView tvGuanKa;
    /**
     * The four target characters of the current level in slot order; it stays null until updateUI
     * runs for a valid index.
     */
    private List<String> itemList;
    private FrameLayout flContainer;
    private TextView tvAnswer1;
    private TextView tvAnswer2;
    private TextView tvAnswer3;
    private TextView tvAnswer4;
    private ImageView ivNext;
    private ImageView ivBackHome;
    private ImageView ivTipAnswer;

    private GridView gridview;
    private List<DataBean> localList = new ArrayList<>();
    private int currentIndex = 0;

    /**
     * The backing list handed to MyGridAdapter; updateUI clears and refills it in place and then
     * notifies the adapter.
     */
    private List<String> dataList = new ArrayList<>();
    private MyGridAdapter myGridAdapter;
    private boolean isAnswer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chenyu_layout);
        UiUtils.hideNavigationBar(this);
        // gridview is looked up before initView because initView builds the adapter and attaches
        // it to this view.
        gridview = findViewById(R.id.gridview);
        initView();
        localList = FileUtils.getAssetsFile(getApplicationContext(), "chengyu.json");
        updateUI();
        MusicManager.getInstance(this).playBackgroundMusic("detail_bg.mp3", true);
        AdManager.getInstance().toStartCheckLoadAd(ChengYuActivity.this, 3,flContainer);
        // Registration is paired with the unregister in onDestroy; without it onAdLoadEvent is
        // never delivered.
        EventBus.getDefault().register(this);
    }

    private void initView() {

        flContainer = findViewById(R.id.flContainer);

        ivNext = findViewById(R.id.ivNext);
        tvGuanKa = findViewById(R.id.tvGuanKa);
        ivTipAnswer = findViewById(R.id.ivTipAnswer);
        tvAnswer1 = findViewById(R.id.tvAnswer1);
        tvAnswer2 = findViewById(R.id.tvAnswer2);
        tvAnswer3 = findViewById(R.id.tvAnswer3);
        tvAnswer4 = findViewById(R.id.tvAnswer4);
        ivBackHome = findViewById(R.id.ivBackHome);

        myGridAdapter = new MyGridAdapter(this, dataList);
        gridview.setAdapter(myGridAdapter);

        ivBackHome.setOnClickListener(view -> finish());

        // Only checks that every slot is non-empty; the grid listener writes a slot solely with
        // its matching character, so four filled slots mean the level is solved.
        ivNext.setOnClickListener(view -> {
            String answer1 = tvAnswer1.getText().toString();
            String answer2 = tvAnswer2.getText().toString();
            String answer3 = tvAnswer3.getText().toString();
            String answer4 = tvAnswer4.getText().toString();

            if (answer1.isEmpty() || answer2.isEmpty() || answer3.isEmpty() || answer4.isEmpty()){
                Toast.makeText(this,"您还未通过本关！",Toast.LENGTH_SHORT).show();
                return;
            }

            // Slots are cleared before updateUI so the next level starts empty; past the last
            // level they stay empty while the final dialog shows.
            currentIndex++;
            tvAnswer1.setText("");
            tvAnswer2.setText("");
            tvAnswer3.setText("");
            tvAnswer4.setText("");
            updateUI();
        });

        ivTipAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the target list as text, so a list of a, b, c, d appears as "[a, b, c,
                // d]", and then requests an ad of type 1.
                DialogUtils.showAnswerTipDialog(ChengYuActivity.this,itemList.toString());
                AdManager.getInstance().toStartCheckLoadAd(ChengYuActivity.this, 1,null);
            }
        });

        // Scans every target position without stopping, so a character that occurs twice in
        // itemList fills both slots with one tap.
        myGridAdapter.setOnMyItemClickListener((position, view) -> {
            boolean matched = false;
            String character = dataList.get(position);
            for (int i = 0; i < itemList.size(); i++) {
                String item = itemList.get(i);
                if (item.equals(character)) {
                    if (i == 0) {
                        tvAnswer1.setText(character);
                    }
                    if (i == 1) {
                        tvAnswer2.setText(character);
                    }
                    if (i == 2) {
                        tvAnswer3.setText(character);
                    }
                    if (i == 3) {
                        tvAnswer4.setText(character);
                    }
                    matched = true;
                }
            }
            // A tap on a character that is not in the answer shakes the tapped cell and requests
            // an ad of type 4.
            if (!matched) {
                UiUtils.playAnimation(view);
                AdManager.getInstance().toStartCheckLoadAd(ChengYuActivity.this, 4, null);
            }
        });

    }

    /**
     * Delivered on the main thread; an event of type 1 shows the tip dialog again, and other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoadEvent(AdLoadEvent event) {
        switch (event.getAdTypeValue()) {
            case 1:
                DialogUtils.showAnswerTipDialog(ChengYuActivity.this,itemList.toString());
                break;
        }
    }

    private void updateUI() {

        // An empty list hits this branch on the first call, leaving itemList null.
        if (currentIndex >= localList.size()) {
            DialogUtils.showSuccessDialog(ChengYuActivity.this);
            return;
        }

        tvGuanKa.setText((currentIndex + 1) + "");

        List<String> data = localList.get(currentIndex).getDataList();
        itemList = localList.get(currentIndex).getItemList();
        dataList.clear();
        dataList.addAll(data);
        myGridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music started in onCreate is paused in onPause and resumed here.
        MusicManager.getInstance(this).resumeBackgroundMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();

        MusicManager.getInstance(this).pauseBackgroundMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
