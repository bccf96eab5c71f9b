/*
 * RecyclerView row for one product: the picture, name, price and count views are found once when
 * the holder is created, then reused each time the row is filled again.
 */
package com.example.administrator.doudou.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.doudou.R;

/**
 * 商品
 */
public class GoodSelectHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.id_img_img1)
    public ImageView id_img_img1;

    @BindView(R.id.id_text_name)
    public TextView id_text_name;

    @BindView(R.id.id_text_price)
    public TextView id_text_price;

    @BindView(R.id.id_text_num)
    public TextView id_text_num;

    public GoodSelectHolder(View itemView) {
        // RecyclerView.ViewHolder rejects a null itemView, so a null argument fails here before
        // binding.
        super(itemView);
        // Binds against itemView, so each field id must exist in the row layout.
        ButterKnife.bind(this, itemView);
    }
}
