/*
 * Turns the result of the activity-detail request into EventInputFragment's form. Codes 10, 12,
 * 13, 14 and 20 each pick a fixed error text. Code 11 carries a GetResult: result code 1 fills the
 * form from the returned detail, and any other code shows the server's message. The dialog is
 * dismissed for every message, and a toast appears only when some text was picked.
 */
package com.velriro.lxq.manager.fragment.event;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.ActivityBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.ToastUtils;

final class DetailLoadHandler implements Handler.Callback {
    final EventInputFragment owner;

    DetailLoadHandler(EventInputFragment eventInputFragment) {
        this.owner = eventInputFragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        GetResult re;
        ActivityBean bean;
        String retrunMsg = null;
        switch (msg.what) {
            case 10:
                retrunMsg = "可能网络有异常！";
                break;
            case 11:
                // Code 11 expects a GetResult in msg.obj, and its result code selects between
                // filling the form and the server's message.
                re = (GetResult) msg.obj;
                switch (re.getResultCode()) {
                    case 1:
                        if (re != null) {
                            ResultObj obj = re.getResultObj();
                            if (obj != null) {
                                bean = obj.getShopThematicDetail();
                                if (bean != null) {
                                    final EventInputFragment owner = this.owner;
                                    // When the detail has a picture, it is shown and mainPhoto,
                                    // created on first need, is marked as remote and not yet
                                    // uploaded, with the detail's name, id and shop id; without a
                                    // picture mainPhoto keeps its previous state.
                                    if (!CommonUtils.mUtils.isEmptys(bean.getPic())) {
                                        ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_SJURL(bean.getPic(), bean.getShopId()), owner.picView);
                                        if (owner.mainPhoto == null) {
                                            owner.mainPhoto = new PhotoBean();
                                        }
                                        owner.mainPhoto.setUpload(false);
                                        owner.mainPhoto.setLocal(false);
                                        owner.mainPhoto.setPhotoName(bean.getPic());
                                        owner.mainPhoto.setId(bean.getId());
                                        owner.mainPhoto.setShopId(bean.getShopId());
                                    }
                                    owner.titleEdit.setText(bean.getTitle());
                                    owner.dateText.setText(CommonUtils.mUtils.getData(bean.getStartTime()) + "至" + CommonUtils.mUtils.getData(bean.getEndTime()));
                                    owner.descEdit.setText(bean.getIntroduction());
                                    if (!CommonUtils.mUtils.isEmptys(bean.getRule())) {
                                        owner.detailEdit.setText(bean.getRule());
                                    }
                                    // Both times must parse as longs, or NumberFormatException
                                    // propagates out of handleMessage; the parsed values are
                                    // stored and then formatted into dateText.
                                    owner.endDate = Long.parseLong(bean.getEndTime());
                                    owner.startDate = Long.parseLong(bean.getStartTime());
                                    owner.dateText.setText(CommonUtils.mUtils.getData(owner.startDate) + "至" + CommonUtils.mUtils.getData(owner.endDate));
                                    owner.descEdit.setText(bean.getIntroduction());
                                    // People count and times per day are filled only for type 1
                                    // activities.
                                    if (bean.getType() == 1) {
                                        owner.peopleNumEdit.setText(bean.getPeopleNum());
                                        owner.timesPerDayEdit.setText(bean.getPersonTimes());
                                    }
                                    // Prizes are added in order until addPrizeIfValid returns
                                    // false; prize 6 is tried only when prizes 1 to 5 all returned
                                    // true.
                                    if (owner.addPrizeIfValid(bean.getPrizeName1(), bean.getPrizeNum1()) && owner.addPrizeIfValid(bean.getPrizeName2(), bean.getPrizeNum2()) && owner.addPrizeIfValid(bean.getPrizeName3(), bean.getPrizeNum3()) && owner.addPrizeIfValid(bean.getPrizeName4(), bean.getPrizeNum4()) && owner.addPrizeIfValid(bean.getPrizeName5(), bean.getPrizeNum5())) {
                                        owner.addPrizeIfValid(bean.getPrizeName6(), bean.getPrizeNum6());
                                    }
                                    // Probability photos are passed to addUploadedPhotos after all
                                    // the text fields are filled.
                                    owner.addUploadedPhotos(bean.getProbabilityPhotos());
                                }
                            }
                            break;
                        }
                        break;
                    default:
                        retrunMsg = re.getResultMsg();
                        break;
                }
                break;
            case 12:
                retrunMsg = "请求失败数据异常！";
                break;
            case 13:
                retrunMsg = "尚无数据！";
                break;
            case 14:
                retrunMsg = "解析数据异常！";
                break;
            case 20:
                retrunMsg = "还未选择或创建餐厅";
                break;
        }
        // The dialog is dismissed for every what value, including unknown ones that pick no text.
        this.owner.dismissDialog();
        if (!TextUtils.isEmpty(retrunMsg)) {
            com.velriro.lxq.manager.widget.ToastUtils.show(this.owner.context, retrunMsg);
        }
        // Returning false lets the Handler's own handleMessage also run.
        return false;
    }
}
