/*
 * Shows each first-level entry's type text in its own RecyclerView row and sends every row tap to
 * one listener that the caller supplies. The adapter does not handle clicks itself. Instead, each
 * row's text view carries its adapter position as its tag, so the shared listener reads getTag()
 * to find out which entry in dataList was tapped.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.ParentFirstBean;

import java.util.List;

public class ParentFirstAdapter extends RecyclerView.Adapter<ParentFirstAdapter.ParentFirstHolder> {

    private Context context;
    private List<ParentFirstBean.ParentFirstData> dataList;
    private View.OnClickListener onClickListener;

    public ParentFirstAdapter(Context context, List<ParentFirstBean.ParentFirstData> dataList, View.OnClickListener onClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // dataList must not be null, because its size is the row count; the adapter keeps the
        // caller's list, so any change to it shows only after the caller notifies the adapter.
        return dataList.size();
    }

    @Override
    public ParentFirstHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_parent_first, parent, false);
        return new ParentFirstHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentFirstHolder holder, final int position) {
        holder.item_parfir_name.setText(dataList.get(position).getType());
        // The tag is set on every bind because a recycled holder still carries the position of the
        // row it showed before; the listener casts the tag back to an Integer position.
        holder.item_parfir_name.setTag(position);
        holder.item_parfir_name.setOnClickListener(onClickListener);
    }

    class ParentFirstHolder extends RecyclerView.ViewHolder {
        private TextView item_parfir_name;

        public ParentFirstHolder(View itemView) {
            super(itemView);
            item_parfir_name = (TextView) itemView.findViewById(R.id.item_parfir_name);
        }
    }
}
