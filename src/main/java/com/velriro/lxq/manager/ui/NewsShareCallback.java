/*
 * Fills the share item when the web screen's share panel asks for content. Bundles of type 8,
 * which the shop preview click sets, take the current shop's share fields. Any other bundle is
 * read as a news item, and its share link is also drawn as a QR code image.
 */
package com.velriro.lxq.manager.ui;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.NewsBean;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.exteranal.sharesdk.ShareManager;
import com.velriro.lxq.manager.exteranal.sharesdk.SharePopup;
import com.velriro.lxq.manager.utils.BitmapUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.QrCodeEncoder;
import com.google.zxing.WriterException;

import java.util.Date;

final class NewsShareCallback implements SharePopup.ShareInfoListener {
	final StringWebActivity activity;

	NewsShareCallback(StringWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShareInfo(InfoItem item) {
		if (activity.bundleBean.getType() == 8) {
			// 取餐厅预览的参数
			ShareManager.fillShopParams(activity, activity.appContext.getCurrentShop(), item);
		} else {
			// 取资讯预览的参数
			NewsBean bean = (NewsBean) activity.bundleBean.getmBean();
			// A bundle without a news bean leaves the item unchanged.
			if (bean != null) {
				String path = CommonUtils.mUtils.getHTTP_LXQ_Share_sjzx(bean.getId() + "", bean.getShopId());
				item.width = DensityUtils.dpToPx(activity.appContext, 120.0F);
				// The image box is 4:3; for example, 120 dp at density 2 gives a width of 240 px
				// and a height of 180 px.
				item.height = item.width * 3 / 4;
				item.bannerType = -1;
				item.keyId = activity.bundleBean.getId() + "";
				item.title = activity.bundleBean.getTitle();
				item.content = activity.resources.getString(R.string.txt_share_kk_p, "资讯");
				item.time = CommonUtils.mUtils.getData(new Date());
				item.commentCount = null;
				item.sourceFrom = activity.getResources().getString(R.string.app_name);
				// imageType is set before encoding, so if encoding throws, the item keeps type 2
				// with no new bitmap, and the fields after the catch are still filled.
				try {
					// QR code of the share link as the image
					item.imageType = 2;
					item.bitmapImage = BitmapUtils.toBitmap(QrCodeEncoder.encodeQrCode(path, 300));
				} catch (WriterException e) {
					e.printStackTrace();
				}
				item.userName = null;
				// The share link serves as both the source URL and the head path.
				item.sourceUrl = path;
				item.headPath = path;
			}
		}
	}
}
