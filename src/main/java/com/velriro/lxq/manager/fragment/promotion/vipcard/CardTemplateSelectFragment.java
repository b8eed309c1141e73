/*
 * Shows the templates with status 1 as a single unpaged list of cards and lets the user mark one
 * to hand back to the calling activity. The choice lives in selected and selectedId: onCreate
 * seeds them from an optional "bean" argument, CardTemplateItemClickListener overwrites them on
 * each tap, and CardTemplateAdapter reads selectedId to place the check mark. parseResult fills
 * the adapter or shows an empty-card tip, and getData2 returns the choice with result code 886.
 */
package com.velriro.lxq.manager.fragment.promotion.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.base.AbsCommonAdapter;
import com.velriro.lxq.manager.base.BaseListFragment;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.CardTemplate;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.EmptyViewHelper;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.easemob.easeui.widget.WeakHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description : 会员卡模板选择
 */
public final class CardTemplateSelectFragment extends BaseListFragment<CardTemplate> {

    /**
     * Created in createAdapter and read directly by both the row adapter and the click listener.
     */
    AbsCommonAdapter<CardTemplate> adapter15;

    private EmptyViewHelper emptyView;
    /**
     * One params object is shared by every row's image view, so all cards are drawn at the same
     * size.
     */
    RelativeLayout.LayoutParams itemParams;
    private int itemWidth;

    /**
     * -1 means no template is marked.
     */
    int selectedId = -1;
    CardTemplate selected = null;

    public static Fragment newInstance(int type, BaseBean bean) {
        Fragment f = new CardTemplateSelectFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        if (bean != null) {
            b.putSerializable("bean", bean);
        }
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        if (b != null) {
            // The bean argument must be a CardTemplate or the cast throws; when present it
            // preselects that template so the picker opens with a check already shown.
            selected = (CardTemplate) b.getSerializable("bean");
            if (selected != null) {
                selectedId = selected.getId();
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.common_pull_listview, container, false);
    }

    @Override
    public void initViews() {
        emptyView = createTipHelper();

        int marginP = DensityUtils.dpToPx(context, 10);
        // Card width is the screen width less 10dp on each side and height is 0.63 of that; a
        // 1080px screen at 3x density gives 30px margins, width 1020 and height 642.
        itemWidth = AppContext.getScreenWidth() - marginP - marginP;
        itemParams = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth * 0.63));

        // A transparent 10dp divider becomes the gap between cards.
        listView.setDivider(resources.getDrawable(R.color.transparent));
        listView.setDividerHeight(DensityUtils.dpToPx(context, 10));
        listView.setPadding(marginP, marginP, marginP, 0);
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(new CardTemplateItemClickListener(this));
    }

    @Override
    public ListAdapter createAdapter() {
        adapter15 = new CardTemplateAdapter(this, context, appContext);
        return adapter15;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // No paging: the whole template list comes from one request.
        return false;
    }

    @Override
    public void requestData(WeakHandler handler, int requestType, int direction) {
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("status", "1"));
        imageHelper.getByKey("shopapp_cardTemplateList", handler, params, GetResult.class, direction);
    }

    @Override
    public void loadInitialData() {

    }

    /**
     * Returns the toast text or null. A non-empty list goes to addData, and any list shorter than
     * 20 also sets the all-loaded toast, so 5 templates show it and 20 do not. An empty or missing
     * list only sets the toast when isRefresh is true; when false it clears the adapter and shows
     * the empty-card message instead.
     */
    @Override
    public Object parseResult(GetResult result, boolean isRefresh) {
        ResultObj obj = result.getResultObj();
        String toastMsg = null;
        if (obj != null) {
            List<CardTemplate> list = obj.getCardTemplateList();
            if (list != null) {
                int size = list.size();
                if (size > 0) {
                    if (size < 20) {
                        toastMsg = "已加载全部！";
                    }
                    adapter15.addData(list, isRefresh);
                } else {
                    toastMsg = "已加载全部！";
                    if (isRefresh) {
                        toastMsg = "已加载全部！";
                    } else {
                        adapter15.clearData(!isRefresh);
                        emptyView.showMessage("暂无会员卡\n添加一个吧~", R.drawable.empty_card);
                    }
                }
            } else {
                if (isRefresh) {
                    toastMsg = "已加载全部！";
                } else {
                    adapter15.clearData(!isRefresh);
                    emptyView.showMessage("暂无会员卡\n添加一个吧~", R.drawable.empty_card);
                }

            }
        } else {
            if (isRefresh) {
                toastMsg = "已加载全部！";
            } else {
                adapter15.clearData(!isRefresh);
                emptyView.showMessage("暂无会员卡\n添加一个吧~", R.drawable.empty_card);
            }
        }
        return toastMsg;
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        adapter15.clearData(isRefresh);
    }

    @Override
    public View createHeaderView() {
        return null;
    }

    /**
     * With nothing selected it toasts and returns null, keeping the screen open; otherwise it
     * returns the template under the extra "bean" with result code 886 and finishes the activity.
     */
    @Override
    public Object getData2() {
        if (selected == null) {
            ToastUtils.show(context, "请选择一个模板");
            return null;
        } else {
            Intent data = new Intent();
            if (selected != null) {
                data.putExtra("bean", selected);
            }
            this.getActivity().setResult(886, data);
            activity.finish();
        }
        return super.getData2();

    }

}
