/*
 * Runs a typed-answer riddle game over the entries from dengmi.json and remembers the reached
 * level between launches through MmKvManager. initData restores the saved level. checkAnswer
 * compares the typed text with correctStr and, after a dialog confirm, updateUI moves on and saves
 * the new level. The hint and show-answer buttons each install a LoadAdCallBack on AdManager
 * before requesting an ad, and show their dialog whether the ad succeeds or fails. Here
 * currentIndex is the one-based level number, so entry currentIndex - 1 is on screen.
 */
package com.galrovel.adplatformproject;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galrovel.adplatformproject.bean.DataBean;
import com.galrovel.adplatformproject.manager.AdManager;
import com.galrovel.adplatformproject.manager.LoadAdCallBack;
import com.galrovel.adplatformproject.utils.DialogCallBack;
import com.galrovel.adplatformproject.utils.DialogUtils;
import com.galrovel.adplatformproject.utils.FileUtils;
import com.galrovel.adplatformproject.utils.MmKvManager;
import com.galrovel.adplatformproject.utils.MusicManager;
import com.galrovel.adplatformproject.utils.UiUtils;

import java.util.List;

public class DengMiActivity extends AppCompatActivity {

    private TextView tvGuanKa;
    private TextView tvMiTi;
    private EditText edtAnswer;
    private ImageView ivAnswer;
    private ImageView ivBackHome;
    private ImageView ivTipAnswer;
    private ImageView ivNext;

    /**
     * Loaded in initData, which reads entry countIndex - 1 at once, so the file must hold at least
     * one entry.
     */
    private List<DataBean> dataList;

    private int currentIndex = 0;
    /**
     * Answer and hint of the level on screen, replaced together by initData and updateUI.
     */
    private String correctStr;
    String answerTips;
    private ImageView ivShowAnswer;
    private FrameLayout flBanner;
    private TextView tvGoldBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        UiUtils.hideNavigationBar(this);
        setContentView(R.layout.activity_deng_mi);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music is started in onResume rather than onCreate and paused in onPause, so each return
        // to the foreground calls playBackgroundMusic again.
        MusicManager.getInstance(this).playBackgroundMusic("detail_bg.mp3",true);
        UiUtils.hideNavigationBar(this);
    }

    private void initData() {
        dataList = FileUtils.getAssetsFile(getApplicationContext(), "dengmi.json");

        // 从保存的关卡继续，未保存或已超出末尾时从第一关开始
        int countIndex = MmKvManager.getInstance().getGkCount();
        // 0 means nothing has been saved yet. With 10 riddles, a stored 4 shows dataList[3]
        // labelled "4" and a stored 10 the last riddle, while a stored 11 or more resets to 1.
        if (countIndex == 0 || countIndex > dataList.size()) {
            MmKvManager.getInstance().setGkCount(1);
            countIndex = 1;
        }

        // currentIndex holds the one-based level here, not a list position.
        currentIndex = countIndex;

        DataBean dataBean = dataList.get(countIndex - 1);

        String subject = dataBean.getSubject();
        correctStr = dataBean.getCorrectStr();
        answerTips = dataBean.getTips();

        tvMiTi.setText(subject);
        edtAnswer.setText("");
        tvGuanKa.setText(currentIndex + "");

        Log.d("xyc", "initData: countIndex=" + countIndex);
    }


    /**
     * The bound check runs before the increment, so with 10 riddles a currentIndex of 9 becomes 10
     * and shows dataList[9], while 10 opens the final dialog and the saved level stays 10.
     */
    private void updateUI() {
        if (currentIndex >= dataList.size()) {
            DialogUtils.showSuccessDialog(DengMiActivity.this);
            return;
        }
        currentIndex++;
        // The level is saved right after the increment, so a relaunch resumes at the new level
        // even if the player leaves before answering it.
        MmKvManager.getInstance().setGkCount(currentIndex);
        DataBean dataBean = dataList.get(currentIndex - 1);
        String subject = dataBean.getSubject();
        correctStr = dataBean.getCorrectStr();
        answerTips = dataBean.getTips();

        tvMiTi.setText(subject);
        edtAnswer.setText("");
        tvGuanKa.setText(currentIndex + "");
        // Installs a LoadAdCallBack with empty handlers; no ad is requested here.
        AdManager.getInstance().setLoadAdCallBack(new LoadAdCallBack() {
            @Override
            public void onShowAdSuccess(int type) {

            }

            @Override
            public void onShowAdFailed(String msg) {

            }
        });
    }


    /**
     * Opens the showRedPareDialog dialog. Confirming it opens an accept dialog for a fixed 123
     * gold, and confirming that one writes 123 onto tvGoldBtn, replacing the button text rather
     * than adding to it.
     */
    private void showAdDialog() {

        DialogUtils.showRedPareDialog(this, new DialogCallBack() {
            @Override
            public void confirmClick() {
                int goldCount = 123;
                DialogUtils.showAcceptDialog(DengMiActivity.this, goldCount, new DialogCallBack() {
                    @Override
                    public void confirmClick() {
                        tvGoldBtn.setText(goldCount+"");
                    }

                    @Override
                    public void cancelClick() {

                    }
                });
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    private void initListener() {

        // Both the answer button and the next button run checkAnswer, so the level only advances
        // after a correct answer.
        ivAnswer.setOnClickListener(view -> {
            checkAnswer();
        });

        ivBackHome.setOnClickListener(view -> {
            finish();
        });
        tvGoldBtn.setOnClickListener(view -> showAdDialog());
        ivNext.setOnClickListener(view -> {
            checkAnswer();
        });

        ivShowAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The callback is set before the ad request so that it is in place when AdManager
                // reports the result.
                AdManager.getInstance().setLoadAdCallBack(new LoadAdCallBack() {
                    @Override
                    public void onShowAdSuccess(int type) {
                        // Posted with runOnUiThread so the dialog and the text change run on the
                        // main thread, whatever thread reports the ad result.
                        runOnUiThread(() -> {
                            DialogUtils.showAnswerTipDialog(DengMiActivity.this, correctStr);
                            // Only a successful ad also fills the answer into the input; after a
                            // failed one the answer still appears in the dialog.
                            edtAnswer.setText(correctStr);
                        });
                    }

                    @Override
                    public void onShowAdFailed(String msg) {
                        runOnUiThread(() -> {
                            DialogUtils.showAnswerTipDialog(DengMiActivity.this, correctStr);
                        });

                    }
                });
                AdManager.getInstance().toStartCheckLoadAd(DengMiActivity.this,1,null);

            }
        });

        // Follows the same pattern as the show-answer button, but the dialog shows answerTips and
        // the input is left alone in both outcomes.
        ivTipAnswer.setOnClickListener(view -> {
            AdManager.getInstance().setLoadAdCallBack(new LoadAdCallBack() {
                @Override
                public void onShowAdSuccess(int type) {
                    runOnUiThread(() -> {
                        DialogUtils.showAnswerTipDialog(DengMiActivity.this, answerTips);
                    });

                }

                @Override
                public void onShowAdFailed(String msg) {
                    runOnUiThread(() -> {
                        DialogUtils.showAnswerTipDialog(DengMiActivity.this, answerTips);
                    });

                }
            });
            AdManager.getInstance().toStartCheckLoadAd(DengMiActivity.this, 1,null);
        });
    }

    private void playAnimation(EditText editText) {

        // 设置填空框颜色为红色
        editText.setTextColor(getResources().getColor(R.color.red));

        UiUtils.playAnimation(editText);

        // 延迟后恢复文字颜色
        new Handler().postDelayed(() -> {
            editText.setTextColor(getResources().getColor(R.color.color_333333));
        }, 600);
    }

    private void checkAnswer() {
        String answer = edtAnswer.getText().toString();
        // Only the typed text is trimmed, so typing " X " passes for "X", but "x" does not.
        answer = answer.trim();
        if (answer.isEmpty()) {
            playAnimation(edtAnswer);
            Toast.makeText(DengMiActivity.this, "请输入您的答案", Toast.LENGTH_SHORT).show();
            return;
        }

        if (answer.equals(correctStr)) {


            // The level advances only when this dialog is confirmed; cancelling leaves the correct
            // answer typed in.
            DialogUtils.showTipDialog(DengMiActivity.this, new DialogCallBack() {
                @Override
                public void confirmClick() {
                    updateUI();
                }

                @Override
                public void cancelClick() {

                }
            });


        } else {
            playAnimation(edtAnswer);
        }
    }

    private void initView() {
        tvGuanKa = findViewById(R.id.tvGuanKa);
        tvMiTi = findViewById(R.id.tvMiTi);
        edtAnswer = findViewById(R.id.edtAnswer);
        ivAnswer = findViewById(R.id.ivAnswer);
        ivBackHome = findViewById(R.id.ivBackHome);
        ivTipAnswer = findViewById(R.id.ivTipAnswer);
        ivNext = findViewById(R.id.ivNext);
        ivShowAnswer = findViewById(R.id.ivShowAnswer);
        tvGoldBtn = findViewById(R.id.tvGoldBtn);
        flBanner = findViewById(R.id.flBanner);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MusicManager.getInstance(this).pauseBackgroundMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AdManager.releaseAll runs when this screen is destroyed, and the banner container is
        // emptied and dropped.
        AdManager.getInstance().releaseAll();
        if (flBanner != null){
            flBanner.removeAllViews();
            flBanner = null;
        }
    }
}
