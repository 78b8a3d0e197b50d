package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;

import okhttp3.MultipartBody;

/**
 * Feedback page (WebViewActivity menu, the rate-app dialog): sends the typed text to POST
 * member/feedback_save and closes on success.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText etContent;
    private Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        etContent = findViewById(R.id.et_content);
        btnSubmit = findViewById(R.id.btn_submit);
        toolbar.setTitle("意见反馈");
        toolbar.setNavigationOnClickListener(v -> finish());
        btnSubmit.setText("提交");
        btnSubmit.setOnClickListener(v -> submitFeedback());
    }

    private void submitFeedback() {
        String content = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入反馈内容");
            return;
        }
        // A multipart body needs at least one part; without picked images the text goes as the
        // only part, besides the content query the endpoint reads.
        MultipartBody.Part[] parts = {MultipartBody.Part.createFormData("content", content)};
        btnSubmit.setEnabled(false);
        rxManager.addDisposable(ApiClient.getApi().submitFeedback(content, parts)
                .compose(SchedulerUtils.schedulersTransformer())
                .subscribeWith(new BaseObserver<SendSmsEntity>(this, true) {
                    @Override
                    protected void onSuccess(SendSmsEntity entity) {
                        ToastUtils.showShortToast(StringUtils.isEmpty(entity.getMessage()) ? "提交成功" : entity.getMessage());
                        finish();
                    }

                    @Override
                    protected void showError(String msg) {
                        btnSubmit.setEnabled(true);
                        ToastUtils.showShortToast(msg);
                    }
                }));
    }
}
