/*
 * Handles the messages from the shop-info request and updates the ShopManagerFragment with the
 * result. Codes 10, 12, 13, 14 and 20 only pick a toast text. Code 11 carries a GetResult: result
 * code 1 saves the shop through LoginHelper and then fills the fragment's views from the current
 * shop held by appContext, while any other result code shows the server's message. Along the way
 * it writes the fragment fields equipmentIds, categories and categoryCode, which the fragment
 * reads later. Every message ends by closing the fragment's dialog and, if a text was chosen,
 * showing it as a toast.
 */
package com.velriro.lxq.manager.fragment.category;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.CategoryAdapter;
import com.velriro.lxq.manager.bean.Categorytype;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.LoginHelper;
import com.velriro.lxq.manager.widget.MarqueTextView;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class ShopInfoHandler implements Handler.Callback {
    final ShopManagerFragment shopFragment;

    ShopInfoHandler(ShopManagerFragment shopFragment) {
        this.shopFragment = shopFragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // info stays null for a successful code 1 and for unknown what values, so no toast appears
        // in those cases.
        String info = null;
        switch (msg.what) {
            case 10:
                info = "可能网络有异常！";
                break;
            case 11:
                GetResult m = (GetResult) msg.obj;
                switch (m.getResultCode()) {
                    case 1:
                        // Saving must come first because the views are filled from
                        // appContext.getCurrentShop(), not directly from m.
                        LoginHelper.mHelp.saveShopMsg(m, this.shopFragment.context, this.shopFragment.appContext);
                        Commonbean local = this.shopFragment.appContext.getCurrentShop();
                        // With no current shop nothing is filled and, since info is null, nothing
                        // is shown.
                        if (local != null) {
                            this.shopFragment.nameEdit.setText(local.getShopName());
                            ImageLoaderUtil.displayWithOptionsAndStyle(CommonUtils.mUtils.getLXQ_SJURL(local.getLogo(), local.getId()), this.shopFragment.logoView, ShopManagerFragment.logoOptions);
                            this.shopFragment.aliasEdit.setText(local.getNickName());
                            this.shopFragment.tagEdit.setText(local.getTags());
                            MarqueTextView marqueTextView = this.shopFragment.serviceText;
                            String equipment = local.getEquipment();
                            // serviceStr stays null when equipment is empty, which clears the
                            // service text.
                            String serviceStr = null;
                            // Equipment is a comma-separated list of service ids, shown as joined labels
                            if (!CommonUtils.mUtils.isEmptys(equipment)) {
                                String[] services = equipment.split(",");
                                if (services != null && services.length > 0) {
                                    // equipmentIds is updated only when equipment is non-empty, so
                                    // an empty value keeps the earlier ids.
                                    this.shopFragment.equipmentIds = equipment;
                                    StringBuilder sb = new StringBuilder();
                                    int length = services.length;
                                    int i = 0;
                                    // Example: "1,3" becomes "电子券、停车场"; an id outside 1 to 4 adds
                                    // no label but still gets a separator, so "5,1" becomes
                                    // "、电子券".
                                    while (i < length) {
                                        if (Integer.parseInt(services[i]) == 1) {
                                            sb.append("电子券");
                                        }
                                        if (Integer.parseInt(services[i]) == 2) {
                                            sb.append("刷卡");
                                        }
                                        if (Integer.parseInt(services[i]) == 3) {
                                            sb.append("停车场");
                                        }
                                        if (Integer.parseInt(services[i]) == 4) {
                                            sb.append("免费WIFI");
                                        }
                                        // The separator is added after every entry except the
                                        // last.
                                        if (i < length - 1) {
                                            sb.append("、");
                                        }
                                        i++;
                                    }
                                    serviceStr = sb.toString();
                                }
                            }
                            marqueTextView.setText(serviceStr);
                            this.shopFragment.descEdit.setText(local.getIntro());
                            // The count shown is the number of top-level categories; a null list
                            // shows 0.
                            if (local.getShopCateList() != null) {
                                this.shopFragment.categoryText.setText(String.format("已设置%1$s个", new Object[]{"" + local.getShopCateList().size()}));
                            } else {
                                this.shopFragment.categoryText.setText(String.format("已设置%1$s个", new Object[]{"0"}));
                            }
                            // Called for its effect on the fragment's categories and categoryCode;
                            // its return value is always null.
                            buildCategoryCodes(local.getShopCateList());
                            // The branch count is formatted into the txt_add_shop_num string
                            // resource.
                            this.shopFragment.otherShopNumText.setText(this.shopFragment.resources.getString(R.string.txt_add_shop_num, new Object[]{local.getShopBranchCounts()}));
                            break;
                        }
                        break;
                    default:
                        info = m.getResultMsg();
                        break;
                }
                break;
            case 12:
                info = "请求失败数据异常！";
                break;
            case 13:
                info = "尚无数据！";
                break;
            case 14:
                info = "解析数据异常！";
                break;
            case 20:
                info = "还未选择或创建餐厅";
                break;
        }
        // The dialog is dismissed for every message, including unknown what values.
        this.shopFragment.dismissDialog();
        if (!TextUtils.isEmpty(info)) {
            ToastUtils.showToast(this.shopFragment.context, info);
        }
        // Returning false tells the Handler the message was not fully consumed, so the Handler's
        // own handleMessage also runs.
        return false;
    }

    // Collects each category with its first sub-category and joins their ids as "id,subId,..."
    private String buildCategoryCodes(List<Categorytype> mList) {
        // A null or empty list leaves categories and categoryCode untouched.
        if (mList != null && mList.size() > 0) {
            StringBuilder mCodeBuilder = new StringBuilder();
            // The list is created on first use, and items are appended to whatever it already
            // holds.
            if (this.shopFragment.categories == null) {
                this.shopFragment.categories = new ArrayList();
            }
            for (Categorytype bean : mList) {
                CategoryAdapter.CategoryItem item = new CategoryAdapter.CategoryItem();
                // level holds the category's id and code its name, while the item's id and name
                // come only from the first sub-category.
                item.level = bean.getId();
                item.code = bean.getName();
                item.setId(((Categorytype) bean.getShopCates().get(0)).getId());
                item.name = ((Categorytype) bean.getShopCates().get(0)).getName();
                this.shopFragment.categories.add(item);
                mCodeBuilder.append(item.level);
                mCodeBuilder.append(",");
                mCodeBuilder.append(item.getId());
                mCodeBuilder.append(",");
            }
            // Drops the trailing comma, e.g. category 5 with sub-category 12 and category 7 with
            // sub-category 30 build "5,12,7,30," and give "5,12,7,30".
            int len = mCodeBuilder.length();
            if (len > 0) {
                this.shopFragment.categoryCode = mCodeBuilder.substring(0, len - 1);
            }
            // Logs the resulting code through the fragment's toastUtil.
            this.shopFragment.toastUtil.log("category_code--" + this.shopFragment.categoryCode);
        }
        return null;
    }
}
