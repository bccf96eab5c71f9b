/*
 * Lets a user write a comment of up to 100 characters on an order's goods, optionally attach one
 * photo, and post both to the server. The goods and order ids arrive as intent extras in
 * initEvent. A photo is picked through a popup. Each of its buttons asks for runtime permissions
 * through PermissionGen, whose results come back through onRequestPermissionsResult to the
 * annotated takePhoto or selectPhoto, or to showDialog when refused. The camera or gallery result
 * then returns in onActivityResult to LQRPhotoSelectUtils, whose listener stores photoFile and
 * shows a preview. Pressing complete sends the text, the ids, the stored nickname and head
 * picture, and photoFile if one is set.
 */
package com.example.administrator.doudou.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.example.administrator.doudou.bean.PersonHeadBean;
import com.example.administrator.doudou.utils.CommonUtil;
import com.example.administrator.doudou.utils.Conf;
import com.example.administrator.doudou.utils.LQRPhotoSelectUtils;
import com.example.administrator.doudou.utils.ShareData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

public class CommentActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView common_tv_title;
    private ImageView common_iv_back;
    private EditText comment_et_content;
    private TextView comment_tv_size;
    private ImageView comment_iv_pic;
    private LinearLayout comment_ll_pic;
    private TextView comment_tv_complete;
    private String getIntentGoodsId;
    private String getIntentOrderId;
    /**
     * Set only by the photo listener in initEvent. It stays null until a photo is chosen, and
     * loadData then leaves out the picture part.
     */
    private File photoFile;

    /**
     * A new popup is built on every showChoose call, and the button handlers dismiss the instance
     * held here.
     */
    private PopupWindow photoPopupWindow;
    /**
     * Created in initEvent, so any photo request, permission callback or activity result that
     * reaches it needs onCreate to have run first.
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_comment);
        initView();
    }

    private void initView() {
        common_tv_title = findViewById(R.id.common_tv_title);
        common_iv_back = findViewById(R.id.common_iv_back);

        comment_et_content = findViewById(R.id.comment_et_content);
        comment_tv_size = findViewById(R.id.comment_tv_size);
        comment_iv_pic = findViewById(R.id.comment_iv_pic);
        comment_ll_pic = findViewById(R.id.comment_ll_pic);
        comment_tv_complete = findViewById(R.id.comment_tv_complete);

        initEvent();
    }

    private void initEvent() {

        // The ids are read once here and sent by loadData exactly as received.
        getIntentGoodsId = getIntent().getStringExtra("goodsId");
        getIntentOrderId = getIntent().getStringExtra("orderId");

        common_tv_title.setText("评论");
        common_iv_back.setOnClickListener(this);
        comment_ll_pic.setOnClickListener(this);
        comment_iv_pic.setOnClickListener(this);
        comment_tv_complete.setOnClickListener(this);

        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                // Hiding the add-picture row leaves the image view as the tap target. Tapping it
                // opens the same chooser again, and a newly chosen photo replaces photoFile and
                // the preview.
                photoFile = outputFile;
                comment_ll_pic.setVisibility(View.GONE);
                Glide.with(CommentActivity.this).load(outputUri).into(comment_iv_pic);
            }
        }, false);

        comment_et_content.addTextChangedListener(new TextWatcher() {
            // temp keeps the sequence seen in beforeTextChanged, and afterTextChanged compares its
            // length with the 100-character cap.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is written before any trim below. The setText call further down
                // re-enters this watcher, which then rewrites the counter from the trimmed text.
                comment_tv_size.setText(s.length() + "/100");
                selectionStart = comment_et_content.getSelectionStart();
                selectionEnd = comment_et_content.getSelectionEnd();
                // When temp is longer than 100, the span from one character before the selection
                // start up to the selection end is removed. With the cursor at 101, delete(100,
                // 101) drops just the character that was typed. The text is then set back and the
                // cursor is moved to the old selection end.
                if (temp.length() > 100) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    comment_et_content.setText(s);
                    comment_et_content.setSelection(tempSelection);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_iv_back:
                finish();
                break;
            case R.id.comment_iv_pic:
                showChoose();
                break;
            case R.id.comment_ll_pic:
                showChoose();
                break;
            case R.id.comment_tv_complete:
                loadData(photoFile);
                break;
        }
    }

    /**
     * Only the text is checked here. The photo is optional.
     */
    private void loadData(File photoFile) {
        // Empty text only shows a toast and sends nothing. Text made only of spaces counts as
        // filled and is sent.
        if (TextUtils.isEmpty(comment_et_content.getText().toString())) {
            CommonUtil.showToast(this, "请输入评论内容");
        } else {
            // The nickname and head picture URL are read from ShareData, not taken from this
            // screen.
            PostFormBuilder builder = OkHttpUtils.post()
                    .url(Conf.AddEvaluate_id)
                    .addParams("goods_id", getIntentGoodsId)
                    .addParams("orderId", getIntentOrderId)
                    .addParams("comment", comment_et_content.getText().toString())
                    .addParams("nick_name", ShareData.getShareStringData("userNickName"))
                    .addParams("head_pic", ShareData.getShareStringData("userHeadURl"));
            // The picture part is sent only when a photo was chosen; a comment may go without one.
            if (photoFile != null) {
                builder.addFile("pj_pic", ".jpg", photoFile);
            }
            builder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request shows the generic load-failure text and keeps the
                            // screen open with the typed comment intact.
                            CommonUtil.showToast(CommentActivity.this, R.string.load_data_fail);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            System.out.println("评论-----------------返给的数据为- - - -- - - - -- " + response);
                            // The reply is parsed as PersonHeadBean. Only resultCode "0" shows the
                            // server message and closes the screen; any other code shows a fixed
                            // failure toast.
                            PersonHeadBean personHeadBean = CommonUtil.gson.fromJson(response, PersonHeadBean.class);
                            if (personHeadBean.getResultCode().equals("0")) {
                                CommonUtil.showToast(CommentActivity.this, personHeadBean.getMsg());
                                finish();
                            } else {
                                CommonUtil.showToast(CommentActivity.this, "修改失败");
                            }
                        }
                    });
        }
    }

    private void showChoose() {
        // The popup fills the screen and is focusable (the last constructor argument), so touches
        // go to its buttons. Outside touches do not close it, which leaves the three buttons as
        // the ways out.
        @SuppressLint("InflateParams") View customView = getLayoutInflater().inflate(R.layout.pop_show_photo, null, false);
        photoPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        photoPopupWindow.setOutsideTouchable(false);
        Button icon_btn_camera = customView.findViewById(R.id.icon_btn_camera);
        Button icon_btn_select = customView.findViewById(R.id.icon_btn_select);
        Button icon_btn_cancel = customView.findViewById(R.id.icon_btn_cancel);

        icon_btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 10001 routes a grant to takePhoto and a refusal to showTip1. The
                // popup is closed as soon as the request is issued, before the user answers it.
                PermissionGen.with(CommentActivity.this)
                        .addRequestCode(10001)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .request();
                photoPopupWindow.dismiss();
            }
        });

        icon_btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 10002 routes a grant to selectPhoto and a refusal to showTip2. Only the two
                // storage permissions are requested here.
                PermissionGen.needPermission(CommentActivity.this, 10002, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                });
                photoPopupWindow.dismiss();
            }
        });

        icon_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopupWindow.dismiss();
            }
        });
        //设置layout在PopupWindow中显示的位置
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        // BOTTOM combined with CENTER_HORIZONTAL and zero offsets places the popup at the bottom
        // centre.
        photoPopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * PermissionGen reaches this method through its annotation and request code, so it runs even
     * though nothing in this file calls it.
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
     * A refusal of either request leads to the same settings hint.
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
        // Forwarding here is what lets PermissionGen dispatch to the annotated success and fail
        // methods.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results must be handed to LQRPhotoSelectUtils, which ends in the
        // onFinish listener set in initEvent.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
    }


    /**
     * Both buttons have empty handlers, and an AlertDialog closes itself on any button press. So
     * the dialog only informs the user and opens no settings screen.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置图标
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        // 设置标题
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-豆豆育儿-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");
        // 设置确认按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // 显示提示信息
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
