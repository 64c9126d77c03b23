/*
 * Shows the privacy notice full-screen and returns the user's decision to the caller. initView
 * inflates the layout and puts the notice into tvContent after passing it through
 * StringUtils.matcherSearchText with the two agreement titles. Tapping agree, or confirming exit
 * in the dialog, calls setResult with RESULT_OK, so the caller must read the boolean extra
 * ACTIVITY_PRIVACY_AGREE to learn the choice. The back key is swallowed, and every finish plays a
 * slide-to-bottom exit animation.
 */
package com.sytero.yxiang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.sytero.library.base.dialog.AlertDialog;
import com.sytero.library.base.utils.StringUtils;
import com.sytero.yxiang.R;
import com.sytero.yxiang.databinding.AppDialogPrivacyFullBinding;

/**
 * 全屏隐私协议
 */
public class PrivacyActivity extends Activity {
    private AppDialogPrivacyFullBinding mBinding;
    private String content = "尊敬的用户朋友您好，感谢一直以来您对印象素材的信任，我们依据最新的市场监管要求在软件在使用过程中为您提供的信息如下：\n" +
            "1、为您提供上传订单的服务，我们需要获取相册权限。\n" +
            "2、为您提供图片下载服务，我们需要获取手机储存权限。\n" +
            "3、我们会不断完善技术和安全管理，保护您的个人信息。\n" +
            "4、我们的产品集成极光SDK，SDK需要收集您的设备Mac地址、唯一设备识别码（OAID/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。 \n" +
            "5、您也可以在系统中关闭授权，可能影响到部分功能的正常使用。\n" +
            "\n" +
            "更多，您可阅读《服务协议》和《隐私协议》,\n" +
            "阅读并充分理解后，请同意并接续使用本软件。";

    /**
     * Passed to matcherSearchText together with content; both titles appear verbatim in the last
     * paragraph of content.
     */
    private String[] keyWord = new String[]{"《服务协议》", "《隐私协议》"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        //设置沉浸式
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    private void initView() {

        // Inflated with no parent and attachToRoot false, so the root is installed only by the
        // setContentView call that follows.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.app_dialog_privacy_full, null, false);
        setContentView(mBinding.getRoot());

        mBinding.tvContent.setText(StringUtils.matcherSearchText(content, keyWord));
        // Without a movement method, clickable spans in the returned text would not react to taps.
        mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        mBinding.tvUnAgree.setOnClickListener(v -> showAlertDialog());

        mBinding.tvAgree.setOnClickListener(v -> {
            // Reuses the launching Intent as the result data, so any extras the caller sent come
            // back along with the flag.
            Intent intent = getIntent();
            intent.putExtra("ACTIVITY_PRIVACY_AGREE", true);
            setResult(Activity.RESULT_OK, intent);
            PrivacyActivity.this.finish();
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the transition applies to this exit; 0 means the screen
        // underneath gets no enter animation.
        overridePendingTransition(0, R.anim.base_exit_to_bottom_activity);
    }

    private void showAlertDialog() {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("小主确认退出APP嘛~");
        // Tapping outside cannot close the dialog, so the user has to press one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setLeftButton("退出", v -> {
            Intent intent = getIntent();
            intent.putExtra("ACTIVITY_PRIVACY_AGREE", false);
            setResult(Activity.RESULT_OK, intent);
            PrivacyActivity.this.finish();
        });
        // Cancel only closes the dialog and leaves the privacy screen open.
        dialog.setRightButton("取消", v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Not calling super keeps back from finishing the activity without setting a result.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键，必须选择同意或不同意
    }
}
