/*
 * Lists goods in a RecyclerView. Each item shows a picture, the name with caption, a yuan price
 * and a sales line. Tapping an item's layout opens GoodsDetailsActivity with the good's id under
 * the extra key "goodId". The picture size is set in the holder constructor to a square half the
 * screen width, computed once per created holder rather than on every bind. The click handler
 * reads the list at the captured position only when tapped.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.activity.GoodsDetailsActivity;
import com.example.administrator.doudou.bean.GoodSelectBean;
import com.example.administrator.doudou.utils.CommonUtil;

import java.util.List;

public class GoodSelectAdapter extends RecyclerView.Adapter<GoodSelectAdapter.GoodSelectHolder> {
    private Context context;
    private List<GoodSelectBean.GoodSelectData.GoodSelectDataList> list;

    public GoodSelectAdapter(Context context, List<GoodSelectBean.GoodSelectData.GoodSelectDataList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public GoodSelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_good_select, parent, false);
        return new GoodSelectHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodSelectHolder holder, final int position) {
        CommonUtil.displayImageOptions(list.get(position).getPicture(), holder.item_goosel_iv_pic);
        holder.item_goosel_tv_title.setText(list.get(position).getName() + "   " + list.get(position).getCaption());
        holder.item_goosel_tv_price.setText("¥" + list.get(position).getNew_price());
        // The sales label 销量 is followed by the number with no space, e.g. "销量12".
        holder.item_goosel_tv_volume.setText("销量" + list.get(position).getSales_volume());
        holder.item_goosel_ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is started from the Context given to the constructor. The id
                // is read from the list at tap time, so it reflects the list's contents at that
                // moment.
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goodId", list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * This is a non-static inner class so that its constructor can reach the adapter's context for
     * display metrics.
     */
    class GoodSelectHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_goosel_ll_layout;
        private ImageView item_goosel_iv_pic;
        private TextView item_goosel_tv_title;
        private TextView item_goosel_tv_price;
        private TextView item_goosel_tv_volume;

        public GoodSelectHolder(View itemView) {
            super(itemView);
            item_goosel_ll_layout = (LinearLayout) itemView.findViewById(R.id.item_goosel_ll_layout);
            item_goosel_iv_pic = (ImageView) itemView.findViewById(R.id.item_goosel_iv_pic);
            // Square picture, half the screen width
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Integer division halves the width: a 1080-pixel screen gives a 540 by 540 picture,
            // and an odd width such as 1081 also gives 540.
            int w_screen = dm.widthPixels;
            // The params are those the view received when inflated against the parent. Changing
            // width and height alone does not trigger a relayout, so setLayoutParams applies them
            // again.
            ViewGroup.LayoutParams linearParams = item_goosel_iv_pic.getLayoutParams();
            linearParams.width = w_screen / 2;
            linearParams.height = w_screen / 2;
            item_goosel_iv_pic.setLayoutParams(linearParams);
            item_goosel_tv_title = (TextView) itemView.findViewById(R.id.item_goosel_tv_title);
            item_goosel_tv_price = (TextView) itemView.findViewById(R.id.item_goosel_tv_price);
            item_goosel_tv_volume = (TextView) itemView.findViewById(R.id.item_goosel_tv_volume);
        }
    }
}
