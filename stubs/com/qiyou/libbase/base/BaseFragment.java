// Replacement for libbase's BaseFragment: inflates getLayout(), binds the _ViewBinding, runs initView/initData/initListener, registers with EventBus when FragmentConfig asks, and offers bindUntilDestroy().
package com.qiyou.libbase.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.qiyou.libbase.config.FragmentConfig;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    /** The host activity, set from onAttach. */
    protected FragmentActivity _mActivity;
    private final FragmentConfig config = new FragmentConfig();

    protected abstract int getLayout();

    protected abstract void initView();

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void updateConfig(FragmentConfig config) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateConfig(config);
        if (config.isOpenEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewBinder.bind(this, view);
        initView();
        initData();
        initListener();
    }

    public void hideSoftInput() {
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

    public <T> DestroyBinding<T> bindUntilDestroy() {
        return new DestroyBinding<>(this);
    }

    @Override
    public void onDestroy() {
        if (config.isOpenEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
