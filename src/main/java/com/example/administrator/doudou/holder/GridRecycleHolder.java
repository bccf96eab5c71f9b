/*
 * RecyclerView counterpart of the grid cell holder. The same four fields (picture, name, price and
 * count) are bound once per created row and reused when the row is recycled.
 */
package com.example.administrator.doudou.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.doudou.R;

public class GridRecycleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.id_img_img1)
    public ImageView id_img_img1;

    @BindView(R.id.id_text_name)
    public TextView id_text_name;

    @BindView(R.id.id_text_price)
    public TextView id_text_price;

    @BindView(R.id.id_text_num)
    public TextView id_text_num;

    public GridRecycleHolder(View itemView) {
        // RecyclerView.ViewHolder rejects a null itemView here, before binding runs.
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
