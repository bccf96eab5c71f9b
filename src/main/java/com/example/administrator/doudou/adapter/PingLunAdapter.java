/*
 * Binds a list of PingLunDataModel entries to list rows. Each row shows the user name, the head
 * picture, the insert time and the content. Each row is inflated once, and a PingLunHolder kept in
 * the view's tag lets a recycled row reuse its views.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.holder.PingLunHolder;
import com.example.administrator.doudou.model.PingLunDataModel;
import com.example.administrator.doudou.utils.GlideImgManager;

import java.util.List;

public class PingLunAdapter extends BaseAdapter{
    private Context context;
    private List<PingLunDataModel> dataList;

    public PingLunAdapter(Context context, List<PingLunDataModel> dataList){
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // dataList must not be null; getItem and getView index it directly.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PingLunHolder holder = null;
        // When there is no row to recycle, the layout is inflated and its holder is stored in the
        // tag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout
                    .lay_pinglun_item, parent, false);
            holder = new PingLunHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PingLunHolder) convertView.getTag();
        }
        holder.id_text_name.setText(dataList.get(position).getUsername());
        // The head picture goes through GlideImgManager with 0 as the last argument, while
        // RecycleAdapter passes 1 to the same helper.
        GlideImgManager.glideLoader(context,dataList.get(position).getHead_pic(),holder
                .id_img_img1,0);
        holder.id_text_time.setText(dataList.get(position).getInsert_time());
        holder.id_text_content.setText(dataList.get(position).getContent());
        return convertView;
    }
}
