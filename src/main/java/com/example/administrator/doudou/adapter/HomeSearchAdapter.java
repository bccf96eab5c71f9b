/*
 * Shows search results in a RecyclerView, one row per entry with a picture, caption, price and
 * sales count, and opens GoodsDetailsActivity for the row that is tapped. onCreateViewHolder
 * inflates item_home, and the holder constructor sizes the picture once for each holder.
 * onBindViewHolder then fills the views from the list entry at each position. The adapter keeps
 * the list and context passed to its constructor by reference and reads them on every bind and
 * click.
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
import com.example.administrator.doudou.bean.HomeSearchBean;
import com.example.administrator.doudou.utils.CommonUtil;

import java.util.List;

public class HomeSearchAdapter extends RecyclerView.Adapter<HomeSearchAdapter.HomeSearchHolder> {
    /**
     * Backing rows: row i shows element i, and getItemCount reads this list's size, so the list
     * must not be null.
     */
    private List<HomeSearchBean.HomeSearchDataList> homeSearchDataList;
    private Context context;

    public HomeSearchAdapter(Context context, List<HomeSearchBean.HomeSearchDataList> homeSearchDataList) {
        this.context = context;
        this.homeSearchDataList = homeSearchDataList;
    }

    @Override
    public int getItemCount() {
        return homeSearchDataList.size();
    }

    @Override
    public HomeSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item_home = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new HomeSearchHolder(item_home);
    }

    @Override
    public void onBindViewHolder(HomeSearchHolder holder, final int position) {
        CommonUtil.displayImageOptions(homeSearchDataList.get(position).getPicture(), holder.item_home_iv_pic);
        holder.item_home_tv_title.setText(homeSearchDataList.get(position).getCaption());
        // The price passes through CommonUtil.subZeroAndDot before the ¥ prefix is added, while
        // the sales volume is appended as returned after a fixed label and a space.
        holder.item_home_tv_price.setText("¥" + CommonUtil.subZeroAndDot(homeSearchDataList.get(position).getNew_price()));
        holder.item_home_tv_volume.setText("销量 " + homeSearchDataList.get(position).getSales_volume());

        // The listener is replaced on every bind, so a recycled holder opens the item from its
        // latest bind; the id is passed under the key goodId.
        holder.item_home_ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GoodsDetailsActivity.class);
                intent.putExtra("goodId",homeSearchDataList.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The holder is a non-static inner class so its constructor can read the adapter's context for
     * the screen metrics.
     */
    class HomeSearchHolder extends RecyclerView.ViewHolder {

        private LinearLayout item_home_ll_layout;
        private ImageView item_home_iv_pic;
        private TextView item_home_tv_title;
        private TextView item_home_tv_price;
        private TextView item_home_tv_volume;

        public HomeSearchHolder(View itemView) {
            super(itemView);
            item_home_ll_layout = (LinearLayout) itemView.findViewById(R.id.item_home_ll_layout);
            item_home_iv_pic = (ImageView) itemView.findViewById(R.id.item_home_iv_pic);
            /**设置图片的高度为屏幕的一半*/
            DisplayMetrics dm = context.getResources().getDisplayMetrics();      //获取屏幕尺寸
            // This runs in the constructor, so each holder is sized once rather than on every
            // bind. On a 1080-pixel-wide screen the picture becomes 540 by 540, and integer
            // division drops the odd pixel, so 1081 also gives 540.
            int imageWidth = dm.widthPixels;                                      //屏幕宽度
            ViewGroup.LayoutParams linearParams = item_home_iv_pic.getLayoutParams(); //取控件当前的布局参数
            linearParams.width = imageWidth /2;                               // 控件的宽强制设成屏幕的宽的一半
            linearParams.height = imageWidth /2;                              // 控件的高强制设成屏幕的宽的一半
            // The edited params are set back on the view so it lays out again with the new square
            // size.
            item_home_iv_pic.setLayoutParams(linearParams);
            item_home_tv_title = (TextView) itemView.findViewById(R.id.item_home_tv_title);
            item_home_tv_price = (TextView) itemView.findViewById(R.id.item_home_tv_price);
            item_home_tv_volume = (TextView) itemView.findViewById(R.id.item_home_tv_volume);
        }
    }
}
