/*
 * Shows the member centre: the signed-in user's avatar, nickname and VIP level above a list of
 * membership grades, plus a button to RechargeActivity. initEvent creates the grade list and then
 * starts two independent POST requests. One fetches the profile, keyed by the "userId" that
 * LoginActivity saves in ShareData, and the other fetches the grade list. Their replies may arrive
 * in either order, each fills only its own views, and a reply counts as data only when its
 * resultCode is "0".
 */
package com.example.administrator.doudou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.adapter.MemberCenterAdapter;
import com.example.administrator.doudou.bean.MemberCenterGradeBean;
import com.example.administrator.doudou.bean.MemberInfoBean;
import com.example.administrator.doudou.utils.CircleImageView;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.ShareData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
*会员中心
 */

public class MemberCenterActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageView common_iv_back;           //返回
    private TextView common_tv_title;           //标题
    private ImageView common_iv_message;        //消息
    private CircleImageView memcen_iv_head;     //头像
    private TextView memcen_tv_name;            //用户名称
    private TextView memcen_tv_grade;           //会员等级
    private Button mencen_btn_charge;           //充值
    private RecyclerView memcen_rv_list;        //列表
    private MemberInfoBean memberInfoBean;
    private MemberCenterGradeBean memberCenterGradeBean;
    /**
     * Backing list for the grade adapter; the adapter is built on this same instance.
     */
    private List<MemberCenterGradeBean.MemberCenterGradeData> memberCenterGradeDataList;
    private MemberCenterAdapter memberCenterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_member_center);
        initView();
    }
    private void initView(){
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        common_iv_message = (ImageView) findViewById(R.id.common_iv_message);

        memcen_iv_head = (CircleImageView) findViewById(R.id.memcen_iv_head);
        memcen_tv_name = (TextView) findViewById(R.id.memcen_tv_name);
        memcen_tv_grade = (TextView) findViewById(R.id.memcen_tv_grade);

        memcen_rv_list = (RecyclerView) findViewById(R.id.memcen_rv_list);
        // Vertical list. The adapter is attached only after the grade reply arrives, so the list
        // stays empty until then.
        memcen_rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets the RecyclerView skip re-measuring itself when its item contents change.
        memcen_rv_list.setHasFixedSize(true);
        // Nested scrolling is off, so the list does not take part in nested scroll with its parent
        // layout.
        memcen_rv_list.setNestedScrollingEnabled(false);

        mencen_btn_charge = (Button) findViewById(R.id.mencen_btn_charge);

        initEvent();
    }
    private void initEvent(){
        common_tv_title.setText("会员中心");
        common_iv_back.setOnClickListener(this);
        common_iv_message.setOnClickListener(this);
        common_iv_message.setImageResource(R.mipmap.main_info);
        mencen_btn_charge.setOnClickListener(this);
        // Created before the requests below start, since the grade callback appends to it.
        memberCenterGradeDataList = new ArrayList<MemberCenterGradeBean.MemberCenterGradeData>();

        //加载用户信息
        loadMemberData();
        //加载会员等级列表
        loadMemberGradeData();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Recharge opens on top of this screen, which stays in the back stack.
            case R.id.mencen_btn_charge:  //充值
                Intent charge = new Intent(this, RechargeActivity.class);
                startActivity(charge);
                break;
            case R.id.common_iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    /*
    * 获取个人信息
    * */
    private void loadMemberData(){
        try {
            // The id sent is whatever ShareData holds under "userId", which LoginActivity writes
            // after a successful login.
            OkHttpUtils.post().url(Conf.UserMessage_id)
                    .addParams("id",ShareData.getShareStringData("userId"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // Either request failing shows the same generic toast, and the other request
                    // is not affected.
                    CommonUtil.showToast(MemberCenterActivity.this, R.string.load_data_fail);
                }

                @Override
                public void onResponse(String s, int i) {
                    // Only resultCode "0" carries the data; any other code shows the server's
                    // `msg`.
                    memberInfoBean = CommonUtil.gson.fromJson(s,MemberInfoBean.class);
                    if(memberInfoBean.getResultCode().equals("0")){
                        setMemberInfoData();
                    } else {
                        CommonUtil.showToast(MemberCenterActivity.this,memberInfoBean.getMsg());
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /*
    * 设置用户信息
    * */
    private void setMemberInfoData(){
        //头像
        CommonUtil.displayImageOptions(memberInfoBean.getData().getHeadPic(), memcen_iv_head);
        //用户名称
        memcen_tv_name.setText(memberInfoBean.getData().getNickName());
        //用户等级
        memcen_tv_grade.setText("VIP等级:" + memberInfoBean.getData().getUserLevel());
    }
    /*
    * 获取会员等级信息
    * */
    private void loadMemberGradeData(){
        try {
            // The grade list request sends no parameters.
            OkHttpUtils.post().url(Conf.MemberMessage_id).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    CommonUtil.showToast(MemberCenterActivity.this, R.string.load_data_fail);
                }

                @Override
                public void onResponse(String s, int i) {
                    memberCenterGradeBean = CommonUtil.gson.fromJson(s,MemberCenterGradeBean.class);
                    if(memberCenterGradeBean.getResultCode().equals("0")){
                        setMemberCenterGrade();
                    } else {
                        CommonUtil.showToast(MemberCenterActivity.this,memberCenterGradeBean.getMsg());
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /*
    * 设置等级初始信息
    * */
    private void setMemberCenterGrade(){
        // Appends rather than replaces. This runs once per grade reply and the list starts empty,
        // so the list holds exactly the grades the server returned.
        memberCenterGradeDataList.addAll(memberCenterGradeBean.getData());
        // A new adapter is created and attached here instead of notifying an existing one, because
        // none exists before the first reply.
        memberCenterAdapter = new MemberCenterAdapter(this,memberCenterGradeDataList);
        memcen_rv_list.setAdapter(memberCenterAdapter);
    }
}
