/*
 * Builds the app's modal dialogs from inflated layouts and routes taps back to the caller through
 * DialogCallBack or OnClickCallback. Apart from showProtocolDialog, each method builds its
 * AlertDialog with the DialogTheme style, wires click listeners that dismiss it and usually notify
 * the callback, then shows it. showTipDialog and every method after it put the activity window
 * into immersive fullscreen before showing, and apply the same flags again in a dismiss listener
 * so the bars are hidden once the dialog closes. Four methods return null without showing anything
 * when the activity is already destroyed, so their callers must handle null.
 */
package com.galrovel.adplatformproject.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovel.adplatformproject.R;

public class DialogUtils {

    /**
     * 弹出协议框
     *
     * @param activity
     * @param callback
     * @return
     */
    public static AlertDialog showProtocolDialog(Activity activity, OnClickCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_show, null);
        builder.setView(view);
        // Not cancelable, so back and outside taps do nothing; the two buttons are the only ways
        // out.
        builder.setCancelable(false);
        // builder.show() creates and shows in one step, so the window exists when its decor
        // background is cleared on the next line, leaving only the layout's own background
        // visible.
        AlertDialog dialog = builder.show();
        dialog.getWindow().getDecorView().setBackground(null);
        TextView textNote = view.findViewById(R.id.text);
        textNote.setText("欢迎您使用" + activity.getResources().getString(R.string.app_name) + "游戏，根据《个人信息安全规范》的要求，尊重并保护用户个人隐私安全，请您在使用前仔细阅读下方的《用户协议》和《隐私政策》条款，同意后开启我们的服务。");
        TextView btn_ok = view.findViewById(R.id.but_ok);
        TextView btn_Return = view.findViewById(R.id.but_return);
        TextView txt_YongHu = view.findViewById(R.id.YongHu);
        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // switched back on right after.
        txt_YongHu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设置下划线
        txt_YongHu.getPaint().setAntiAlias(true);//抗锯齿
        TextView txt_YinSi = view.findViewById(R.id.YinSi);
        txt_YinSi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txt_YinSi.getPaint().setAntiAlias(true);

        // Dismiss runs before the callback, so whatever the callback opens or finishes happens
        // after this dialog is closed.
        btn_ok.setOnClickListener(v -> {
            dialog.dismiss();
            callback.confirmClick();
        });
        btn_Return.setOnClickListener(v -> {
            dialog.dismiss();
            callback.cancelClick();
        });
        // The link taps do not dismiss, so the dialog stays showing while the callback opens the
        // matching page.
        txt_YongHu.setOnClickListener(v -> {
            // 用户协议页面
            callback.protocolClick();
        });
        txt_YinSi.setOnClickListener(v -> {
            // 隐私政策页面
            callback.privacyClick();
        });

        return dialog;
    }

    /**
     * 显示年龄提示框
     *
     * @param mActivity
     */
    public static AlertDialog showAgeTip(Activity mActivity) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.age_tip_layout, null, false);
        // Nothing later overrides setCancelable(false) in this method, so back and outside taps
        // cannot close it.
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.DialogTheme).setView(view).setCancelable(false).create();

        TextView messageView = view.findViewById(R.id.message);

        // Both buttons only dismiss and report nothing, so the caller can track closing only
        // through the returned dialog.
        view.findViewById(R.id.negative_button).setOnClickListener(v -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.positive_button).setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Fixed advisory text with the app name spliced in; the embedded newlines set the line
        // breaks.
        String str = "(1)" + mActivity.getResources().getString(R.string.app_name) + "是一款益智类休闲小游戏.适用于\n" +
                "年满8周岁及以上用户，建议未成年人在家长监护\n" +
                "下使用本游戏产品。\n" +
                "（2）本游戏根据图片中的文字选择成语\n" +
                "来获得通关资格，从而获取通关奖励。\n" +
                "(3)本游戏有用户实名认证系统，认证为未成年人的用\n" +
                "户将接受以下管理：\n" +
                "未成年人仅限周五、周六、周日\n" +
                "和法定节假日每日20时至21时后向未成年人提供1小时网络游戏服务其他时间均不以任何形式向未成年人提供网络游戏。\n" +
                "(4)本游戏采用目前市场上比较受欢迎的通关模式，让玩家在游戏中通过一\n" +
                "定的思考。从而达到提高玩家\n" +
                "思考能力和动手能力的目的";
        messageView.setText(str);

        dialog.show();
        return dialog;
    }

    /**
     * 显示下一步弹框
     *
     * @param mActivity
     */
    public static AlertDialog showTipDialog(Activity mActivity, DialogCallBack callBack) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_tip_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.DialogTheme).setView(view).setCancelable(false).create();
        // This overrides the builder's setCancelable(false), so back and outside taps also close
        // the dialog, and then confirmClick is not called.
        dialog.setCancelable(true);
        // Stable layout drawn under the bars, with navigation and status bars hidden;
        // IMMERSIVE_STICKY lets a swipe show the bars only briefly. The dismiss listener captures
        // this same int.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        // Runs however the dialog closes, by button, back or outside tap, so fullscreen is always
        // reapplied.
        dialog.setOnDismissListener(di -> {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        });
        view.findViewById(R.id.ivNextStep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // callBack must not be null here; it is notified after dismiss.
                callBack.confirmClick();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 排版成功弹框
     *
     * @param mActivity
     */
    public static AlertDialog showSuccessDialog(Activity mActivity, DialogCallBack callBack) {
        // A destroyed activity cannot host a new window, so null is returned and no dialog is
        // built.
        if (mActivity.isDestroyed()) {
            return null;
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.success_tip_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.DialogTheme).setView(view).setCancelable(false).create();
        view.findViewById(R.id.ivBackHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callBack can be null because the one-argument overload passes null; unlike
                // showTipDialog, the callback runs before dismiss.
                if (callBack != null) {
                    callBack.confirmClick();
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        dialog.setOnDismissListener(di -> {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        });
        dialog.show();
        return dialog;
    }

    /**
     * 排版成功弹框
     *
     * @param mActivity
     */
    public static void showSuccessDialog(Activity mActivity) {
        // The returned dialog is dropped, so the caller cannot dismiss it; only its button, back
        // or an outside tap closes it.
        showSuccessDialog(mActivity, null);
    }

    /**
     * 找同找不同成功失败
     *
     * @param mActivity
     * @param isSuccess
     * @param currentTime
     * @param callBack
     */
    public static void showFindSuccessDialog(Activity mActivity, boolean isSuccess, int currentTime, DialogCallBack callBack) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.find_success_tip_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.DialogTheme).setView(view).setCancelable(false).create();
        ImageView ivBgIcon = view.findViewById(R.id.ivBgIcon);
        ImageView ivNext = view.findViewById(R.id.ivNext);
        TextView tvTime = view.findViewById(R.id.tvTime);

        // Success shows the next button and the time; failure sets both to GONE so they take no
        // space, leaving only reset, so confirmClick can be reached only after a success.
        if (isSuccess) {
            ivNext.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            ivBgIcon.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.find_success));
        } else {
            ivNext.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            ivBgIcon.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.find_failed));
        }

        view.findViewById(R.id.ivReset).setOnClickListener(v -> {
            // callBack must not be null; reset reports cancelClick and next reports confirmClick,
            // each before dismiss.
            callBack.cancelClick();
            dialog.dismiss();
        });

        ivNext.setOnClickListener(v -> {
            callBack.confirmClick();
            dialog.dismiss();
        });

        // Shows one more than the count passed in, so currentTime 14 gives "15s"; the text is set
        // even when the view is hidden.
        tvTime.setText((currentTime + 1) + "s");

        // Stays non-cancelable, so after a failure reset is the only way out.
        dialog.setCancelable(false);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        dialog.setOnDismissListener(di -> {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        });
        dialog.show();
    }

    /**
     * 显示答案提示框
     *
     * @param mActivity
     */
    public static AlertDialog showAnswerTipDialog(Activity mActivity, String answer) {
        if (mActivity.isDestroyed()) {
            return null;
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.answer_tip_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.DialogTheme).setView(view).setCancelable(false).create();
        // With the dialog non-cancelable, this button is its only exit, and nothing is reported
        // back.
        view.findViewById(R.id.ivKnow).setOnClickListener(v -> {
            dialog.dismiss();
        });

        ((TextView) view.findViewById(R.id.tvTipAnswer)).setText(answer);

        dialog.setCancelable(false);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        dialog.setOnDismissListener(di -> {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        });
        dialog.show();
        return dialog;
    }

    /**
     * 显示红包对话框翻
     *
     * @param mActivity
     */
    public static AlertDialog showRedPareDialog(Activity mActivity, DialogCallBack back) {
        if (mActivity.isDestroyed()) {
            return null;
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.red_pare_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.DialogTheme).setView(view).setCancelable(false).create();
        // Cancelable, so back or an outside tap closes it with neither callback called.
        dialog.setCancelable(true);

        ImageView ivRedHB = view.findViewById(R.id.ivRedHb);
        ImageView ivOpenAd = view.findViewById(R.id.ivOpenAd);
        TextView tvNoShowAd = view.findViewById(R.id.tvNoShowAd);

        // The open-ad tap reports confirmClick and the no-ad text reports cancelClick, each before
        // dismiss; back must not be null.
        ivOpenAd.setOnClickListener(v -> {
            back.confirmClick();
            dialog.dismiss();
        });

        tvNoShowAd.setOnClickListener(v -> {
            back.cancelClick();
            dialog.dismiss();
        });

        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        dialog.setOnDismissListener(di -> {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        });
        dialog.show();

        // The animation starts after show, so it runs while the dialog is on screen.
        UiUtils.playAnimation(ivRedHB);
        return dialog;
    }

    /**
     * 显示红包参数弹框
     *
     * @param mActivity
     * @param gold
     * @param back
     * @return
     */
    public static AlertDialog showAcceptDialog(Activity mActivity, int gold, DialogCallBack back) {
        if (mActivity.isDestroyed()) {
            return null;
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.accept_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.DialogTheme).setView(view).setCancelable(false).create();
        dialog.setCancelable(true);

        TextView tvGoldCount = view.findViewById(R.id.tvGoldCount);
        ImageView ivAccept = view.findViewById(R.id.ivAcceptBtn);

        // String concatenation renders gold as plain decimal text, so 120 becomes "120".
        tvGoldCount.setText("" + gold);

        // Only the accept tap reports back; closing by back or an outside tap reports nothing.
        ivAccept.setOnClickListener(v -> {
            back.confirmClick();
            dialog.dismiss();
        });

        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        dialog.setOnDismissListener(di -> {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        });
        dialog.show();
        return dialog;
    }

    public static void showStepDialog(Activity mActivity, DialogCallBack back) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_dialog_step, null, false);
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.DialogTheme).setView(view).setCancelable(false).create();
        dialog.setCancelable(true);

        View ivImg = view.findViewById(R.id.ivImg);
        // The image itself acts as the button; dismiss comes before confirmClick, and back must
        // not be null.
        ivImg.setOnClickListener(v -> {
            dialog.dismiss();
            back.confirmClick();
        });

        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        dialog.setOnDismissListener(di -> {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        });
        // No dialog is returned, so only the image tap, back or an outside tap can close it.
        dialog.show();
    }
}
