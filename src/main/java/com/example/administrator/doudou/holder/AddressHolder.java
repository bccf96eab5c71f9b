/*
 * Keeps direct references to the name, phone, moren, address and edit-icon views of one inflated
 * layout, so they can be filled repeatedly without further lookups.
 */
package com.example.administrator.doudou.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.doudou.R;

public class AddressHolder {

    @BindView(R.id.id_text_name)
    public TextView id_text_name;

    @BindView(R.id.id_text_phone)
    public TextView id_text_phone;

    @BindView(R.id.id_text_moren)
    public TextView id_text_moren;

    @BindView(R.id.id_text_address)
    public TextView id_text_address;

    @BindView(R.id.id_img_edit)
    public ImageView id_img_edit;

    public AddressHolder(View view) {

        // Resolves all five fields from view in one pass; an id missing from view or a widget of
        // the wrong type throws immediately.
        ButterKnife.bind(this, view);
    }
}
