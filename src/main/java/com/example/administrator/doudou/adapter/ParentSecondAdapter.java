/*
 * Shows each second-level entry's next_name in its own RecyclerView row and sends every row tap to
 * one listener that the caller supplies. The position is stored as the tag of the clicked text
 * view, so the shared listener can read it back to find the matching entry in dataList.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.ParentSecondBean;

import java.util.List;

public class ParentSecondAdapter extends RecyclerView.Adapter<ParentSecondAdapter.ParentSecondHolder> {

    private Context context;
    private List<ParentSecondBean.ParentSecondData> dataList;
    private View.OnClickListener onClickListener;

    public ParentSecondAdapter(Context context, List<ParentSecondBean.ParentSecondData> dataList, View.OnClickListener onClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // dataList must not be null; its size is the row count, and changes to it show only after
        // the caller notifies the adapter.
        return dataList.size();
    }

    @Override
    public ParentSecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_parent_second, parent, false);
        return new ParentSecondHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentSecondHolder holder, final int position) {
        holder.item_parsec_name.setText(dataList.get(position).getNext_name());
        // The tag is reset on every bind because a recycled holder would otherwise report the
        // position of the row it showed before.
        holder.item_parsec_name.setTag(position);
        holder.item_parsec_name.setOnClickListener(onClickListener);
    }

    class ParentSecondHolder extends RecyclerView.ViewHolder {
        private TextView item_parsec_name;

        public ParentSecondHolder(View itemView) {
            super(itemView);
            item_parsec_name = (TextView) itemView.findViewById(R.id.item_parsec_name);
        }
    }
}
