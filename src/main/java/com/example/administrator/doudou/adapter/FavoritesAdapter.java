/*
 * Fills a RecyclerView of favorited goods. Each item shows a picture loaded through CommonUtil, a
 * title made of name and caption, a yuan price and a buy button. One click listener supplied by
 * the caller is shared by every buy button. The row index is stored as each button's tag, so that
 * listener must read the tag back as an Integer to know which entry of favoritesDataList was
 * tapped. The list is held by reference, not copied, so the caller must notify the adapter after
 * changing it.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.FavoritesBean;
import com.example.administrator.doudou.utils.CommonUtil;

import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoritesHolder> {
    private Context context;
    private List<FavoritesBean.FavoritesData> favoritesDataList;
    private View.OnClickListener onClickListener;

    public FavoritesAdapter(Context context, List<FavoritesBean.FavoritesData> favoritesDataList, View.OnClickListener onClickListener) {
        this.context = context;
        this.favoritesDataList = favoritesDataList;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return favoritesDataList.size();
    }

    @Override
    public FavoritesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorites, parent, false);
        return new FavoritesHolder(view);
    }

    @Override
    public void onBindViewHolder(FavoritesHolder holder, final int position) {
        CommonUtil.displayImageOptions(favoritesDataList.get(position).getPicture(), holder.item_favorites_iv_pic);
        // Name and caption are joined by three spaces, so name "Tea" with caption "500g" gives the
        // title "Tea   500g".
        holder.item_favorites_tv_title.setText(favoritesDataList.get(position).getNAME() + "   " + favoritesDataList.get(position).getCaption());
        // The price is shown as the raw getNew_price value after the yuan sign, with no
        // formatting.
        holder.item_favorites_tv_price.setText("¥" + favoritesDataList.get(position).getNew_price());
        // The tag is reset on every bind, so a recycled button reports its current position rather
        // than the one it was first bound with.
        holder.item_favorites_btn_buy.setTag(position);
        holder.item_favorites_btn_buy.setOnClickListener(onClickListener);
    }

    /**
     * The holder looks up its four child views once per created view. The ids must exist in
     * item_favorites, otherwise the fields stay null.
     */
    class FavoritesHolder extends RecyclerView.ViewHolder {
        private ImageView item_favorites_iv_pic;
        private TextView item_favorites_tv_title;
        private TextView item_favorites_tv_price;
        private Button item_favorites_btn_buy;

        public FavoritesHolder(View itemView) {
            super(itemView);
            item_favorites_iv_pic = (ImageView) itemView.findViewById(R.id.item_favorites_iv_pic);
            item_favorites_tv_title = (TextView) itemView.findViewById(R.id.item_favorites_tv_title);
            item_favorites_tv_price = (TextView) itemView.findViewById(R.id.item_favorites_tv_price);
            item_favorites_btn_buy = (Button) itemView.findViewById(R.id.item_favorites_btn_buy);
        }
    }
}
