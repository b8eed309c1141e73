/*
 * Hosts one of many shop-management screens in a single activity. A BundleBean, read from the
 * launching intent or from saved state, carries an integer type, and initArgs maps that type to a
 * title and a fragment placed in R.id.container. initViews then builds the text title bar,
 * shortening long titles, and sets up the right-hand text button for the same type, reusing any
 * label that initArgs stored in rightText. The activity is also a LoadingView, and its callbacks
 * change that button's label and visibility. Back navigation can open MainActivity before the
 * inherited back handling when the screen was started with isBackMain.
 */
package com.velriro.lxq.manager.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.TitleActivity;
import com.velriro.lxq.manager.bean.BundleBean;
import com.velriro.lxq.manager.callback.LoadingView;
import com.velriro.lxq.manager.fragment.AboutUsFragment;
import com.velriro.lxq.manager.fragment.ChangePasswordFragment;
import com.velriro.lxq.manager.fragment.ChangePhoneFragment;
import com.velriro.lxq.manager.fragment.ExchangeShopFragment;
import com.velriro.lxq.manager.fragment.FeedbackFragment;
import com.velriro.lxq.manager.fragment.MemberSelectFragment;
import com.velriro.lxq.manager.fragment.PersonMessageFragment;
import com.velriro.lxq.manager.fragment.PushContentFragment;
import com.velriro.lxq.manager.fragment.QrCodeFragment;
import com.velriro.lxq.manager.fragment.ShopLevelFragment;
import com.velriro.lxq.manager.fragment.UpgradeFragment;
import com.velriro.lxq.manager.fragment.finance.AddAccountFragment;
import com.velriro.lxq.manager.fragment.finance.BindAccountFragment;
import com.velriro.lxq.manager.fragment.finance.BindPhoneFragment;
import com.velriro.lxq.manager.fragment.finance.CashAssetsFragment;
import com.velriro.lxq.manager.fragment.finance.CashOrderDetailFragment;
import com.velriro.lxq.manager.fragment.finance.CashPasswordFragment;
import com.velriro.lxq.manager.fragment.finance.CashWithdrawFragment;
import com.velriro.lxq.manager.fragment.finance.FinanceFragment;
import com.velriro.lxq.manager.fragment.finance.SafeQuestionFragment;
import com.velriro.lxq.manager.fragment.event.ThematicCategoryFragment;
import com.velriro.lxq.manager.fragment.event.WinningRecordFragment;
import com.velriro.lxq.manager.fragment.menucategory.GoodsSelectFragment;
import com.velriro.lxq.manager.fragment.menucategory.MenuCategoryFragment;
import com.velriro.lxq.manager.fragment.menucategory.MenuCategoryGoodsFragment;
import com.velriro.lxq.manager.fragment.news.NewsEditFragment;
import com.velriro.lxq.manager.fragment.news.ShopNewsFragment;
import com.velriro.lxq.manager.fragment.starpage.BgChangeFragment;
import com.velriro.lxq.manager.fragment.starpage.StarPageEditFragment;
import com.velriro.lxq.manager.fragment.productmanager.ProduceOptionListFragment;
import com.velriro.lxq.manager.fragment.promotion.vipcard.CardConditionFragment;
import com.velriro.lxq.manager.fragment.promotion.vipcard.CardTemplateSelectFragment;
import com.velriro.lxq.manager.fragment.promotion.vipcard.CardUseFragment;
import com.velriro.lxq.manager.fragment.promotion.vipcard.CardWelfareFragment;
import com.velriro.lxq.manager.fragment.promotion.vipcard.VipCardEditFragment;
import com.velriro.lxq.manager.fragment.promotion.vipcard.VipCardListFragment;
import com.velriro.lxq.manager.fragment.promotion.vipcard.VipCardListFragment2;
import com.velriro.lxq.manager.fragment.promotion.vipcard.VipCardMemberFragment;
import com.velriro.lxq.manager.fragment.promotion.vipcard.VipCardSelectFragment;
import com.velriro.lxq.manager.fragment.promotion.limitedsale.GoodsOrderFragment;
import com.velriro.lxq.manager.fragment.promotion.limitedsale.LimitTimeAddFragment;
import com.velriro.lxq.manager.fragment.promotion.limitedsale.LimitimeInputFragment;
import com.velriro.lxq.manager.fragment.promotion.shoplink.ShopLinkFragment;
import com.velriro.lxq.manager.fragment.promotion.makeappoint.AppointmentDetailFragment;
import com.velriro.lxq.manager.fragment.contact.OrderPushFragment;
import com.velriro.lxq.manager.fragment.contact.SchoolMessageFragment;
import com.velriro.lxq.manager.fragment.category.CategorySelectFragment;
import com.velriro.lxq.manager.fragment.category.MultiCategorySelectFragment;
import com.velriro.lxq.manager.fragment.category.ShopBranchEditFragment;
import com.velriro.lxq.manager.fragment.category.ShopBranchListFragment;
import com.velriro.lxq.manager.fragment.category.ShopManagerFragment;
import com.velriro.lxq.manager.fragment.category.ShopServiceFragment;
import com.velriro.lxq.manager.fragment.category.ShopShareFragment;
import com.velriro.lxq.manager.fragment.shopfocus.PublishTopicFragment;
import com.velriro.lxq.manager.fragment.list.MemberDetailFragment;

/**
 * savedState, handler, resources, inflateView, getBeanFromIntent and openActivity are inherited
 * through TitleActivity.
 */
public class ShopManagerActivity extends TitleActivity implements LoadingView {

    /* 中间内容项 */
    int type = -1;
    /**
     * The one content fragment chosen by initArgs. It stays null for types without a case, and
     * returnToMain checks its class.
     */
    Fragment fragment = null;
    /**
     * Screen descriptor holding the type, an optional title, other_type and the nested value from
     * getmBean() that most fragments receive. It is read from the intent on a fresh start and
     * saved under "bean".
     */
    private BundleBean bean = null;

    /**
     * Set by initArgs, either as fixed text or as the bean's title. initViews may shorten it
     * before showing it.
     */
    private String title;
    private TextView titleView;
    /**
     * Label for the right button. Only types 48, 87, 93, 94 and 98 set it, and initViews reads it
     * for exactly that group; for every other type it stays null.
     */
    private String rightText = null;
    TextView rightButton;
    /**
     * Comes from the intent extra "isBackMain" (default false) or from saved state. returnToMain
     * consults it.
     */
    boolean isBackMain = false;

    private boolean loaded = false;

    /**
     * Saves bean and isBackMain only when a bean exists. It also keeps the bundle in the inherited
     * savedState field, which initArgs checks before reading the intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bean != null && outState != null) {
            savedState = outState;
            outState.putSerializable("bean", bean);
            outState.putBoolean("isBackMain", isBackMain);
        }
    }

    /**
     * Reads back the keys written by onSaveInstanceState. isBackMain defaults to false when
     * absent, and a bundle saved without a bean gives a null bean here.
     */
    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (bundle != null) {
            bean = (BundleBean) bundle.getSerializable("bean");
            isBackMain = bundle.getBoolean("isBackMain", false);
        }
    }

    /**
     * Sets the layout, resolves bean, then maps bean.getType() to a title and a fragment. This
     * must run before initViews, which reads type, title and rightText. bean must be non-null by
     * the time getType() is called.
     */
    @Override
    public final void initArgs() {
        setContentView(R.layout.commom_framelayout);
        // On a fresh start savedState is null, so bean and the back flag come from the intent.
        // Otherwise they are expected to have been restored already.
        if (savedState == null) {
            bean = getBeanFromIntent(getIntent());
            isBackMain = getIntent().getBooleanExtra("isBackMain", false);
        }
        type = bean.getType();
        // Many cases pass type itself to the fragment factory. Cases 31, 43, 48, 50, 62, 68, 79,
        // 80, 92 and 93 pass bean.getOther_type() instead, and several take their title from the
        // bean.
        switch (type) {
        case 0:
            title = "餐厅信息";
            fragment = ShopManagerFragment.newInstance(bean.getmBean());
            break;
        case 2:
            title = "服务设施";
            // Types 2, 27, 28, 52, 67, 79, 80, 86, 87 and 91 hand over the whole bean rather than
            // only its getmBean() value.
            fragment = ShopServiceFragment.newInstance(type, bean);
            break;
        case 5:
            title = "我的分店";
            fragment = ShopBranchListFragment.newInstance(type, bean.getmBean());
            break;
        case 6:
            title = "餐厅编辑";
            fragment = ShopBranchEditFragment.newInstance(type, bean.getmBean());
            break;
        case 15:
            title = "游戏列表";
            fragment = ThematicCategoryFragment.newInstance(type, bean.getmBean());
            break;
        case 22:
            title = "发布话题";
            fragment = PublishTopicFragment.newInstance(type, bean.getmBean());
            break;
        case 24:
            title = "信息登记";
            fragment = PersonMessageFragment.newInstance(type, bean.getmBean());
            break;
        case 25:
            title = "关于我们";
            fragment = new AboutUsFragment();
            break;
        case 26:
            title = "意见反馈";
            fragment = new FeedbackFragment();
            break;
        case 27:
            title = "餐厅类别";
            fragment = MultiCategorySelectFragment.newInstance(type, bean);
            break;
        case 28:
            title = "所在区域";
            fragment = CategorySelectFragment.newInstance(type, bean);
            break;
        case 29:
            title = "餐厅公告";
            fragment = ShopNewsFragment.newInstance(type, bean.getmBean());
            break;
        case 30:
            title = "等级服务";
            fragment = ShopLevelFragment.newInstance(type, bean.getmBean());
            break;
        case 31:
            title = bean.getTitle();
            fragment = NewsEditFragment.newInstance(bean.getOther_type(), bean.getmBean());
            break;
        case 32:
            title = "餐厅切换";
            fragment = ExchangeShopFragment.newInstance(type, bean.getmBean());
            break;
        // Types 35 and 36 both use UpgradeFragment and differ only in the title and the type
        // passed to it.
        case 35:
            title = "升级";
            fragment = UpgradeFragment.newInstance(type, bean.getmBean());
            break;
        case 36:
            title = "续费";
            fragment = UpgradeFragment.newInstance(type, bean.getmBean());
            break;
        case 41:
            title = "财务管理";
            fragment = FinanceFragment.newInstance(bean.getmBean());
            break;
        case 42:
            title = "绑定账户";
            fragment = new BindAccountFragment();
            break;
        case 43:
            title = bean.getTitle();
            // A null or empty bean title falls back to 添加账户, so a bean with title "" shows 添加账户.
            if (TextUtils.isEmpty(bean.getTitle())) {
                title = "添加账户";
            }
            fragment = AddAccountFragment.newInstance(bean.getOther_type(), bean.getmBean());
            break;
        case 44:
            title = "提现列表";
            fragment = new com.velriro.lxq.manager.fragment.finance.CashListFragment();
            break;
        case 45:
            title = "提现申请";
            fragment = CashWithdrawFragment.newInstance(bean.getmBean());
            break;
        case 46:
            title = "绑定手机";
            fragment = new BindPhoneFragment();
            break;
        case 47:
            title = "账单";
            fragment = new CashAssetsFragment();
            break;
        case 48:
            title = bean.getTitle();
            // Stored for initViews, which puts it on the right button for this type. Types 87, 93,
            // 94 and 98 work the same way.
            rightText = "保存";
            fragment = QrCodeFragment.newInstance(bean.getOther_type(), bean.getmBean());
            break;
        case 50:
            title = bean.getTitle();
            fragment = WinningRecordFragment.newInstance(bean.getOther_type(), bean.getmBean());
            break;
        case 52:
            title = "手机号修改";
            fragment = ChangePhoneFragment.newInstance(type, bean);
            break;
        case 55:
            title = bean.getTitle();
            fragment = StarPageEditFragment.newInstance(type, bean.getmBean());
            break;
        case 57:
            title = "相关链接";
            fragment = new ShopLinkFragment();
            break;
        case 61:
            title = "会员卡";
            fragment = new VipCardListFragment();
            break;
        case 62:
            title = bean.getTitle();
            fragment = VipCardEditFragment.newInstance(bean.getOther_type(), bean.getmBean());
            break;
        case 63:
            title = "模板选择";
            fragment = CardTemplateSelectFragment.newInstance(type, bean.getmBean());
            break;
        case 64:
            title = "获取条件";
            fragment = CardConditionFragment.newInstance(type, bean.getmBean());
            break;
        case 65:
            title = "会员福利";
            fragment = CardWelfareFragment.newInstance(type, bean.getmBean());
            break;
        case 66:
            title = "会员卡";
            fragment = VipCardListFragment2.newInstance(type, bean.getmBean());
            break;
        case 67:
            title = "选择会员";
            // This is the vipcard package's MemberSelectFragment, not the imported one used for
            // type 94.
            fragment = com.velriro.lxq.manager.fragment.promotion.vipcard.MemberSelectFragment.newInstance(type, bean);
            break;
        case 68:
            title = "选择会员卡";
            fragment = VipCardSelectFragment.newInstance(bean.getOther_type(), bean.getmBean());
            break;
        case 69:
            title = bean.getTitle();
            fragment = VipCardMemberFragment.newInstance(type, bean.getmBean());
            break;
        case 70:
            title = "消费记录";
            fragment = CardUseFragment.newInstance(type, bean.getmBean());
            break;
        case 73:
            title = "预约管理";
            fragment = AppointmentDetailFragment.newInstance();
            break;
        case 78:
            title = "登录密码修改";
            fragment = new ChangePasswordFragment();
            break;
        case 79:
            title = bean.getTitle();
            fragment = SafeQuestionFragment.newInstance(bean.getOther_type(), bean);
            break;
        case 80:
            title = bean.getTitle();
            fragment = CashPasswordFragment.newInstance(bean.getOther_type(), bean);
            break;
        case 81:
            title = bean.getTitle();
            fragment = CashOrderDetailFragment.newInstance(type, bean.getmBean());
            break;
        case 86:
            title = "分类管理";
            fragment = MenuCategoryFragment.newInstance(type, bean);
            break;
        case 87:
            title = "选择菜品";
            rightText = "完成";
            fragment = GoodsSelectFragment.newInstance(type, bean);
            break;
        case 88:
            title = bean.getTitle();
            fragment = MenuCategoryGoodsFragment.newInstance(type, bean.getmBean());
            break;
        case 89:
            title = bean.getTitle();
            fragment = ShopShareFragment.newInstance();
            break;
        case 90:
            title = "更换背景";
            fragment = BgChangeFragment.newInstance(bean.getmBean());
            break;
        case 91:
            title = "用户信息";
            fragment = MemberDetailFragment.newInstance(bean);
            break;
        case 92:
            title = bean.getTitle();
            fragment = ProduceOptionListFragment.createInstance(bean.getOther_type());
            break;
        case 93:
            title = "推送给我的客户";
            rightText = "推送";
            fragment = PushContentFragment.newInstance(bean.getOther_type(), bean.getmBean());
            break;
        case 94:
            title = "客户";
            rightText = "确定";
            fragment = MemberSelectFragment.newInstance(type, bean.getmBean());
            break;
        case 95:
            title = bean.getTitle();
            fragment = SchoolMessageFragment.finishLoadMore();
            break;
        case 96:
            title = bean.getTitle();
            fragment = OrderPushFragment.newInstance();
            break;
        case 97:
            title = bean.getTitle();
            fragment = LimitTimeAddFragment.newInstance();
            break;
        case 98:
            title = "选择菜品";
            rightText = "添加菜品";
            // This is the limitedsale GoodsSelectFragment, not the menucategory one imported for
            // type 87.
            fragment = com.velriro.lxq.manager.fragment.promotion.limitedsale.GoodsSelectFragment.newInstance(bean.getmBean());
            break;
        case 99:
            title = "抢购名单";
            fragment = GoodsOrderFragment.newInstance(bean.getmBean());
            break;
        case 100:
            title = bean.getTitle();
            fragment = LimitimeInputFragment.newInstance(bean.getmBean());
            break;
        // Other types leave fragment and title null.
        default:
            break;
        }
        // The fragment is added, and the 100 ms delayed task posted, only when a case chose a
        // fragment.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            // 延迟任务
            handler.postDelayed(new ShopManagerRefreshTask(this), 100L);
        }
    }

    /**
     * Inflates the text-button title bar and configures it from the type and title that initArgs
     * set. Types grouped in one case share a label and a click listener.
     */
    @Override
    public final void initViews() {
        inflateView(R.layout.common_title_two_txt);
        titleView = (TextView) findViewById(R.id.common_title);
        // Titles longer than 10 characters keep their first 8 followed by "...". A 12-character
        // title shows as 11 characters in all, while one of exactly 10 stays whole. The isEmpty
        // check also covers a null title.
        if (!TextUtils.isEmpty(title) && title.length() > 10) {
            title = title.subSequence(0, 8).toString() + "...";
        }
        titleView.setText(title);
        rightButton = (TextView) findViewById(R.id.common_two_right_one);
        switch (type) {
        case 2:
        case 28:
        case 32:
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(resources.getString(R.string.complete));
            rightButton.setOnClickListener(new ShopManagerReloadClickListener(this));
            break;
        // Sets the label and listener without changing visibility, as do types 27, 90 and 47, so
        // the button keeps its inflated visibility until setLoading changes it.
        case 5:
            rightButton.setText(resources.getString(R.string.shop_other_add_shops));
            rightButton.setOnClickListener(new ShopManagerFetchClickListener(this));
            break;
        case 6:
        case 31:
        case 57:
        case 59:
        case 67:
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("完成");
            rightButton.setOnClickListener(new ShopManagerPageRefreshClickListener(this));
            break;
        case 14:
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("编辑");
            rightButton.setOnClickListener(new ShopManagerMoreClickListener(this));
            break;
        case 22:
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("发布");
            rightButton.setOnClickListener(new ShopManagerOrderClickListener(this));
            break;
        case 27:
        case 90:
            rightButton.setText("确定");
            rightButton.setOnClickListener(new ShopManagerLoadClickListener(this));
            break;
        case 29:
        case 66:
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("添加");
            rightButton.setOnClickListener(new ShopManagerRetryClickListener(this));
            break;
        case 30:
        case 41:
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("帮助");
            rightButton.setOnClickListener(new ShopManagerRecordClickListener(this));
            break;
        case 44:
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("申请提现");
            rightButton.setOnClickListener(new ShopManagerEmptyClickListener(this));
            break;
        case 47:
            rightButton.setText("筛选");
            rightButton.setOnClickListener(new ShopManagerItemClickListener(this));
            break;
        // These are exactly the types for which initArgs set rightText, so the label comes from
        // there.
        case 48:
        case 87:
        case 93:
        case 94:
        case 98:
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new ShopManagerPageNextClickListener(this));
            break;
        case 50:
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("验证");
            rightButton.setOnClickListener(new ShopManagerPagePrevClickListener(this));
            break;
        case 63:
        case 64:
        case 65:
        case 68:
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("确认");
            rightButton.setOnClickListener(new ShopManagerPageRetryClickListener(this));
            break;
        case 86:
            rightButton.setText("完成");
            // INVISIBLE keeps the button's space in the bar, and a later setLoading(true) makes it
            // VISIBLE.
            rightButton.setVisibility(View.INVISIBLE);
            rightButton.setOnClickListener(new ShopManagerVisibilityClickListener(this));
            break;
        default:
            // GONE for all other types, so the button takes no space.
            rightButton.setVisibility(View.GONE);
            break;
        }
        ((ImageButton) findViewById(R.id.common_left_one)).setOnClickListener(new ShopManagerExitClickListener(this));
    }

    /**
     * Left empty, like initData and loadData below, because all setup happens in initArgs and
     * initViews.
     */
    @Override
    public final void initListeners() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void loadData() {
    }

    /**
     * Shows the message as the right button's label. A null or empty message becomes 筛选, the same
     * label type 47 starts with.
     */
    @Override
    public final void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "筛选";
        }
        rightButton.setText(msg);
    }

    /**
     * Sets the right button's label to 查看.
     */
    @Override
    public final void dismiss() {
        rightButton.setText("查看");
    }

    /**
     * true shows the right button and false makes it INVISIBLE, so the bar keeps its layout either
     * way.
     */
    @Override
    public final void setLoading(boolean isLoading) {
        rightButton.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * returnToMain runs first, so MainActivity can be opened before the inherited back handling
     * runs.
     */
    @Override
    public void onBackPressed() {
        returnToMain();
        super.onBackPressed();
    }

    /**
     * Opens MainActivity only when isBackMain is true and the hosted fragment is a
     * CashOrderDetailFragment, which initArgs creates for type 81. Every other combination does
     * nothing.
     */
    final void returnToMain() {
        if (isBackMain) {
            if (fragment instanceof CashOrderDetailFragment) {
                openActivity(MainActivity.class);
            }
        }
    }

}
