/*
 * Fills AddActivityFragment2's form from an activity detail returned by a request. The main
 * picture, title, date range, introduction, rule, person times, up to six prizes, the first gift
 * box and the integral photos are copied into the owner's views and fields. mainPhoto is marked as
 * a remote photo that is not yet uploaded.
 */
package com.velriro.lxq.manager.fragment.event;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.MarqueTextView;

import java.util.List;

final class ThematicDetailBinder extends SimpleResultCallback {
    final AddActivityFragment2 owner;

    ThematicDetailBinder(AddActivityFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(ResultObj resultObj, int msgCode) {
        // A null result object or a missing detail leaves the form untouched; msgCode is never
        // read.
        if (resultObj != null) {
            ActivityBean detail = resultObj.getShopThematicDetail();
            if (detail != null) {
                AddActivityFragment2 owner = this.owner;
                // mainPhoto is created on first need and is changed only when the detail has a
                // picture.
                if (!CommonUtils.mUtils.isEmptys(detail.getPic())) {
                    ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_SJURL(detail.getPic(), detail.getShopId()), owner.picImgv);
                    if (owner.mainPhoto == null) {
                        owner.mainPhoto = new PhotoBean();
                    }
                    owner.mainPhoto.setUpload(false);
                    owner.mainPhoto.setLocal(false);
                    owner.mainPhoto.setPhotoName(detail.getPic());
                    owner.mainPhoto.setId(detail.getId());
                    owner.mainPhoto.setShopId(detail.getShopId());
                }
                owner.editText_title.setText(detail.getTitle());
                owner.dateTxt.setText(CommonUtils.mUtils.getData(detail.getStartTime()) + "至" + CommonUtils.mUtils.getData(detail.getEndTime()));
                owner.descedittext.setText(detail.getIntroduction());
                if (!CommonUtils.mUtils.isEmptys(detail.getRule())) {
                    owner.detialEdit.setText(detail.getRule());
                }
                // Long.parseLong throws NumberFormatException if either time is null or not a
                // plain number; the parsed values are kept in endDate and starDate on the owner.
                owner.endDate = Long.parseLong(detail.getEndTime());
                owner.starDate = Long.parseLong(detail.getStartTime());
                MarqueTextView marqueTextView = owner.dateTxt;
                long startTime = owner.starDate;
                long endTime = owner.endDate;
                marqueTextView.setText(CommonUtils.mUtils.getData(startTime) + "至" + CommonUtils.mUtils.getData(endTime));
                owner.descedittext.setText(detail.getIntroduction());
                owner.peopleNumEdit.setText(detail.getPersonTimes());
                // The && chain stops at the first prize for which addPrizeIfFilled returns false,
                // so prize 6 is tried only when prizes 1 to 5 all returned true.
                if (owner.addPrizeIfFilled(detail.getPrizeName1(), detail.getPrizeNum1()) && owner.addPrizeIfFilled(detail.getPrizeName2(), detail.getPrizeNum2()) && owner.addPrizeIfFilled(detail.getPrizeName3(), detail.getPrizeNum3()) && owner.addPrizeIfFilled(detail.getPrizeName4(), detail.getPrizeNum4()) && owner.addPrizeIfFilled(detail.getPrizeName5(), detail.getPrizeNum5())) {
                    owner.addPrizeIfFilled(detail.getPrizeName6(), detail.getPrizeNum6());
                }
                List<ActivityBean.RandomGiftSet> list = detail.getGiftboxes();
                // Only the first gift box is shown, and only when the list is non-empty and its
                // first entry is not null; chance and count are turned into strings by appending
                // an empty string.
                if (!(list == null || list.size() <= 0 || ((ActivityBean.RandomGiftSet) list.get(0)) == null)) {
                    ActivityBean.RandomGiftSet set = (ActivityBean.RandomGiftSet) list.get(0);
                    owner.giftIntegralEdit.setText(set.getChance() + "");
                    owner.giftNameEdit.setText(set.getGiftboxName());
                    owner.giftNumEdit.setText(set.getGiftboxNum() + "");
                }
                // Integral photos are passed to addNetPhotos last, after all the text fields are
                // filled.
                owner.addNetPhotos(detail.getIntegralPhotos());
            }
        }
    }
}
