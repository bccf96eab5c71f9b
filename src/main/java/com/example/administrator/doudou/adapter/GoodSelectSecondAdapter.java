/*
 * Shows second-level names, taken from getNextName, as clickable text items in a RecyclerView
 * inflated from item_goodsel_second. As in the first-level list, each item stores its position in
 * its view's tag and one caller-supplied listener serves every item. The nested holder reuses the
 * name GoodSelectFirstHolder but is its own type, bound to item_gooselsec_name.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.GoodSelectSecondBean;

import java.util.List;

public class GoodSelectSecondAdapter extends RecyclerView.Adapter<GoodSelectSecondAdapter.GoodSelectFirstHolder> {
    private Context context;
    private List<GoodSelectSecondBean.GoodSelectSecondData.GoodSelectSecondDataList> list;
    private View.OnClickListener onClickListener;

    public GoodSelectSecondAdapter(Context context, List<GoodSelectSecondBean.GoodSelectSecondData.GoodSelectSecondDataList> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public GoodSelectFirstHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goodsel_second, parent, false);
        return new GoodSelectFirstHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodSelectFirstHolder holder, final int position) {
        holder.item_gooselsec_name.setText(list.get(position).getNextName());
        // The tag and the listener are set together on each bind. The caller's listener must read
        // the tag to know which entry of list was tapped.
        holder.item_gooselsec_name.setTag(position);
        holder.item_gooselsec_name.setOnClickListener(onClickListener);
    }

    class GoodSelectFirstHolder extends RecyclerView.ViewHolder {
        private TextView item_gooselsec_name;

        public GoodSelectFirstHolder(View itemView) {
            super(itemView);
            // This lookup runs once per holder, so item_goodsel_second must contain this id.
            item_gooselsec_name = (TextView) itemView.findViewById(R.id.item_gooselsec_name);
        }
    }
}
