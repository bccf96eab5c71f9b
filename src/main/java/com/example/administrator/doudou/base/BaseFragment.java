package com.example.administrator.doudou.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.example.administrator.doudou.utils.CommonUtil;

/**
 * Fragment base: subclasses inflate and bind their views in onCreateView; getData runs once that
 * is done and the fragment is attached.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getData();
    }

    public abstract void getData();

    public void toastShort(Context context, String msg) {
        CommonUtil.showToast(context, msg);
    }
}
