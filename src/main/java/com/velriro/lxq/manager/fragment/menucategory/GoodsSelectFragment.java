/*
 * Paged list screen where the user picks goods to assign to a menu category. The base list
 * fragment calls requestData for each page and hands the response to parseResult.
 * GoodsItemClickListener2 and GoodsAdapter2 share selectedGoods, which maps goods id to item.
 * getData2 sends the whole selection in one post, and MessageHandler receives the reply through
 * handler. On success the reply shows a dialog, and its positive button finishes the activity.
 */
package com.velriro.lxq.manager.fragment.menucategory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class GoodsSelectFragment extends BaseListFragment<Commonbean> implements ISimpleDialogListener {
   /**
    * Package-private so GoodsItemClickListener2 can look up tapped rows and trigger a redraw.
    */
   AbsCommonAdapter<Commonbean> goodsAdapter;
   private int categoryType;
   /**
    * Target category id taken from the bundle bean's arg1. getData2 requires it, and requestData
    * sends it as a filter when it is not empty.
    */
   private String cateId = null;
   private BundleBean bundleBean;
   private WeakHandler handler;
   /**
    * Created in initViews. SparseArray keeps its keys sorted, so getData2 emits the ids in
    * ascending order whatever order they were tapped in.
    */
   SparseArray<Commonbean> selectedGoods = null;

   public GoodsSelectFragment() {
      // The assignment reply from getData2 arrives here and goes to MessageHandler; requestData is
      // instead given its handler by the caller.
      this.handler = new WeakHandler(new MessageHandler(this));
   }

   void showResultDialog(String message) {
      // The dialog targets this fragment with request code 5001, so its positive button is routed
      // to onPositiveButtonClicked.
      SimpleDialogFragment.createBuilder(this.activity, this.getChildFragmentManager()).setCancelableOnTouchOutside(false).setTitle("提示").setMessage(message).setPositiveButtonText("确定").setCancelableOnTouchOutside(false).setTargetFragment(this, 5001).show();
   }

   public static Fragment newInstance(int type, BaseBean bean) {
      GoodsSelectFragment fragment = new GoodsSelectFragment();
      Bundle arguments = new Bundle();
      arguments.putInt("type", type);
      if(bean != null) {
         arguments.putSerializable("bean", bean);
      }

      fragment.setArguments(arguments);
      return fragment;
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      bundle = this.getArguments();
      if(bundle != null) {
         // A missing type is read as -1.
         this.categoryType = bundle.getInt("type", -1);
         // The cast needs a BundleBean; with no bean, cateId stays null and getData2 refuses to
         // submit.
         this.bundleBean = (BundleBean)bundle.getSerializable("bean");
         if(this.bundleBean != null) {
            this.cateId = this.bundleBean.getArg1();
         }
      }

   }

   @Override
   public final View createView(LayoutInflater inflater, ViewGroup container) {
      return inflater.inflate(R.layout.common_pull_listview, container, false);
   }

   @Override
   public final void initViews() {
      this.tipHelper = this.createTipHelper();
      this.selectedGoods = new SparseArray();
   }

   @Override
   public final void initListeners() {
      this.listView.setOnItemClickListener(new GoodsItemClickListener2(this));
   }

   @Override
   public final ListAdapter createAdapter() {
      int size = DensityUtils.dpToPx(this.context, 76.0F);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
      params.setMargins(0, DensityUtils.dpToPx(this.context, 8.0F), 0, 0);
      this.goodsAdapter = new GoodsAdapter2(this, this.context, params);
      return this.goodsAdapter;
   }

   @Override
   public final boolean isLoadMoreEnabled() {
      return true;
   }

   @Override
   public final void requestData(WeakHandler handler, int pageNo, int what) {
      // The page size of 20 must match the threshold in parseResult, which treats any shorter page
      // as the last one.
      List params = new LinkedList();
      params.add(new BasicNameValuePair("shopId", "" + this.appContext.getShopId()));
      params.add(new BasicNameValuePair("pageNo", String.valueOf(pageNo)));
      params.add(new BasicNameValuePair("pageSize", "20"));
      params.add(new BasicNameValuePair("status", "1"));
      params.add(new BasicNameValuePair("order", "0,0"));
      if(!CommonUtils.mUtils.isEmptys(this.cateId)) {
         params.add(new BasicNameValuePair("cateId", this.cateId));
      }

      this.imageHelper.getByKey("shopapp_shopGoodsNoCateList", handler, params, GetResult.class, what);
   }

   @Override
   public final void loadInitialData() {
   }

   @Override
   public final Object parseResult(GetResult result, boolean isLoadMore) {
      String message = null;
      ResultObj resultObj = result.getResultObj();
      if(resultObj != null) {
         List<Commonbean> goodsList = resultObj.getGoodsList();
         if(goodsList != null) {
            int size = goodsList.size();
            if(size > 0) {
               if(size < 20) {
                  message = "已加载全部！";
               }

               this.goodsAdapter.addData(goodsList, isLoadMore);
               return message;
            }

            message = "已加载全部！";
         }
      }

      if(isLoadMore) {
         message = "已加载全部！";
      } else {
         // isLoadMore is false in this branch, so clearData always receives true here.
         this.goodsAdapter.clearData(!isLoadMore);
         if(this.tipHelper != null) {
            this.tipHelper.showMessage("暂无可选菜品", 0);
         }
      }

      return message;
   }

   @Override
   public final void setRefreshing(boolean refreshing) {
      this.goodsAdapter.clearData(refreshing);
   }

   @Override
   public final View createHeaderView() {
      return null;
   }

   @Override
   public final Object getData2() {
      Object result;
      // With no category id, this toasts and returns false. With a category but no selection, it
      // toasts and falls back to the base result.
      if(this.bundleBean != null && !TextUtils.isEmpty(this.cateId)) {
         if(this.selectedGoods != null && this.selectedGoods.size() > 0) {
            // Selected goods ids are sent joined by "::".
            StringBuilder goodsIds = new StringBuilder();
            int size = this.selectedGoods.size();

            // For example, selected ids 3, 8 and 15 become "3::8::15".
            for(int i = 0; i < size; ++i) {
               int goodsId = this.selectedGoods.keyAt(i);
               if(i != 0) {
                  goodsIds.append("::");
               }

               goodsIds.append(goodsId);
            }

            if(goodsIds.length() > 0) {
               List params = new LinkedList();
               params.add(new BasicNameValuePair("goodsCateId", this.cateId));
               params.add(new BasicNameValuePair("goodsIds", goodsIds.toString()));
               // The what value 11 matches MessageHandler's case 11, which shows the success
               // dialog or the server's message.
               this.imageHelper.postByKey("shopapp_setGoodsCate", this.handler, params, GetResult.class, 11);
               result = super.getData2();
               return result;
            }
         }

         ToastUtils.show(this.context, "请先选择菜品");
         result = super.getData2();
      } else {
         ToastUtils.show(this.context, "请先选择分类分组");
         result = false;
      }

      return result;
   }

   @Override
   public final void onPositiveButtonClicked(int requestCode) {
      // Closes the screen once the user acknowledges the dialog from showResultDialog.
      this.activity.finish();
   }

   @Override
   public final void onNegativeButtonClicked(int requestCode) {
   }

   @Override
   public final void onNeutralButtonClicked(int requestCode) {
   }
}
