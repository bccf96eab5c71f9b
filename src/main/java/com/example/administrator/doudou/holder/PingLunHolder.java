/*
 * Holds two images plus the name, time and content text views of one inflated layout, with every
 * field resolved once when the holder is built.
 */
package com.example.administrator.doudou.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.doudou.R;

/**
 * 评论
 */
public class PingLunHolder {

    @BindView(R.id.id_img_img1)
    public ImageView id_img_img1;

    @BindView(R.id.id_text_name)
    public TextView id_text_name;

    @BindView(R.id.id_text_time)
    public TextView id_text_time;

    @BindView(R.id.id_text_content)
    public TextView id_text_content;

    @BindView(R.id.id_img_img2)
    public ImageView id_img_img2;

    public PingLunHolder(View view) {
        // Binding throws at once if any of the five ids is missing from view or has the wrong
        // widget type.
        ButterKnife.bind(this, view);
    }
}
