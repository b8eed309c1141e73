/*
 * Handles the reply to AdFragment's ad-list request. On result code 1 it adds one image address
 * per ad to the fragment's adList, built from a fixed host prefix plus the item's url field. It
 * then sizes the ad image view and shows the first entry. Any other code shows the server message
 * as a toast.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.bean.AdListBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;

/**
 * 类名：AdListCallback
 * 描述：广告列表回调类
 */
final class AdListCallback extends SimpleResultCallback {

    final AdFragment owner;

    AdListCallback(AdFragment _adFragment){
        owner = _adFragment;
    }

    /**
     * 广告数据获取成功回调
     */
    @Override
    public final void onSuccess(Object object, int what) {
        // A null result is ignored silently, with no toast and no change to the list.
        if(object == null)
            return;
        GetResult _result = (GetResult) object;
        switch (_result.getResultCode()){
            case 1:
                ResultObj _resultObj = ((GetResult) object).getResultObj();
                if(null != _resultObj){
                    List<AdListBean> _adListBeans = _resultObj.getAdList();
                    if(null != _adListBeans){
                        for(AdListBean ad : _adListBeans){
                            // Entries are only appended here, never cleared, so a later successful
                            // reply adds its addresses after the earlier ones.
                            owner.adList.add("http://pic.shop.example/ad/"+ad.getItemurl());
                        }
                        if(!owner.adList.isEmpty()){
                            owner.adImage.setLayoutParams(owner.layoutParams);
                            // The cast assumes adList holds strings; only index 0 is displayed,
                            // even when several ads arrive.
                            ImageLoaderUtil.displayDefault((String) owner.adList.get(0),owner.adImage);
                        }
                    }
                }
                break;
            default:
                ToastUtils.show(owner.context, _result.getResultMsg());
                break;
        }

    }

}
