/*
 * Loads the comments for one good and shows them in a list. onCreateView binds the list view and
 * reads the good's id from the arguments. getData then posts that id to the comment endpoint, and
 * its callback parses the reply into a PingLunModel and installs a fresh adapter. onDestroyView
 * releases the bindings made in onCreateView.
 */
package com.example.administrator.doudou.fragment;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.PingLunAdapter;
import com.example.administrator.doudou.base.BaseFragment;
import com.example.administrator.doudou.model.PingLunModel;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.GsonUtil;
import com.example.administrator.doudou.utils.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPingLunFragment extends BaseFragment {
    private Unbinder unbinder;
    private  PingLunModel pingLunModel;
    private PingLunAdapter pingLunAdapter;
    private String goodId;
    @BindView(R.id.id_list_list1)
    ListView id_list_list1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_ping_lun, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments()!= null){
            // The id is stored under the key "type". Without arguments, goodId stays null and the
            // request sends a null goods_id.
            goodId = getArguments().getString("type");
        }

        return view;
    }

    @Override
    public void getData() {
        ArrayMap<String,Object> dataMap = new ArrayMap<>();
        dataMap.put("goods_id",goodId);
        HttpUtil.getJsonDataFromNet(getActivity(), Conf.SelEvaluate_do, dataMap, new HttpUtil.GetCallBack() {
            @Override
            public void getResponse(String str) {
                // The view may be gone (and unbound) before the reply arrives; then it is dropped.
                if (id_list_list1 == null) {
                    return;
                }
                try {

                    JSONObject jsonObject = new JSONObject(str);
                    // A missing or non-integer resultCode throws JSONException, which is only
                    // printed, so the list stays as it was. 0 is the only value treated as
                    // success.
                    if (jsonObject.getInt("resultCode")==0) {
                        pingLunModel = GsonUtil.getGson().fromJson(str,PingLunModel.class);
                        // Each successful reply builds a new adapter and replaces the old one, so
                        // repeated calls do not append rows.
                        pingLunAdapter = new PingLunAdapter(getActivity(), pingLunModel.getData());
                        id_list_list1.setAdapter(pingLunAdapter);
                    } else {
                        toastShort(getActivity(),jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
