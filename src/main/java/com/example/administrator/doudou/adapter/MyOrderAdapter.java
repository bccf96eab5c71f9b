/*
 * Lists a user's orders in a RecyclerView, each row with status text and up to two action buttons
 * whose labels depend on the status code. onBindViewHolder picks the status branch and fills in
 * the order number, picture, name, caption, item count and unit price. It then gives both buttons
 * the caller's listener, with the position as their tag. Both buttons share that listener and tag,
 * so the listener can tell them apart only through the view itself, such as its id or text.
 * Tapping elsewhere on the row opens OrderDetailsActivity with the order id.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.activity.OrderDetailsActivity;
import com.example.administrator.doudou.bean.MyOrderBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.google.gson.annotations.Expose;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyOrderHolder> {

    @Expose
    private List<MyOrderBean.MyOrderData.MyOrderDataList> myOrderList;
    private Context context;
    /**
     * This listener is supplied by the caller and shared by the left and right buttons of every
     * row.
     */
    private View.OnClickListener onClickListener;

    public MyOrderAdapter(Context context, List<MyOrderBean.MyOrderData.MyOrderDataList> myOrderList,View.OnClickListener onClickListener) {
        this.context = context;
        this.myOrderList = myOrderList;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return myOrderList.size();
    }

    @Override
    public MyOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item_myorder = LayoutInflater.from(context).inflate(R.layout.item_myorder_list, parent, false);
        return new MyOrderHolder(item_myorder);
    }

    @Override
    public void onBindViewHolder(MyOrderHolder holder, final int position) {
        // The status codes are: "0" cancelled, "1" awaiting payment with cancel and pay buttons,
        // "2" awaiting shipment, "3" shipped with confirm-receipt and logistics buttons, "4"
        // awaiting review with a review button, "5" reviewed. Each branch sets the visibility of
        // both buttons because holders are recycled.
        if (myOrderList.get(position).getStatus().equals("0")){
            holder.item_myord_tv_state.setText("已取消");
            holder.item_myord_tv_left.setVisibility(View.GONE);
            holder.item_myord_tv_right.setVisibility(View.GONE);
        }else if (myOrderList.get(position).getStatus().equals("1")){
            holder.item_myord_tv_state.setText("待付款");
            holder.item_myord_tv_left.setVisibility(View.VISIBLE);
            holder.item_myord_tv_right.setVisibility(View.VISIBLE);
            holder.item_myord_tv_left.setText("取消订单");
            holder.item_myord_tv_right.setText("付款");
        }else if (myOrderList.get(position).getStatus().equals("2")){
            holder.item_myord_tv_state.setText("待发货");
            holder.item_myord_tv_left.setVisibility(View.GONE);
            holder.item_myord_tv_right.setVisibility(View.GONE);
        }else if (myOrderList.get(position).getStatus().equals("3")){
            holder.item_myord_tv_state.setText("已发货");
            holder.item_myord_tv_left.setVisibility(View.VISIBLE);
            holder.item_myord_tv_left.setText("确认收货");
            holder.item_myord_tv_right.setText("查看物流");
            holder.item_myord_tv_right.setVisibility(View.VISIBLE);
        }else if (myOrderList.get(position).getStatus().equals("4")){
            holder.item_myord_tv_state.setText("待评价");
            holder.item_myord_tv_left.setVisibility(View.GONE);
            holder.item_myord_tv_right.setText("评价");
            holder.item_myord_tv_right.setVisibility(View.VISIBLE);
        }else if (myOrderList.get(position).getStatus().equals("5")){
            holder.item_myord_tv_state.setText("已评价");
            holder.item_myord_tv_left.setVisibility(View.GONE);
            holder.item_myord_tv_right.setVisibility(View.GONE);
        }
        // The order number, item count and unit price are concatenated as returned. Unlike
        // HomeSearchAdapter, the price is not passed through CommonUtil.subZeroAndDot.
        holder.item_myord_tv_orderNum.setText("订单编号:" + myOrderList.get(position).getOrder_id());

        CommonUtil.displayImageOptions(myOrderList.get(position).getPicture(),holder.item_myord_iv_pic);
        holder.item_myord_tv_tilte.setText(myOrderList.get(position).getName());
        holder.item_myord_tv_details.setText(myOrderList.get(position).getCaption());
        holder.item_myord_tv_num.setText("共" + myOrderList.get(position).getNumber() + "件商品");
        holder.item_myord_tv_money.setText("¥" + myOrderList.get(position).getUnit_price());

        // Tags are reset on every bind, so a recycled button reports the position it now shows;
        // getTag returns that position boxed as an Integer.
        holder.item_myord_tv_left.setTag(position);
        holder.item_myord_tv_left.setOnClickListener(onClickListener);
        holder.item_myord_tv_right.setTag(position);
        holder.item_myord_tv_right.setOnClickListener(onClickListener);

        // A new listener on each bind captures this position and passes only the order id, under
        // the key orderId.
        holder.item_myord_ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,OrderDetailsActivity.class);
                intent.putExtra("orderId",myOrderList.get(position).getOrder_id());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The holder caches the row's ten views once, at inflation, so binds avoid findViewById.
     */
    class MyOrderHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_myord_ll_layout;
        private TextView item_myord_tv_orderNum;
        private TextView item_myord_tv_state;
        private ImageView item_myord_iv_pic;
        private TextView item_myord_tv_tilte;
        private TextView item_myord_tv_details;
        private TextView item_myord_tv_num;
        private TextView item_myord_tv_money;
        private TextView item_myord_tv_left;
        private TextView item_myord_tv_right;

        public MyOrderHolder(View itemView) {
            super(itemView);
            item_myord_ll_layout = (LinearLayout) itemView.findViewById(R.id.item_myord_ll_layout);
            item_myord_tv_orderNum = (TextView) itemView.findViewById(R.id.item_myord_tv_orderNum);
            item_myord_tv_state = (TextView) itemView.findViewById(R.id.item_myord_tv_state);
            item_myord_iv_pic = (ImageView) itemView.findViewById(R.id.item_myord_iv_pic);
            item_myord_tv_tilte = (TextView) itemView.findViewById(R.id.item_myord_tv_tilte);
            item_myord_tv_details = (TextView) itemView.findViewById(R.id.item_myord_tv_details);
            item_myord_tv_num = (TextView) itemView.findViewById(R.id.item_myord_tv_num);
            item_myord_tv_money = (TextView) itemView.findViewById(R.id.item_myord_tv_money);
            item_myord_tv_left = (TextView) itemView.findViewById(R.id.item_myord_tv_left);
            item_myord_tv_right = (TextView) itemView.findViewById(R.id.item_myord_tv_right);
        }
    }
}
