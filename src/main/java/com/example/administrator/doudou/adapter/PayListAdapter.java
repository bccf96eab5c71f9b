/*
 * Fills a list of payment choices. Each row shows an icon, a name, and a chosen or not-chosen
 * mark. selectedPosition holds the single row that is marked, and setSelectedPosition changes it
 * and then redraws the rows, so at most one row shows the chosen mark at a time.
 */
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
 * A payment choice list that pairs the icon at iconIds[i] with the name at dataList[i]. The count
 * comes from dataList alone, so iconIds needs at least as many entries.
 */
public class PayListAdapter extends BaseAdapter{

    private Context context;
    private List<Integer> iconIds;
    private List<String> dataList;
    /**
     * -1 means no row is chosen, because no row position can equal it.
     */
    private int selectedPosition = -1;

    public PayListAdapter(Context context, List<Integer> iconIds,List<String> dataList){
        this.context = context;
        this.iconIds = iconIds;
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
        // A row inflated for the first time gets a PayHolder stored in its tag; a recycled row
        // reuses that holder, so the view lookups run only once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout
                    .lay_pay_item, parent, false);
            holder = new PayHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PayHolder) convertView.getTag();
        }
        // Both images are set on every call because a recycled row still shows whatever the
        // position it last drew had set.
        holder.id_img_im1.setImageBitmap(ToolsUtils.readBitMap(context,iconIds.get(position)));
        holder.id_text_name.setText(dataList.get(position));
        // For example, after setSelectedPosition(2), row 2 gets the choice image and rows 0, 1 and
        // 3 get no_choice.
        if (selectedPosition == position){
            holder.id_img_select.setImageBitmap(ToolsUtils.readBitMap(context, R.mipmap.choice));
        }else {
            holder.id_img_select.setImageBitmap(ToolsUtils.readBitMap(context, R.mipmap.no_choice));
        }
        return convertView;
    }

    public void setSelectedPosition(int pos){
        this.selectedPosition = pos;
        // notifyDataSetChanged makes the list call getView again, so the old mark is cleared and
        // the new one is drawn.
        notifyDataSetChanged();
    }
}
