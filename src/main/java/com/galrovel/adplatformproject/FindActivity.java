/*
 * Runs a timed find-the-hidden-object game over a series of background images. onCreate builds the
 * level list and one countdown timer that every level shares. Each touch on the background becomes
 * a pair of screen fractions, which are tested against the hit box picked by currentIndex. A hit,
 * or the countdown reaching its last second, goes through showRightDialog, which stops the timer
 * and shows a result dialog. Confirming moves on through updateUI and cancelling restarts the
 * timer. The timer starts only after the step dialog is confirmed, or at once when the persisted
 * showTip flag is already true.
 */
package com.galrovel.adplatformproject;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.galrovel.adplatformproject.bean.FindBean;
import com.galrovel.adplatformproject.utils.DialogCallBack;
import com.galrovel.adplatformproject.utils.DialogUtils;
import com.galrovel.adplatformproject.utils.MmKvManager;
import com.galrovel.adplatformproject.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 在背景图中找出隐藏的物体
 */
public class FindActivity extends AppCompatActivity {
    private ConstraintLayout csBg;
    private TextView tvGuanKa;
    private TextView tvTitle;
    private TextView tvCountTime;
    private ImageView ivBackHome;
    private ImageView ivTipAnswer;
    /**
     * One countdown reused by every level; cancel() followed by start() always counts again from
     * the full totalTime, so each retry or new level gets the whole minute.
     */
    private MyCountDownTimer timer;
    /**
     * Zero-based position in findList of the level on screen; it picks both the hit box tested in
     * the touch handler and the tip shown by ivTipAnswer.
     */
    private int currentIndex = 0;
    private long totalTime = 60 * 1000;//指定多少秒执行完，会回调onFinish();
    /**
     * Updated on each tick as totalTime minus the time left, e.g. 42000 ms left gives 18000 ms,
     * which the result dialog shows as 18 s.
     */
    private long costTime = 0;//花费时间

    /**
     * Filled by initImgList; its size decides when updateUI shows the final success dialog instead
     * of moving to another level.
     */
    private List<FindBean> findList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //无标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //无标题
        super.setTheme(R.style.Theme_AppCompat_NoActionBar);

        // The window flags and the no-title feature are set before this call and setContentView,
        // because requestFeature fails once content has been added.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_layout);
        UiUtils.hideNavigationBar(this);
        csBg = findViewById(R.id.csBg);
        tvGuanKa = findViewById(R.id.tvGuanKa);
        tvTitle = findViewById(R.id.tvTitle);
        tvCountTime = findViewById(R.id.tvCountTime);
        ivBackHome = findViewById(R.id.ivBackHome);
        ivTipAnswer = findViewById(R.id.ivTipAnswer);

        // The list must exist before any tap or tip click reads findList.get(currentIndex).
        initImgList();

        // Ticks every 1000 ms over 60000 ms; it is only created here and is started by the step
        // dialog or the branch below.
        timer = new MyCountDownTimer(totalTime, 1000);

        ivBackHome.setOnClickListener(v -> {
            finish();
        });

        // Coordinates come relative to csBg but are divided by the full screen size, so the hit
        // boxes are screen fractions and line up with the picture only while csBg spans the whole
        // screen.
        csBg.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                float y = event.getY();
                int screenWidthPx = UiUtils.getScreenWidthInPx(this);
                int screenHeightPx = UiUtils.getScreenHeightInPx(this);
                // Example: a tap at x=810, y=1300 on a 1080x1920 screen gives xPercent 0.75 and
                // yPercent about 0.677, which lies inside the level 0 box (0.6 to 0.82, 0.63 to
                // 0.73) and opens the success dialog.
                float xPercent = x / (float) screenWidthPx;
                float yPercent = y / (float) screenHeightPx;

                // Each branch is an open rectangle with strict bounds for one level; a tap outside
                // it does nothing, so wrong taps cost no time or score.
                if (currentIndex == 0) {
                    if (xPercent > 0.6 && xPercent < 0.82) {
                        if (yPercent > 0.63 && yPercent < 0.73) {
                            showRightDialog(true);
                        }
                    }
                } else {

                    Log.d("xyc", "onCreate: x=" + x);
                    Log.d("xyc", "onCreate: y=" + y);
                    Log.d("xyc", "onTouch: xPercent=" + xPercent);
                    Log.d("xyc", "onTouch: yPercent=" + yPercent);
                    if (currentIndex == 1) {
                        if (xPercent > 0.05 && xPercent < 0.15) {
                            if (yPercent > 0.3 && yPercent < 0.42) {
                                showRightDialog(true);
                            }
                        }
                    } else if (currentIndex == 2) {
                        if (xPercent > 0.02 && xPercent < 0.15) {
                            if (yPercent > 0.4 && yPercent < 0.5) {
                                showRightDialog(true);
                            }
                        }
                    } else if (currentIndex == 3) {
                        if (xPercent > 0.86 && xPercent < 1.3) {
                            if (yPercent > 0.4 && yPercent < 0.54) {
                                showRightDialog(true);
                            }
                        }
                    } else if (currentIndex == 4) {
                        if (xPercent > 0.4 && xPercent < 0.54) {
                            if (yPercent > 0.23 && yPercent < 0.35) {
                                showRightDialog(true);
                            }
                        }
                    } else if (currentIndex == 5) {
                        if (xPercent > 0.1 && xPercent < 0.2) {
                            if (yPercent > 0.5 && yPercent < 0.6) {
                                showRightDialog(true);
                            }
                        }
                    } else if (currentIndex == 6) {
                        if (xPercent > 0.4 && xPercent < 0.46) {
                            if (yPercent > 0.35 && yPercent < 0.45) {
                                showRightDialog(true);
                            }
                        }
                    } else if (currentIndex == 7) {
                        if (xPercent > 0.1 && xPercent < 0.2) {
                            if (yPercent > 0.45 && yPercent < 0.55) {
                                showRightDialog(true);
                            }
                        }
                    } else if (currentIndex == 8) {
                        if (xPercent > 0.1 && xPercent < 0.15) {
                            if (yPercent > 0.7 && yPercent < 0.82) {
                                showRightDialog(true);
                            }
                        }
                    } else if (currentIndex == 9) {
                        if (xPercent > 0.2 && xPercent < 0.25) {
                            if (yPercent > 0.57 && yPercent < 0.63) {
                                showRightDialog(true);
                            }
                        }
                    } else if (currentIndex == 10) {
                        if (xPercent > 0.3 && xPercent < 0.4) {
                            if (yPercent > 0.35 && yPercent < 0.5) {
                                showRightDialog(true);
                            }
                        }
                    } else if (currentIndex == 11) {
                        if (xPercent > 0.1 && xPercent < 0.18) {
                            if (yPercent > 0.7 && yPercent < 0.85) {
                                showRightDialog(true);
                            }
                        }
                    }
                }
            }
            // Not consuming the touch lets the view's own touch handling still run.
            return false;
        });

        ivTipAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the hint of the level currently displayed, without pausing the countdown.
                DialogUtils.showAnswerTipDialog(FindActivity.this, findList.get(currentIndex).getTip());
            }
        });

        // Unless the flag reads true, the step dialog comes first and the countdown waits for its
        // confirm; confirming also stores true, so later visits start the countdown straight away.
        boolean showTip = MmKvManager.getInstance().getBoolean("showTip");
        if (!showTip) {
            DialogUtils.showStepDialog(this, new DialogCallBack() {
                @Override
                public void confirmClick() {
                    timer.start();
                    MmKvManager.getInstance().setBoolean("showTip", true);
                }

                @Override
                public void cancelClick() {

                }
            });
        }else {
            timer.start();
        }

    }

    /**
     * Stops the countdown and reports whole seconds spent, e.g. costTime 18500 ms gives 18.
     * Confirm advances through updateUI; cancel replays the same level from the full minute.
     */
    private void showRightDialog(boolean isSuccess){
        timer.cancel();
        DialogUtils.showFindSuccessDialog(this, isSuccess, (int) (costTime / 1000), new DialogCallBack() {
            @Override
            public void confirmClick() {
                updateUI();
            }

            @Override
            public void cancelClick() {
                if (timer != null) {
                    timer.start();
                }
            }
        });
    }

    /**
     * When currentIndex is the last index (e.g. size 11 and index 10) the final success dialog is
     * shown and the timer stays stopped; otherwise the next level's title and background are
     * loaded and the countdown restarts from full time.
     */
    private void updateUI(){
        if (findList.size() == currentIndex + 1) {
            DialogUtils.showSuccessDialog(FindActivity.this);
        } else {
            timer.cancel();
            currentIndex++;
            // The label is one-based, so index 3 shows "4".
            tvGuanKa.setText("" + (currentIndex + 1));
            tvTitle.setText(findList.get(currentIndex).getTitle());
            csBg.setBackground(getResources().getDrawable(findList.get(currentIndex).getResId()));
            timer.start();
        }
    }

    /**
     * Levels are added in play order; each entry's position must match the hit-box branch with the
     * same index in the touch handler, so adding, removing or reordering entries needs the same
     * change there.
     */
    private void initImgList() {
        findList = new ArrayList<>();
        FindBean bean0 = new FindBean();
        bean0.setResId(R.mipmap.f1);
        bean0.setTip("右下角偏上，回湾处");
        bean0.setTitle("提示：背景图中某个位置隐藏一条鱼，请在规定时间内找出");
        findList.add(bean0);

        FindBean bean1 = new FindBean();
        bean1.setResId(R.mipmap.f2);
        bean1.setTip("左上角偏上，云层");
        bean1.setTitle("提示：背景图中某个位置隐藏一只小鸟，请在规定时间内找出");
        findList.add(bean1);

        FindBean bean2 = new FindBean();
        bean2.setResId(R.mipmap.f3);
        bean2.setTip("最左边");
        bean2.setTitle("提示：背景图中某个位置隐藏一株小草，请在规定时间内找出");
        findList.add(bean2);

        FindBean bean3 = new FindBean();
        bean3.setResId(R.mipmap.f4);
        bean3.setTip("右边居中");
        bean3.setTitle("提示：背景图中某个位置隐藏一间小房子，请在规定时间内找出");
        findList.add(bean3);

        FindBean bean4 = new FindBean();
        bean4.setResId(R.mipmap.f5);
        bean4.setTip("塔尖");
        bean4.setTitle("提示：背景图中某个位置隐藏一只鸽子，请在规定时间内找出");
        findList.add(bean4);

        FindBean bean5 = new FindBean();
        bean5.setResId(R.mipmap.f6);
        bean5.setTip("左边草原");
        bean5.setTitle("提示：背景图中某个位置隐藏一颗小树，请在规定时间内找出");
        findList.add(bean5);

        FindBean bean6 = new FindBean();
        bean6.setResId(R.mipmap.f7);
        bean6.setTip("夕阳");
        bean6.setTitle("提示：背景图中某个位置隐藏一只大鸟，请在规定时间内找出");
        findList.add(bean6);

        FindBean bean7 = new FindBean();
        bean7.setResId(R.mipmap.f8);
        bean7.setTip("路边");
        bean7.setTitle("提示：背景图中某个位置隐藏一株小草，请在规定时间内找出");
        findList.add(bean7);

        FindBean bean8 = new FindBean();
        bean8.setResId(R.mipmap.f9);
        bean8.setTip("石头");
        bean8.setTitle("提示：背景图中某个位置隐藏一只小鳄鱼，请在规定时间内找出");
        findList.add(bean8);

        FindBean bean9 = new FindBean();
        bean9.setResId(R.mipmap.f10);
        bean9.setTip("河里");
        bean9.setTitle("提示：背景图中某个位置隐藏一个渔夫，请在规定时间内找出");
        findList.add(bean9);

        FindBean bean10 = new FindBean();
        bean10.setResId(R.mipmap.f11);
        bean10.setTip("左边竹林");
        bean10.setTitle("提示：背景图中某个位置隐藏一棵大树，请在规定时间内找出");
        findList.add(bean10);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks, which would otherwise update views and open dialogs after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * An inner class so that onTick can reach the activity's views, totalTime and costTime.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时结束时执行的方法
        public void onFinish() {

        }

        //计时过程显示
        public void onTick(long millisUntilFinished) {
            Log.d("xyc", "onTick: millisUntilFinished=" + millisUntilFinished);
            // Whole seconds left, truncated, e.g. 59400 ms shows "59s".
            tvCountTime.setText("倒计时：" + (millisUntilFinished / 1000) + "s");
            costTime = totalTime - millisUntilFinished;
            // The timeout is caught here once at most 1000 ms remain: a toast and the failure
            // result dialog appear on that last tick, and cancelling from that dialog restarts the
            // same level.
            if (millisUntilFinished <= 1000) {
                ToastUtils.showLong("倒计时结束");
                showRightDialog(false);
                timer.cancel();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, so the bar is hidden again whenever the activity comes back to
        // the foreground.
        UiUtils.hideNavigationBar(this);
    }
}
