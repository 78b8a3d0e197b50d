package com.mitano.mobile.chinamilitary.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitano.mobile.chinamilitary.R;
import com.mitano.mobile.chinamilitary.api.ApiClient;
import com.mitano.mobile.chinamilitary.base.BaseActivity;
import com.mitano.mobile.chinamilitary.net.BaseObserver;
import com.mitano.mobile.chinamilitary.net.SchedulerUtils;
import com.mitano.mobile.chinamilitary.ui.login.bean.SendSmsEntity;
import com.mitano.mobile.chinamilitary.ui.main.adapter.FeedAdapter;
import com.mitano.mobile.chinamilitary.utils.StringUtils;
import com.mitano.mobile.chinamilitary.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Feedback page (WebViewActivity menu, the rate-app dialog): the typed text and up to five pictures
 * picked from the gallery (FeedAdapter's grid; "1"/"2" are its add tiles) go to POST
 * member/feedback_save as the content query and multipart "images" parts; closes on success.
 */
public class FeedbackActivity extends BaseActivity {
    static final int REQUEST_PICK = 1;

    private EditText etContent;
    private Button btnSubmit;
    private FeedAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        etContent = findViewById(R.id.et_content);
        btnSubmit = findViewById(R.id.btn_submit);
        RecyclerView rvFeed = findViewById(R.id.rv_feed);
        toolbar.setTitle("意见反馈");
        toolbar.setNavigationOnClickListener(v -> finish());
        btnSubmit.setText("提交");
        btnSubmit.setOnClickListener(v -> submitFeedback());
        adapter = new FeedAdapter(this);
        adapter.addItems(Collections.singletonList("1"));
        adapter.setOnItemClickListener(position -> pickImage());
        adapter.setOnItemDeleteListener(position -> adapter.removeItem(position));
        rvFeed.setLayoutManager(new GridLayoutManager(this, 4));
        rvFeed.setAdapter(adapter);
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            adapter.addFeedItem(data.getData().toString());
        }
    }

    private void submitFeedback() {
        String content = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入反馈内容");
            return;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        try {
            for (String item : adapter.getItems()) {
                if (!"1".equals(item) && !"2".equals(item)) {
                    parts.add(MultipartBody.Part.createFormData("images", "image" + parts.size() + ".jpg",
                            RequestBody.create(MediaType.parse("image/*"), readImage(Uri.parse(item)))));
                }
            }
        } catch (IOException e) {
            ToastUtils.showShortToast("图片读取失败");
            return;
        }
        // A multipart body needs at least one part: without pictures the text goes as the only part.
        if (parts.isEmpty()) {
            parts.add(MultipartBody.Part.createFormData("content", content));
        }
        btnSubmit.setEnabled(false);
        rxManager.addDisposable(ApiClient.getApi().submitFeedback(content, parts.toArray(new MultipartBody.Part[0]))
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

    private byte[] readImage(Uri uri) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no image at " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
