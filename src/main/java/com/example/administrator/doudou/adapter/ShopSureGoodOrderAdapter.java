/*
 * Shows the goods in an order being confirmed. Each row has a picture, the brand and caption, a
 * price prefixed with "¥", and the quantity. Rows are created from item_shopsure_goodorder, and
 * their four views are looked up once in the holder constructor. Every bind reads the entry at
 * that position straight from the caller's list.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.ShopSureGoodOrderDataBean;
import com.example.administrator.doudou.utils.CommonUtil;

import java.util.List;

public class ShopSureGoodOrderAdapter extends RecyclerView.Adapter<ShopSureGoodOrderAdapter.ShopSureGoodOrderHolder>{

    private Context context;
    private List<ShopSureGoodOrderDataBean> list;

    public ShopSureGoodOrderAdapter(Context context, List<ShopSureGoodOrderDataBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // list must not be null; its size is the row count.
        return list.size();
    }

    @Override
    public ShopSureGoodOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopsure_goodorder, parent, false);
        return new ShopSureGoodOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopSureGoodOrderHolder holder, int position) {
        CommonUtil.displayImageOptions(list.get(position).getPictures(), holder.item_shosugord_iv_pic);
        // The brand and the caption are joined with three spaces; for example, brand "A" and
        // caption "B" give "A   B".
        holder.item_shosugord_tv_introduce.setText(list.get(position).getBrandName() + "   " + list.get(position).getCaption());
        // The price value is added after "¥" as it is; for example, a new price of 12.5 shows
        // "¥12.5".
        holder.item_shosugord_tv_showPrice.setText("¥"+list.get(position).getNewPrice());
        // The count is wrapped in String.valueOf because TextView.setText(int) treats an int as a
        // string resource id rather than as text to show.
        holder.item_shosugord_tv_showNum.setText(String.valueOf(list.get(position).getNum()));
    }

    /**
     * An inner holder that finds its views once, when the row is created, so binding only sets
     * their content.
     */
    class ShopSureGoodOrderHolder extends RecyclerView.ViewHolder{

        private ImageView item_shosugord_iv_pic;
        private TextView item_shosugord_tv_introduce;
        private TextView item_shosugord_tv_showPrice;
        private TextView item_shosugord_tv_showNum;

        public ShopSureGoodOrderHolder(View itemView) {
            super(itemView);
            item_shosugord_iv_pic = (ImageView) itemView.findViewById(R.id.item_shosugord_iv_pic);
            item_shosugord_tv_introduce = (TextView) itemView.findViewById(R.id.item_shosugord_tv_introduce);
            item_shosugord_tv_showPrice = (TextView) itemView.findViewById(R.id.item_shosugord_tv_showPrice);
            item_shosugord_tv_showNum = (TextView) itemView.findViewById(R.id.item_shosugord_tv_showNum);
        }
    }
}
