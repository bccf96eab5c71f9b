/*
 * Shows and edits the user's profile: head picture, nickname and sex. At setup it builds a
 * photo-selection helper and fetches the current profile from the server, keeping the parsed
 * result in a field that fills the views. A head tap opens a popup whose buttons request runtime
 * permissions. The permission library then calls the annotated takePhoto or selectPhoto on
 * success, or a settings hint dialog on failure, and the helper's finish callback uploads the file
 * and shows it. Nickname and sex edits each post one field with the stored user id. Permission
 * results and activity results must be forwarded to the two libraries for this chain to finish.
 */
package com.example.administrator.doudou.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.doudou.R;
import com.example.administrator.doudou.bean.CommonBean;
import com.example.administrator.doudou.bean.PersonHeadBean;
import com.example.administrator.doudou.bean.UserInfoBean;
import com.example.administrator.doudou.utils.CircleImageView;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.LQRPhotoSelectUtils;
import com.example.administrator.doudou.utils.ShareData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

public class PersonActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView common_iv_back;
    private TextView common_tv_title;
    private LinearLayout person_ll_head;
    private CircleImageView person_iv_head;
    private LinearLayout person_ll_name;
    private TextView person_tv_name;
    private LinearLayout person_ll_sex;
    private TextView person_tv_sex;
    /**
     * Created anew on each head tap in showChoose; its button listeners dismiss it.
     */
    private PopupWindow photoPopupWindow;
    //个人资料
    /*
    * 头像-修改头像
    * 昵称-修改昵称
    * 性别-修改性别
    * */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_person);
        initView();
    }

    private void initView() {
        common_iv_back = (ImageView) findViewById(R.id.common_iv_back);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        person_ll_head = (LinearLayout) findViewById(R.id.person_ll_head);
        person_iv_head = (CircleImageView) findViewById(R.id.person_iv_head);
        person_ll_name = (LinearLayout) findViewById(R.id.person_ll_name);
        person_tv_name = (TextView) findViewById(R.id.person_tv_name);
        person_ll_sex = (LinearLayout) findViewById(R.id.person_ll_sex);
        person_tv_sex = (TextView) findViewById(R.id.person_tv_sex);
        initEvent();
    }

    private void initEvent() {
        common_tv_title.setText("个人资料");
        common_iv_back.setOnClickListener(this);
        person_ll_head.setOnClickListener(this);
        person_ll_name.setOnClickListener(this);
        person_ll_sex.setOnClickListener(this);
        //头像选择工具：拍照或相册选取
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            // The new picture is displayed from its Uri right away, whatever the upload outcome,
            // because the upload only reports its result as a toast.
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                //照片剪裁或拍照或选取好时，通过接口回调，并将File文件和Uri文件返回来
                updateHeadData(outputFile);
                //上传的同时显示新头像
                Glide.with(PersonActivity.this).load(outputUri).into(person_iv_head);

            }
        }, true);
        // The profile load starts after the listeners exist. Its reply arrives asynchronously and
        // fills the views through setData.
        loadUserInfoData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_ll_head://头像
                showChoose();
                break;
            case R.id.person_ll_name://name
                // The text field is final so the positive button listener can read it when
                // pressed.
                final EditText inputName = new EditText(this);
                AlertDialog.Builder builderName = new android.app.AlertDialog.Builder(this).setTitle("请输入您的昵称").setView(inputName)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            // Whatever is typed is sent as the new nickname with no check. The
                            // label changes only after the server replies with code "0".
                            public void onClick(DialogInterface dialog, int which) {
                                //name的接口 - 替换原有的name
                                loadNameData(inputName.getText().toString());
                            }
                        })
                        .setNegativeButton("取消", null);
                builderName.show();
                break;
            case R.id.person_ll_sex://性别
                chooseSex();
                break;
            case R.id.common_iv_back://返回
                finish();
                break;
        }
    }
    private void showChoose() {
        View v = getLayoutInflater().inflate(R.layout.pop_show_photo, null, false);
        // Full-size and focusable, and outside touches do not dismiss it, so the buttons below are
        // what close it.
        photoPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        photoPopupWindow.setOutsideTouchable(false);
        Button camera = (Button) v.findViewById(R.id.icon_btn_camera);
        Button select = (Button) v.findViewById(R.id.icon_btn_select);
        Button cancel = (Button) v.findViewById(R.id.icon_btn_cancel);

        // Request code 10001 asks for storage and camera access. The outcome comes later through
        // onRequestPermissionsResult and lands in takePhoto or showTip1. The popup is dismissed
        // right after asking, without waiting for the outcome.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //申请存储和相机权限，成功后拍照
                PermissionGen.with(PersonActivity.this)
                        .addRequestCode(10001)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .request();

                 photoPopupWindow.dismiss();
            }
        });

        // Request code 10002 asks for storage access alone and leads to selectPhoto or showTip2.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //申请存储权限，成功后从相册选取
                PermissionGen.needPermission(PersonActivity.this, 10002,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,

                        });
                photoPopupWindow.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopupWindow.dismiss();
            }
        });

        // A freshly inflated layout serves only as the anchor argument. The popup is placed at the
        // bottom, centred horizontally, with no offset.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        photoPopupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Called by PermissionGen when the 10001 request is granted. It starts the camera through the
     * helper, and the result comes back through onActivityResult.
     */
    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }
    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();
    }

    /**
     * Both failure handlers show the same settings hint dialog.
     */
    @PermissionFail(requestCode = 10001)
    private void showTip1() {
    showDialog();
    }
    @PermissionFail(requestCode = 10002)
    private void showTip2() {
        showDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionGen dispatches to the annotated success and failure methods from here, so
        // removing this call leaves the requests without an outcome.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result on to the helper, which turns camera, gallery or crop results into
        // the onFinish callback.
        super.onActivityResult(requestCode, resultCode, data);
        //【必须】剪裁或拍照或相册结果回调
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }
    /**
     * Declared here but assigned in initEvent. It is used by takePhoto, selectPhoto and
     * onActivityResult.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;



    //查看用户信息
    /*
    * userId
    * */
    private void loadUserInfoData() {
        try {
            // Posts the stored userId; the reply is parsed into the userInfoBean field.
            OkHttpUtils.post().url(Conf.SelUserById_do).addParams("userId",ShareData.getShareStringData("userId"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(PersonActivity.this,R.string.load_data_fail);
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("个人信息返给的数据为- - - - - --  -"+response.toString());
                    userInfoBean = CommonUtil.gson.fromJson(response, UserInfoBean.class);
                    // The views are filled only on code "0". Otherwise the server message is shown
                    // and the views keep their layout defaults.
                    if (userInfoBean.getResultCode().equals("0")){
                        setData();
                    }else {
                        CommonUtil.showToast(PersonActivity.this,userInfoBean.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the data held in userInfoBean, so it must run only after a successful load.
     */
    private void setData() {
        CommonUtil.displayImageOptions(userInfoBean.getData().getHeadPic(),person_iv_head);
        person_tv_name.setText(userInfoBean.getData().getNickName());
        person_tv_sex.setText(userInfoBean.getData().getSex());
    }

    /**
     * Written by loadUserInfoData and read by setData; it stays null until the first reply
     * arrives.
     */
    private UserInfoBean userInfoBean;
    //修改昵称
    /*
    * name//昵称
    * id//用户id
    * */
    private void loadNameData(final String name) {
        try {
            // Here the user id travels under the key "id", while the profile load uses "userId".
            OkHttpUtils.post().url(Conf.Name_id).addParams("name", name)
                    .addParams("id", ShareData.getShareStringData("userId")).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(PersonActivity.this, R.string.load_data_fail);
                }

                @Override
                public void onResponse(String response, int id) {

                    CommonBean commBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                    // The shown nickname changes only on success, using the name captured by this
                    // call rather than the dialog's current text.
                    if (commBean.getResultCode().equals("0")) {
                        person_tv_name.setText(name);
                        CommonUtil.showToast(PersonActivity.this, commBean.getMsg());
                    } else {
                        CommonUtil.showToast(PersonActivity.this, "修改失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the last tapped option and starts as the first item.
     */
    private String chooseSexString = "男";

    /**
     * 0 means no option has been tapped since the dialog opened; 1 means one has.
     */
    private int chooseSexFlag = 0;

    /**
     * Kept in a field so the button listeners, which are created before it, can dismiss it.
     */
    private AlertDialog sexAlertDialog;
    //选择性别
    private void chooseSex() {
        final String[] items = {"男", "女"};
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("请选择性别");
        // Item 0 is preselected. Tapping any item sets the flag and records that item's text.
        alertBuilder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseSexFlag = 1;
                chooseSexString = items[which];

            }
        });
        alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If nothing was tapped, the preselected first item is used even when an earlier
                // dialog left another value. For example, choosing 女 once, then reopening the
                // dialog and pressing confirm at once, sends 男.
                if (chooseSexFlag == 0) {
                    chooseSexString = "男";
                }
                // 改变性别
                loadSexData(chooseSexString);
                // The label updates at once, before the server reply from loadSexData and whatever
                // that reply is.
                person_tv_sex.setText(chooseSexString);
                sexAlertDialog.dismiss();
            }
        });
        alertBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sexAlertDialog.dismiss();
            }
        });
        // Reset before showing so a tap from an earlier dialog does not count.
        chooseSexFlag = 0;
        sexAlertDialog = alertBuilder.create();
        sexAlertDialog.show();

    }

    //更新性别
    private void loadSexData(final String sex) {
        try {
            // A failure code shows a fixed message instead of the server's, and the label already
            // set is not changed back.
            OkHttpUtils.post().url(Conf.Sex_id).addParams("sex", sex).addParams("id", ShareData.getShareStringData("userId"))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    CommonUtil.showToast(PersonActivity.this, R.string.load_data_fail);
                }

                @Override
                public void onResponse(String response, int id) {
                    CommonBean commBean = CommonUtil.gson.fromJson(response, CommonBean.class);
                    if (commBean.getResultCode().equals("0")) {
                        CommonUtil.showToast(PersonActivity.this, commBean.getMsg());
                    } else {
                        CommonUtil.showToast(PersonActivity.this, "修改失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //上传头像
    private void updateHeadData(File photoFile) {
        // Uploads the file as the multipart field "headPic" with the file name ".jpg", together
        // with the user id.
        OkHttpUtils.post().url(Conf.Picture_id).addParams("id", ShareData.getShareStringData("userId"))
                .addFile("headPic",".jpg",photoFile).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CommonUtil.showToast(PersonActivity.this,"修改失败");
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("修改头像返给的数据为- - - -- - - - -- "+response+"");
                PersonHeadBean personHeadBean = CommonUtil.gson.fromJson(response, PersonHeadBean.class);
                // The new picture is already on screen; only a toast reports the outcome.
                if (personHeadBean.getResultCode().equals("0")){
                    CommonUtil.showToast(PersonActivity.this,personHeadBean.getMsg());
                }else {
                    CommonUtil.showToast(PersonActivity.this,"修改失败");
                }
            }
        });
    }
    /**
     * Shown when a photo permission request is refused. Both buttons just close it, leaving the
     * user to grant the permissions in system settings.
     */
    public void showDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-豆豆育儿-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton("取消", new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

}
