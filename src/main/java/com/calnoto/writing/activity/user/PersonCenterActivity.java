/*
 * Personal center screen that shows the logged-in user's stats, sign-in and medal counts and
 * avatar, or a guest view when no token exists. onCreate sets up the title bar, TakePhoto, a temp
 * photo file and the click handlers. Then refreshUserInfo sends several NetService requests whose
 * callbacks receive this activity, or showGuestView fills in placeholders. An avatar tap goes
 * through a camera permission check to a photo menu, and a TakePhoto result loads the chosen image
 * locally and uploads it. The change-password dialog stores a listener that
 * onPositiveButtonClicked later calls.
 */
package com.calnoto.writing.activity.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.constants.AppConstants;
import app.learning.ContentDialog;
import app.net.IconFontManager;
import app.net.NetService;
import app.user.ui.AvatarLoadCallback;
import app.user.ui.AvatarMenuCallback;
import app.user.ui.GlideRequestConfigurator;
import app.user.ui.HonorListCallback;
import app.user.ui.HonorListCallback2;
import app.user.ui.MedalSpan;
import app.user.ui.PasswordChangeClickListener;
import app.user.ui.PersonCenterClickListener;
import app.user.ui.PersonCenterScoreCallback;
import app.user.ui.SettingsMenuClickListener;
import app.user.ui.SignCountListener;
import app.user.ui.SignSpan;
import app.user.ui.UploadLogCallback;
import app.user.ui.UserInfoCallback;
import app.writing.core.util.PermissionUtils;
import app.writing.ui.BaseActivity;

import com.ab.view.ioc.AbIocView;
import com.blankj.utilcode.util.SpanUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.StudyTabsActivity;
import com.calnoto.writing.common.MyApplication;
import com.calnoto.writing.model.UserWithScore;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 个人信息页面
 */
public class PersonCenterActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener, IPositiveButtonDialogListener {
    /**
     * One request code serves both the camera permission request and, in onActivityResult, the
     * honor-list reload.
     */
    public static final int CAMERA_PERMISSION_REQUEST = 101;
    public final static String TAG = PersonCenterActivity.class.getName();
    /**
     * Positive-button id given to the change-password dialog; onPositiveButtonClicked matches on
     * it.
     */
    public static int dialogRequestCode = 11;
    @AbIocView(id = R.id.lyHead)
    public View headerLayout;
    @AbIocView(id = R.id.txtExtraInfo)
    public TextView extraInfoView;
    @AbIocView(id = R.id.txtUserInfo)
    public TextView userInfoView;
    public View.OnClickListener dialogConfirmListener;
    public SpanUtils infoSpanBuilder;
    public SpanUtils courseSpanBuilder;
    @AbIocView(id = R.id.ivAvatar)
    public CircleImageView avatarView;
    @AbIocView(id = R.id.txtRank)
    public TextView rankView;
    @AbIocView(id = R.id.txtChar)
    public TextView charCountView;
    @AbIocView(id = R.id.txtScore)
    public TextView scoreView;
    @AbIocView(id = R.id.txtCourse)
    public TextView courseView;
    public UserWithScore currentUser = null;
    public RequestManager imageLoader;
    public float density;
    public ArrayList<Integer> medalList = new ArrayList<>();
    public int signDays = 0;
    public int medalCount = 0;

    public TakePhoto takePhoto;

    /**
     * 600 by 600 gives a 1:1 crop aspect and, through configureCompression, a 600-pixel limit on
     * the longer side.
     */
    public int cropHeight = 600;
    public int cropWidth = 600;
    /**
     * 1024 * 1024 = 1,048,576 bytes, the size limit passed to compression.
     */
    public int maxFileSize = 1024 * 1024;

    public Uri photoUri;
    public NetService userApi;
    /**
     * View the photo menu is anchored to. requestPhotoPermission sets it, and showPhotoMenu needs
     * it to be non-null.
     */
    public View photoMenuAnchor = null;

    /**
     * 上传头像：
     *
     * @param imgUrl
     */
    private void uploadAvatar(String imgUrl) {
        // Passes imgUrl to NetService.downloadFile, with AvatarLoadCallback receiving the result.
        userApi.downloadFile(imgUrl, new AvatarLoadCallback(this));
    }

    public CropOptions buildCropOptions() {
        CropOptions.Builder bulder = new CropOptions.Builder();
        bulder.setAspectX(cropWidth).setAspectY(cropHeight);
        bulder.setWithOwnCrop(true);
        return bulder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_person_center);
        String pageTitle = getString(R.string.person_center);
        initTitleBar(pageTitle);

        setupTitleBar();

        // userApi must be set before refreshUserInfo sends requests through it. getTakePhoto on
        // the next line creates the TakePhoto instance, and it must come before
        // configureCompression, which reads the takePhoto field directly.
        userApi = NetService.getInstance();

        // 获得 TakePhoto 实例
        getTakePhoto().onCreate(savedInstanceState);
        // 配置图片压缩参数
        configureCompression(takePhoto);

        // 传入拍照后以的照片Uri
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp directory under external storage if it is missing, so the path
        // <external storage>/temp/<current millis>.jpg can be written.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        photoUri = Uri.fromFile(file);

        // showGuestView uses density for the gradient width, so it must be set before the token
        // branch below.
        density = getResources().getDisplayMetrics().density;

        if(MyApplication.hasToken()) {
            refreshUserInfo();
        }else {
            showGuestView();//未登录窗口
        }

        findViewById(R.id.clChars).setOnClickListener(this);
        findViewById(R.id.clCourse).setOnClickListener(this);
        findViewById(R.id.clMyCourse).setOnClickListener(this);
        findViewById(R.id.clMyFavor).setOnClickListener(this);
        avatarView.setOnClickListener(this);

        GlideRequestConfigurator requestOption = new GlideRequestConfigurator(this);
        imageLoader = Glide.with(this);
        imageLoader.setDefaultOptions(requestOption);

        // LinkMovementMethod lets the click spans in extraInfoView (SignSpan, MedalSpan) receive
        // taps. The transparent highlight hides the selection color when a span is tapped.
        extraInfoView.setMovementMethod(LinkMovementMethod.getInstance());
        extraInfoView.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));

    }


    private void setupTitleBar() {
        // Clearing first leaves exactly one option button on the title bar.
        mAbTitleBar.clearRightView();
        addRightButton(R.string.option, new SettingsMenuClickListener(this));
    }

    /**
     * Parses bodies shaped like {"result":{"count":N}} and passes N to onCountLoaded. Any parse
     * failure, such as a missing "result" key, is printed, and onCountLoaded is not called.
     */
    public abstract class CountCallback extends StringCallback {
        @Override
        public void onSuccess(Response<String> response) {
            try {
                JSONObject jObj = new JSONObject(response.body());
                JSONObject resultObj = jObj.getJSONObject("result");
                int count = resultObj.getInt("count");
                onCountLoaded(count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public abstract void onCountLoaded(int count);
    }

    public void loadStudyStats() {
        userApi.getUserInfo(new UserInfoCallback(this));
    }



    public void loadUserCount() {
        userApi.getJiaocaiRecCount(new PersonCenterScoreCallback(this));
    }

    public void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, AppConstants.REQ_CODE_LOGIN);
    }

    public TakePhoto getTakePhoto() {
        // Created on first use, so onCreate, onActivityResult and onSaveInstanceState all share
        // one TakePhotoImpl, with this activity as its result listener.
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    public void logout() {
        // Clears the stored token, resets the screen to guest placeholders and opens login. A
        // RESULT_OK from that login later triggers refreshUserInfo in onActivityResult.
        MyApplication.clearToken(getApplicationContext());
        showGuestView();
        openLogin();
    }

    public void showGuestView() {
        String userName = getString(R.string.unlogin);
        userInfoView.setText(new SpanUtils().append(userName).setFontSize(24, true).create());
        infoSpanBuilder = new SpanUtils();
        String string = getString(R.string.loginPromotion);
        // The gradient is density*18*14 pixels wide and repeats. At density 2.0 that is 504
        // pixels, after which the rainbow colors start over.
        infoSpanBuilder.appendLine(string).setShader(new LinearGradient(0, 0, density*18*14, 0, getResources().getIntArray(R.array.rainbow), null, Shader.TileMode.REPEAT)).setFontSize(18, true);
        extraInfoView.setText(infoSpanBuilder.create());
        avatarView.setImageResource(R.drawable.head2);
        // In guest mode the whole header opens PersonCenterClickListener, and all four counters
        // show 0.
        headerLayout.setClickable(true);
        headerLayout.setOnClickListener(new PersonCenterClickListener(this));

        rankView.setText(String.valueOf(0));
        charCountView.setText(String.valueOf(0));
        scoreView.setText(String.valueOf(0));
        courseView.setText(String.valueOf(0));
    }



    public void showSignAndMedal() {
        // signDays and medalCount are read as they are now. Both start at 0, so a call before any
        // update shows zero counts.
        String signCountFmt = String.format(getString(R.string.countSignFmt), signDays);

        infoSpanBuilder = new SpanUtils();
        // Each count follows an icon-font glyph with its own typeface, size and color. Only the
        // count text carries the click span, so the glyphs and the " | " separator are not
        // tappable.
        infoSpanBuilder.append(getString(R.string.fa_calender)+" ")
                .setTypeface(IconFontManager.getInstance().getTypeface())
                .setFontSize(24, true)
                .setForegroundColor(Color.BLUE);
        infoSpanBuilder.append(signCountFmt).setFontSize(18, true)
                .setClickSpan(new SignSpan(this));

        infoSpanBuilder.append(" | ").setFontSize(28, true);


        String medalCountFmt = String.format(getString(R.string.countMedalFmt), medalCount);
        infoSpanBuilder.append(getString(R.string.fa_empire)+ " ")
                .setTypeface(IconFontManager.getInstance().getTypeface())
                .setFontSize(24, true)
                .setForegroundColor(Color.rgb(0xEE, 0XC7, 0X10));

        infoSpanBuilder.append(medalCountFmt)
                .setFontSize(18, true)
                .setClickSpan(new MedalSpan(this));
        extraInfoView.setText(infoSpanBuilder.create());


    }

    public void refreshUserInfo() {
        // Requests user info, the score count, the sign count and the honor list. The sign and
        // medal line is redrawn at once with the values held now.
        loadStudyStats();
        loadUserCount();
        showSignAndMedal();
        userApi.getSignCount(new SignCountListener(this));

        HonorListCallback httpHandler = new HonorListCallback (this);
        userApi.getHonerList(httpHandler);
    }

    public void showPhotoMenu() {
        // Returns silently when no anchor has been set, that is, before any avatar tap.
        if (photoMenuAnchor == null) {
            return;
        }
        new AvatarMenuCallback(this, photoMenuAnchor, R.menu.menu_take_photo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK login refreshes everything. The permission code reloads the honor list
        // through HonorListCallback2 whatever the resultCode.
        if (AppConstants.REQ_CODE_LOGIN == requestCode) {
            if (RESULT_OK == resultCode) {
                refreshUserInfo();
            }
        }else if(CAMERA_PERMISSION_REQUEST == requestCode) {
            HonorListCallback2 httpHandler = new HonorListCallback2(this);
            userApi.getHonerList(httpHandler);
        }

        // Every result also goes to TakePhoto, whichever branch ran above, so it can handle its
        // own capture and pick requests.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The four stat cells open StudyTabsActivity with "page num" 0 to 3, in this order:
            // chars, course, my course, favorites.
            case R.id.clChars:
                Intent i = new Intent(this, StudyTabsActivity.class);
                int pageNum = 0;
                i.putExtra("page num", pageNum);
                startActivity(i);
                break;
            case R.id.clCourse:
                Intent i2 = new Intent(this, StudyTabsActivity.class);
                pageNum = 1;
                i2.putExtra("page num", pageNum);
                startActivity(i2);
                break;
            case R.id.clMyCourse:
                Intent i3 = new Intent(this, StudyTabsActivity.class);
                pageNum = 2;
                i3.putExtra("page num", pageNum);
                startActivity(i3);
                break;
            case R.id.clMyFavor:
                Intent i4 = new Intent(this, StudyTabsActivity.class);
                pageNum = 3;
                i4.putExtra("page num", pageNum);
                startActivity(i4);
                break;

            case R.id.ivAvatar:
                // An avatar tap starts the permission flow instead of opening the menu directly.
                requestPhotoPermission(avatarView);
                break;
            default:
                break;
        }
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When all permissions are granted, the menu opens at the anchor stored earlier. Otherwise
        // they are requested again with the same code.
        if(PermissionUtils.allGranted(grantResults)) {
            showPhotoMenu();
        }else{
            PermissionUtils.requestPermissions(this, permissions, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Acts only for the change-password dialog id, and only after showChangePasswordDialog has
        // created the listener. The null view argument just runs its click logic.
        if(requestCode == dialogRequestCode && dialogConfirmListener != null ) {

            dialogConfirmListener.onClick(null); // Fake call to trigger change password.
        }
    }

    public void showChangePasswordDialog() {

        LayoutInflater inflater = getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.change_password_dialog, null);
        EditText password1Input = (EditText) dialogView.findViewById(R.id.register_password1);
        EditText password2Input = (EditText) dialogView.findViewById(R.id.register_password2);

        // The listener holds both password fields so it can read them when the positive button
        // fires.
        dialogConfirmListener = new PasswordChangeClickListener(this,
                password1Input, password2Input);

        ContentDialog.create(this,getSupportFragmentManager())
                .setCustomView(dialogView)
                .setTitle(getString( R.string.change_password))
                .setPositiveText(getString(android.R.string.ok))
                .setNegativeText(getString(android.R.string.cancel))
                .setPositiveId(dialogRequestCode)
                .showDialog();
    }


    /**
     * 拍照或者选择图片异常
     *
     * @param msg
     */
    @Override
    public void takeFail(TResult result, String msg) {

        Toast.makeText(PersonCenterActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 添加头像
     * @param result 通过路径拿到这个图片
     */
    @Override
    public void takeSuccess(TResult result) {
        // Shows the local file at once through Glide, then uploads the same path. The display does
        // not wait for the upload.
        String imgUrl = result.getImage().getOriginalPath();
        File image = new File(imgUrl);
        imageLoader.load(image).into(avatarView);
        NetService.getInstance().uploadAvatar(imgUrl, new UploadLogCallback(this));
    }

    /***
     * 用户尝试取消时的执行的方法
     */
    @Override
    public void takeCancel() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its state into outState before super. This pairs with
        // getTakePhoto().onCreate(savedInstanceState), which reads it back.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 压缩图片
     */
    private void configureCompression(TakePhoto takePhoto) {
        CompressConfig compressConfig = new CompressConfig.Builder()
                .setMaxSize(maxFileSize)
                .setMaxPixel(cropWidth >= cropHeight ? cropWidth : cropHeight)//大小
                .create();
        takePhoto.onEnableCompress(compressConfig, false);
    }

    private void requestPhotoPermission(View view) {

        photoMenuAnchor = view;
        // 检测运行期权限
        String[] permissions = {Manifest.permission.CAMERA};
        // Shows the menu at once when requestPermissions returns true. Otherwise the menu waits
        // for onRequestPermissionsResult.
        if (PermissionUtils.requestPermissions(this, permissions, CAMERA_PERMISSION_REQUEST)) {
            showPhotoMenu();
        }

    }


}
