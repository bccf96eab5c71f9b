/*
 * Fills the home screen's RecyclerView with goods. Each item shows a picture, the caption, a yuan
 * price passed through CommonUtil.subZeroAndDot, and a sales line. Tapping an item's layout starts
 * GoodsDetailsActivity with the good's id as the "goodId" extra. The holder constructor sizes each
 * picture to a square half the screen width, once per created holder rather than on every bind.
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
import com.example.administrator.doudou.bean.HomeBean;
import com.example.administrator.doudou.utils.CommonUtil;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeHolder> {
    private Context context;
    private List<HomeBean.HomeDataList> homeDataList;

    public HomeAdapter(Context context, List<HomeBean.HomeDataList> homeDataList) {
        this.context = context;
        this.homeDataList = homeDataList;
    }

    @Override
    public int getItemCount() {
        return homeDataList.size();
    }

    @Override
    public HomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new HomeHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeHolder holder, final int position) {
        CommonUtil.displayImageOptions(homeDataList.get(position).getPicture(), holder.item_home_iv_pic);
        // Only the caption is shown as the title here. The name is not prefixed.
        holder.item_home_tv_title.setText(homeDataList.get(position).getCaption());
        // The yuan sign is prepended after subZeroAndDot has processed the raw new_price string.
        holder.item_home_tv_price.setText("¥" + CommonUtil.subZeroAndDot(homeDataList.get(position).getNew_price()));
        // The sales label has a space before the number here, e.g. "销量 12".
        holder.item_home_tv_volume.setText("销量 " + homeDataList.get(position).getSales_volume());
        // A listener is recreated on each bind and captures the final position. The good's id is
        // fetched from homeDataList only when the item is tapped.
        holder.item_home_ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goodId", homeDataList.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * This is a non-static inner class because its constructor needs the adapter's context to read
     * display metrics.
     */
    class HomeHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_home_ll_layout;
        private ImageView item_home_iv_pic;
        private TextView item_home_tv_title;
        private TextView item_home_tv_price;
        private TextView item_home_tv_volume;

        public HomeHolder(View itemView) {
            super(itemView);
            item_home_ll_layout = (LinearLayout) itemView.findViewById(R.id.item_home_ll_layout);
            item_home_iv_pic = (ImageView) itemView.findViewById(R.id.item_home_iv_pic);
            // Square picture, half the screen width
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int w_screen = dm.widthPixels;
            ViewGroup.LayoutParams linearParams = item_home_iv_pic.getLayoutParams();
            // With widthPixels 720, both sides become 360 pixels. Integer division drops any odd
            // pixel, so 721 also gives 360.
            linearParams.width = w_screen / 2;
            linearParams.height = w_screen / 2;
            item_home_iv_pic.setLayoutParams(linearParams);
            item_home_tv_title = (TextView) itemView.findViewById(R.id.item_home_tv_title);
            item_home_tv_price = (TextView) itemView.findViewById(R.id.item_home_tv_price);
            item_home_tv_volume = (TextView) itemView.findViewById(R.id.item_home_tv_volume);
        }
    }
}
