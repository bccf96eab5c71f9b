/*
 * Shows shopping-cart items. Each row has a check box, a picture, a caption, a price and a count,
 * and user actions are passed outward through two callbacks. Ticking a box first writes the new
 * state into the item with setSelect and then calls CheckInterface.checkGroup. The plus and minus
 * buttons call ModifyCountInterface.doIncrease or doDecrease with the count TextView, so the
 * caller updates the shown number. Both callbacks must be set through their setters before the
 * user taps a row, because the listeners call them without a null check.
 */
package com.example.administrator.doudou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.ShoppingCarBean;
import com.example.administrator.doudou.utils.CommonUtil;

import java.util.List;

/**
 * 购物车商品Adapter
 */

public class ShoppingCarAdapter extends BaseAdapter {

    private List<ShoppingCarBean.ShoppingCarData.ShoppingCarDataList> shoppingCartBeanList;
    private Context context;
    /**
     * This starts as true and is changed only through isShow(boolean); getView reads it on every
     * draw.
     */
    private boolean isShow = true;

    public ShoppingCarAdapter(Context context, List<ShoppingCarBean.ShoppingCarData.ShoppingCarDataList> shoppingCartBeanList) {
        this.context = context;
        this.shoppingCartBeanList = shoppingCartBeanList;
        notifyDataSetChanged();
    }

    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks for a row from it.
        return shoppingCartBeanList == null ? 0 : shoppingCartBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly; only valid for positions below getCount().
        return shoppingCartBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void isShow(boolean flag) {
        this.isShow = flag;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row that is inflated for the first time stores its ViewHolder in the tag, and
            // recycled rows read the holder back from there.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //绑定数据
        boolean choosed = shoppingCartBeanList.get(position).isSelect();
        // The check box is set in both branches because a recycled row would otherwise keep the
        // ticked state of the item it showed before.
        if (choosed) {
            holder.item_shopcar_ck_chose.setChecked(true);
        } else {
            holder.item_shopcar_ck_chose.setChecked(false);
        }
        holder.item_shopcar_tv_name.setText(shoppingCartBeanList.get(position).getCaption());
        holder.item_shopcar_tv_price.setText(shoppingCartBeanList.get(position).getPrice());
        holder.item_shopcar_tv_num.setText(String.valueOf(shoppingCartBeanList.get(position).getNumber()));
        CommonUtil.displayImageOptions(shoppingCartBeanList.get(position).getCpic(), holder.item_shopcar_iv_pic);
        // The holder gets a final copy because the anonymous listeners below can only capture
        // final or effectively final locals, and holder is assigned in two branches.
        final ViewHolder countHolder = holder;
        holder.item_shopcar_ck_chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's state is updated before checkGroup runs, so the callback already sees
                // the new selection in the list.
                shoppingCartBeanList.get(position).setSelect(((CheckBox) v).isChecked());
                checkInterface.checkGroup(position, ((CheckBox) v).isChecked());//向外暴露接口，将position和isChecked传出去
            }
        });
        holder.item_shopcar_iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change the count itself; it passes the position, the count
                // TextView and the current check state to the caller, which is expected to update
                // both the data and the view.
                modifyCountInterface.doIncrease(position, countHolder.item_shopcar_tv_num, countHolder.item_shopcar_ck_chose.isChecked());//暴露增加接口
            }
        });

        holder.item_shopcar_iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the plus button. Any lower limit on the count is the caller's
                // concern, because the adapter passes no limit of its own.
                modifyCountInterface.doDecrease(position, countHolder.item_shopcar_tv_num, countHolder.item_shopcar_ck_chose.isChecked());//暴露删减接口
            }
        });
        if (isShow) {
            holder.item_shopcar_tv_name.setVisibility(View.VISIBLE);
        } else {
            holder.item_shopcar_tv_name.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    //CheckBox接口
    public interface CheckInterface {

        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        public void checkGroup(int groupPosition, boolean isChecked);
    }

    //改变数量接口
    public interface ModifyCountInterface {

        /**
         * 增加操作
         *
         * @param groupPosition      组元素位置
         * @param showCountView      用于展示变化后数量的View
         * @param isChecked          子元素选中与否
         */
        public void doIncrease(int groupPosition, View showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param groupPosition      组元素位置
         * @param showCountView      用于展示变化后数量的View
         * @param isChecked          子元素选中与否
         */
        public void doDecrease(int groupPosition, View showCountView, boolean isChecked);

        /**
         * 删除子Item
         *
         * @param groupPosition
         */
        public void childDelete(int groupPosition);
    }

    /**
     * A plain holder whose views are looked up once per inflated row in the constructor and then
     * reused through the row's tag.
     */
    class ViewHolder {
        CheckBox item_shopcar_ck_chose;
        ImageView item_shopcar_iv_pic;
        LinearLayout item_shopcar_ll_edit;
        ImageView item_shopcar_iv_reduce;
        TextView item_shopcar_tv_num;
        ImageView item_shopcar_iv_add;
        TextView item_shopcar_tv_name;
        TextView item_shopcar_tv_price;

        public ViewHolder(View itemView) {
            item_shopcar_ck_chose = (CheckBox) itemView.findViewById(R.id.item_shopcar_ck_chose);
            item_shopcar_iv_pic = (ImageView) itemView.findViewById(R.id.item_shopcar_iv_pic);
            item_shopcar_ll_edit = (LinearLayout) itemView.findViewById(R.id.item_shopcar_ll_edit);
            item_shopcar_iv_reduce = (ImageView) itemView.findViewById(R.id.item_shopcar_iv_reduce);
            item_shopcar_tv_num = (TextView) itemView.findViewById(R.id.item_shopcar_tv_num);
            item_shopcar_iv_add = (ImageView) itemView.findViewById(R.id.item_shopcar_iv_add);
            item_shopcar_tv_name = (TextView) itemView.findViewById(R.id.item_shopcar_tv_name);
            item_shopcar_tv_price = (TextView) itemView.findViewById(R.id.item_shopcar_tv_price);
        }
    }
}
