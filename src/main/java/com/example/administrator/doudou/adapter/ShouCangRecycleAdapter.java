/*
 * Binds a list of ShouCangDataModel entries to RecyclerView rows built from lay_spike_item and
 * held in SpikerHolder. Each row shows the entry's wheel_planting image, its caption and its
 * price. The context does double duty: it inflates rows and loads images, and it is cast to
 * CallBackData so that a tap on a row's go text reports that row's index back to it as a string.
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
import com.example.administrator.doudou.model.ShouCangDataModel;
import com.example.administrator.doudou.utils.GlideImgManager;

import java.util.List;

public class ShouCangRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ShouCangDataModel> dataList;
    private CallBackData callBackData;
    private Context context;

    /**
     * The context must implement CallBackData, or the cast throws ClassCastException here at
     * construction. The list is kept by reference, so later edits to it appear only after the
     * adapter is notified.
     */
    public ShouCangRecycleAdapter(List<ShouCangDataModel> dataList, Context context) {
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
        // For position 3 with new_price "25", the row shows "¥25" and a tap on id_text_go calls
        // getData("3"). A null price shows as "¥null".
        GlideImgManager.glideLoader(context, dataList.get(position).getWheel_planting(), ((SpikerHolder)holder).id_img_img1);
        ((SpikerHolder)holder).id_text_name.setText(dataList.get(position).getCaption());
        ((SpikerHolder)holder).id_text_price.setText("¥"+dataList.get(position).getNew_price());
        ((SpikerHolder)holder).id_text_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackData.getData(position+"");
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
