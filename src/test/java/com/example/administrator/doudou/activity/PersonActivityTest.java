/*
 * Tests the personal-info screen: changing the nickname and sex through dialogs, and changing the
 * avatar from the album or the camera. The open helper waits until the loaded nickname shows,
 * which for a new user is its phone number. Avatar tests grant permissions first, tap the photo
 * choice in the popup, then feed the picker's result back so the screen uploads it and the server
 * stores a head_ path. A failed upload and a refused permission each have their own message.
 */
package com.example.administrator.doudou.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.doudou.R;
import com.example.administrator.doudou.ShopTest;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonActivityTest extends ShopTest {

    /**
     * Waits on the nickname text because the screen fills it from the server after setup.
     */
    private PersonActivity open(final String nickName) {
        final PersonActivity activity = Robolectric.setupActivity(PersonActivity.class);
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return nickName.equals(((TextView) activity.findViewById(R.id.person_tv_name)).getText().toString());
            }
        });
        return activity;
    }

    @Test
    public void showsTheUserAndChangesNicknameAndSex() throws IOException {
        String userId = newUser("13900000003", "pw");
        PersonActivity activity = open("13900000003");

        click(activity, R.id.person_ll_name);
        // The name dialog's custom view is the text field for the new nickname.
        AlertDialog nameDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("新昵称");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("修改成功");
        assertEquals("新昵称", ((TextView) activity.findViewById(R.id.person_tv_name)).getText().toString());
        assertEquals("新昵称", server.user(userId).get("nickName").getAsString());

        click(activity, R.id.person_ll_sex);
        AlertDialog sexDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the choice the server and screen must then show as "女".
        shadowOf(sexDialog).clickOnItem(1);
        sexDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sex change goes to the server asynchronously, so this waits on the stored value
        // before checking the label.
        waitFor(new Condition() {
            @Override
            public boolean met() {
                return "女".equals(server.user(userId).get("sex").getAsString());
            }
        });
        assertEquals("女", ((TextView) activity.findViewById(R.id.person_tv_sex)).getText().toString());
    }

    /**
     * Granting before the tap lets the screen start the picker straight away, without asking;
     * returns the intent it started for a result.
     */
    private Intent choosePhoto(PersonActivity activity, int button, String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        click(activity, R.id.person_ll_head);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private void waitForHeadPic(final String userId) {
        waitForToast("上传成功");
        // The stored path must begin with /pic/head_ and the user id, showing the upload was saved
        // for that user.
        assertTrue(server.user(userId).get("headPic").getAsString().startsWith("/pic/head_" + userId));
    }

    @Test
    public void changeTheAvatarFromTheAlbum() throws IOException {
        String userId = newUser("13900000004", "pw");
        PersonActivity activity = open("13900000004");
        Intent pick = choosePhoto(activity, R.id.icon_btn_select,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        assertEquals("image/*", pick.getType());

        // A real 40×30 PNG is written so the returned URI points to a file that can be decoded.
        File picture = new File(activity.getCacheDir(), "album.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Returns the file as the album pick, the way the gallery would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForHeadPic(userId);
    }

    @Test
    public void changeTheAvatarFromTheCamera() throws IOException {
        String userId = newUser("13900000007", "pw");
        PersonActivity activity = open("13900000007");
        Intent capture = choosePhoto(activity, R.id.icon_btn_camera, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera result carries the picture as a Bitmap under the "data" extra.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        waitForHeadPic(userId);

        // Camera is granted again before the second capture.
        capture = choosePhoto(activity, R.id.icon_btn_camera, Manifest.permission.CAMERA);
        JsonElement users = server.data().remove("users"); // the server fails the next upload
        try {
            shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
            // With the users data gone, the upload fails and the screen shows 修改失败; the finally
            // block restores the data.
            waitForToast("修改失败");
        } finally {
            server.data().add("users", users);
        }
    }

    /**
     * No permission is granted here, so the tap asks for it and the test answers with a refusal.
     */
    @Test
    public void refusedPermissionShowsTheTip() throws IOException {
        newUser("13900000010", "pw");
        PersonActivity activity = open("13900000010");
        click(activity, R.id.person_ll_head);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.icon_btn_select).performClick();
        // -1 equals PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(10002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{-1});
        // The tip shows as a dialog whose message names the camera and storage permissions.
        TextView message = (TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("开启相机、存储权限"));
    }
}
