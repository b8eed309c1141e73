/*
 * Supplies the four-entry action menu (edit, delete, share, preview) for a news item and builds
 * its share payload. When an entry is picked, the IntPairListener receives the position last
 * passed to deselect and the newly picked position. createShareListener fills an InfoItem from a
 * NewsBean. It uses the first photo's URL as the image when the news has photos, and otherwise a
 * QR code of the news share link. It also stores the bean, so getSelected returns it.
 */
package com.velriro.lxq.manager.fragment.news;

import android.content.Context;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.DefaultShareCallback;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.NewsBean;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.callback.IntPairListener;
import com.velriro.lxq.manager.exteranal.sharesdk.InfoItem;
import com.velriro.lxq.manager.utils.BitmapUtils;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.QrCodeEncoder;
import com.google.zxing.WriterException;

import java.util.Date;
import java.util.List;

public final class NewsShareMenu extends DefaultShareCallback {
	private String[] menuTitles = null;
	private int[] menuIcons = null;
	/**
	 * Starts at -1 and changes only through deselect, so select reports -1 as the first value
	 * until deselect has been called.
	 */
	private int selectedPosition = -1;
	private NewsBean news;
	private Context context;
	private IntPairListener listener;

	@Override public final Object getSelected(){ return news;}
	
	public NewsShareMenu(Context context, IntPairListener listener) {
		menuTitles = new String[] { "编辑", "删除", "分享", "预览" };
		menuIcons = new int[] { R.drawable.ic_dialog_edit, R.drawable.ic_dialog_delete,
				R.drawable.ic_dialog_share, R.drawable.ic_dialog_preview };
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final String[] getLabels() {
		return menuTitles;
	}

	@Override
	public final int[] getIndexes() {
		return menuIcons;
	}

	@Override
	public final void select(int position) {
        listener.onChanged(selectedPosition, position);
	}

	@Override
	public final void deselect(int position) {
		selectedPosition = position;
	}

	@Override public final void selectItem(Object obj) {
		this.news = (NewsBean) obj;
	}
	@Override
	public final int getCount() {
		// Returns 100 dp converted to pixels for the context's display density.
		return DensityUtils.dpToPx(context, 100.0F);
	}

	@Override
	public final InfoItem createShareListener(BaseBean bean, InfoItem info) {
		NewsBean news = (NewsBean) bean;
		this.news = news;
		// A null bean leaves info untouched, so a caller that passed null gets null back, and the
		// stored news becomes null.
		if (null != news) {
			if(null==info) info=new InfoItem();
			String http_lxjj = CommonUtils.mUtils.getHTTP_LXQ_Share_sjzx(news.getId() + "", news.getShopId());
			// Both dimensions get the same 120 dp size in pixels.
			info.height = info.width = DensityUtils.dpToPx(context, 120.0F);
			info.bannerType = -1;
			info.keyId = news.getId() + "";
			info.title = news.getTitle();
			info.content = context.getResources().getString(R.string.txt_share_kk_p, "公告");
			info.time = CommonUtils.mUtils.getData(new Date());
			info.commentCount = null;
			info.sourceFrom = context.getResources().getString(R.string.app_name);
			List<PhotoBean> photoList = news.getPhotoList();
			if (null != photoList && photoList.size() > 0) {
				// 1: single remote image
				info.imageType = 1;
				String editUrl = photoList.get(0).getPhotoName();
				String zoomUrl = CommonUtils.mUtils.getLXQ_SJURL(editUrl, news.getShopId());
				info.thumbnailUrl = zoomUrl;
				info.imageUrl = zoomUrl;
				info.addImageUrls(zoomUrl);
				info.addThumbnailUrls(zoomUrl);
			} else {
				// A WriterException is only printed, so imageType stays 2 while bitmapImage keeps
				// whatever value info already had.
				try {
					// 2: generated QR code bitmap of the share link
					info.imageType = 2;
					info.bitmapImage = BitmapUtils.toBitmap(QrCodeEncoder.encodeQrCode(http_lxjj, 300));
				} catch (WriterException e) {
					e.printStackTrace();
				}
			}
			info.userName = null;
			info.sourceUrl = http_lxjj;
			info.headPath = http_lxjj;
		}
		return info;
	}
}
