/*
 * Lists search results as rows with a picture and a title. Tapping a row opens
 * ParentDetailsActivity and passes that entry's title and content as the "title" and "content"
 * extras. The holder constructor sizes each picture once, when the row is inflated, so every row's
 * image has the same size whatever picture is loaded into it.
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
import com.example.administrator.doudou.bean.ParentSearchBean;
import com.example.administrator.doudou.utils.CommonUtil;

import java.util.List;

/**
 * 育儿搜索adapter
 */
public class ParentSearchAdapter extends RecyclerView.Adapter<ParentSearchAdapter.ParentSearchHolder> {

    private Context context;
    private List<ParentSearchBean.ParentSearchData> parentSearDataList;

    public ParentSearchAdapter(Context context, List<ParentSearchBean.ParentSearchData> parentSearDataList){
        this.context = context;
        this.parentSearDataList = parentSearDataList;
    }


    @Override
    public int getItemCount() {
        // parentSearDataList must not be null; its size is the number of rows.
        return parentSearDataList.size();
    }

    @Override
    public ParentSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_parent_search, parent, false);
        return new ParentSearchHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentSearchHolder holder, final int position) {
        // CommonUtil loads the entry's picture value into the image view.
        CommonUtil.displayImageOptions(parentSearDataList.get(position).getPic(), holder.item_parsea_iv_pic);
        holder.item_parsea_iv_content.setText(parentSearDataList.get(position).getTitle());
        // A new listener replaces the old one on every bind, and it reads the entry at the
        // position captured during this bind, so a tap opens the entry that sat at that position
        // when the row was last bound.
        holder.item_parsea_ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ParentDetailsActivity.class);
                intent.putExtra("title", parentSearDataList.get(position).getTitle());
                intent.putExtra("content", parentSearDataList.get(position).getContent());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The holder is an inner, non-static class so that its constructor can read the adapter's
     * context to get the screen metrics.
     */
    class ParentSearchHolder extends RecyclerView.ViewHolder{
        private LinearLayout item_parsea_ll_layout;
        private ImageView item_parsea_iv_pic;
        private TextView item_parsea_iv_content;

        public ParentSearchHolder(View itemView) {
            super(itemView);
            item_parsea_ll_layout = (LinearLayout)itemView.findViewById(R.id.item_parsea_ll_layout);
            item_parsea_iv_pic = (ImageView) itemView.findViewById(R.id.item_parsea_iv_pic);
            // square picture, half the screen width
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            ViewGroup.LayoutParams params = item_parsea_iv_pic.getLayoutParams();
            // This is integer division, so on a 1080-pixel-wide screen the picture becomes 540 by
            // 540, and on a 1081-pixel-wide screen it is also 540 by 540.
            params.width = width / 2;
            params.height = width / 2;
            item_parsea_iv_pic.setLayoutParams(params);
            item_parsea_iv_content = (TextView) itemView.findViewById(R.id.item_parsea_iv_content);
        }
    }
}
