package com.tortatix.a9vg.common.fragments;

import com.obvadex.base.fragments.ObvaDexBaseFragment;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.presenters.BasePresenter;

/**
 * Base of the app's fragments: the presenter's life (as in BaseActivity) and the app's loading,
 * error and no-data layouts.
 */
public abstract class BaseFragment extends ObvaDexBaseFragment {

    private BasePresenter presenter;

    @Override
    public void bindPresenter() {
        super.bindPresenter();
        if (presenter == null) {
            presenter = initPresenter();
        }
    }

    @Override
    public void unBindPresenter() {
        super.unBindPresenter();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /** Builds the presenter when the view is ready; createPresenter unless a fragment says otherwise. */
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected BasePresenter createPresenter() {
        return null;
    }

    protected BasePresenter getPresenter() {
        return presenter;
    }

    /** The presenter made when the view was ready, even where getPresenter is overridden. */
    protected BasePresenter getCurrentPresenter() {
        return presenter;
    }

    @Override
    public int getLoadingLayout() {
        return R.layout.base_loading;
    }

    @Override
    public int getErrorLayout() {
        return R.layout.base_error;
    }

    @Override
    public int getNoDataLayout() {
        return R.layout.base_nodata;
    }
}
