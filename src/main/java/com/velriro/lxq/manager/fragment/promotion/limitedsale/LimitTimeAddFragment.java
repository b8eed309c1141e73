/*
 * Screen for creating a limited-time sale. It loads time slots into a flow layout grouped by date,
 * lets the user pick goods in another activity and toggle slots, then validates price, quantity
 * and slots and posts them. Both slot requests answer through saleTimesCallback, which rebuilds
 * the layout with addTimeGroups and addTimeItems: the city-wide one in initEvent, and the
 * per-goods one after a goods pick. A slot tap updates both selectedTimes and the TimerBean's own
 * selection flag, and submit reads selectedTimes, goods and the two inputs. A successful save
 * broadcasts a refresh of all limited-time lists and closes the activity.
 */
package com.velriro.lxq.manager.fragment.promotion.limitedsale;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.bean.Commonbean;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.TimerBean;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.ui.ShopManagerActivity;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;
import com.velriro.lxq.manager.utils.TextStyler;
import com.velriro.lxq.manager.widget.FlowLayout;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 限时促销 - 添加
*/
public final class LimitTimeAddFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * 商品对象*/
    private Commonbean goods;
    /**
     * 已选择的限时抢购时间段*/
    private SparseArray<TimerBean> selectedTimes = null;
    /**
     * 抢购价 填写*/
    private EditText priceEdit;
    /**
     * 选择的商品图*/
    private ImageView selectImage;
    /**
     * 填入商品视图*/
    private ViewStub goodsStub;
    /**
     * 限时抢购时间段布局*/
    FlowLayout  timesLayout;
    /**
     * 视图的参数*/
    private RelativeLayout.LayoutParams goodsParams;
    /**
     * 填入商品图*/
    private ImageView goodsPic;
    /**
     * 填入商品名字*/
    private TextView goodsName;
    /**
     * 填入商品价格*/
    private TextView priceView;
    /**
     * 填入限时抢购时间段滚动布局内容布局项的参数*/
    private ViewGroup.MarginLayoutParams timeItemParams;
    /**
     * 日期标签的布局参数*/
    ViewGroup.MarginLayoutParams tagParams;
    /**
     * 抢购数量 填写*/
    private EditText numberEdit;

    public static Fragment newInstance() {
        return new LimitTimeAddFragment();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.limitime_add_input, container, false);
    }

    @Override
    public final void initView() {
       // The slot container is reused on every reload: addTimeGroups empties it before adding date
       // labels and slot items.
       timesLayout = (FlowLayout) rootView.findViewById(R.id.linLay_times);
        TextView selHint = (TextView) rootView.findViewById(R.id.tv_selHint);
        TextView rulesHint = (TextView) rootView.findViewById(R.id.tv_ruleHint);
        // Both hints are styled the same way. The string goes through markBetween with the "<>"
        // delimiters and gets grey text and black highlight colors. A new styler is built for the
        // second hint.
        TextStyler sb = TextStyler.from((CharSequence) getString(R.string.limit_sel_hint))
                .markBetween("<>");
        sb.textColor = 0xFFD9D9D9;
        sb.highlightColor = 0xFF000000;
        selHint.setText(sb.build());
        sb = TextStyler.from((CharSequence) getString(R.string.limit_times_hint))
                .markBetween("<>");
        sb.textColor = 0xFFD9D9D9;
        sb.highlightColor = 0xFF000000;
        rulesHint.setText(sb.build());
        priceEdit = (EditText) rootView.findViewById(R.id.edt_price);
        numberEdit = (EditText) rootView.findViewById(R.id.edt_number);

        selectImage = (ImageView) rootView.findViewById(R.id.iv_add_sel);
        //限制价格输入格式
        AppTools.tools.setPricePoint(priceEdit);
    }

    @Override
    public final void initListener() {
        // Slot items get their listener as addTimeItems builds them, and the goods card gets its
        // listener once it is inflated, so only these two views are wired here.
        selectImage.setOnClickListener(this);
        //提交按钮点击监听
        rootView.findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    public final void initEvent() {
        // The first load lists slots for the current shop's city code. Once goods are picked,
        // onActivityResult replaces them with the slots returned for that goods model.
        List<Param> params = new ArrayList<>();
        params.add(new Param("status", "1"));
        params.add(new Param("cityCode", appContext.getCurrentShop().getCityCode()));
        getRequest("saleTimeList", params, saleTimesCallback,  this);
    }

    /**
     * 限时抢购时间段回调
     */
    SimpleResultCallback saleTimesCallback = new SimpleResultCallback() {
        @Override
        public void onResult(ResultObj result, int errorCode) {
            // A null result leaves the current slots on screen; otherwise the date-to-slots map
            // replaces them.
            if (result != null) {
                addTimeGroups(result.getSaleTimeList());
            }
        }
    };

    /**
     * 按日期添加时间段：每个日期一个标签，后面跟该日期的时间段
     * @param map 日期 -> 时间段列表
     */
    final void addTimeGroups(LinkedHashMap<String, List<TimerBean>> map) {
        // The slots from the last load are removed first, so a null or empty map leaves no slots
        // on screen.
        if (timesLayout != null) {
            timesLayout.removeAllViews();
        }
        if (map != null && map.size() > 0 && timesLayout != null) {
            // LinkedHashMap keeps the response's order, so dates appear as listed, each label
            // followed by its own slots.
            for (Map.Entry<String, List<TimerBean>> entry : map.entrySet()) {
                String date = entry.getKey();
                TextView dateView = new TextView(context);
                dateView.setSingleLine();
                dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                dateView.setTextColor(0xFF000000);
                // One params object, created on first use, is shared by every date label: full
                // width, wrap-content height, a 4dp bottom margin and a 10dp left margin.
                if (tagParams == null) {
                    tagParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    int bottom = DensityUtils.dpToPx(context, 4.0F);
                    int left = DensityUtils.dpToPx(context, 10.0F);
                    tagParams.bottomMargin = bottom;
                    tagParams.leftMargin = left;
                }
                dateView.setLayoutParams(tagParams);
                // The label shows the raw date key followed by its weekday, which is found by
                // parsing the key with dateFormater2 into milliseconds.
                dateView.setText(date + " " + CommonUtils.mUtils.getWeek(
                        CommonUtils.mUtils.stringToLong(date, CommonUtils.mUtils.dateFormater2)));
                timesLayout.addView(dateView);
                addTimeItems(entry.getValue());
            }
        }
    }

    /**
     * 提交限时抢购
     */
    private void submit() {
        // The checks run in order and stop at the first failure with a toast: goods chosen, price
        // filled, price in range, price not above the model price, quantity filled, quantity 1 to
        // 9999, and at least one slot.
        if (goods == null) {
            ToastUtils.show(context, "请选择一个菜品内容");
            return;
        }
        String string = priceEdit.getText().toString();
        // 判断初始价格是否填写
        if (CommonUtils.mUtils.isEmptys(string)) {
            ToastUtils.show(context, "请填写抢购价");
            return;
        }
        float price = Float.parseFloat(string);
        // Zero passes this check.
        if (price < 0 || price > 9999999.99) {
            ToastUtils.show(context, "抢购价范围0-9999999.99");
            return;
        }
        float modelPrice = Float.parseFloat(goods.getModelPrice());
        // A price equal to the original is allowed. For example, 12.5 against a model price of
        // "10" is refused, while 10 passes.
        if (price > modelPrice) {
            ToastUtils.show(context, "抢购价不能高于原价");
            return;
        }
        String numberText = numberEdit.getText().toString();
        if (CommonUtils.mUtils.isEmptys(numberText)) {
            ToastUtils.show(context, "请填写抢购数量");
            return;
        }
        int number = Integer.parseInt(numberText);
        if (number <= 0 || number > 9999) {
            ToastUtils.show(context, "抢购数量范围1-9999");
            return;
        }
        // selectedTimes is created on the first slot tap, so it is still null if no slot was ever
        // tapped.
        if (selectedTimes == null || selectedTimes.size() <= 0) {
            ToastUtils.show(context, "请至少选择一个抢购时间段");
            return;
        }
        List<Param> params;
        params = new ArrayList<>();
        params.add(new Param("goodsModelId", "" + goods.getModelId()));
        params.add(new Param("price", string));
        params.add(new Param("allNum", numberText));
        // Slot ids are joined with "&&". SparseArray iterates keys in ascending order, so tapping
        // ids 12 then 5 sends "5&&12" whatever the tap order.
        StringBuilder sb = new StringBuilder();
        int size = selectedTimes.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                sb.append("&&");
            }
            int key = selectedTimes.keyAt(i);
            // Keys are the TimerBean ids, so get(key) returns the bean that onClick put there.
            sb.append(selectedTimes.get(key).getId());
        }
        if (sb.length() > 0) {
            params.add(new Param("saleTimes", sb.toString()));
            // saveCallback handles the reply by broadcasting the refresh action and closing the
            // page.
            showLoading("提交数据...");
            postRequest("saveSaleBatches", params, saveCallback, this);
        } else {
            ToastUtils.show(context, "请至少选择一个抢购时间段");
        }
    }

    /**
     * 添加时间段到流式布局
     * @param saleTimes 数据源
     */
    private void addTimeItems(List<TimerBean> saleTimes) {
        // A null list adds nothing, and the date label added just before it stays without slots.
        if (saleTimes != null) {
            int size = saleTimes.size();
            for (int i = 0; i < size; i++) {
                View view = inflater.inflate(R.layout.limit_times_item, timesLayout, false);
                // 设置项的 宽和高
                if (timeItemParams == null) {
                    int width = AppContext.getScreenWidth() / 2 - DensityUtils.dpToPx(context, 14.0F);
                    timeItemParams = new ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    timeItemParams.setMargins(DensityUtils.dpToPx(context, 8.0F), 0, DensityUtils.dpToPx(context, 4.0F),
                            DensityUtils.dpToPx(context, 6.0F));
                }
                view.setLayoutParams(timeItemParams);
                TextView tv = (TextView) view.findViewById(R.id.tv_timesOne);

                // Each item starts hidden, with the selectable background and no check mark. Only
                // a non-null bean makes it visible and gets it added to the layout.
                tv.setBackgroundResource(R.drawable.limitime_item_sel);
                tv.setVisibility(View.GONE);
                //选中对号图标
                ImageView iv_sel = (ImageView) view.findViewById(R.id.vstub_OneSel);
                iv_sel.setVisibility(View.GONE);

                TimerBean timeBean = saleTimes.get(i);
                if (timeBean != null) {
                    // A slot whose selected value is 1 gets the finished background and is
                    // disabled, so taps on it do not reach onClick, though it is still shown.
                    if (timeBean.getSelected() == 1) {
                        tv.setBackgroundResource(R.drawable.btn_shap_limitime_over);
                        tv.setEnabled(false);
                    }
                    tv.setVisibility(View.VISIBLE);

                    //设置元素的对号图标
                    timeBean.setIvSel(iv_sel);
                    // The bean keeps its check icon and travels on the TextView tag, so onClick
                    // can toggle both from the clicked view alone.
                    tv.setTag(timeBean);

                    String openTime = timeBean.getOpenTime();//开始时间
                    String closeTime = timeBean.getCloseTime();//结束时间

                    // The open and close times are reformatted with mDateFormat_Hm and shown as
                    // "open - close". The openTime variable is reused to hold this label.
                    openTime = String.format("%1$s - %2$s", CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_Hm,
                            openTime), CommonUtils.mUtils.getData(CommonUtils.mUtils.mDateFormat_Hm, closeTime));
                    tv.setText(openTime);
                    tv.setOnClickListener(this);
                    timesLayout.addView(view);
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_timesOne://限时抢购的时间段
                TimerBean timeBean = (TimerBean) v.getTag();
                if (timeBean != null) {
                    //切换选中状态
                    boolean isSel = !timeBean.isSel();
                    timeBean.getIvSel().setVisibility(isSel ? View.VISIBLE : View.GONE);
                    timeBean.setIsSel(isSel);
                    if (selectedTimes == null) {
                        selectedTimes = new SparseArray<>();
                    }
                    if (selectedTimes.get(timeBean.getId()) == null) {
                        selectedTimes.put(timeBean.getId(), timeBean);
                    } else {
                        selectedTimes.remove(timeBean.getId());
                    }
                }
                break;
            // Both the add image and the goods card open ShopManagerActivity with type 98, passing
            // the current goods when one is chosen. The pick comes back through onActivityResult.
            case R.id.iv_add_sel://选择商品
            case R.id.relay_goodSel:
                Commonbean commonbean = goods;
                //设置跳转对象的类型
                BundleBean goToTag = new BundleBean();
                goToTag.setType(98);
                if (commonbean != null) {
                    goToTag.setmBean(commonbean);
                }
                openActivityForResultWithBundle(ShopManagerActivity.class, goToTag);
                break;
            case R.id.btn_commit://提交
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 函数说明: 选择商品后返回
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        回传过来的 Intent 对象
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 888 with RESULT_OK is handled. A cancelled pick or a null Intent
        // leaves everything untouched, while an Intent without the bean sets goods to null and
        // returns.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                goods = (Commonbean) data.getSerializableExtra("bean");
                Commonbean commonbean = goods;
                if (commonbean == null) {
                    return;
                }

                // Slot choices made for the previous goods are dropped before the slots for the
                // new goods model are requested and redrawn.
                if (selectedTimes != null)
                    selectedTimes.clear();

                int id = commonbean.getModelId();
                List<Param> params = new ArrayList<>();
                params.add(new Param("shopId", "" + appContext.getCurrentShopId()));
                params.add(new Param("goodsModelId", String.valueOf(id)));
                getRequest("saleTimeListByGoodsModel", params, saleTimesCallback, this);
                // The ViewStub is inflated only once; later picks skip straight to rebinding the
                // image, name and price into the views kept in fields.
                if (goodsStub == null) {
                    goodsStub = (ViewStub) rootView.findViewById(R.id.vs_selGood);
                    // 设置ViewStub加载视图
                    goodsStub.inflate();
                    // 添加的参数设置
                    if (goodsParams == null) {
                        int width = DensityUtils.dpToPx(context, 76.0F);
                        // 设置的视图的尺寸
                        goodsParams = new RelativeLayout.LayoutParams(width, width);
                        goodsParams.setMargins(0, DensityUtils.dpToPx(context, 8.0F), 0, 0);
                    }
                    //加载编辑提示标签
                    ((ViewStub) rootView.findViewById(R.id.vs_edt_hint)).inflate();
                    TextView tx_hint = (TextView) rootView.findViewById(android.R.id.text1);
                    //商品填入后，标签提示-点击编辑--显示
                    tx_hint.setText("点击编辑");
                    tx_hint.setGravity(Gravity.CENTER);
                    tx_hint.setTextColor(0xFFffffff);
                    tx_hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                    tx_hint.setBackgroundResource(R.color.transparent_50);
                    tx_hint.setLayoutParams(goodsParams);

                    goodsPic = (ImageView) rootView.findViewById(R.id.iv_pic);
                    // 设置的视图的尺寸
                    goodsPic.setLayoutParams(goodsParams);
                    goodsName = (TextView) rootView.findViewById(R.id.tv_name);
                    priceView = (TextView) rootView.findViewById(R.id.tv_price);
                    // The name view's parent is made clickable and handled by onClick.
                    RelativeLayout edit = (RelativeLayout) goodsName.getParent();

                    edit.setOnClickListener(this);
                }
                // Binding runs on every successful pick, so choosing other goods replaces the
                // picture, the name and the formatted price.
                ImageLoaderUtil.displayBig(CommonUtils.mUtils.getLXQ_YHJURL(commonbean.getPic(), commonbean.getShopId()), goodsPic);
                goodsName.setText(commonbean.getName());
                priceView.setText(getString(R.string.home_txt_yuan, commonbean.getModelPrice()));
            }
        }
    }

    /**
     * 添加成功回调
     */
    SimpleResultCallback saveCallback = new SimpleResultCallback() {
        // Runs without inspecting result or errorCode. It sends the refresh-all action over
        // LocalBroadcastManager, then finishes the activity.
        @Override
        public void onResult(ResultObj result, int errorCode) {
            //1.发送更新抢购时间段内容广播
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
            Intent intent = new Intent("com.velriro.zjs.shopmanager.action.refresh.limitime.all");
            manager.sendBroadcast(intent);
            //2.关闭此时页面
            activity.finish();
        }
    };
}
