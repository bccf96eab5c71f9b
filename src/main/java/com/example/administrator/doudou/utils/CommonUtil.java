/*
 * Static helpers shared across screens: one Gson instance, short toasts, Glide image loading,
 * hiding the soft keyboard, a phone number check and trimming trailing zeros from decimal strings.
 */
package com.example.administrator.doudou.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

/**
 * 公共工具类
 */
public class CommonUtil {
    /**
     * A single public instance; HomeFragment parses its responses with it.
     */
    public static Gson gson = new Gson();

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载网络图片, the context taken from the view.
     */
    public static void displayImageOptions(String url, ImageView imageView) {
        // The Glide request follows the ImageView's context, and dontAnimate shows the image
        // without a fade.
        Glide.with(imageView.getContext()).load(url).dontAnimate().into(imageView);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the EditText, so it must be attached to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 验证手机号: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobiles) {
        // Null or empty gives false before the regex runs. matches must cover the whole string:
        // "13812345678" passes, while "12812345678" and "+8613812345678" fail.
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * 去掉多余的0和小数点, "12.50" gives "12.5", "12.00" gives "12".
     */
    public static String subZeroAndDot(String s) {
        // indexOf(".") > 0 skips strings without a dot, so "100" keeps its zeros. A leading dot,
        // as in ".50", is also left unchanged.
        if (s != null && s.indexOf(".") > 0) {
            // Trailing zeros go first, then a dot left at the end: "12.00" becomes "12." and then
            // "12".
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }
}
