/*
 * Shows the user's shopping cart as a list, fetched by POST with the stored userId, page 1 and
 * page size 10 on every resume, pull-to-refresh and successful delete. Each reply is parsed into
 * ShoppingCarBean, and setData copies its rows into shoppingCartBeanList, which the adapter, the
 * totals and both actions all read. Row checkboxes and quantity buttons report back through the
 * adapter's CheckInterface and ModifyCountInterface callbacks, which change the row in place and
 * call statistics to redraw the total and count. Settlement hands the selected goodsId/num pairs
 * to ShopSureGoodOrderActivity as a JSON string; delete posts the selected ids and, on success,
 * clears and reloads through the handler.
 */
package com.example.administrator.doudou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.activity.ShopSureGoodOrderActivity;
import com.example.administrator.doudou.adapter.ShoppingCarAdapter;
import com.example.administrator.doudou.bean.CommonBean;
import com.example.administrator.doudou.bean.ShoppingCarBean;
import com.example.administrator.doudou.refresh.BGANormalRefreshViewHolder;
import com.example.administrator.doudou.refresh.BGARefreshLayout;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.ShareData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;

/**
 * Serves as its own refresh delegate, click listener and adapter callback target, so every
 * callback reads and writes the same fields and list below.
 */
public class ShopCartFragment extends SupportFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,View.OnClickListener,ShoppingCarAdapter.CheckInterface,ShoppingCarAdapter.ModifyCountInterface{

    private View view;
    private BGARefreshLayout mRefreshLayout;
    private TextView   shocar_tv_edit;
    private ListView shocar_lv_list;
    private CheckBox shocar_cb_choose;
    private LinearLayout shocar_ll_total;
    private TextView shocar_tv_total;
    private TextView shocar_tv_settlement;
    private TextView shocar_tv_setdelete;
    /**
     * True while the cart is in edit mode, where the delete button replaces the total bar; only
     * the edit text toggles it.
     */
    private boolean flag = false;


    private ShoppingCarAdapter shoppingCartAdapter;
    /**
     * Both totals are rebuilt from zero by statistics; totalCount counts selected rows, not the
     * sum of their quantities.
     */
    private double totalPrice = 0.00;
    private int totalCount = 0;

    //服务器返回数据类
    private ShoppingCarBean shoppingCarBean;
    //服务器返回数据列表
    private List<ShoppingCarBean.ShoppingCarData.ShoppingCarDataList> shoppingCartBeanList;
    /**
     * Sent as currentPage and also decides which indicator a reply closes; this class only ever
     * sets it to 1.
     */
    private int pagerNumber = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_shop_cart, container, false);
        // initView looks its views up through view, so the inflated layout must be stored first.
        initView();
        return view;
    }

    private void initView() {
        mRefreshLayout = view.findViewById(R.id.shocar_bga_refresh);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        shocar_tv_edit = view.findViewById(R.id.shocar_tv_edit);
        shocar_lv_list = view.findViewById(R.id.shocar_lv_list);
        shocar_cb_choose = view.findViewById(R.id.shocar_cb_choose);
        shocar_ll_total = view.findViewById(R.id.shocar_ll_total);
        shocar_tv_total = view.findViewById(R.id.shocar_tv_total);
        shocar_tv_settlement = view.findViewById(R.id.shocar_tv_settlement);
        shocar_tv_setdelete = view.findViewById(R.id.shocar_tv_setdelete);
        // initEvent also creates the row list, so the list exists before any refresh or adapter
        // callback uses it.
        initEvent();
    }

    private void initEvent() {
        shocar_tv_edit.setOnClickListener(this);
        shocar_cb_choose.setOnClickListener(this);
        shocar_tv_settlement.setOnClickListener(this);
        shocar_tv_setdelete.setOnClickListener(this);

        shoppingCartBeanList = new ArrayList<>();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh starts over from page 1 with an empty list, and the adapter is told before the
        // request goes out.
        pagerNumber = 1;
        shoppingCartBeanList.clear();
        if(shoppingCartAdapter!=null) {
            shoppingCartAdapter.notifyDataSetChanged();
        }
        loadData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false leaves loading more to nothing here; pagerNumber stays 1, so only the
        // first page of ten rows is ever requested.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        pagerNumber = 1;
        if(shoppingCartBeanList!=null) {
            shoppingCartBeanList.clear();
            // The list view is told at once, so it keeps no row of the cleared list.
            if(shoppingCartAdapter!=null) {
                shoppingCartAdapter.notifyDataSetChanged();
            }
        }
        // The request is asynchronous, so the checkbox and labels are reset straight away and show
        // 合计:0.0 and 结算(0) until the reply arrives and a row is picked.
        loadData();
        // 默认取消全选
        shocar_cb_choose.setChecked(false);
        // 初始化价格和数量
        totalCount = 0;
        totalPrice = 0.00;
        shocar_tv_total.setText("合计:" + totalPrice);
        shocar_tv_settlement.setText("结算(" + totalCount + ")");
    }

    

    /**
     * 加载数据
     */
    private void loadData() {
        try {
            // Posts the stored userId as id together with the page number and a page size of 10.
            OkHttpUtils.post().url(Conf.SelShoppingById_do)
                    .addParams("id",ShareData.getShareStringData("userId"))
                    .addParams("currentPage", String.valueOf(pagerNumber))
                    .addParams("pageSize","10")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // With pagerNumber at 1 the load came from a refresh or resume, so the refresh
                    // header is closed; a failure shows nothing else.
                    if(pagerNumber==1){
                        mRefreshLayout.endRefreshing();
                    }else{
                        mRefreshLayout.endLoadingMore();
                    }
                }
                @Override
                public void onResponse(String response, int id) {
                    if(pagerNumber==1){
                        mRefreshLayout.endRefreshing();
                    }else{
                        mRefreshLayout.endLoadingMore();
                    }
                    System.out.println("返给的数据为- - - -- ShopCartFragment- - - -- "+response.toString());
                    //解析数据
                    shoppingCarBean = CommonUtil.gson.fromJson(response, ShoppingCarBean.class);
                    // A resultCode of "0" means success; any other code shows the server's msg,
                    // hides the list and writes zeros into the labels.
                    if(shoppingCarBean.getResultCode().equals("0")){
                        setData();
                    }else{
                        CommonUtil.showToast(getActivity(),shoppingCarBean.getMsg());
                        shocar_lv_list.setVisibility(View.GONE);
                        shocar_cb_choose.setChecked(false);
                        shocar_tv_total.setText("合计:0");
                        shocar_tv_settlement.setText("结算(0)");

                    }
                }
            });
        } catch (Exception e) {

            // Only exceptions thrown while building and queuing the request land here; the
            // callbacks run later, outside this try.
            e.printStackTrace();
        }
    }
    private  void setData(){
        shocar_lv_list.setVisibility(View.VISIBLE);
        // Load-more is off, so every reply is page 1 and replaces the list; two loads under way at
        // once then show the rows once.
        shoppingCartBeanList.clear();
        shoppingCartBeanList.addAll(shoppingCarBean.getData().getList());
        // A new adapter is made for every reply, so the check and count callbacks are bound again
        // each time.
        shoppingCartAdapter = new ShoppingCarAdapter(getContext(), shoppingCartBeanList);
        shoppingCartAdapter.setCheckInterface(this);
        shoppingCartAdapter.setModifyCountInterface(this);
        shocar_lv_list.setAdapter(shoppingCartAdapter);
        shoppingCartAdapter.notifyDataSetChanged();
    }

    /**
     * 点击事件处理
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shocar_tv_edit:
                // 编辑
                flag = !flag;
                // Entering edit mode passes false to isShow and swaps the total bar for the delete
                // button; leaving it passes true and swaps them back.
                if (flag) {
                    shocar_tv_edit.setText("完成");
                    if(shoppingCartAdapter!=null){
                        shoppingCartAdapter.isShow(false);
                    }
                    shocar_ll_total.setVisibility(View.GONE);
                    shocar_tv_setdelete.setVisibility(View.VISIBLE);
                } else {
                    shocar_tv_edit.setText("编辑");
                    if(shoppingCartAdapter!=null){
                        shoppingCartAdapter.isShow(true);
                    }
                    shocar_ll_total.setVisibility(View.VISIBLE);
                    shocar_tv_setdelete.setVisibility(View.GONE);
                }

                break;

            case R.id.shocar_cb_choose:
                // 全选，选中，取消选中的判断
                if(shoppingCartBeanList.size() != 0) {
                    if (shocar_cb_choose.isChecked()) {
                        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                            shoppingCartBeanList.get(i).setSelect(true);
                        }
                        shoppingCartAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < shoppingCartBeanList.size(); i++) {

                            shoppingCartBeanList.get(i).setSelect(false);
                        }
                        shoppingCartAdapter.notifyDataSetChanged();
                    }
                }
                // Runs even on an empty list, so the labels are reset to zero there too.
                statistics();
                break;
            case R.id.shocar_tv_settlement:
                settlementOrder();
                break;
            case R.id.shocar_tv_setdelete:
                deleteOrder();
                break;
        }
    }

    /**
     * 结算订单
     */
    private void settlementOrder() {
        JsonArray jsonArray= new JsonArray();
        // Only selected rows become entries, each holding goodsId and num as numbers.
        for(ShoppingCarBean.ShoppingCarData.ShoppingCarDataList bean : shoppingCartBeanList){
            boolean choosed = bean.isSelect();
            if(choosed){
                int count = bean.getNumber();
                // A price, id or goodsId string that isn't a number throws NumberFormatException
                // and ends the settlement.
                double price = Double.parseDouble(bean.getPrice());
                int id = Integer.parseInt(bean.getId());
                int goodsId = Integer.parseInt(bean.getGoodsId());
                JsonObject  jsonObject = new JsonObject();
                jsonObject.addProperty("goodsId",goodsId);// 商品id
                jsonObject.addProperty("num",count);// 商品数量
                jsonArray.add(jsonObject);
            }
        }
        System.out.println("返回一个JjsonArrayNum对象："+jsonArray);
        // totalCount comes from the last statistics call; for example, rows with goodsId 5 and 9
        // at quantities 2 and 1 send [{"goodsId":5,"num":2},{"goodsId":9,"num":1}].
        if(totalCount==0){
            CommonUtil.showToast(getActivity(),"您还未选择任何商品");
        }else{
            /**
             * 跳转到结算
             */
            Intent intent=new Intent(getActivity(),ShopSureGoodOrderActivity.class);
            intent.putExtra("jsonArrayList",jsonArray.toString());
            startActivity(intent);
        }
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Collects the cart ids of the selected rows; selected ids 3 and 7 give the array [3,7].
        JsonArray jsonArray= new JsonArray();
        for(ShoppingCarBean.ShoppingCarData.ShoppingCarDataList bean : shoppingCartBeanList){
            boolean choosed = bean.isSelect();
            if(choosed){
                double price = Double.parseDouble(bean.getPrice());
                int id = Integer.parseInt(bean.getId());
                jsonArray.add(id);
            }
        }
        System.out.println("返回一个JSONArray对象："+jsonArray);
        // Passed on as its JSON text, which deleteGoodsData strips down to a comma-separated list.
        deleteGoodsData(jsonArray.toString());
    }


    /**
     * 单选框点击事件
     * @param position           组元素位置
     * @param isChecked          组元素选中与否
     */
    @Override
    public void checkGroup(int position,boolean isChecked) {
        // Stores the row's new state, then keeps the select-all box in line with whether every row
        // is now selected.
        shoppingCartBeanList.get(position).setSelect(isChecked);
        if(isAllCheck()) {
            shocar_cb_choose.setChecked(true);
        } else {
            shocar_cb_choose.setChecked(false);
        }
        shoppingCartAdapter.notifyDataSetChanged();
        statistics();
    }

    /**
     * 是否全部选中
     * @return
     */
    private boolean isAllCheck() {
        // Returns false at the first unselected row; an empty list returns true.
        for(ShoppingCarBean.ShoppingCarData.ShoppingCarDataList group : shoppingCartBeanList) {
            if (!group.isSelect())
                return false;
        }
        return true;
    }

    /**
     * 统计操作
     * 1.先清空全局计数器<br>
     * 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作
     * <br>
     */
    public void statistics() {
        // Example: two selected rows with price "12.5" × 2 and "3" × 1 give totalPrice 28.0 and
        // totalCount 2, so the labels read 合计:28.0 and 结算(2).
        totalCount = 0;
        totalPrice = 0.00;

        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
            ShoppingCarBean.ShoppingCarData.ShoppingCarDataList shoppingCartBean = shoppingCartBeanList.get(i);
            if (shoppingCartBean.isSelect()) {
                totalCount ++;
                totalPrice += Double.parseDouble(shoppingCartBean.getPrice()) * shoppingCartBean.getNumber();
            }
        }

        shocar_tv_total.setText("合计:" + totalPrice);
        shocar_tv_settlement.setText("结算(" + totalCount + ")");
    }

    /**
     * 增加数量操作
     * @param position       组元素位置
     * @param showCountView  用于展示变化后数量的View
     * @param isChecked      子元素选中与否
     */
    @Override
    public void doIncrease(int position, View showCountView, boolean isChecked) {
        // No upper limit is checked, and the new count is kept only in the row object; this method
        // sends no request itself.
        ShoppingCarBean.ShoppingCarData.ShoppingCarDataList shoppingCartBean = shoppingCartBeanList.get(position);
        int currentCount = shoppingCartBean.getNumber();
        currentCount ++;
        shoppingCartBean.setNumber(currentCount);
        ((TextView)showCountView).setText(currentCount + "");
        shoppingCartAdapter.notifyDataSetChanged();
        statistics();
    }

    @Override
    public void doDecrease(int position, View showCountView, boolean isChecked) {
        ShoppingCarBean.ShoppingCarData.ShoppingCarDataList shoppingCartBean = shoppingCartBeanList.get(position);
        int currentCount = shoppingCartBean.getNumber();
        // The quantity never drops below 1; at 1 a toast is shown and nothing changes.
        if(currentCount == 1) {
            CommonUtil.showToast(getActivity(), "数量最少为1");
            return;
        }
        currentCount --;
        shoppingCartBean.setNumber(currentCount);
        ((TextView)showCountView).setText(currentCount + "");
        shoppingCartAdapter.notifyDataSetChanged();
        statistics();
    }

    /**
     * 删除操作
     * 删除相应的数据集合中的数据
     */
    @Override
    public void childDelete(int position) {
        // Removes the row from the local list only; no delete request is sent from here.
        shoppingCartBeanList.remove(position);
        shoppingCartAdapter.notifyDataSetChanged();
        statistics();
    }


    /**
     * 删除商品方法
     */
    private void deleteGoodsData(String id) {
        // Drops the first and last characters, turning "[3,7]" into "3,7"; with nothing selected
        // "[]" becomes an empty id value and the request is still sent.
        String ids=id.substring(1,id.length()-1);
        System.out.println("id数组为--------------"+ids);
        try {
            OkHttpUtils.post().url(Conf.DeleteShopping_do)
                    .addParams("id",ids)
                    .addParams("user_id", ShareData.getShareStringData("userId"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(getActivity(), R.string.load_data_fail);
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("删除返给的数据为- - - -- ShopCartFragment- - - -- "+response.toString());
                    CommonBean commonBean =CommonUtil.gson.fromJson(response,CommonBean.class);
                    if(commonBean.getResultCode().equals("0")){
                        CommonUtil.showToast(getActivity(),commonBean.getMsg());
                        // On success the reload goes through the handler message 0x123 rather than
                        // being done inline.
                        handler.sendEmptyMessage(0x123);
                    }else{
                        CommonUtil.showToast(getActivity(),commonBean.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Made with the no-argument constructor, so it handles messages on the looper of the thread
     * that created the fragment.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0x123){
                // Repeats the reset done in onResume: empty the list, reload, clear select-all and
                // zero both totals and labels.
                shoppingCartBeanList.clear();
                shoppingCartAdapter.notifyDataSetChanged();
                loadData();
                // 默认取消全选
                shocar_cb_choose.setChecked(false);
                // 初始化价格和数量
                totalCount = 0;
                totalPrice = 0.00;
                shocar_tv_total.setText("合计:" + totalPrice);
                shocar_tv_settlement.setText("结算(" + totalCount + ")");
            }
        }
    };

}
