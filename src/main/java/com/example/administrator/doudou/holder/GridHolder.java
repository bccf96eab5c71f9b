/*
 * Plain holder for a grid cell's picture, name, price and count views. It is not a RecyclerView
 * holder, so the caller must keep the instance alongside its view.
 */
package com.example.administrator.doudou.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.doudou.R;

public class GridHolder {

    @BindView(R.id.id_img_img1)
    public ImageView id_img_img1;

    @BindView(R.id.id_text_name)
    public TextView id_text_name;

    @BindView(R.id.id_text_price)
    public TextView id_text_price;

    @BindView(R.id.id_text_num)
    public TextView id_text_num;

    public GridHolder(View view) {
        // Looks up all four ids in view here; one missing id throws.
        ButterKnife.bind(this, view);
    }
}
