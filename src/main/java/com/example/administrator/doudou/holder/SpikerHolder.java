/*
 * RecyclerView row holding a picture, name, price and go text view, each looked up once when the
 * holder is created and reused on later rebinds.
 */
package com.example.administrator.doudou.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.doudou.R;

public class SpikerHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.id_img_img1)
    public ImageView id_img_img1;

    @BindView(R.id.id_text_name)
    public TextView id_text_name;

    @BindView(R.id.id_text_price)
    public TextView id_text_price;

    @BindView(R.id.id_text_go)
    public TextView id_text_go;

    public SpikerHolder(View itemView) {
        // RecyclerView.ViewHolder rejects a null itemView, so that case fails before binding.
        super(itemView);
        // Every field id must be present in itemView, or binding throws here.
        ButterKnife.bind(this,itemView);
    }
}
