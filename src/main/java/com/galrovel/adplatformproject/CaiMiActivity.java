/*
 * Runs a three-choice quiz over the entries loaded from caimi.json, one level at a time. initView
 * wires the answer views to onClick, and initData loads the list and calls updateUI, which fills
 * the title, image, level number and numbered options for currentIndex. Tapping an option goes
 * through checkAnswer, which either marks that slot wrong or opens a success dialog whose confirm
 * advances currentIndex and redraws. Once currentIndex passes the last entry, updateUI shows a
 * final success dialog instead.
 */
package com.galrovel.adplatformproject;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galrovel.adplatformproject.bean.DataBean;
import com.galrovel.adplatformproject.utils.DataUtils;
import com.galrovel.adplatformproject.utils.DialogCallBack;
import com.galrovel.adplatformproject.utils.DialogUtils;
import com.galrovel.adplatformproject.utils.FileUtils;
import com.galrovel.adplatformproject.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CaiMiActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Entries for every level, replaced wholesale by initData; currentIndex is the zero-based
     * position of the level on screen.
     */
    private List<DataBean> localList = new ArrayList<>();
    private int currentIndex = 0;

    private TextView tvSubTitle;
    private TextView tvGuanKa;
    private ImageView ivSubImg;

    private ImageView ivState1;
    private ImageView ivState2;
    private ImageView ivState3;

    private TextView tvAnswer1;
    private TextView tvAnswer2;
    private TextView tvAnswer3;
    private ImageView ivNext;

    /**
     * Correct option text of the current level without the "n、" prefix, set by updateUI and read
     * by checkAnswer.
     */
    private String correctStr;
    private ImageView ivBackHome;
    private String tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are set before setContentView, since a window
        // feature can only be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cai_mi_layout);
        UiUtils.hideNavigationBar(this);
        initView();
        initData();
    }

    private void initData() {
        localList = FileUtils.getAssetsFile(getApplicationContext(), "caimi.json");
        updateUI();
    }

    private void initView() {
        tvSubTitle = findViewById(R.id.tvSubTitle);
        tvGuanKa = findViewById(R.id.tvGuanKa);
        ivSubImg = findViewById(R.id.ivSubImg);

        ivState1 = findViewById(R.id.ivState1);
        ivState2 = findViewById(R.id.ivState2);
        ivState3 = findViewById(R.id.ivState3);

        tvAnswer1 = findViewById(R.id.tvAnswer1);
        tvAnswer2 = findViewById(R.id.tvAnswer2);
        tvAnswer3 = findViewById(R.id.tvAnswer3);

        ivBackHome = findViewById(R.id.ivBackHome);
        ivNext = findViewById(R.id.ivNext);

        tvAnswer1.setOnClickListener(this);
        tvAnswer2.setOnClickListener(this);
        tvAnswer3.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivBackHome.setOnClickListener(this);

    }

    /**
     * Expects each entry to carry at least three items and DataUtils.getItemCaiMiId to hold a
     * drawable at currentIndex, since both lists are read by position.
     */
    private void updateUI() {

        // Past the last entry the final dialog is shown with no callback and the views keep the
        // previous level; with an empty list this happens on the first call.
        if (currentIndex >= localList.size()) {
            DialogUtils.showSuccessDialog(CaiMiActivity.this);
            return;
        }
        // Shown one-based, so index 0 displays "1".
        tvGuanKa.setText((currentIndex + 1) + "");
        List<String> itemList = localList.get(currentIndex).getItemList();
        correctStr = localList.get(currentIndex).getCorrectStr();
        String subject = localList.get(currentIndex).getSubject();
        tips = localList.get(currentIndex).getTips();
        tvSubTitle.setText(subject);

        List<Integer> list = DataUtils.getItemCaiMiId();
        Drawable drawable = getResources().getDrawable(list.get(currentIndex));
        ivSubImg.setImageDrawable(drawable);

        // The "n、" prefix is part of the displayed text, and checkAnswer rebuilds it when
        // comparing.
        tvAnswer1.setText("1、" + itemList.get(0));
        tvAnswer2.setText("2、" + itemList.get(1));
        tvAnswer3.setText("3、" + itemList.get(2));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAnswer1:
                checkAnswer(tvAnswer1.getText().toString(), 1);
                break;
            case R.id.tvAnswer2:
                checkAnswer(tvAnswer2.getText().toString(), 2);
                break;
            case R.id.tvAnswer3:
                checkAnswer(tvAnswer3.getText().toString(), 3);
                break;

            case R.id.ivBackHome:

                finish();
                break;

            default:

                break;

        }
    }

    /**
     * Rebuilds the prefix from index, so with correctStr "X" a tap on slot 2 showing "2、X"
     * compares "2、X" with "2、X" and passes.
     */
    private void checkAnswer(String s, int index) {
        if (s.equals(index + "、" + correctStr)) {
            DialogUtils.showSuccessDialog(CaiMiActivity.this, new DialogCallBack() {
                @Override
                public void confirmClick() {
                    // The level advances only when the dialog is confirmed; cancelling keeps the
                    // same level on screen.
                    currentIndex++;
                    updateUI();
                }

                @Override
                public void cancelClick() {

                }
            });

            // A correct pick clears any wrong-answer marker left by earlier taps.
            ivState1.setVisibility(View.GONE);
            ivState2.setVisibility(View.GONE);
            ivState3.setVisibility(View.GONE);

        } else {
            // A wrong pick shows only the marker for the tapped slot and hides the other two, so
            // only the latest mistake is marked.
            if (index == 1) {
                ivState1.setVisibility(View.VISIBLE);
                ivState2.setVisibility(View.GONE);
                ivState3.setVisibility(View.GONE);
            }

            if (index == 2) {
                ivState1.setVisibility(View.GONE);
                ivState2.setVisibility(View.VISIBLE);
                ivState3.setVisibility(View.GONE);
            }

            if (index == 3) {
                ivState1.setVisibility(View.GONE);
                ivState2.setVisibility(View.GONE);
                ivState3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The navigation bar is hidden again each time the activity returns to the foreground.
        UiUtils.hideNavigationBar(this);
    }
}
