/*
 * Lists saved delivery addresses in a RecyclerView and starts EditAddressActivity for the entry
 * whose edit icon is tapped. Each entry's address is stored as a region and details joined by '+'.
 * Rows show it with the '+' removed, and the edit click splits it back into a region extra and a
 * details extra. Taps on a whole row go to the caller's listener, which finds the row through the
 * position stored as the layout's tag.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.activity.EditAddressActivity;
import com.example.administrator.doudou.bean.MyAddressBean;

import java.util.List;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyAddressHolder> {

    private List<MyAddressBean.MyAddressData> myAddressDataList;
    private Context context;
    /**
     * Every row's outer layout shares this listener, and onBindViewHolder sets each layout's tag
     * to its position first, so the listener reads getTag to know which entry was tapped.
     */
    private View.OnClickListener onClickListener;

    public MyAddressAdapter(Context context, List<MyAddressBean.MyAddressData> myAddressDataList,View.OnClickListener onClickListener) {
        this.context = context;
        this.myAddressDataList = myAddressDataList;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return myAddressDataList.size();
    }

    @Override
    public MyAddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_address, parent, false);
        return new MyAddressHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAddressHolder holder, final int position) {
        holder.item_myadd_tv_name.setText(myAddressDataList.get(position).getUsername());
        holder.item_myadd_tv_phone.setText(myAddressDataList.get(position).getPhone());
        // The default badge shows only when the flag is exactly "1". A null or empty flag, or any
        // other value, hides it, and every branch sets visibility because holders are recycled.
        if (TextUtils.isEmpty(myAddressDataList.get(position).getId_default_add())){
            holder.item_myadd_tv_default.setVisibility(View.GONE);
        }else {
            if (myAddressDataList.get(position).getId_default_add().equals("1")){
                holder.item_myadd_tv_default.setVisibility(View.VISIBLE);
            }else {
                holder.item_myadd_tv_default.setVisibility(View.GONE);
            }
        }
        String address = myAddressDataList.get(position).getUseradd();
        // This affects display only: replace removes every '+', so "Region+Street 5" is shown as
        // "RegionStreet 5".
        holder.item_myadd_tv_address.setText(address.replace("+",""));

        holder.item_myadd_iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stored address is "region+details"
                String useradd = myAddressDataList.get(position).getUseradd();
                // details starts as the full string and is cut below, while useradd stays whole so
                // the region can be taken from it.
                String details = myAddressDataList.get(position).getUseradd();
                // A useradd with no '+' is read as details with an empty region.
                if (!useradd.contains("+")) {
                    useradd = details = "+" + useradd;
                }
                // These two steps keep the text after the first '+', so "Region+Street 5" gives
                // "Street 5".
                details = details.substring(details.indexOf("+"),details.length());
                details = details.substring(1,details.length());
                Intent intent = new Intent(context,EditAddressActivity.class);
                intent.putExtra("id",myAddressDataList.get(position).getId());
                intent.putExtra("name",myAddressDataList.get(position).getUsername());
                intent.putExtra("phone",myAddressDataList.get(position).getPhone());
                // The region is the text before the first '+', so "Region+Street 5" gives
                // "Region", and a stored value with no '+' gives an empty string.
                intent.putExtra("region",useradd.substring(0,useradd.indexOf("+")));
                intent.putExtra("detailsAddress",details);
                // The raw flag is passed on unchanged, so the editor receives the same value the
                // badge logic read.
                intent.putExtra("isDefault",myAddressDataList.get(position).getId_default_add());
                context.startActivity(intent);
            }
        });

        holder.item_myadd_ll_layout.setTag(position);
        holder.item_myadd_ll_layout.setOnClickListener(onClickListener);

    }

    /**
     * The holder caches the row's six views once, at inflation.
     */
    class MyAddressHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_myadd_ll_layout;
        private TextView item_myadd_tv_name;
        private TextView item_myadd_tv_phone;
        private TextView item_myadd_tv_default;
        private TextView item_myadd_tv_address;
        private ImageView item_myadd_iv_edit;

        public MyAddressHolder(View itemView) {
            super(itemView);
            item_myadd_ll_layout = (LinearLayout) itemView.findViewById(R.id.item_myadd_ll_layout);
            item_myadd_tv_name = (TextView) itemView.findViewById(R.id.item_myadd_tv_name);
            item_myadd_tv_phone = (TextView) itemView.findViewById(R.id.item_myadd_tv_phone);
            item_myadd_tv_default = (TextView) itemView.findViewById(R.id.item_myadd_tv_default);
            item_myadd_tv_address = (TextView) itemView.findViewById(R.id.item_myadd_tv_address);
            item_myadd_iv_edit = (ImageView) itemView.findViewById(R.id.item_myadd_iv_edit);
        }
    }
}
