/*
 * Helpers for photo files on external storage: they build directory and file paths under
 * Constants.externalStoragePath, decode bitmaps with downsampling, rotate them, write them as JPEG
 * and copy an ImageView's drawing. Full-size album images are kept in a HashMap of soft references
 * keyed by path, so the garbage collector may drop them under memory pressure, and the next
 * request then decodes again.
 */
package com.velriro.lxq.manager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.shop.manager.AppContext;
import com.velriro.lxq.manager.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.UUID;

public enum PhotoUtils {

    mUtils;

    /**
     * Not synchronized; entries are never removed, though their bitmaps may be cleared.
     */
    public HashMap<String, SoftReference<Bitmap>> mPhoneAlbumCache = new HashMap<String, SoftReference<Bitmap>>();

    public final PhotoUtils getInstance() {
        return mUtils;
    }

    /**
     * 保存bitmap图片到指定路径中
     *
     * @param context 上下文
     * @param bitmap  待保存的bitmap图片
     * @param kPath   保存地址
     * @return 保存成功后的地址
     */

    public final String saveToLocal(Context context, Bitmap bitmap, String kPath) {
        // Returns null when external storage is not mounted or writing fails, and returns the path
        // without writing when a file already exists there; the context argument is not used.
        String photoPath = kPath;
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return null;
        }
        FileOutputStream b = null;
        File file = new File(photoPath);

        if (file.exists()) {
            return photoPath;
        }

        try {
            file.createNewFile();
            b = new FileOutputStream(photoPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
        } catch (IOException e) {
            return null;
        } finally {
            // The return in this finally replaces the earlier result, so a flush or close failure
            // yields null even after compress ran.
            try {
                if (b != null) {
                    b.flush();
                    b.close();
                }
            } catch (IOException e) {
                return null;
            }
        }
        return photoPath;

    }

    public final Bitmap rotaingImageView(int angle, String bitpath) {
        // Decodes a copy scaled to fit roughly 720 by 960, then rotates it; the result is null for
        // a null or empty path or an undecodable file.
        if (null == bitpath || TextUtils.isEmpty(bitpath)) {
            return null;
        }
        Bitmap bitmap = null;
        Bitmap resizedBitmap = null;
        bitmap = createBitmap(bitpath, 720, 960);
        if (bitmap == null) {
            return null;
        }
        resizedBitmap = rotaingImageView(angle, bitmap);
        return resizedBitmap;
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    public final Bitmap createBitmap(String path, int bigWidth, int bigHigth) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This first pass reads only the dimensions without allocating pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int srcWidth = opts.outWidth;// 获取图片的原始宽度
            int srcHeight = opts.outHeight;// 获取图片原始高度
            int desWidth = 0;
            int desHeight = 0;
            double ratio = 0.0;
            // If either side is already below its bound, ratio stays 0, inSampleSize becomes 1 and
            // the file decodes at full size; for example, 600 x 2000 against 720 x 960.
            if (srcWidth < bigWidth || srcHeight < bigHigth) {
                desWidth = srcWidth;
                desHeight = srcHeight;
            } else {
                // The longer side sets the ratio: for 3000 x 4000 with bounds 720 x 960, ratio =
                // 4000 / 960 ≈ 4.17 and the target is 720 x 960.
                if (srcWidth > srcHeight) {
                    ratio = (double) srcWidth / bigWidth;
                    desWidth = bigWidth;
                    desHeight = (int) (srcHeight / ratio);
                } else {
                    ratio = (double) srcHeight / bigHigth;
                    desHeight = bigHigth;
                    desWidth = (int) (srcWidth / ratio);
                }
            }
            opts = new BitmapFactory.Options();
            // Truncating and adding one gives 5 for 4.17; the decoder rounds inSampleSize down to
            // a power of two, so that file decodes at 750 x 1000.
            opts.inSampleSize = (int) ratio + 1;
            opts.inJustDecodeBounds = false;
            opts.outHeight = desHeight;
            opts.outWidth = desWidth;
            bitmap = BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
        }
        return bitmap;
    }

    public final String getTempPhotoPath(String file, String filename, AppContext context) {
        File filePath = getTempSDPhotoPath(file, context);
        String photoPath = filePath.getAbsolutePath() + "/" + filename;
        return photoPath;
    }

    /**
     * Uses the fixed name "image", so repeated calls return the same path.
     */
    public final String getTempPhotoPath(String file, AppContext context) {
        File filePath = getTempSDPhotoPath(file, context);
        String photoPath = filePath.getAbsolutePath() + "/" + "image";
        return photoPath;
    }

    /**
     * A random UUID name without extension makes each call return a new path.
     */
    public final String getPhotoPath(String file, AppContext context) {
        File filePath = getTempSDPhotoPath(file, context);
        String filename = getFileUUIDName();
        String photoPath = filePath.getAbsolutePath() + "/" + filename;
        return photoPath;
    }


    /**
     * The path is Constants.externalStoragePath/<package name>/file; the File returned is whatever
     * FileUtils.mUtils.CreatFile returns for it.
     */
    public final File getTempSDPhotoPath(String file, AppContext context) {
        String packageName = AppTools.tools.getPackageName(context);
        File filePath = FileUtils.mUtils.CreatFile(Constants.externalStoragePath +
                "/" + packageName + "/" + file);
        return filePath;
    }


    public final String getDCIMPhotoPath(String file) {
        File filePath = FileUtils.mUtils.CreatFile(Constants.externalStoragePath +
                "/DCIM/" + file);
        String filename = getFileUUIDName();
        String photoPath = filePath.getAbsolutePath() + "/" + filename;
        return photoPath;
    }

    public final String getFileUUIDName() {
        UUID uuidString = UUID.randomUUID();
        String uniqueId = uuidString.toString();
        return uniqueId;
    }

    public final String getDCIMDefaultPath() {
        File DCIMPath = FileUtils.mUtils.CreatFile(Constants.externalStoragePath +
                "/DCIM/ShopPic/");
        String photoPath = DCIMPath.getAbsolutePath();
        return photoPath;
    }

    public final String saveToLocal(Bitmap bitmap, String kPath) {
        String photoPath = kPath;
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return null;
        }
        FileOutputStream b = null;
        File file = new File(photoPath);

        if (file.exists()) {
            return photoPath;
        }

        try {
            file.createNewFile();
            b = new FileOutputStream(photoPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (b != null) {
                    b.flush();
                    b.close();
                }
            } catch (IOException e) {
                return null;
            }
        }
        return photoPath;
    }

    /**
     * A cached bitmap is reused only while its soft reference still holds it; otherwise the file
     * is decoded at full size and the entry replaced, even when decoding returns null.
     */
    public final Bitmap getPhoneAlbum(String pathName) {
        Bitmap bitmap;
        if (mPhoneAlbumCache.containsKey(pathName)) {
            SoftReference<Bitmap> reference = mPhoneAlbumCache.get(pathName);
            bitmap = reference.get();
            if (bitmap != null) {
                return bitmap;
            }
        }
        bitmap = BitmapFactory.decodeFile(pathName);
        SoftReference<Bitmap> reference = new SoftReference<Bitmap>(bitmap);
        mPhoneAlbumCache.put(pathName, reference);
        return bitmap;
    }

    public final Bitmap getImageViewToBitmap(ImageView v) {
        if (v == null) {
            return null;
        }
        // The cache is copied before being disabled, because disabling releases it; the result is
        // null if the view is null or yields no cache, such as at zero size.
        v.setDrawingCacheEnabled(true);
        Bitmap bmp = v.getDrawingCache() == null ? null : Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bmp;
    }
}
