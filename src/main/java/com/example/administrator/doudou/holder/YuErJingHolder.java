/*
 * Holds the image and text view of one list row. Both views are looked up once, when the holder is
 * made, so filling a row later only assigns to these two fields.
 */
package com.example.administrator.doudou.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.doudou.R;

public class YuErJingHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.id_img_img1)
    public ImageView id_img_img1;

    @BindView(R.id.id_text_name)
    public TextView id_text_name;

    public YuErJingHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills both annotated fields from itemView. The unbinder it returns is
        // not kept.
        ButterKnife.bind(this,itemView);
    }
}
