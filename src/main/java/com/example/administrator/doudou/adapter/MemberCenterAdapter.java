/*
 * Lists membership grades in a RecyclerView, one row per entry showing the level name and its
 * profile text. The holder finds both text views once, when a row is inflated from
 * item_member_center. After that, onBindViewHolder only copies the two strings of the entry at
 * each position, and rows have no click handling.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.MemberCenterGradeBean;

import java.util.List;

public class MemberCenterAdapter extends RecyclerView.Adapter<MemberCenterAdapter.MemberCenterHolder> {

    /**
     * The list is held by reference and read on every bind, so changes the caller makes appear
     * only after the caller notifies the adapter.
     */
    private List<MemberCenterGradeBean.MemberCenterGradeData> memberCenterGradeDataList;
    private Context context;

    public MemberCenterAdapter(Context context, List<MemberCenterGradeBean.MemberCenterGradeData> memberCenterGradeDataList) {
        this.context = context;
        this.memberCenterGradeDataList = memberCenterGradeDataList;
    }

    @Override
    public int getItemCount() {
        return memberCenterGradeDataList.size();
    }

    @Override
    public MemberCenterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_center, parent, false);
        return new MemberCenterHolder(view);
    }

    @Override
    public void onBindViewHolder(MemberCenterHolder holder, int position) {
        holder.item_memcen_tv_grade.setText(memberCenterGradeDataList.get(position).getMember_level());
        holder.item_memcen_tv_introduce.setText(memberCenterGradeDataList.get(position).getMember_profile());
    }

    /**
     * The holder caches the two text views so that binds skip findViewById.
     */
    class MemberCenterHolder extends RecyclerView.ViewHolder {

        private TextView item_memcen_tv_grade;
        private TextView item_memcen_tv_introduce;

        public MemberCenterHolder(View itemView) {
            super(itemView);
            item_memcen_tv_grade = (TextView) itemView.findViewById(R.id.item_memcen_tv_grade);
            item_memcen_tv_introduce = (TextView) itemView.findViewById(R.id.item_memcen_tv_introduce);
        }
    }
}
