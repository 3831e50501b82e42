/*
 * Lets the user take a new picture with the camera or choose one from the gallery. Both paths
 * start an activity for result on the hosting Activity, with request code 1 for the camera and 2
 * for the gallery, so that Activity's onActivityResult receives the outcome. For the camera, the
 * target file is created first and kept in the static fileName so the result handler can find the
 * saved image.
 */
package com.elvatra.mobilepay.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;

import java.io.File;
import java.io.IOException;

/* 选择拍照和图片的对话框 */
public class MyDialogImage extends Dialog {
    /**
     * Has to be an Activity, since every launch casts it to one.
     */
    private Context context;

    private TextView textViewPhotograph;
    private TextView textViewFormAlbum;

    /**
     * The Activity's onRequestPermissionsResult receives this code; nothing in this class opens
     * the camera after a grant, so that handler has to call callCamera.
     */
    public static final int REQUEST_CODE_ASK_CALL_CAMERA = 123;
    /**
     * Static, so it outlives the dialog and is shared by all instances; each new photo replaces
     * it.
     */
    public static File fileName = null;

    public MyDialogImage(Context context) {
        super(context);
        this.context = context;
    }

    public MyDialogImage(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog_image);
        initView();
    }

    private void initView() {
        textViewPhotograph = (TextView) findViewById(R.id.text_view_photograph_my_dialog);
        textViewPhotograph.setOnClickListener(new Listener());

        textViewFormAlbum = (TextView) findViewById(R.id.text_view_picture_form_album_my_dialog);
        textViewFormAlbum.setOnClickListener(new Listener());
    }

    /* 调用相机 */
    public void callCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to fileName, so the result Intent
        // need not carry the picture; fileName has to be set already, which the photograph click
        // does first.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(MyDialogImage.fileName));
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /* 判断SDK版本和相机权限 */
    public void onPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API level M and later, only CAMERA decides the branch; the storage permissions
            // are requested along with it but not checked here.
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(((Activity) context),
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS},
                        REQUEST_CODE_ASK_CALL_CAMERA);
            } else {
                callCamera();
            }
        } else {
            callCamera();
        }
    }

    private class Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_view_photograph_my_dialog:    //拍照
                    File PATH = new File(Environment.getExternalStorageDirectory(), "/myCamera/");
                    if (!PATH.exists()) {
                        PATH.mkdirs();
                    }
                    // The millisecond timestamp gives each capture its own name, such as
                    // 1500000000000.jpg.
                    MyDialogImage.fileName = new File(PATH, System.currentTimeMillis() + ".jpg");
                    try {
                        if (!MyDialogImage.fileName.exists()) {
                            MyDialogImage.fileName.createNewFile();
                        }
                    } catch (IOException e) {
                        // A failed create is only logged; onPhone still runs with the same path.
                        e.printStackTrace();
                    }
                    onPhone();
                    break;
                case R.id.text_view_picture_form_album_my_dialog:    //从相册选择
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    ((Activity) context).startActivityForResult(intent, 2);
                    break;
            }
        }
    }
}
