/*
 * Shows a grid of images from a list of XbannerModel entries. The adapter has a single view type:
 * every cell is a GridRecycleHolder, and its image is loaded through GlideImgManager from the
 * entry's banner URL.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.holder.GridRecycleHolder;
import com.example.administrator.doudou.model.XbannerModel;
import com.example.administrator.doudou.utils.GlideImgManager;

import java.util.List;

/**
 * Grid image recycleAdapter
 */
public class RecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<XbannerModel> dataList;
    private Context context;

    public RecycleAdapter(List<XbannerModel> dataList,Context context){
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell is created as a GridRecycleHolder, which is what allows onBindViewHolder to
        // cast the holder without checking.
        return new GridRecycleHolder(LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.lay_grid_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The URL value is cast to String, so the bind throws ClassCastException if getXBannerUrl
        // returns any other type; the last argument to the helper is 1 here.
        GlideImgManager.glideLoader(context,(String)dataList.get(position).getXBannerUrl(),((GridRecycleHolder)holder).id_img_img1,1);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
