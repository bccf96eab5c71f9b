/*
 * Shows YouXuanChengDataListModel entries as lay_grid_item cells held in GoodSelectHolder, each
 * with a picture, caption, ¥ price and a sales line. The context inflates cells and loads images.
 * Cast to CallBackData, it also receives the tapped cell's index. Here the click is on the image
 * rather than on a go text as in the spike-style adapters.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.holder.GoodSelectHolder;
import com.example.administrator.doudou.interfaces.CallBackData;
import com.example.administrator.doudou.model.YouXuanChengDataListModel;
import com.example.administrator.doudou.utils.GlideImgManager;

import java.util.List;

public class YouXuanChengRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<YouXuanChengDataListModel> dataList;
    private Context context;
    private CallBackData callBackData;

    /**
     * The context must implement CallBackData, or the cast throws ClassCastException when the
     * adapter is created.
     */
    public YouXuanChengRecycleAdapter(List<YouXuanChengDataListModel> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        callBackData = (CallBackData)context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodSelectHolder(LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.lay_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The trailing 1 is passed through to a four-argument GlideImgManager.glideLoader; the
        // other adapters call the three-argument form.
        GlideImgManager.glideLoader(context, dataList.get(position).getPicture(), ((GoodSelectHolder)holder).id_img_img1, 1);
        ((GoodSelectHolder)holder).id_text_name.setText(dataList.get(position).getCaption());
        ((GoodSelectHolder)holder).id_text_price.setText("¥"+dataList.get(position).getNew_price());
        ((GoodSelectHolder)holder).id_text_num.setText("销量 "+dataList.get(position).getSales_volume());
        ((GoodSelectHolder)holder).id_img_img1.setOnClickListener(new View.OnClickListener() {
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
