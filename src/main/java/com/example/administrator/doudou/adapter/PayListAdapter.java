package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.holder.PayHolder;
import com.example.administrator.doudou.utils.ToolsUtils;

import java.util.List;

/**
 * A payment choice list that pairs the icon at integers[i] with the name at dataList[i]. The count
 * comes from dataList alone, so integers needs at least as many entries.
 */
public class PayListAdapter extends BaseAdapter{

    private Context context;
    private List<Integer> integers;
    private List<String> dataList;
    /**
     * The index of the selected row. -1 means no row shows the chosen mark.
     */
    private int pop = -1;

    public PayListAdapter(Context context, List<Integer> integers,List<String> dataList){
        this.context = context;
        this.integers = integers;
        this.dataList = dataList;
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
        PayHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout
                    .lay_pay_item, parent, false);
            holder = new PayHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PayHolder) convertView.getTag();
        }
        holder.id_img_im1.setImageBitmap(ToolsUtils.readBitMap(context,integers.get(position)));
        holder.id_text_name.setText(dataList.get(position));
        // Both branches set an image so a recycled row never keeps the mark from the row it showed
        // before.
        if (pop == position){
            holder.id_img_select.setImageBitmap(ToolsUtils.readBitMap(context, R.mipmap.choice));
        }else {
            holder.id_img_select.setImageBitmap(ToolsUtils.readBitMap(context, R.mipmap.no_choice));
        }
        return convertView;
    }

    /**
     * Redraws every row to move the mark. Passing -1 clears it.
     */
    public void setPop(int pos){
        this.pop = pos;
        notifyDataSetChanged();
    }
}
