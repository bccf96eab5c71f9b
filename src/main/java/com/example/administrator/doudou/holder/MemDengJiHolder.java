/*
 * Holds the dengji and jianjie text views plus a line view of one inflated layout, bound once at
 * construction.
 */
package com.example.administrator.doudou.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.doudou.R;

/**
 * 等级
 */
public class MemDengJiHolder {

    @BindView(R.id.id_text_dengji)
    public TextView id_text_dengji;

    @BindView(R.id.id_text_jianjie)
    public TextView id_text_jianjie;

    /**
     * Declared as a plain View, so any widget class at this id is accepted.
     */
    @BindView(R.id.id_view_line)
    public View id_view_line;

    public MemDengJiHolder(View view) {

        // Resolves all three ids in view; any missing id throws.
        ButterKnife.bind(this,view);
    }
}
