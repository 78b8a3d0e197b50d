package com.mitano.mobile.chinamilitary.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mitano.mobile.chinamilitary.net.RequestManager;

import butterknife.Unbinder;

/**
 * Base of the screens: sets the layout, binds the views, creates the presenter and the model named
 * by the type arguments (none when the class extends it raw), then runs initPresenter(),
 * initView() and initData().
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    protected P presenter;
    protected M model;
    protected Context context;
    protected RequestManager rxManager = new RequestManager();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = TypeUtils.bind(this, getWindow().getDecorView());
        presenter = TypeUtils.newArgument(this, BaseActivity.class, 0);
        model = TypeUtils.newArgument(this, BaseActivity.class, 1);
        if (presenter != null) {
            presenter.context = this;
        }
        initPresenter();
        initView();
        initData();
    }

    /**
     * The layout of the screen.
     */
    protected abstract int getLayoutId();

    /**
     * Wires the presenter to the view and the model (presenter.attach).
     */
    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        rxManager.clear();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                // already unbound
            }
            unbinder = null;
        }
    }
}
