/*
 * Shows member grades through a BaseAdapter, each row giving the level, its profile and a divider
 * line below it. getView reuses the row passed in when there is one and keeps a MemDengJiHolder in
 * the view's tag. Because of this, the views are looked up only when a row is first inflated.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.holder.MemDengJiHolder;
import com.example.administrator.doudou.model.MemberDengJiDataModel;

import java.util.List;

public class MemberDengjiAdapter extends BaseAdapter {

    private Context context;
    private List<MemberDengJiDataModel> dataList;

    public MemberDengjiAdapter(Context context, List<MemberDengJiDataModel> dataList) {
        this.context = context;
        this.dataList = dataList;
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
        // The id is simply the position, so ids do not stay the same when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        MemDengJiHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.lay_memdengji_item, viewGroup, false);
            holder = new MemDengJiHolder(view);
            view.setTag(holder);
        } else {
            // On the reuse path, the tag set when the row was inflated returns its holder.
            holder = (MemDengJiHolder) view.getTag();
        }

        holder.id_text_dengji.setText(dataList.get(i).getMember_level());
        holder.id_text_jianjie.setText(dataList.get(i).getMember_profile());

        // hide the divider after the last item
        if (i == dataList.size() - 1) {
            // In a 3-item list only index 2 hides the divider; the else branch must show it again,
            // because a reused row may arrive with it hidden.
            holder.id_view_line.setVisibility(View.GONE);
        } else {
            holder.id_view_line.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
