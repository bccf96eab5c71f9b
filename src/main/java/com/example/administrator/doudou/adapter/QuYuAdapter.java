/*
 * Shows a list of strings as single-text rows and colours the selected row with color_ee0032 and
 * all other rows with color_333333. setSelectedPosition stores the position and redraws, which
 * moves the highlight. Unlike most adapters here, the constructor takes the list first and the
 * context second.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.holder.SingleTextHolder;

import java.util.List;

public class QuYuAdapter extends BaseAdapter{

    private List<String> dataList;
    private Context context;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public QuYuAdapter(List<String> dataList,Context context){
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleTextHolder holder = null;
        if (convertView == null){
            // Rows are inflated from the application context, and the SingleTextHolder in the tag
            // is reused on later calls.
            convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout
                    .lay_text,parent,false);
            holder = new SingleTextHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (SingleTextHolder)convertView.getTag();
        }
        holder.id_text_text1.setText(dataList.get(position));
        // The colour is set in both branches because a recycled row keeps its last colour. For
        // example, with selectedPosition 1, only row 1 turns color_ee0032.
        if (selectedPosition == position) {
            holder.id_text_text1.setTextColor(context.getResources().getColor(R.color.color_ee0032));
        }else {
            holder.id_text_text1.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        return convertView;
    }

    public void setSelectedPosition(int pos){
        this.selectedPosition = pos;
        // The redraw is needed so that the previously highlighted row goes back to color_333333.
        notifyDataSetChanged();
    }
}
