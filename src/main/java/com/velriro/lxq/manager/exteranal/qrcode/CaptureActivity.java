package com.velriro.lxq.manager.exteranal.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseActivity2;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.exteranal.qrcode.camera.CameraFrameSource;
import com.velriro.lxq.manager.moudle.ordermanageroptimizing.checkcode.OrderCheckManagerActivity;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描: takes preview frames from the camera's frame source while shown and decodes each with
 * zxing. The first QR code found is returned as the "result" extra with result code 11, the code
 * the callers of startActivityForResult check; with type 3 the code also opens the order check,
 * which verifies it. Back leaves without a result.
 */
public class CaptureActivity extends BaseActivity2 {
    /** Result code that carries the scanned text. */
    public static final int RESULT_SCAN = 11;
    /** Pause between two looks at the frame source, in ms. */
    private static final long FRAME_DELAY = 200;

    private final Handler scanHandler = new Handler();
    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = CameraFrameSource.nextFrame();
            String text = frame != null ? decode(frame) : null;
            if (text != null) {
                // Type 3 (Home's scan) has no caller waiting: the code goes to the order check.
                if (getIntent().getIntExtra("type", 0) == 3) {
                    BundleBean bean = new BundleBean();
                    bean.setType(4);
                    startActivity(new Intent(CaptureActivity.this, OrderCheckManagerActivity.class)
                            .putExtra("bean", bean).putExtra("result", text));
                }
                setResult(RESULT_SCAN, new Intent().putExtra("result", text));
                finish();
            } else {
                scanHandler.postDelayed(this, FRAME_DELAY);
            }
        }
    };

    @Override
    public final void initArgs() {
        setContentView(R.layout.qrcode_capture);
    }

    @Override
    public final void initViews() {
        ((TextView) findViewById(R.id.common_title)).setText("扫一扫");
        ImageButton backView = (ImageButton) findViewById(R.id.common_left_one);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanHandler.post(scanTask);
    }

    @Override
    protected void onPause() {
        scanHandler.removeCallbacks(scanTask);
        super.onPause();
    }

    /**
     * The text of the QR code in the frame, or null when the frame holds none that can be read.
     */
    public static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Codes made by QrCodeEncoder are utf-8.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(bitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
