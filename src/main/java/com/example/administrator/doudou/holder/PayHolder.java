/*
 * Keeps the icon, name and selection-image views of one inflated layout, looked up once when the
 * holder is constructed.
 */
package com.example.administrator.doudou.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.doudou.R;

/**
 * 支付
 */
public class PayHolder {

    @BindView(R.id.id_img_im1)
    public ImageView id_img_im1;

    @BindView(R.id.id_text_name)
    public TextView id_text_name;

    @BindView(R.id.id_img_select)
    public ImageView id_img_select;

    public PayHolder(View view) {

        // All three ids must exist in view with matching image or text widget types; otherwise
        // binding throws.
        ButterKnife.bind(this, view);
    }
}
