/*
 * Runs a four-choice quiz over the entries loaded from chihai.json, one level at a time. updateUI
 * fills the title, image, level number and four plain option texts for currentIndex. Tapping an
 * option calls checkAnswer, which either opens a success dialog whose confirm advances and
 * redraws, or shows a toast for a wrong pick. Past the last entry, updateUI shows a final success
 * dialog.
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

import com.blankj.utilcode.util.ToastUtils;
import com.galrovel.adplatformproject.bean.DataBean;
import com.galrovel.adplatformproject.utils.DataUtils;
import com.galrovel.adplatformproject.utils.DialogCallBack;
import com.galrovel.adplatformproject.utils.DialogUtils;
import com.galrovel.adplatformproject.utils.FileUtils;
import com.galrovel.adplatformproject.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ChiHaiActivity extends AppCompatActivity implements View.OnClickListener {


    private List<DataBean> localList = new ArrayList<>();
    private int currentIndex = 0;

    private TextView tvSubTitle;
    private TextView tvGuanKa;


    private TextView tvAnswer1;
    private TextView tvAnswer2;
    private TextView tvAnswer3;
    private TextView tvAnswer4;
    private ImageView ivNext;
    private ImageView ivSubItem;

    /**
     * Correct option text of the current level, compared directly with the text of the tapped
     * option.
     */
    private String correctStr;
    private ImageView ivBackHome;
    private String tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature must be set before setContentView, because a
        // window feature cannot be requested after content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chi_hai_layout);
        UiUtils.hideNavigationBar(this);
        initView();
        initData();
    }

    private void initData() {
        localList = FileUtils.getAssetsFile(getApplicationContext(), "chihai.json");
        updateUI();
    }

    private void initView() {
        tvSubTitle = findViewById(R.id.tvSubTitle);
        tvGuanKa = findViewById(R.id.tvGuanKa);

        tvAnswer1 = findViewById(R.id.tvAnswer1);
        tvAnswer2 = findViewById(R.id.tvAnswer2);
        tvAnswer3 = findViewById(R.id.tvAnswer3);
        tvAnswer4 = findViewById(R.id.tvAnswer4);

        ivBackHome = findViewById(R.id.ivBackHome);
        ivSubItem = findViewById(R.id.ivSubItem);
        ivNext = findViewById(R.id.ivNext);

        tvAnswer1.setOnClickListener(this);
        tvAnswer2.setOnClickListener(this);
        tvAnswer3.setOnClickListener(this);
        tvAnswer4.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivBackHome.setOnClickListener(this);

    }

    /**
     * Expects each entry to carry at least four items and DataUtils.getItemCaiMiId to hold a
     * drawable at currentIndex, since both are read by position.
     */
    private void updateUI() {

        // With an empty list the final dialog appears on the first call and no options are shown.
        if (currentIndex >= localList.size()) {
            DialogUtils.showSuccessDialog(ChiHaiActivity.this);
            return;
        }

        tvGuanKa.setText((currentIndex + 1) + "");

        List<String> itemList = localList.get(currentIndex).getItemList();
        correctStr = localList.get(currentIndex).getCorrectStr();
        String subject = localList.get(currentIndex).getSubject();
        tips = localList.get(currentIndex).getTips();

        tvSubTitle.setText(subject);
        // Images are taken from the id list by level position, so zero-based level n shows the
        // n-th drawable.
        List<Integer> list = DataUtils.getItemCaiMiId();
        Drawable drawable = getResources().getDrawable(list.get(currentIndex));
        ivSubItem.setImageDrawable(drawable);

        // Options carry no number prefix, which lets checkAnswer compare the text with correctStr
        // directly.
        tvAnswer1.setText(itemList.get(0));
        tvAnswer2.setText(itemList.get(1));
        tvAnswer3.setText(itemList.get(2));
        tvAnswer4.setText(itemList.get(3));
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

            case R.id.tvAnswer4:


                checkAnswer(tvAnswer4.getText().toString(), 4);
                break;

            case R.id.ivBackHome:

                finish();
                break;

            default:

                break;

        }
    }

    private void checkAnswer(String s, int index) {
        // An exact, case-sensitive match on the full option text, so two options with the same
        // text would both count as correct.
        if (s.equals(correctStr)) {
            DialogUtils.showSuccessDialog(ChiHaiActivity.this, new DialogCallBack() {
                @Override
                public void confirmClick() {
                    // The level advances only on confirm; cancelling keeps the current level.
                    currentIndex++;
                    updateUI();
                }

                @Override
                public void cancelClick() {

                }
            });
        }else {

            // A wrong pick changes no state, so the player can keep trying the same level.
            ToastUtils.showLong("很抱歉，答错了！");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-hides the navigation bar whenever the activity returns to the foreground.
        UiUtils.hideNavigationBar(this);
    }
}
