/*
 * Edits one limited-time sale. It loads the sale's detail from the server, draws dated groups of
 * time-slot tiles, lets the user toggle tiles and pick a goods item, and then posts price,
 * quantity and the chosen slots, or deletes the sale after a confirmation dialog. onCreate reads
 * the DiscountSale argument and initEvent requests its detail through detailCallback. The callback
 * objects each receive this fragment, which exposes package-level showGroupedBatches,
 * updateGoodsView and clearSelections. Tile clicks fill selectedTimers and selectedBatches, which
 * the commit handler joins into request parameters. initView and initListener must both run before
 * any tile is built, because disableEditing touches the edit fields and deleteButton.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.DiscountSale;
import com.velriro.lxq.manager.bean.LimitimeBean;
import com.velriro.lxq.manager.bean.TimerBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.TextStyler;
import com.velriro.lxq.manager.widget.FlowLayout;
import com.velriro.lxq.manager.widget.ToastUtils;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 限时抢购界面
 */
public final class LimitimeInputFragment extends BaseFragment2 implements View.OnClickListener, ISimpleDialogListener {

    // view
    private FlowLayout    timesContainer;

    /**
     * Assigned in initListener rather than initView, and hidden by disableEditing once a running
     * or finished slot is shown.
     */
    private Button        deleteButton;
    /**
     * Only hidden, in updateGoodsView; nothing here makes it visible again.
     */
    private ImageView     addSelIcon;

    EditText priceEdit;
    EditText numberEdit;

    ViewStub                    goodsStub;
    RelativeLayout.LayoutParams goodsLayoutParams;
    ImageView                   goodsImage;
    TextView                    goodsNameText;
    TextView                    goodsPriceText;
    /**
     * Only read here, in disableEditing, which checks it for null before disabling it.
     */
    RelativeLayout              goodsLayout;
    ViewStub                    selectStub;
    
    /**
     * Built once on the first tile and then shared by every tile, so the width is computed from
     * the screen width only once.
     */
    private ViewGroup.MarginLayoutParams timeItemParams;
    /**
     * Shared by every date row and built lazily on the first row, like timeItemParams.
     */
    private ViewGroup.MarginLayoutParams batchItemParams;
    
    // data
    private SparseArray<TimerBean>    selectedTimers  = null;
    /**
     * Both maps toggle membership on each tile tap: an absent key is added and a present key is
     * removed. They stay null until the first tap and are emptied when a new goods item is picked.
     */
    private SparseArray<LimitimeBean> selectedBatches = null;
    /**
     * Set only in onActivityResult, and the commit handler refuses to post while it is null.
     */
    Commonbean                        selectedGoods;

    /**
     * Set when the goods picker opens and never reset here, so every detail load after a pick
     * leaves editing enabled.
     */
    private boolean goodsPicking;

    /**
     * Taken from the "bean" argument; requestDetail and the commit handler read its id.
     */
    DiscountSale         discountSale;
    /**
     * -1 means no goods item has been picked, and the commit handler sends goodsModelId only when
     * the value is 0 or more.
     */
    private int          goodsModelId = -1;
    
    /**
     * A null bean leaves the "bean" key out of the bundle, so onCreate then reads null into
     * discountSale.
     */
    public static Fragment newInstance(BaseBean bean) {
        Fragment fragment = new LimitimeInputFragment();
        Bundle bundle = new Bundle();
        if (bean != null) {
            bundle.putSerializable("bean", bean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (null != args) {
            discountSale = (DiscountSale) args.getSerializable("bean");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.limitime_add_input, container, false);
    }

    /**
     * Both hint texts are styled the same way: grey 0xffd9d9d9 as the text colour and black as the
     * highlight colour for the parts marked by "<>".
     */
    @Override
    public final void initView() {
        timesContainer = (FlowLayout) rootView.findViewById(R.id.linLay_times);

        TextView tvSelHint = (TextView) rootView.findViewById(R.id.tv_selHint);
        TextView tvRuleHint = (TextView) rootView.findViewById(R.id.tv_ruleHint);

        TextStyler ts1 = TextStyler.from(getString(R.string.limit_sel_hint)).markBetween("<>");
        ts1.textColor = 0xffd9d9d9;
        ts1.highlightColor = Color.BLACK;
        tvSelHint.setText(ts1.build());

        TextStyler ts2 = TextStyler.from(getString(R.string.limit_times_hint)).markBetween("<>");
        ts2.textColor = 0xffd9d9d9;
        ts2.highlightColor = Color.BLACK;
        tvRuleHint.setText(ts2.build());

        priceEdit = (EditText) rootView.findViewById(R.id.edt_price);
        numberEdit = (EditText) rootView.findViewById(R.id.edt_number);
        addSelIcon = (ImageView) rootView.findViewById(R.id.iv_add_sel);

        AppTools.tools.setPricePoint(priceEdit);
    }

    @Override
    public final void initListener() {
        rootView.findViewById(R.id.btn_commit).setOnClickListener(this);

        deleteButton = (Button) rootView.findViewById(R.id.btn_commit_del);
        // Visible by default; disableEditing hides it again when any slot has status 0 or 1.
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public final void initEvent() {
        // The first load passes picking as false, so only discountSaleId is sent.
        requestDetail(discountSale, false);
    }

    /**
     * Each call shows the loading indicator and sends discountSaleId, for example id 12 as "12".
     * The result goes to detailCallback.
     */
    private void requestDetail(DiscountSale target, boolean picking) {
        showLoading(null);
        List<OkHttpUtils.Param> params = new ArrayList<>();
        params.add(new OkHttpUtils.Param("discountSaleId", target.getId() + ""));

        // After a pick, onActivityResult has already stored the new goods on target, so this sends
        // that goods item's model id.
        if (picking) {
            params.add(new OkHttpUtils.Param("goodsModelId", target.getGoods().getModelId() + ""));
        }

        getRequest("discountSaleDetail", params, detailCallback, this);
    }

    SimpleResultCallback detailCallback = new DetailCallback(this);

    final void showGroupedBatches(LinkedHashMap<String, List<LimitimeBean>> groupedList) {
        // A null or empty map returns before removeAllViews, so the tiles already on screen stay
        // in place.
        if (groupedList == null || groupedList.size() <= 0) return;

        if (timesContainer == null) return;

        // 清除原视图对象
        timesContainer.removeAllViews();

        // 逐组添加视图
        for (Map.Entry<String, List<LimitimeBean>> next : groupedList.entrySet()) {
            // The date key is parsed with dateFormater2 and its day of the week is appended to the
            // row text.
            String date = next.getKey();
            // 添加分组日期行
            TextView dateItem = new TextView(context);
            dateItem.setSingleLine();
            dateItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            dateItem.setTextColor(Color.BLACK);
            if (batchItemParams == null) {
                batchItemParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int bottomMargin = DensityUtils.dpToPx(context, 4);
                int leftMargin = DensityUtils.dpToPx(context, 10);
                batchItemParams.bottomMargin = bottomMargin;
                batchItemParams.leftMargin = leftMargin;
            }
            dateItem.setLayoutParams(batchItemParams);

            long adjustDate = CommonUtils.mUtils.stringToLong(date, CommonUtils.mUtils.dateFormater2);
            String dayOfWeek = CommonUtils.mUtils.getWeek(adjustDate);

            dateItem.setText(date + " " + dayOfWeek);

            timesContainer.addView(dateItem);

            // 添加同一组下的实际数据行
            addTimeItems(next.getValue());
        }
    }

    /**
     * 添加限时时段视图对象项
     */
    private void addTimeItems(List<LimitimeBean> list) {
        if (list != null) {
            int size = list.size();
            TimerBean times;
            for (LimitimeBean bean : list) {
                // The view is inflated without attaching it, and it is added only when the bean
                // has a sale time.
                View item = inflater.inflate(R.layout.limit_times_item, timesContainer, false);
                if (timeItemParams == null) {
                    // Half the screen minus 14dp fits two tiles per row. For example, on a 1080px
                    // screen at density 3, the width is 540 − 42 = 498px. The margins add 24 + 12
                    // = 36px, giving 534px per tile and 1068px for two.
                    int width = AppContext.getScreenWidth() / 2 - DensityUtils.dpToPx(context, 14);
                    timeItemParams = new ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    timeItemParams.leftMargin = DensityUtils.dpToPx(context, 8);
                    timeItemParams.rightMargin = DensityUtils.dpToPx(context, 4);
                    timeItemParams.bottomMargin = DensityUtils.dpToPx(context, 6);
                }
                item.setLayoutParams(timeItemParams);
                
                TextView textView = (TextView) item.findViewById(R.id.tv_timesOne);
                // Kept hidden until a sale time is found, so beans without one leave no visible
                // tile.
                textView.setVisibility(View.GONE);
                ImageView ivSel = (ImageView) item.findViewById(R.id.vstub_OneSel);
                ivSel.setVisibility(View.GONE);

                // Status 0 and 1 disable the tile and lock the form. Status 2 starts with its tick
                // shown. Status -1 disables the tile without locking the form. Any other value
                // stays tappable with no tick.
                int status = bean.getStatus();
                if (status == 0) {//0 disable
                    textView.setBackgroundResource(R.drawable.btn_shap_limitime_over);
                    textView.setEnabled(false);

                    disableEditing();
                } else if (status == 1) {//1 disable
                    textView.setEnabled(false);
                    textView.setBackgroundResource(R.drawable.btn_shap_limitime_underway);

                    disableEditing();
                } else if (status == 2) {//2 selected
                    textView.setBackgroundResource(R.drawable.limitime_item_sel);
                    ivSel.setVisibility(View.VISIBLE);
                } else if (status == -1) {//-1 disable and no selected
                    textView.setBackgroundResource(R.drawable.btn_shap_limitime_over);
                    textView.setEnabled(false);
                } else {//other enableable
                    textView.setBackgroundResource(R.drawable.limitime_item_sel);
                    ivSel.setVisibility(View.GONE);
                }

                times = bean.getSaleTime();
                if (times != null) {
                    textView.setVisibility(View.VISIBLE);
                    // The TimerBean keeps the tick view so a later tap can flip it. Its selected
                    // flag starts from the tick visibility, so only status 2 starts as selected.
                    times.setIvSel(ivSel);
                    times.setIsSel(ivSel.getVisibility() == View.VISIBLE);
                    // onClick reads this tag back to find the bean behind the tapped tile.
                    textView.setTag(bean);

                    String openTime = times.getOpenTime();
                    String closeTime = times.getCloseTime();

                    // Both ends are formatted with mDateFormat_Hm and joined as "open - close".
                    String openTimeStr = CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_Hm, openTime);
                    String closeTimeStr = CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_Hm, closeTime);
                    String content = String.format("%1$s - %2$s", openTimeStr, closeTimeStr);

                    textView.setText(content);
                    textView.setOnClickListener(this);

                    timesContainer.addView(item);
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The checks run in order: goods chosen, price present, price range, price not
                // above the original, quantity present, quantity range. The first failure shows a
                // toast and stops.
                if (selectedGoods == null) {
                    ToastUtils.show(context, "请选择一个菜品内容");
                    return;
                }

                // price
                String priceStr = priceEdit.getText().toString();
                if (CommonUtils.mUtils.isEmptys(priceStr)) {
                    ToastUtils.show(context, "请填写抢购价");
                    return;
                }
                float price = Float.parseFloat(priceStr);
                // For example, 12.5 passes, while -1 or 10000000 is rejected.
                if (price < 0f || price > 9999999.99) {
                    ToastUtils.show(context, "抢购价范围0-9999999.99");
                    return;
                }

                // The original price comes from the picked goods' model price string. A sale price
                // of 12 against an original of 10 is rejected.
                float originPrice = Float.parseFloat(selectedGoods.getModelPrice());
                if (price > originPrice) {
                    ToastUtils.show(context, "抢购价不能高于原价");
                    return;
                }

                // number
                String numberStr = numberEdit.getText().toString();
                if (CommonUtils.mUtils.isEmptys(numberStr)) {
                    ToastUtils.show(context, "请填写抢购数量");
                    return;
                }
                int number = Integer.parseInt(numberStr);
                // 0 and 10000 are rejected; 1 through 9999 pass.
                if (number <= 0 || number > 9999) {
                    ToastUtils.show(context, "抢购数量范围1-9999");
                    return;
                }

                List<OkHttpUtils.Param> params = new ArrayList<>();
                params.add(new OkHttpUtils.Param("discountSaleId", discountSale.getId() + ""));
                params.add(new OkHttpUtils.Param("price", priceStr));
                params.add(new OkHttpUtils.Param("allNum", numberStr));

                if (goodsModelId >= 0) {
                    params.add(new OkHttpUtils.Param("goodsModelId", goodsModelId + ""));
                }

                // times
                StringBuilder timerString = joinSelectedTimes();

                // An empty join, meaning no slot is tracked, leaves saleTimes out of the request.
                if (timerString.length() > 0) {
                    params.add(new OkHttpUtils.Param("saleTimes", timerString.toString()));
                }

                // batches
                StringBuilder batchesString = joinSelectedBatches();

                if (batchesString.length() > 0) {
                    params.add(new OkHttpUtils.Param("saleBatches", batchesString.toString()));
                }

                showLoading("提交数据...");
                // The update result is handled by batchCallback.
                postRequest("updateSaleBatches", params, batchCallback, this);
                break;
            case R.id.btn_commit_del:
                // Target request code 1 is the case that onPositiveButtonClicked handles.
                SimpleDialogFragment.createBuilder(activity, getChildFragmentManager())
                        .setTitle("是否确定要删除")
                        .setPositiveButtonText("确定")
                        .setNegativeButtonText("取消")
                        .setTargetFragment(this, 1)
                        .setTag("goods-tag")
                        .show();
                break;
            case R.id.iv_add_sel:
            case R.id.relay_goodSel:
                // 跳转到商品选择界面
                goodsPicking = true;
                
                BundleBean bundle = new BundleBean();
                bundle.setType(98);
                if (selectedGoods != null) {
                    bundle.setmBean(selectedGoods);
                }
                // onActivityResult accepts only request code 888 with RESULT_OK.
                openActivityForResultWithBundle(ShopManagerActivity.class, bundle);
                break;
            case R.id.tv_timesOne:
                LimitimeBean limitimeBean = (LimitimeBean) view.getTag();
                // With no sale loaded, the tap is ignored before any state changes.
                if (null == discountSale)
                    return;

                TimerBean timerBean = limitimeBean.getSaleTime();
                // The tick and the flag flip together. Map membership below is toggled separately
                // by key.
                boolean isSel = !timerBean.isSel();
                timerBean.getIvSel().setVisibility(isSel ? View.VISIBLE : View.GONE);
                timerBean.setIsSel(isSel);

                // A bean with id 0 is tracked by its sale time's id in selectedTimers; any other
                // bean is tracked by its own id in selectedBatches.
                if (limitimeBean.getId() == 0) {
                    if (selectedTimers == null) selectedTimers = new SparseArray<>();
                    TimerBean bean = selectedTimers.get(timerBean.getId());
                    if (bean == null) {
                        selectedTimers.put(timerBean.getId(), timerBean);
                    } else {
                        selectedTimers.remove(timerBean.getId());
                    }
                } else {
                    if (selectedBatches == null) selectedBatches = new SparseArray<>();
                    LimitimeBean bat = selectedBatches.get(limitimeBean.getId());
                    if (bat == null) {
                        selectedBatches.put(limitimeBean.getId(), limitimeBean);
                    } else {
                        selectedBatches.remove(limitimeBean.getId());
                    }
                }
                break;
            default:
                break;
        }
    }

    SimpleResultCallback batchCallback = new ModifyCallback(this);

    @NonNull
    private StringBuilder joinSelectedTimes() {
        StringBuilder timerString = new StringBuilder();
        if (selectedTimers != null) {
            TimerBean timerBean;
            
            int size = selectedTimers.size();
            for (int i = 0; i < size; i++) {
                if (i != 0) {
                    timerString.append("&&");
                }
                
                int key = selectedTimers.keyAt(i);
                timerBean = selectedTimers.get(key);
                timerString.append(timerBean.getId());
            }
        }
        return timerString;
    }

    @NonNull
    private StringBuilder joinSelectedBatches() {
        StringBuilder batchesString = new StringBuilder();
        if (selectedBatches != null) {
            LimitimeBean batchBean;
            
            int size = selectedBatches.size();
            for (int i = 0; i < size; i++) {
                if (i != 0) {
                    batchesString.append("&&");
                }
                int key = selectedBatches.keyAt(i);
                batchBean = selectedBatches.get(key);
                batchesString.append(batchBean.getId());
            }
        }
        return batchesString;
    }

    /**
     * The goods row from the detail takes the place of the add icon.
     */
    final void updateGoodsView() {
        addSelIcon.setVisibility(View.GONE);
    }

    private void disableEditing() {
        // While a goods pick is in progress nothing is locked. Nothing in this file re-enables the
        // fields once they are locked.
        if (!goodsPicking) {
            priceEdit.setFocusable(false);
            priceEdit.setFocusableInTouchMode(false);
            numberEdit.setFocusable(false);
            numberEdit.setFocusableInTouchMode(false);
            priceEdit.setEnabled(false);
            numberEdit.setEnabled(false);
            deleteButton.setVisibility(View.GONE);

            if (goodsLayout != null) {
                goodsLayout.setEnabled(false);
            }
        }
    }

    @Override
    public final void onPositiveButtonClicked(int requestCode) {
        // Code 1 comes from the delete dialog. Deletion posts status "-1" for the sale, and the
        // result goes to statusCallback.
        switch (requestCode) {
            case 1:
                if (discountSale != null) {
                    List<OkHttpUtils.Param> params = new ArrayList<>();
                    params.add(new OkHttpUtils.Param("discountSaleId", discountSale.getId() + ""));
                    params.add(new OkHttpUtils.Param("status", "-1"));
                    postRequest("updateDiscountSaleStatus", params, statusCallback, this);
                }
                break;
        }
    }

    SimpleResultCallback statusCallback = new DeleteCallback(this);

    /**
     * 清空时段和批次的选择状态对象
     */
    final void clearSelections() {
        // Only the maps are emptied; the tiles are rebuilt by the next detail load.
        if (selectedTimers != null) {
            selectedTimers.clear();
        }
        if (selectedBatches != null) {
            selectedBatches.clear();
        }
    }

    @Override
    public final void onNegativeButtonClicked(int requestCode) {

    }
    
    @Override
    public final void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            // A null intent is ignored, so the previous goods item and model id are kept.
            if (data != null) {
                selectedGoods = (Commonbean) data.getSerializableExtra("bean");
                goodsModelId = selectedGoods.getModelId();

                // Old selections belong to the previous goods item's slots, so they are dropped
                // before the new detail arrives.
                clearSelections();

                // requestDetail with picking set to true reads the model id from discountSale's
                // goods, so the goods must be set first.
                discountSale.setGoods(selectedGoods);
                requestDetail(discountSale, true);
            }
        }
    }
}
