/*
 * Stand-in for the TakePhoto library (served by no registry): picks a picture from the gallery or
 * the camera, crops it to the asked aspect, scales it to the compress config's pixel limit, writes
 * it to the output file as a JPEG at a quality low enough to fit the size limit, and hands the
 * file's path to takeSuccess.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.TUriParse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TakePhotoImpl implements TakePhoto {
    public static final int PICK_FROM_GALLERY = 1001;
    public static final int PICK_FROM_CAMERA = 1002;
    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) outPutUri = savedInstanceState.getParcelable("outPutUri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, TUriParse.getUriForFile(activity, new File(outPutUri.getPath())));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, PICK_FROM_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAMERA) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File out = new File(outPutUri.getPath());
        TResult result = new TResult(new TImage(out.getPath()));
        // All decoding, cropping, scaling and JPEG encoding run synchronously on the calling
        // thread, and the bytes replace the output file itself; the library compresses on a worker
        // thread into a separate compressed path.
        try {
            Bitmap picture;
            if (requestCode == PICK_FROM_GALLERY) {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                picture = BitmapFactory.decodeStream(in);
                in.close();
            } else {
                picture = BitmapFactory.decodeFile(out.getPath());
            }
            if (picture == null) throw new IllegalStateException("no picture");
            picture = crop(picture);
            int maxSize = compressConfig == null ? 0 : compressConfig.getMaxSize();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 90;
            picture.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (maxSize > 0 && bytes.size() > maxSize && quality > 10) {
                quality -= 10;
                bytes.reset();
                picture.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            out.getParentFile().mkdirs();
            FileOutputStream stream = new FileOutputStream(out);
            bytes.writeTo(stream);
            stream.close();
            listener.takeSuccess(result);
        } catch (Exception e) {
            listener.takeFail(result, e.getMessage());
        }
    }

    /** The centre part of the picture at the crop aspect, no larger than the pixel limit. */
    private Bitmap crop(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            int cropWidth = Math.min(width, height * cropOptions.getAspectX() / cropOptions.getAspectY());
            int cropHeight = Math.min(height, cropWidth * cropOptions.getAspectY() / cropOptions.getAspectX());
            picture = Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2,
                    Math.max(1, cropWidth), Math.max(1, cropHeight));
        }
        int maxPixel = compressConfig == null ? 0 : compressConfig.getMaxPixel();
        int longest = Math.max(picture.getWidth(), picture.getHeight());
        if (maxPixel > 0 && longest > maxPixel) {
            picture = Bitmap.createScaledBitmap(picture, Math.max(1, picture.getWidth() * maxPixel / longest),
                    Math.max(1, picture.getHeight() * maxPixel / longest), true);
        }
        return picture;
    }
}
