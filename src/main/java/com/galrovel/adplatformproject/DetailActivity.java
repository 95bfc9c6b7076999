/*
 * Runs a fill-in-the-blank quiz screen: level data is loaded once from a JSON asset into dataList,
 * and updateUI shows the level at currentIndex as four content slots and three option labels.
 * Tapping an option compares its text with correctStr. A match writes that text into the slot
 * picked by blankStrIndex, sets isAnswer and opens a dialog whose confirm button advances; a miss
 * animates the option and colors it red. The next button advances only once isAnswer is true, and
 * the hint button briefly flashes whichever option matches. Background music starts in onCreate
 * and then follows onPause and onResume.
 */
package com.galrovel.adplatformproject;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galrovel.adplatformproject.bean.DataBean;
import com.galrovel.adplatformproject.utils.DialogCallBack;
import com.galrovel.adplatformproject.utils.DialogUtils;
import com.galrovel.adplatformproject.utils.FileUtils;
import com.galrovel.adplatformproject.utils.MusicManager;
import com.galrovel.adplatformproject.utils.UiUtils;

import java.util.List;

public class DetailActivity extends AppCompatActivity {
    private ImageView ivBackHome;
    private TextView tvGuanKa;
    private TextView tvSelectFirst;
    private TextView tvSelectSecond;
    private TextView tvSelectThird;
    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvContent3;
    private TextView tvContent4;//四个文本框，表示四个填空
    private ImageView ivNext;
    private ImageView ivTipAnswer;
    /**
     * Zero-based position in dataList of the level on screen; the level label shows it plus one.
     * It only ever increases, through the next button or a dialog confirm, and updateUI treats any
     * value at or past the list size as the whole game finished.
     */
    int currentIndex = 0;
    private List<DataBean> dataList;
    private String correctStr;//正确的选项
    /**
     * Set true by a correct option tap and reset to false by updateUI for each new level; the next
     * button refuses to advance while it is false.
     */
    private boolean isAnswer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window flags and the no-title feature are set before super.onCreate and setContentView,
        // because requestFeature throws once content has been added, and setTheme must precede
        // view inflation to take effect.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        UiUtils.hideNavigationBar(this);
        //初始化视图
        ivBackHome = findViewById(R.id.ivBackHome);
        tvGuanKa = findViewById(R.id.tvGuanKa);
        tvSelectFirst = findViewById(R.id.tvSelectFirst);
        tvSelectSecond = findViewById(R.id.tvSelectSecond);
        tvSelectThird = findViewById(R.id.tvSelectThird);
        tvContent1 = findViewById(R.id.tvContent1);
        tvContent2 = findViewById(R.id.tvContent2);
        tvContent3 = findViewById(R.id.tvContent3);
        tvContent4 = findViewById(R.id.tvContent4);
        ivNext = findViewById(R.id.ivNext);
        ivTipAnswer = findViewById(R.id.ivTipAnswer);
        ivBackHome.setOnClickListener(v -> finish());
        //读取文本文件数据
        dataList = FileUtils.getAssetsFile(getApplicationContext(), "chaojixueba.json");
        //背景音乐播放
        MusicManager.getInstance(this).playBackgroundMusic("detail_bg.mp3", true);
        //更改ui数据
        updateUI();
        //提示答案
        ivTipAnswer.setOnClickListener(v -> showAnswerTip());
        //跳转下一关
        ivNext.setOnClickListener(v -> {
            // Without a correct answer on this level, only a toast appears and currentIndex is
            // left unchanged.
            if (!isAnswer) {
                Toast.makeText(this, "您还未通过本关！", Toast.LENGTH_SHORT).show();
                return;
            }
            currentIndex++;
            updateUI();
        });
        //选项一点击事件
        tvSelectFirst.setOnClickListener(v -> {
            String firstAnswerStr = tvSelectFirst.getText().toString();
            // The label text must equal correctStr exactly; String.equals is case-sensitive and
            // does not trim, so a stray space in the data makes an option count as wrong.
            if (firstAnswerStr.equals(correctStr)) {
                //填充空白 等待游戏过关，以及改变其余tv的颜色
                setBlank(firstAnswerStr);
                isAnswer = true;
                // On a hit the two other options go back to their default colors (option two
                // teal_200, option three black), clearing any red left by an earlier miss; the
                // tapped option keeps its current color.
                tvSelectSecond.setTextColor(getResources().getColor(R.color.teal_200));
                tvSelectThird.setTextColor(getResources().getColor(R.color.black));
                //显示对话框
                DialogUtils.showTipDialog(this, new DialogCallBack() {
                    @Override
                    public void confirmClick() {
                        // Confirm advances exactly like the next button; cancel leaves the
                        // filled-in level on screen with isAnswer still true, so the next button
                        // can advance later.
                        currentIndex++;
                        updateUI();
                    }

                    @Override
                    public void cancelClick() {//no-op
                    }
                });
            } else {
                // On a miss the tapped option is animated and turned red while the others return
                // to their defaults, so only the latest wrong pick stays red.
                UiUtils.playAnimation(tvSelectFirst);
                tvSelectSecond.setTextColor(getResources().getColor(R.color.teal_200));
                tvSelectThird.setTextColor(getResources().getColor(R.color.black));
                tvSelectFirst.setTextColor(getResources().getColor(R.color.red));
            }
        });

        //选项二点击事件
        tvSelectSecond.setOnClickListener(v -> {
            String secondAnswerStr = tvSelectSecond.getText().toString();
            if (secondAnswerStr.equals(correctStr)) {
                setBlank(secondAnswerStr);
                isAnswer = true;
                tvSelectFirst.setTextColor(getResources().getColor(R.color.color_A57F07));
                tvSelectThird.setTextColor(getResources().getColor(R.color.black));
                //显示对话框
                DialogUtils.showTipDialog(this, new DialogCallBack() {
                    @Override
                    public void confirmClick() {
                        currentIndex++;
                        updateUI();
                    }

                    @Override
                    public void cancelClick() {//no-op
                    }
                });
            } else {
                UiUtils.playAnimation(tvSelectSecond);
                tvSelectFirst.setTextColor(getResources().getColor(R.color.color_A57F07));
                tvSelectSecond.setTextColor(getResources().getColor(R.color.red));
                tvSelectThird.setTextColor(getResources().getColor(R.color.black));
            }
        });


        //选项三点击事件
        tvSelectThird.setOnClickListener(v -> {
            String thirdAnswerStr = tvSelectThird.getText().toString();
            if (thirdAnswerStr.equals(correctStr)) {
                setBlank(thirdAnswerStr);
                isAnswer = true;
                // Same as option one, except the defaults restored here are color_A57F07 for
                // option one and teal_200 for option two.
                tvSelectFirst.setTextColor(getResources().getColor(R.color.color_A57F07));
                tvSelectSecond.setTextColor(getResources().getColor(R.color.teal_200));

                //显示对话框
                DialogUtils.showTipDialog(this, new DialogCallBack() {
                    @Override
                    public void confirmClick() {
                        currentIndex++;
                        updateUI();
                    }

                    @Override
                    public void cancelClick() {//no-op
                    }
                });
            } else {
                UiUtils.playAnimation(tvSelectThird);
                tvSelectFirst.setTextColor(getResources().getColor(R.color.color_A57F07));
                tvSelectSecond.setTextColor(getResources().getColor(R.color.teal_200));
                tvSelectThird.setTextColor(getResources().getColor(R.color.red));
            }
        });


    }

    /**
     * Flashes the correct option. Each label whose text equals correctStr is animated and turned
     * color_84FE08, then a Handler on the main looper restores its default color after 600 ms.
     * Each option is checked on its own, so every label holding the right text flashes and no
     * match flashes nothing; the tip never sets isAnswer.
     */
    private void showAnswerTip() {
        //拿到选项一内容
        String firstSelectStr = tvSelectFirst.getText().toString();
        //拿到选项二内容
        String secondSelectStr = tvSelectSecond.getText().toString();
        //拿到选项三内容
        String thirdSelectStr = tvSelectThird.getText().toString();

        if (firstSelectStr.equals(correctStr)) {
            //选项一正确
            UiUtils.playAnimation(tvSelectFirst);
            tvSelectFirst.setTextColor(getResources().getColor(R.color.color_84FE08));
            new Handler().postDelayed(() -> {
                tvSelectFirst.setTextColor(getResources().getColor(R.color.color_A57F07));
            }, 600);
        }
        if (secondSelectStr.equals(correctStr)) {
            //选项二正确
            UiUtils.playAnimation(tvSelectSecond);
            tvSelectSecond.setTextColor(getResources().getColor(R.color.color_84FE08));
            new Handler().postDelayed(() -> {
                tvSelectSecond.setTextColor(getResources().getColor(R.color.teal_200));
            }, 600);
        }

        if (thirdSelectStr.equals(correctStr)) {
            //选项三正确
            UiUtils.playAnimation(tvSelectThird);
            tvSelectThird.setTextColor(getResources().getColor(R.color.color_84FE08));
            new Handler().postDelayed(() -> {
                tvSelectThird.setTextColor(getResources().getColor(R.color.black));
            }, 600);
        }

    }

    /**
     * Slot number, 0 to 3, of the blank in the current level; updateUI finds it and setBlank reads
     * it.
     */
    private int blankStrIndex = 0;

    //根据选择的正确字符串，来填空
    private void setBlank(String answerStr) {
        // Writes the chosen text into the content slot at blankStrIndex, replacing the "?" that
        // updateUI placed there; an index outside 0 to 3 writes nothing. It relies on updateUI
        // having already set blankStrIndex for the current level.
        if (blankStrIndex == 0) {
            tvContent1.setText(answerStr);
        }
        if (blankStrIndex == 1) {
            tvContent2.setText(answerStr);
        }
        if (blankStrIndex == 2) {
            tvContent3.setText(answerStr);
        }
        if (blankStrIndex == 3) {
            tvContent4.setText(answerStr);
        }
    }


    final void updateUI() {
        // Once the index passes the last level, the success dialog is shown and nothing else
        // changes, so the previous level's texts stay on screen.
        if (currentIndex >= dataList.size()) {
            //全部游戏通关了
            DialogUtils.showSuccessDialog(this);
            return;
        }

        //新的一关尚未作答
        isAnswer = false;
        // Example: currentIndex 2 shows the level label 3.
        tvGuanKa.setText((currentIndex + 1) + "");
        DataBean dataBean = dataList.get(currentIndex);
        Log.d("xyc", "initData: " + dataBean.toString());
        List<String> dataStrList = dataBean.getDataList();
        List<String> itemStrList = dataBean.getItemList();

        correctStr = dataBean.getCorrectStr();


        // Records which of the four slots is the blank. If several entries are "?", the last one
        // wins. If none is, blankStrIndex keeps the value from the previous level (0 at start).
        for (int index = 0; index < dataStrList.size(); index++) {
            if (dataStrList.get(index).equals("?")) {
                //需要填空的内容的index
                blankStrIndex = index;
            }
        }

        //填充题目和选项的文本
        tvContent1.setText(dataStrList.get(0));
        // Each level must supply at least four data entries and three item entries; fewer makes
        // these get calls throw IndexOutOfBoundsException.
        tvContent2.setText(dataStrList.get(1));
        tvContent3.setText(dataStrList.get(2));
        tvContent4.setText(dataStrList.get(3));

        tvSelectFirst.setText(itemStrList.get(0));
        tvSelectSecond.setText(itemStrList.get(1));
        tvSelectThird.setText(itemStrList.get(2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so resumeBackgroundMusic is called just after
        // playback was started there.
        MusicManager.getInstance(this).resumeBackgroundMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Background music pauses whenever the activity leaves the foreground, and resumes when
        // it comes back.
        MusicManager.getInstance(this).pauseBackgroundMusic();
    }

    @Override
    protected void onDestroy() {
        // Nothing is released here beyond the superclass call; the music manager is left
        // untouched.
        super.onDestroy();

    }
}
