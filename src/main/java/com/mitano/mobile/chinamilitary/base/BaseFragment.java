package com.mitano.mobile.chinamilitary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mitano.mobile.chinamilitary.net.RequestManager;

import butterknife.Unbinder;

/**
 * Base of the fragments: inflates the layout into rootView, binds the views, creates the presenter
 * and the model named by the type arguments (none when the class extends it raw), then runs
 * initPresenter(), initView() and initData().
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    protected P presenter;
    protected M model;
    protected Context context;
    protected RequestManager rxManager = new RequestManager();
    protected View rootView;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        if (context == null) {
            context = getActivity();
        }
        unbinder = TypeUtils.bind(this, rootView);
        presenter = TypeUtils.newArgument(this, BaseFragment.class, 0);
        model = TypeUtils.newArgument(this, BaseFragment.class, 1);
        if (presenter != null) {
            presenter.context = getActivity();
        }
        initPresenter();
        initView();
        initData();
        return rootView;
    }

    /**
     * The layout of the fragment.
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
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                // already unbound
            }
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        rxManager.clear();
    }
}
