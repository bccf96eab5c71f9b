/*
 * Lists recharge options by name. Each option has an image that marks it as chosen or not chosen.
 * Only the row at selectedPosition shows the choice image, and setSelectedPosition moves that mark
 * and redraws. The holder is built right after inflation from the item_recharge views and is kept
 * in the row's tag.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.RechargeBean;
import com.example.administrator.doudou.utils.ToolsUtils;

import java.util.List;

/**
 * 充值项adapter
 */
public class RechargeAdapter extends BaseAdapter {

    private Context context;
    private List<RechargeBean.RechargeContent> contentList;
    /**
     * -1 means no option is chosen, so every row shows no_choice.
     */
    private int selectedPosition = -1;

    public RechargeAdapter(Context context, List<RechargeBean.RechargeContent> contentList){
        this.context = context;
        this.contentList = contentList;
    }

    @Override
    public int getCount() {
        return contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeHolder holder;
        if (convertView == null){
            // The holder's two views are found once, right after inflation, and are reused
            // whenever the list recycles this row.
            holder = new RechargeHolder();
            convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.item_recharge, parent, false);
            holder.item_recharge_iv_choice = (ImageView) convertView.findViewById(R.id.item_recharge_iv_choice);
            holder.item_recharge_tv_text = (TextView) convertView.findViewById(R.id.item_recharge_tv_text);
            convertView.setTag(holder);
        }else {
            holder = (RechargeHolder) convertView.getTag();
        }
        holder.item_recharge_tv_text.setText(contentList.get(position).getName());
        // For example, with selectedPosition 0, row 0 shows choice and every other row shows
        // no_choice; both branches are needed because recycled rows keep their old image.
        if (position == selectedPosition){
            holder.item_recharge_iv_choice.setImageBitmap(ToolsUtils.readBitMap(context, R.mipmap.choice));
        }else {
            holder.item_recharge_iv_choice.setImageBitmap(ToolsUtils.readBitMap(context, R.mipmap.no_choice));
        }
        return convertView;
    }

    public void setSelectedPosition(int pos){
        this.selectedPosition = pos;
        // notifyDataSetChanged rebinds the visible rows so that the old mark is cleared.
        notifyDataSetChanged();
    }

    /**
     * A plain field holder rather than a ViewHolder subclass; BaseAdapter only needs it as the tag
     * object.
     */
    class RechargeHolder{
        private ImageView item_recharge_iv_choice;
        private TextView item_recharge_tv_text;
    }
}
