/*
 * Holds the picture, jianjie and price views of one inflated layout, resolved once at
 * construction.
 */
package com.example.administrator.doudou.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.doudou.R;

public class SureGoodHolder {

    @BindView(R.id.id_img_img1)
    public ImageView id_img_img1;

    @BindView(R.id.id_text_jianjie)
    public TextView id_text_jianjie;

    @BindView(R.id.id_text_price)
    public TextView id_text_price;

    public SureGoodHolder(View view) {

        // Missing ids or wrong widget types throw here, not on first use.
        ButterKnife.bind(this, view);
    }
}
