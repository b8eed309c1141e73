/*
 * Turns text into a QR code bitmap with ZXing. The writer returns a BitMatrix of set and unset
 * cells, and each overload maps it row by row to opaque black and white ARGB pixels, then copies
 * that array into a new bitmap. The two-argument overload makes a square image with a UTF-8 hint;
 * the three-argument one takes width and height apart and also asks for the low error correction
 * level. A WriterException from the encoder is passed on to the caller.
 */
package com.velriro.lxq.manager.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class QrCodeEncoder {

	/**
	 * 根据文本生成格式为QR_CODE的二维码.
	 * 
	 * @param str
	 *            二维码内容
	 * @param widthAndHeight
	 *            二维码宽高, 单位: 像素
	 * @return 图片bitmap
	 * @throws com.google.zxing.WriterException
	 */
	public static Bitmap encodeQrCode(String str, int widthAndHeight)
			throws WriterException {

		Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
		hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

		BitMatrix matrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);

		int bitMatrixWidth = matrix.getWidth();

		int bitMatrixHeight = matrix.getHeight();

		// Pixels are stored row-major: with width 200, cell (3, 2) lands at index 2*200+3 = 403,
		// and setPixels below reads rows with that same width as stride.
		int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

		for (int y = 0; y < bitMatrixHeight; y++) {// 循环行
			for (int x = 0; x < bitMatrixWidth; x++) {// 循环列

				if (matrix.get(x, y)) {
					pixels[y * bitMatrixWidth + x] = 0xff000000;// 颜色的生成，0xff 位alpha
														// 后面为RGB
				} else {
					pixels[y * bitMatrixWidth + x] = 0xffffffff;
				}

			}
		}

		Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight,
				Bitmap.Config.ARGB_8888);

		bitmap.setPixels(pixels, 0, bitMatrixWidth, 0, 0, bitMatrixWidth,
				bitMatrixHeight);

		return bitmap;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Bitmap encodeQrCode(String QR_ADDRESS, int QR_WIDTH,
			int QR_HEIGHT) throws WriterException {

		// A raw map is used because the hints hold values of different types, an
		// ErrorCorrectionLevel and a String.
		Map hints = new HashMap();
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L); // 二维码的纠错级别
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		com.google.zxing.common.BitMatrix bitMatrix = new MultiFormatWriter()
				.encode(QR_ADDRESS, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT,
						hints);
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		int[] pixels = new int[width * height]; // 通过像素数组生成bitmap
		// Every pixel starts white, so the loop below only needs to paint set cells black.
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = 0xffffffff; // bitmap对应的所有像素点设置为白色
		}
		for (int y = 0; y < height; y++) { // 从行开始迭代bitMatrix
			for (int x = 0; x < width; x++) { // 设置图片的像素
				if (bitMatrix.get(x, y)) {
					pixels[y * width + x] = 0xff000000; // 如果对应bitMatrix的点不空，像素点设为黑色
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888); // bitmap的创建、填充像素
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
