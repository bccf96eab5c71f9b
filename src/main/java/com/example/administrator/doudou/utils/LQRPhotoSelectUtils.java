/*
 * Turns a camera shot or an album pick into a JPEG file for a PhotoSelectListener. takePhoto or
 * selectPhoto launches another app through the Activity given to the constructor. That Activity
 * must pass its own onActivityResult arguments to attachToActivityForResult. That method tells the
 * two cases apart by request code, decodes a Bitmap, optionally crops it, writes the file and
 * calls onFinish. Cancelled or empty results, and those with other request codes, end without a
 * callback.
 */
package com.example.administrator.doudou.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照或相册选取: starts the camera or the album, and turns their result into a JPEG file in the
 * cache folder (cut to a centred square when crop is on), handed to the listener.
 */
public class LQRPhotoSelectUtils {
    /**
     * These request codes route results back here, so the owning Activity's own request codes must
     * differ from them.
     */
    private static final int REQ_TAKE_PHOTO = 10001;
    private static final int REQ_SELECT_PHOTO = 10002;

    private Activity mActivity;
    private PhotoSelectListener mListener;
    private boolean mShouldCrop;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mListener = listener;
        mShouldCrop = shouldCrop;
    }

    public void takePhoto() {
        mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (requestCode == REQ_TAKE_PHOTO && data.getExtras() != null) {
                // With no output URI in the capture intent, the camera returns its picture as a
                // Bitmap extra under "data".
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == REQ_SELECT_PHOTO && data.getData() != null) {
                InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
            if (bitmap == null) {
                return;
            }
            if (mShouldCrop) {
                // A centred square of the shorter side. For example, a 400x600 picture gives size
                // 400 at origin (0, 100).
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            }
            // The timestamp gives each result its own file name in the app's cache folder.
            File file = new File(mActivity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            mListener.onFinish(file, Uri.fromFile(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
