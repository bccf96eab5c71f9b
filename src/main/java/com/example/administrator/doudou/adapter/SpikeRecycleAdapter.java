/*
 * Fills RecyclerView rows from lay_spike_item via SpikerHolder with SpikeDataItemModel entries.
 * Each row shows the picture, the name and caption joined by a space, and the price prefixed with
 * ¥. The context inflates rows, loads images and, cast to CallBackData, receives the tapped row's
 * index as a string from the id_text_go listener.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.holder.SpikerHolder;
import com.example.administrator.doudou.interfaces.CallBackData;
import com.example.administrator.doudou.model.SpikeDataItemModel;
import com.example.administrator.doudou.utils.GlideImgManager;

import java.util.List;

public class SpikeRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<SpikeDataItemModel> dataList;
    private CallBackData callBackData;
    private Context context;

    /**
     * The context must implement CallBackData, or construction fails with ClassCastException. The
     * list is held by reference, not copied.
     */
    public SpikeRecycleAdapter(List<SpikeDataItemModel> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        callBackData = (CallBackData)context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpikerHolder(LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.lay_spike_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GlideImgManager.glideLoader(context, dataList.get(position).getPicture(), ((SpikerHolder)holder).id_img_img1);
        ((SpikerHolder)holder).id_text_name.setText(dataList.get(position).getName()+" "+dataList.get(position).getCaption());
        ((SpikerHolder)holder).id_text_price.setText("¥"+dataList.get(position).getNew_price());
        ((SpikerHolder)holder).id_text_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when the row was bound, so the index
                // sent is the one the row had at its last bind.
                callBackData.getData(position+"");
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
