/*
 * Supplies ListView rows for ShopCartModel.DataBean.ListBean items, each showing the item's cpic
 * image, caption and ¥-prefixed price in lay_suregood. Rows are recycled: a new row is inflated
 * only when no convertView is offered. Its SureGoodHolder then travels with it as the view's tag,
 * so rebinding skips the view lookups.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.holder.SureGoodHolder;
import com.example.administrator.doudou.model.ShopCartModel;
import com.example.administrator.doudou.utils.GlideImgManager;

import java.util.List;

public class SureGoodAdapter extends BaseAdapter {
    private List<ShopCartModel.DataBean.ListBean> dataList;
    private Context context;

    public SureGoodAdapter(List<ShopCartModel.DataBean.ListBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the index, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SureGoodHolder sureGoodHolder = null;
        // The tag set in this branch is what the else branch reads back. A convertView carrying
        // any other tag would fail the cast.
        if(convertView==null){
            convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.lay_suregood, parent, false);
            sureGoodHolder = new SureGoodHolder(convertView);
            convertView.setTag(sureGoodHolder);
        }else{
            sureGoodHolder = (SureGoodHolder)convertView.getTag();
        }
        // Every field is rewritten on each call because a recycled view still shows the previous
        // item's data.
        GlideImgManager.glideLoader(context, dataList.get(position).getCpic(), sureGoodHolder.id_img_img1);
        sureGoodHolder.id_text_jianjie.setText(dataList.get(position).getCaption());
        sureGoodHolder.id_text_price.setText("¥"+dataList.get(position).getPrice());
        return convertView;
    }
}
