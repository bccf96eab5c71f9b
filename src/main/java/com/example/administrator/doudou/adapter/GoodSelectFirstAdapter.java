/*
 * Shows first-level classification names from GoodSelectFirstBean as text items in a RecyclerView.
 * Each name view carries its position as a tag and shares one click listener given by the caller.
 * That listener finds the tapped entry through the tag. The adapter keeps no other state.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.GoodSelectFirstBean;

import java.util.List;

public class GoodSelectFirstAdapter extends RecyclerView.Adapter<GoodSelectFirstAdapter.GoodSelectFirstHolder> {
    private Context context;
    private List<GoodSelectFirstBean.GoodSelectFirstData.GoodSelectFirstDataList> list;
    private View.OnClickListener onClickListener;

    public GoodSelectFirstAdapter(Context context, List<GoodSelectFirstBean.GoodSelectFirstData.GoodSelectFirstDataList> list, View.OnClickListener onClickListener) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_goodsel_first, parent, false);
        return new GoodSelectFirstHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodSelectFirstHolder holder, final int position) {
        holder.item_gooselfir_name.setText(list.get(position).getClassifyName());
        // The tag is reset on every bind so a recycled view reports its current index. The
        // caller's listener reads it back as an Integer.
        holder.item_gooselfir_name.setTag(position);
        holder.item_gooselfir_name.setOnClickListener(onClickListener);
    }

    /**
     * The holder keeps only the single name view, found once when the holder is created.
     */
    class GoodSelectFirstHolder extends RecyclerView.ViewHolder {
        private TextView item_gooselfir_name;

        public GoodSelectFirstHolder(View itemView) {
            super(itemView);
            item_gooselfir_name = (TextView) itemView.findViewById(R.id.item_gooselfir_name);
        }
    }
}
