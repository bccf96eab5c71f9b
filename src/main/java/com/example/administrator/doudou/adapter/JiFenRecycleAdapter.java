/*
 * Fills a RecyclerView with points-mall goods, each cell showing a picture, a caption and a price
 * made of points plus cash. Taps on a picture are reported back to the host. The host context also
 * serves as the callback: the constructor casts it to CallBackData, and a picture tap passes the
 * tapped position to getData as a string.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.holder.GridRecycleHolder;
import com.example.administrator.doudou.interfaces.CallBackData;
import com.example.administrator.doudou.model.JiFenGoodsDataListModel;
import com.example.administrator.doudou.utils.GlideImgManager;

import java.util.List;

//积分商城
public class JiFenRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<JiFenGoodsDataListModel> dataList;
    private Context context;

        private CallBackData callBackData;

    public JiFenRecycleAdapter(List<JiFenGoodsDataListModel> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        // The context must implement CallBackData, or this cast throws ClassCastException when the
        // adapter is built.
        callBackData = (CallBackData) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the application context, and the holder is the shared
        // GridRecycleHolder, which onBindViewHolder casts back to.
        return new GridRecycleHolder(LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.lay_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final  int position) {
        GlideImgManager.glideLoader(context, dataList.get(position).getPicture(), ((GridRecycleHolder) holder).id_img_img1, 1);

        ((GridRecycleHolder) holder).id_text_name.setText(dataList.get(position).getCaption());

        ((GridRecycleHolder) holder).id_text_price.setText(dataList.get(position).getBuy_integration()+"积分+"+dataList.get(position).getNew_price()+"元");
        ((GridRecycleHolder) holder).id_img_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host gets only the row index as text, so position 3 arrives as "3", and the
                // host must look up the entry itself.
                callBackData.getData(position+"");
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


}
