/*
 * Renders a good's user comments in a RecyclerView. Each item shows the commenter's head picture
 * in a CircleImageView, the nickname, the insert time, the comment text and a comment picture.
 * Both images go through CommonUtil.displayImageOptions. The texts are set straight from the
 * GoodsDetailsCommentData fields with no formatting. There is no click handling, and the item
 * count always follows the current size of the list passed in.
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
import com.example.administrator.doudou.bean.GoodsDetailsCommentBean;
import com.example.administrator.doudou.utils.CircleImageView;
import com.example.administrator.doudou.utils.CommonUtil;

import java.util.List;

public class GoodsDetailsCommentAdapter extends RecyclerView.Adapter<GoodsDetailsCommentAdapter.GoodsDetailsCommentHolder> {
    private Context context;
    private List<GoodsDetailsCommentBean.GoodsDetailsCommentData> goodsDetailsCommentDataList;

    public GoodsDetailsCommentAdapter(Context context, List<GoodsDetailsCommentBean.GoodsDetailsCommentData> goodsDetailsCommentDataList) {
        this.context = context;
        this.goodsDetailsCommentDataList = goodsDetailsCommentDataList;
    }

    @Override
    public int getItemCount() {
        return goodsDetailsCommentDataList.size();
    }

    @Override
    public GoodsDetailsCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goodsdetails_comment, parent, false);
        return new GoodsDetailsCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsDetailsCommentHolder holder, int position) {
        // Every bind sets all five views, so a recycled holder never keeps text or images from a
        // previous comment.
        CommonUtil.displayImageOptions(goodsDetailsCommentDataList.get(position).getHead_pic(), holder.item_goodetcom_civ_head);
        holder.item_goodetcom_tv_nick.setText(goodsDetailsCommentDataList.get(position).getUsername());
        // The insert time is shown exactly as the data supplies it, with no parsing or
        // reformatting.
        holder.item_goodetcom_tv_time.setText(goodsDetailsCommentDataList.get(position).getInsert_time());
        holder.item_goodetcom_tv_content.setText(goodsDetailsCommentDataList.get(position).getContent());
        // The comment picture view is bound for every comment. What it shows for an empty path
        // depends on CommonUtil.
        CommonUtil.displayImageOptions(goodsDetailsCommentDataList.get(position).getPj_pic(), holder.item_goodetcom_iv_pic);
    }

    class GoodsDetailsCommentHolder extends RecyclerView.ViewHolder {
        private CircleImageView item_goodetcom_civ_head;
        private TextView item_goodetcom_tv_nick;
        private TextView item_goodetcom_tv_time;
        private TextView item_goodetcom_tv_content;
        private ImageView item_goodetcom_iv_pic;

        public GoodsDetailsCommentHolder(View itemView) {
            super(itemView);
            // The head view is cast to CircleImageView, so item_goodsdetails_comment must declare
            // that class for this id, or the cast fails at holder creation.
            item_goodetcom_civ_head = (CircleImageView) itemView.findViewById(R.id.item_goodetcom_civ_head);
            item_goodetcom_tv_nick = (TextView) itemView.findViewById(R.id.item_goodetcom_tv_nick);
            item_goodetcom_tv_time = (TextView) itemView.findViewById(R.id.item_goodetcom_tv_time);
            item_goodetcom_tv_content = (TextView) itemView.findViewById(R.id.item_goodetcom_tv_content);
            item_goodetcom_iv_pic = (ImageView) itemView.findViewById(R.id.item_goodetcom_iv_pic);
        }
    }
}
