/*
 * Shows the personal-center tab. It has a header with the user's picture, nickname, referral code,
 * points and balance, an advert banner, and entries for orders, favourites, service chat, member
 * center, recharge, settings and about. Creating the view finds the widgets, binds every entry to
 * this fragment's onClick, and loads the adverts once. onResume starts the banner and reloads the
 * header each time; onStop stops the banner. The userId stored in ShareData decides the login
 * state: when it is empty, most entries open LoginActivity instead of their own screen.
 */
package com.example.administrator.doudou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.doudou.MainActivity;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.activity.AboutUsActivity;
import com.example.administrator.doudou.activity.FavoritesActivity;
import com.example.administrator.doudou.activity.LoginActivity;
import com.example.administrator.doudou.activity.MemberCenterActivity;
import com.example.administrator.doudou.activity.MyorderActivity;
import com.example.administrator.doudou.activity.PersonActivity;
import com.example.administrator.doudou.activity.RechargeActivity;
import com.example.administrator.doudou.activity.SetActivity;
import com.example.administrator.doudou.bean.PersonBean;
import com.example.administrator.doudou.model.UserLunboModel;
import com.example.administrator.doudou.model.XbannerModel;
import com.example.administrator.doudou.utils.CircleImageView;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.GlideImgManager;
import com.example.administrator.doudou.utils.GsonUtil;
import com.example.administrator.doudou.utils.HttpUtil;
import com.example.administrator.doudou.utils.ShareData;
import com.example.administrator.doudou.views.LoadDialog;
import com.m7.imkfsdk.chat.ChatActivity;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, so a single onClick switch on the view id handles every
 * entry.
 */
public class PersonFragment extends SupportFragment implements View.OnClickListener{
    private View view;
    private CircleImageView person_iv_pic;
    private TextView person_tv_nick, person_tv_recommend, person_tv_integral,person_tv_balance,person_tv_waitPay,
            person_tv_shipped, person_tv_receive, person_tv_comment, person_tv_allOrder, person_tv_collect,
            person_tv_service, person_tv_member, person_tv_recharge, person_tv_set, person_tv_about;
    private PersonBean personBean;
    private XBanner person_xb_banner;
    private UserLunboModel userLunboModel;
    /**
     * Banner entries built from the advert response. The banner's image loader reads this same
     * list by position.
     */
    List<XbannerModel> imagesUrl = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      view = inflater.inflate(R.layout.fragment_person, container, false);
      initView();
      return view;
    }

    private void initView(){
       person_iv_pic = (CircleImageView) view.findViewById(R.id.person_iv_pic);
       person_tv_nick = (TextView) view.findViewById(R.id.person_tv_nick);
       person_tv_recommend = (TextView) view.findViewById(R.id.person_tv_recommend);
       person_tv_integral = (TextView) view.findViewById(R.id.person_tv_integral);
       person_tv_balance = (TextView) view.findViewById(R.id.person_tv_balance);
       person_tv_shipped = (TextView) view.findViewById(R.id.person_tv_shipped);
       person_tv_receive = (TextView) view.findViewById(R.id.person_tv_receive);
       person_tv_comment = (TextView) view.findViewById(R.id.person_tv_comment);
       person_tv_waitPay = (TextView) view.findViewById(R.id.person_tv_waitPay);
       person_tv_allOrder = (TextView) view.findViewById(R.id.person_tv_allOrder);
       person_xb_banner = (XBanner) view.findViewById(R.id.person_xb_banner);
       person_tv_collect = (TextView) view.findViewById(R.id.person_tv_collect);
       person_tv_service = (TextView) view.findViewById(R.id.person_tv_service);
       person_tv_member = (TextView) view.findViewById(R.id.person_tv_member);
       person_tv_recharge = (TextView) view.findViewById(R.id.person_tv_recharge);
       person_tv_set = (TextView) view.findViewById(R.id.person_tv_set);
       person_tv_about = (TextView) view.findViewById(R.id.person_tv_about);
        // initEvent must run after all the lookups, because it sets listeners on the views found
        // here.
        initEvent();
    }

    private void initEvent(){
        person_iv_pic.setOnClickListener(this);
        person_tv_shipped.setOnClickListener(this);
        person_tv_receive.setOnClickListener(this);
        person_tv_comment.setOnClickListener(this);
        person_tv_waitPay.setOnClickListener(this);
        person_tv_allOrder.setOnClickListener(this);
        person_tv_collect.setOnClickListener(this);
        person_tv_service.setOnClickListener(this);
        person_tv_member.setOnClickListener(this);
        person_tv_recharge.setOnClickListener(this);
        person_tv_set.setOnClickListener(this);
        person_tv_about.setOnClickListener(this);
        // Adverts load once per created view, whereas user info loads on every resume.
        loadAdvertisement();
    }

    /**
     * With no stored userId this opens login. Otherwise it starts MyorderActivity with both values
     * as extras. Each order entry passes its own pair: waiting payment passes "1" and "1", and all
     * orders passes "0" and "8".
     */
    private void toIntent(String orderState,String useState){
        if(TextUtils.isEmpty(ShareData.getShareStringData("userId"))){
            toLogin();
        }else{
            Intent intent = new Intent(getActivity(), MyorderActivity.class);
            intent.putExtra("orderState",orderState);
            intent.putExtra("useState",useState);
            startActivity(intent);
        }
    }


    private void toLogin(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }


    @Override
    public void onClick(View v) {
    // Favourites and About open with no userId check. Every other entry goes to login when no
    // userId is stored.
    switch (v.getId()){
        case R.id.person_iv_pic:
            if(TextUtils.isEmpty(ShareData.getShareStringData("userId"))){
                toLogin();
            }else{
            Intent person = new Intent(getActivity(), PersonActivity.class);
            startActivity(person);
            }
        break;

        case R.id.person_tv_waitPay:
         toIntent("1","1");
        break;

        case R.id.person_tv_shipped:
          toIntent("2","2");
        break;

        case R.id.person_tv_receive:
        toIntent("3","3");
        break;

        case R.id.person_tv_comment:
        toIntent("4","4");
        break;

        case R.id.person_tv_allOrder:
        toIntent("0","8");
        break;

        case R.id.person_tv_collect:
        Intent collect = new Intent(getActivity(), FavoritesActivity.class);
        startActivity(collect);
        break;

        case R.id.person_tv_service:
        if(TextUtils.isEmpty(ShareData.getShareStringData("userId"))){
            toLogin();
        }else {
            // The chat SDK is set up with the stored nickname and userId before ChatActivity
            // starts. The nickname is the one cached by getUserInfo.
            MainActivity.helper.initSdkChat("YOUR_CHAT_ACCESS_ID",ShareData.getShareStringData("userNickName"),ShareData.getShareStringData("userId"));
            Intent service = new Intent(getActivity(), ChatActivity.class);
            startActivity(service);
        }
        break;

        case R.id.person_tv_member:
            if(TextUtils.isEmpty(ShareData.getShareStringData("userId"))){
                toLogin();
        }else {
            Intent member = new Intent(getActivity(), MemberCenterActivity.class);
            startActivity(member);
        }
        break;

        case R.id.person_tv_recharge:
            if(TextUtils.isEmpty(ShareData.getShareStringData("userId"))){
                toLogin();
            }else {
                Intent recharge = new Intent(getActivity(), RechargeActivity.class);
                startActivity(recharge);
            }
        break;

        case R.id.person_tv_set:
            if(TextUtils.isEmpty(ShareData.getShareStringData("userId"))){
                toLogin();
            }else {
                Intent set = new Intent(getActivity(), SetActivity.class);
                startActivity(set);
            }
        break;

        case R.id.person_tv_about:
        Intent about = new Intent(getActivity(), AboutUsActivity.class);
        startActivity(about);
        break;

        default:
        break;
    }
    }

    /**
     * Without a stored userId it shows the logged-out header. On success it fills the header and
     * caches the head picture URL and nickname in ShareData. The service entry reads that nickname.
     */
    private void getUserInfo(){
        if(!TextUtils.isEmpty(ShareData.getShareStringData("userId"))) {
            try {
                // The stored userId is the only parameter sent. The header is filled only when the
                // response carries resultCode "0".
                OkHttpUtils.get().url(Conf.SelUserById_do).addParams("userId", ShareData.getShareStringData("userId")).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CommonUtil.showToast(getActivity(), R.string.load_data_fail);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("getUserInfo返给的数据为- - - -- - - - -- "+response.toString());
                        personBean = CommonUtil.gson.fromJson(response, PersonBean.class);
                        // resultCode is compared as a string here, while the advert response reads
                        // it as an int.
                        if(personBean.getResultCode().equals("0")) {
                            CommonUtil.displayImageOptions(personBean.getData().getHeadPic(), person_iv_pic);
                            person_tv_nick.setText(personBean.getData().getNickName());
                            person_tv_recommend.setText("我的推荐码："+personBean.getData().getMyReferralcode());
                            person_tv_integral.setText("积分："+personBean.getData().getPoints());
                            person_tv_balance.setText("余额："+personBean.getData().getAccountBalance());
                            ShareData.setShareStringData("userHeadURl",personBean.getData().getHeadPic());
                            ShareData.setShareStringData("userNickName",personBean.getData().getNickName());
                        } else {
                            CommonUtil.showToast(getActivity(), personBean.getMsg());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 未登录: clear the last user's header
            person_iv_pic.setImageDrawable(null);
            person_tv_nick.setText("登录/注册");
            person_tv_recommend.setText("");
            person_tv_integral.setText("");
            person_tv_balance.setText("");
        }
    }


    /**
     * Fetches the adverts through HttpUtil with no parameters. On resultCode 0 it rebuilds
     * imagesUrl, hands it to the banner and binds the image loader.
     */
    private void loadAdvertisement(){
        HttpUtil.getJsonDataFromNet(getActivity(), Conf.selAdvert_do, null, new HttpUtil.GetCallBack() {
            @Override
            public void getResponse(String response) {
                // The loading dialog is dismissed as soon as any response arrives and before it is
                // parsed, so it also closes for error codes and bodies that cannot be parsed.
                LoadDialog.dismiss(getActivity());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // resultCode is read as an int here; any other value shows the response's msg.
                    if (jsonObject.getInt("resultCode") == 0) {
                        userLunboModel = GsonUtil.getGson().fromJson(response, UserLunboModel.class);
                        // The view may be made again on the same fragment, so the old entries go
                        // first. Entries are added in server order, so banner position i shows the
                        // i-th advert.
                        imagesUrl.clear();
                        for (int i = 0; i < userLunboModel.getData().size(); i++) {
                            imagesUrl.add(new XbannerModel(userLunboModel.getData().get(i).getAdvert()));
                        }
                        person_xb_banner.setBannerData(imagesUrl);
                        person_xb_banner.loadImage(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                // 数据绑定
                                GlideImgManager.glideLoader(getActivity(),(String) imagesUrl.get(position).getXBannerUrl(),(ImageView) view,1);
                            }
                        });
                    } else {
                        CommonUtil.showToast(getActivity(), jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        person_xb_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only between onResume and onStop.
        person_xb_banner.startAutoPlay();
        // Because this runs on every resume, coming back from login, settings or the profile
        // screen redraws the header to match the userId stored at that moment.
        getUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with startAutoPlay in onResume, so the banner does not keep cycling while the
        // fragment is stopped.
        person_xb_banner.stopAutoPlay();
    }
}
