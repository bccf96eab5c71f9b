/*
 * Defines the fixed setup order for activities and small helpers they share. setState and
 * setScreenRoate only take effect when called from initParms, because onCreate reads both flags
 * right after it. The startActivity overload adds a bundle of extras only when one is given.
 */
package com.example.administrator.doudou.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.example.administrator.doudou.utils.CommonUtil;

import butterknife.ButterKnife;

/**
 * Activity base: onCreate runs initParms, applies the window options, sets the content view
 * (bindView, else bindLayout), binds the views, then initView and doBusiness.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** 沉浸式状态栏 */
    private boolean mState = false;
    /** 是否允许旋转屏幕 */
    private boolean isAllowScreenRoate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null when the intent carries no extras, so initParms must accept null.
        Bundle bundle = getIntent().getExtras();
        initParms(bundle);
        // Read after initParms, so a subclass that calls setState(true) there gets a translucent
        // status bar.
        if (mState) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Rotation is allowed by default; setScreenRoate(false) in initParms locks the screen to
        // portrait.
        if (!isAllowScreenRoate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        View view = bindView();
        if (view == null) {
            // Inflated with no parent, so the root element's layout_* attributes are not applied.
            view = getLayoutInflater().inflate(bindLayout(), null);
        }
        setContentView(view);
        // Binding must follow setContentView, because ButterKnife finds the views in the window's
        // content.
        ButterKnife.bind(this);
        // initView and doBusiness therefore run with the bound fields already set.
        initView(view);
        doBusiness(this);
    }

    public abstract void initParms(Bundle parms);

    public abstract View bindView();

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void doBusiness(Context mContext);

    public void setState(boolean state) {
        mState = state;
    }

    public void setScreenRoate(boolean isAllowScreenRoate) {
        this.isAllowScreenRoate = isAllowScreenRoate;
    }

    public void toastShort(Context context, String msg) {
        CommonUtil.showToast(context, msg);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
