/*
 * Hosts the four bottom tabs, using one FrameLayout body and one fragment per tab. A tap on a tab
 * row goes through onClick to setSelect. setSelect greys every tab and hides every known fragment
 * in one transaction. It then adds the chosen fragment with a tag on first use, or shows it, and
 * colors that tab. onCreate first reloads the fragment fields by tag, then initBottomView selects
 * tab 0. An intent with backFlag 1111 reaching an existing instance switches to the person tab.
 * Permission results are forwarded to attached fragments, and the back key asks before ending the
 * process.
 */
package com.example.administrator.doudou;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doudou.fragment.HomeFragment;
import com.example.administrator.doudou.fragment.ParentFragment;
import com.example.administrator.doudou.fragment.PersonFragment;
import com.example.administrator.doudou.fragment.ShopCartFragment;
import com.m7.imkfsdk.KfStartHelper;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class MainActivity extends SupportActivity implements View.OnClickListener {

    private LinearLayout main_ll_home, main_ll_parent, main_ll_shop, main_ll_my;
    private TextView main_tv_home, main_tv_parent, main_tv_shop, main_tv_my;
    private ImageView main_iv_home, main_iv_parent, main_iv_shop, main_iv_my;
    /**
     * A null field means that tab's fragment has not been added yet, so setSelect adds it instead
     * of showing it.
     */
    private Fragment homeFragment, parentFragment, shopCartFragment, personFragment;
    /**
     * Both strings are parsed with Color.parseColor each time a tab is reset or selected.
     */
    private String textColorSelected = "#CD2626", textColorNormal = "#999999";
    /**
     * Public and static, so other screens can reach the helper; it is replaced each time a
     * MainActivity runs initBottomView.
     */
    public static KfStartHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a rotation or process restore the tab fragments come back attached; they are
        // found by their tags, so setSelect shows them instead of adding new ones over them.
        FragmentManager fm = getSupportFragmentManager();
        homeFragment = fm.findFragmentByTag("home");
        parentFragment = fm.findFragmentByTag("parent");
        shopCartFragment = fm.findFragmentByTag("shop");
        personFragment = fm.findFragmentByTag("my");
        initBottomView();
    }

    private void initBottomView() {
        main_ll_home = (LinearLayout) this.findViewById(R.id.main_ll_home);
        main_iv_home = (ImageView) this.findViewById(R.id.main_iv_home);
        main_tv_home = (TextView) this.findViewById(R.id.main_tv_home);
        main_ll_parent = (LinearLayout) this.findViewById(R.id.main_ll_parent);
        main_iv_parent = (ImageView) this.findViewById(R.id.main_iv_parent);
        main_tv_parent = (TextView) this.findViewById(R.id.main_tv_parent);
        main_ll_shop = (LinearLayout) this.findViewById(R.id.main_ll_shop);
        main_iv_shop = (ImageView) this.findViewById(R.id.main_iv_shop);
        main_tv_shop = (TextView) this.findViewById(R.id.main_tv_shop);
        main_ll_my = (LinearLayout) this.findViewById(R.id.main_ll_my);
        main_iv_my = (ImageView) this.findViewById(R.id.main_iv_my);
        main_tv_my = (TextView) this.findViewById(R.id.main_tv_my);
        main_ll_home.setOnClickListener(this);
        main_ll_parent.setOnClickListener(this);
        main_ll_shop.setOnClickListener(this);
        main_ll_my.setOnClickListener(this);

        // Needs every view found above, because resetImgs and setSelect touch all four icons and
        // labels. After a restore this shows the home tab and hides the others.
        setSelect(0);

        // 「七陌客服系统」初始化
       initKfStartHelper();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("走了--------------------onNewIntent================方法");
        // The default of 0 covers intents without the extra, so only the exact value 1111 jumps to
        // tab 3.
        if (intent.getIntExtra("backFlag",0) == 1111) { // 跳回到个人界面
            setSelect(3);
        }
    }

    /**
     * i is 0 home, 1 parent, 2 shop, 3 my. Any other value only hides every fragment and colors no
     * tab.
     */
    private void setSelect(int i) {
        resetImgs();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The chosen fragment is hidden here too; its show is queued later in the same
        // transaction, so it ends up visible.
        hideFragment(transaction);
        switch (i) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // The tag must match the one looked up in onCreate, or a restored fragment
                    // would not be found and a second copy would be added.
                    transaction.add(R.id.main_fl_body, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                main_iv_home.setImageResource(R.mipmap.icon_shouye_color);
                main_tv_home.setTextColor(Color.parseColor(textColorSelected));
                break;
            case 1:
                if (parentFragment == null) {
                    parentFragment = new ParentFragment();
                    transaction.add(R.id.main_fl_body, parentFragment, "parent");
                } else {
                    transaction.show(parentFragment);
                }
                main_iv_parent.setImageResource(R.mipmap.icon_yuerjing_color);
                main_tv_parent.setTextColor(Color.parseColor(textColorSelected));
                break;
            case 2:
                if (shopCartFragment == null) {
                    shopCartFragment = new ShopCartFragment();
                    transaction.add(R.id.main_fl_body, shopCartFragment, "shop");
                } else {
                    transaction.show(shopCartFragment);
                }
                main_iv_shop.setImageResource(R.mipmap.icon_gouwuche_color);
                main_tv_shop.setTextColor(Color.parseColor(textColorSelected));
                break;
            case 3:
                if (personFragment == null) {
                    personFragment = new PersonFragment();
                    transaction.add(R.id.main_fl_body, personFragment, "my");
                } else {
                    transaction.show(personFragment);
                }
                main_iv_my.setImageResource(R.mipmap.icon_wode_color);
                main_tv_my.setTextColor(Color.parseColor(textColorSelected));
                break;
        }
        transaction.commit();
    }

    /**
     * Null fields are skipped because those fragments were never added to the transaction's
     * manager.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (parentFragment != null) {
            transaction.hide(parentFragment);
        }
        if (shopCartFragment != null) {
            transaction.hide(shopCartFragment);
        }
        if (personFragment != null) {
            transaction.hide(personFragment);
        }
    }

    @Override
    public void onClick(View v) {
        resetImgs();
        // Clicks from any other view match no case and leave every tab grey.
        switch (v.getId()) {
            case R.id.main_ll_home:
                setSelect(0);
                break;
            case R.id.main_ll_parent:
                setSelect(1);
                break;
            case R.id.main_ll_shop:
                setSelect(2);
                break;
            case R.id.main_ll_my:
                setSelect(3);
                break;
        }
    }

    /**
     * 将底部所有tab重置为未选中状态
     */
    private void resetImgs() {
        main_iv_home.setImageResource(R.mipmap.icon_shouye_gray);
        main_tv_home.setTextColor(Color.parseColor(textColorNormal));
        main_iv_parent.setImageResource(R.mipmap.icon_yuerjing_gray);
        main_tv_parent.setTextColor(Color.parseColor(textColorNormal));
        main_iv_shop.setImageResource(R.mipmap.icon_gouwuche_gray);
        main_tv_shop.setTextColor(Color.parseColor(textColorNormal));
        main_iv_my.setImageResource(R.mipmap.icon_wode_gray);
        main_tv_my.setTextColor(Color.parseColor(textColorNormal));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Guards against a null list and null entries. Only fragments attached directly to this
        // activity's manager receive the forwarded result.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    /**
     * 按返回键时确认是否退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK opens the dialog. Returning false without calling super stops
        // the default back handling, so the activity stays open unless the user confirms.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {// 按下的如果是BACK键
            AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("退出程序").setMessage("是否退出程序")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // finish followed by System.exit(0) ends the whole process, so static
                            // fields such as App.instance and helper are lost too.
                            MainActivity.this.finish();
                            System.exit(0);
                        }
                    }).setNegativeButton("取消", null).create();
            alertDialog.show();
            return false;
        }
        // Other keys, and BACK events that are not key-down, keep the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 「七陌客服系统」初始化
     */
    private void initKfStartHelper() {
        // The helper is built on this activity instance, so it is tied to the MainActivity that
        // created it.
        helper = new KfStartHelper(this);
    }
}
