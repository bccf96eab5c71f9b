/*
 * Backs a ListView of saved addresses. Each row shows the name, phone and address, and hides the
 * id_text_moren label for the entry whose default flag is "1". Taps on a row's edit icon are
 * reported to the hosting Context. That Context must implement CallBackData, since the constructor
 * casts it and keeps it as the only listener. The row position reaches that listener as a decimal
 * string.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.holder.AddressHolder;
import com.example.administrator.doudou.interfaces.CallBackData;
import com.example.administrator.doudou.model.AddressDataModel;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private List<AddressDataModel> dataList;
    private Context context;

    public AddressAdapter(List<AddressDataModel> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        // This cast throws ClassCastException if the Context does not implement CallBackData. The
        // field it fills is declared at the bottom of the class.
        callBackData = (CallBackData) context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final AddressHolder addressHolder;
        // A recycled row reuses the AddressHolder stored as its tag, so the child views are looked
        // up only once per inflated row.
        if (view == null) {
            view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.lay_address, viewGroup, false);
            addressHolder = new AddressHolder(view);
            view.setTag(addressHolder);
        } else {
            addressHolder = (AddressHolder) view.getTag();
        }
        // Both branches set visibility because a recycled row may still carry the previous item's
        // state. For example, flag "1" hides the label, while any other value, including null,
        // shows it.
        if ("1".equals(dataList.get(i).getId_default_add())) {
            addressHolder.id_text_moren.setVisibility(View.GONE);
        }else{
            addressHolder.id_text_moren.setVisibility(View.VISIBLE);
        }
        addressHolder.id_text_name.setText(dataList.get(i).getUsername());
        addressHolder.id_text_phone.setText(dataList.get(i).getPhone());
        addressHolder.id_text_address.setText(dataList.get(i).getUseradd());
        // A fresh listener is made on each bind and captures the final index, so tapping row 3
        // calls getData("3").
        addressHolder.id_img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackData.getData(i + "");
            }
        });
        return view;
    }

    private CallBackData callBackData;
}
