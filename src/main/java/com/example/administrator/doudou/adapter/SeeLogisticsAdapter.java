/*
 * Feeds a list of logistics steps to a list view, one row per step showing its time and status.
 * getCount treats a null list as empty, so no rows are requested. The adapter keeps the caller's
 * list reference, not a copy.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.SeeLogisticsBean.SeeLogisticsData.LogisticsMsg.LogisticsMsgResult.LogisticsMsgResultList;

import java.util.List;

/**
 * 物流信息: one row a step of the shipping trail, its time and status. A null list shows no rows.
 */
public class SeeLogisticsAdapter extends BaseAdapter {
    private Context context;
    private List<LogisticsMsgResultList> list;

    public SeeLogisticsAdapter(Context context, List<LogisticsMsgResultList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount this has no null guard; with a null list it throws NullPointerException.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when steps are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered; both TextViews are looked up again on every
        // call, with no holder.
        if (convertView == null) {
            // parent supplies the layout params, and false leaves attaching the row to the list
            // view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_see_logistics, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_seelog_tv_time)).setText(list.get(position).getTime());
        ((TextView) convertView.findViewById(R.id.item_seelog_tv_status)).setText(list.get(position).getStatus());
        return convertView;
    }
}
