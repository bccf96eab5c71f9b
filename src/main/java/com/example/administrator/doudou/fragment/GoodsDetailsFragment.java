/*
 * Shows a goods-details page by inflating a fixed layout; no data is loaded or bound.
 */
package com.example.administrator.doudou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.base.BaseFragment;

/*
 * 商品详情
 */

public class GoodsDetailsFragment extends BaseFragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment system, which adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_goods_details,container,false);

        return view;
    }

    @Override
    public void getData() {

    }
}
