/*
 * Lists articles in a RecyclerView, each row showing a picture and a title, and opens
 * ParentDetailsActivity with that article's title and content when the row is tapped.
 * onCreateViewHolder inflates item_parent, and the holder constructor finds the views and forces
 * the picture into a square half the screen width. onBindViewHolder loads the picture through
 * CommonUtil.displayImageOptions and sets the title text.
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
import com.example.administrator.doudou.activity.ParentDetailsActivity;
import com.example.administrator.doudou.bean.ParentBean;
import com.example.administrator.doudou.utils.CommonUtil;

import java.util.List;

public class ParentAdapter extends RecyclerView.Adapter<ParentAdapter.ParentHolder> {

    /**
     * Element i backs row i, and getItemCount reads this list's size, so it must not be null.
     */
    private List<ParentBean.ParentData.ParentDataList> parentDataList;
    private Context context;

    public ParentAdapter(Context context, List<ParentBean.ParentData.ParentDataList> parentDataList) {
        this.context = context;
        this.parentDataList = parentDataList;
    }

    @Override
    public int getItemCount() {
        return parentDataList.size();
    }

    @Override
    public ParentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item_parent = LayoutInflater.from(context).inflate(R.layout.item_parent, parent, false);
        return new ParentHolder(item_parent);
    }

    @Override
    public void onBindViewHolder(ParentHolder holder, final int position) {
        CommonUtil.displayImageOptions(parentDataList.get(position).getPic(), holder.item_parent_iv_pic);
        // item_parent_iv_content is a TextView and holds the title; the content text goes only to
        // the detail screen.
        holder.item_parent_iv_content.setText(parentDataList.get(position).getTitle());

        holder.item_parent_ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full title and content travel in the intent under the keys title and
                // content, rather than as an id.
                Intent intent = new Intent(context, ParentDetailsActivity.class);
                intent.putExtra("title", parentDataList.get(position).getTitle());
                intent.putExtra("content", parentDataList.get(position).getContent());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The holder is a non-static inner class so its constructor can reach the adapter's context
     * for the screen metrics.
     */
    class ParentHolder extends RecyclerView.ViewHolder {

        private LinearLayout item_parent_ll_layout;
        private ImageView item_parent_iv_pic;
        private TextView item_parent_iv_content;

        public ParentHolder(View itemView) {
            super(itemView);
            item_parent_ll_layout = (LinearLayout) itemView.findViewById(R.id.item_parent_ll_layout);
            item_parent_iv_pic = (ImageView) itemView.findViewById(R.id.item_parent_iv_pic);
            /**设置图片的高度为屏幕的一半*/
            DisplayMetrics dm = context.getResources().getDisplayMetrics();      //获取屏幕尺寸
            // This runs once per holder. On a 720-pixel-wide screen the picture is 360 by 360,
            // whatever size item_parent gives it.
            int imageWidth = dm.widthPixels;                                      //屏幕宽度
            ViewGroup.LayoutParams linearParams = item_parent_iv_pic.getLayoutParams(); //取控件当前的布局参数
            linearParams.width = imageWidth /2;                               // 控件的宽强制设成屏幕的宽的一半
            linearParams.height = imageWidth /2;                              // 控件的高强制设成屏幕的宽的一半
            // Setting the params back makes the view lay out again with the forced size.
            item_parent_iv_pic.setLayoutParams(linearParams);
            item_parent_iv_content = (TextView) itemView.findViewById(R.id.item_parent_iv_content);
        }
    }
}
