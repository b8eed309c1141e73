/*
 * Handles the reply to GoodsSelectFragment's goods-to-category post. Each what code maps to a
 * toast text, or on success to a confirmation dialog plus two refresh broadcasts. Every message
 * ends by dismissing the fragment's loading dialog.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.widget.ToastUtils;

final class MessageHandler implements Handler.Callback {
   final GoodsSelectFragment fragment;

   MessageHandler(GoodsSelectFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean handleMessage(Message message) {
      String text = null;
      GetResult result;
      // obj is cast to GetResult only when it is present; case 11 expects a non-null result.
      if(message != null && message.obj != null) {
         result = (GetResult)message.obj;
      } else {
         result = null;
      }

      switch(message.what) {
      case 10:
         text = "可能网络有异常！";
         break;
      case 11:
         // Result code 1 means success; any other code shows the server's resultMsg instead.
         switch(result.getResultCode()) {
         case 1:
            this.fragment.showResultDialog("恭喜，添加分类分组成功");
            // Two local broadcasts tell receivers registered for these actions to refresh their
            // menu data.
            LocalBroadcastManager.getInstance(this.fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.menu.list"));
            LocalBroadcastManager.getInstance(this.fragment.context).sendBroadcast(new Intent("com.velriro.zjs.shopmanager.action.refresh.menu"));
            break;
         default:
            text = result.getResultMsg();
         }
         break;
      case 12:
         text = "请求失败数据异常！";
         break;
      case 13:
         text = "尚无数据！";
         break;
      case 14:
         text = "解析数据异常！";
         break;
      default:
         break;
      }

      this.fragment.dismissLoadingDialog();
      // On success, or for an unknown what code, text stays null and no toast appears.
      if(!TextUtils.isEmpty(text)) {
         ToastUtils.show(this.fragment.context, text);
      }

      // Returning false reports the message as not consumed under Handler.Callback rules.
      return false;
   }
}
