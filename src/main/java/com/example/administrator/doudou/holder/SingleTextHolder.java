/*
 * Wraps a single TextView found in one inflated view.
 */
package com.example.administrator.doudou.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.doudou.R;

/**
 * 单个文字内容
 */
public class SingleTextHolder {

    @BindView(R.id.id_text_text1)
    public TextView id_text_text1;

    public SingleTextHolder(View view) {
        // Throws at once if id_text_text1 is missing from view or is not a TextView.
        ButterKnife.bind(this, view);
    }
}
