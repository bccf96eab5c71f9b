/*
 * Holds a cart row's picture, jianjie and price texts, the choice image, the jian and jia images,
 * and the count text. All of them are resolved from one inflated view at construction, and callers
 * read and update them through the public fields.
 */
package com.example.administrator.doudou.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.doudou.R;

public class ShopCartHolder {

    @BindView(R.id.id_img_img1)
    public ImageView id_img_img1;

    @BindView(R.id.id_text_jianjie)
    public TextView id_text_jianjie;

    @BindView(R.id.id_text_price)
    public TextView id_text_price;

    @BindView(R.id.id_img_choice)
    public ImageView id_img_choice;

    @BindView(R.id.id_img_jian)
    public ImageView id_img_jian;

    @BindView(R.id.id_text_num)
    public TextView id_text_num;

    @BindView(R.id.id_img_jia)
    public ImageView id_img_jia;


    public ShopCartHolder(View view) {
        // All seven ids must be present in view with matching widget types; otherwise binding
        // throws.
        ButterKnife.bind(this, view);
    }
}
