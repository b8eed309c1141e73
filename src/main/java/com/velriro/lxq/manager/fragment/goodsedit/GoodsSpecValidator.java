/*
 * Checks the rows of two editable lists and, when they pass, adds their values to a request
 * parameter list. filter treats every child of the container as a spec row of model, price and
 * stock. validate treats every child except the last as an external link row of source, URL and
 * price. Both stop at the first bad row, toast a message with its 1-based number and return false,
 * and in that case they add no parameters. On success, each field's values are joined with "&&" in
 * row order and added as three parameters.
 */
package com.velriro.lxq.manager.fragment.goodsedit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.shop.manager.R;
import com.velriro.lxq.manager.callback.FilterHandler;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.List;
import java.util.Locale;

/**
 * 商品规格检测
 */
public final class GoodsSpecValidator extends FilterHandler
{
    @Override
    public final boolean filter(Context context, ViewGroup parent, List<OkHttpUtils.Param> params)
    {
        // A null container fails, but a container with no children passes without adding any
        // parameters.
        if (parent == null)
        {
            return false;
        }
        int nSpec = parent.getChildCount();
        if (nSpec > 0)
        {
            StringBuilder builderModel = new StringBuilder();
            StringBuilder builderPrice = new StringBuilder();
            StringBuilder builderStock = new StringBuilder();
            for (int i = 0; i < nSpec; i++)
            {
                View child = parent.getChildAt(i);
                // Every child must hold edt_priceType, edt_price and edt_stock views, since the
                // lookups are used without null checks.
                EditText edtModel = (EditText) child
                        .findViewById(R.id.edt_priceType);
                EditText edtPrice = (EditText) child
                        .findViewById(R.id.edt_price);
                EditText edtStock = (EditText) child
                        .findViewById(R.id.edt_stock);
                // 菜品型号不能为空

                // 对edittext进行限制输入字符的最大长度
                edtModel.setFilters(AppTools.tools.InputFilterEdtMaxLength(10));

                String stringModel = edtModel.getText().toString();
                String stringPrice = edtPrice.getText().toString();
                String stringStock = edtStock.getText().toString();
                if (TextUtils.isEmpty(stringModel))
                {
                    // An empty model fails the whole check. %1$2d pads the row number to width
                    // two, so row 1 reads " 1" and row 12 reads "12".
                    ToastUtils
                            .show(
                                    context,
                                    String.format(
                                            Locale.getDefault(),
                                            "请填写第%1$2d个菜品型号",
                                            i + 1));
                    return false;
                } else
                {
                    if (TextUtils.isEmpty(stringPrice))
                    {
                        // An empty price is sent as "0", so it skips the 0.01 lower bound that a
                        // typed price must meet.
                        stringPrice = "0";
                    } else
                    {
                        double dPrice = Double.parseDouble(stringPrice);
                        // Typed prices must lie in 0.01 to 9,999,999.99 inclusive, so 0.005 and
                        // 10000000 both fail.
                        if (dPrice < 0.01
                                || dPrice > 9.99999999E06)
                        {
                            ToastUtils
                                    .show(context,
                                            String.format(
                                                    "第%1$2d个菜品型号价格范围0.01-9999999.99",
                                                    i + 1));
                            return false;
                        }
                    }
                    if (TextUtils.isEmpty(stringStock))
                    {
                        // An empty stock is sent as "-1", a value the range check below would
                        // reject if it had been typed.
                        stringStock = "-1";
                    } else
                    {
                        int stock;
                        try
                        {
                            stock = Integer.parseInt(stringStock);
                        } catch (NumberFormatException e)
                        {
                            // Text that is not an integer becomes -1, so it fails the range check
                            // and shows the same range message.
                            stock = -1;
                        }
                        if (stock < 0
                                || stock > 9999)
                        {
                            ToastUtils
                                    .show(context,
                                            String.format(
                                                    "第%1$2d个菜品型号库存范围0-9999",
                                                    i + 1));
                            return false;
                        }
                    }
                    // The separator goes before each row after the first, so models "A", "B" and
                    // "C" join to "A&&B&&C". Prices and stocks keep the same positions.
                    if (i != 0)
                    {
                        if (builderModel.length() > 0)
                        {
                            builderModel
                                    .append("&&");
                            builderPrice
                                    .append("&&");
                            builderStock
                                    .append("&&");
                        }
                    }
                    builderModel.append(stringModel);
                    // Price text is appended as typed, so "08.5" is sent as "08.5" rather than as
                    // the parsed value.
                    builderPrice.append(stringPrice);
                    builderStock.append(stringStock);
                }
            }
            // Each appended row has a non-empty model, so after at least one row this test holds
            // and all three joined strings are added together.
            if (builderModel.length() > 0)
            {
                params.add(new OkHttpUtils.Param("models", builderModel
                        .toString()));
                params.add(new OkHttpUtils.Param("goodsPrices", builderPrice
                        .toString()));
                params.add(new OkHttpUtils.Param("stocks", builderStock
                        .toString()));
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final boolean validate(Context context, ViewGroup parent, List<OkHttpUtils.Param> params)
    {
        // As in filter, a null container fails before anything is read.
        if (parent == null)
        {
            return false;
        }
        // 菜品编辑添加的childView个数=外部链接个数+1
        int nURL = parent.getChildCount() - 1;
        // A container holding only the last, non-link child gives nURL 0 and passes with no
        // parameters. An empty container gives -1 and passes the same way.
        if (nURL > 0)
        {
            StringBuilder builderName = new StringBuilder();
            StringBuilder builderURL = new StringBuilder();
            StringBuilder builderPrice = new StringBuilder();
            for (int i = 0; i < nURL; i++)
            {
                View child = parent.getChildAt(i);
                // Every link row must hold edt_link_resource, edt_link and edt_price views.
                EditText edtLinkName = (EditText) child
                        .findViewById(R.id.edt_link_resource);
                EditText edtURL = (EditText) child.findViewById(R.id.edt_link);
                EditText edtPrice = (EditText) child
                        .findViewById(R.id.edt_price);
                String linkName = edtLinkName.getText().toString();
                String linkURL = edtURL.getText().toString();
                String linkPrice = edtPrice.getText().toString();
                // Checks run in the order name, URL, URL format, empty price and price range, so
                // only the first failing check's message is shown for a row.
                if (TextUtils.isEmpty(linkName))
                {
                    ToastUtils.show(
                            context,
                            String.format(
                                    "请填写第%1$2d个外部链接来源",
                                    i + 1));
                    return false;
                }
                if (TextUtils.isEmpty(linkURL))
                {
                    ToastUtils.show(context, String.format(
                            "请填写第%1$2d个外部链接", i + 1));
                    return false;
                }
                if (!CommonUtils.mUtils.isURL(linkURL))
                {
                    ToastUtils.show(context, String.format(
                            "外部链接%1$2d的地址填写格式不正确",
                            i + 1));
                    return false;
                }
                if (TextUtils.isEmpty(linkPrice))
                {
                    ToastUtils.show(context, String.format(
                            "外部链接%1$2d的价格不能为空", i + 1));
                    return false;
                }
                // Unlike the spec price, an empty link price is rejected rather than defaulted.
                // Non-numeric text is treated as out of range.
                double dPrice;
                try
                {
                    dPrice = Double.parseDouble(linkPrice);
                } catch (NumberFormatException e)
                {
                    dPrice = -1;
                }
                // The bounds match those for the spec price, and the -1 from unparsable text falls
                // below them.
                if (dPrice < 0.01
                        || dPrice > 9.99999999E06)
                {
                    ToastUtils
                            .show(context, String.format(
                                    "外部链接%1$2d的价格范围0.01-9999999.99",
                                    i + 1));
                    return false;
                }
                // Names, URLs and prices are joined in the same way, so the n-th part of each
                // string belongs to the same link row.
                if (i != 0)
                {
                    if (builderName.length() > 0)
                    {
                        builderName.append("&&");
                        builderURL.append("&&");
                        builderPrice.append("&&");
                    }
                }
                builderName.append(linkName);
                builderURL.append(linkURL);
                builderPrice.append(linkPrice);
            }
            if (builderName.length() > 0)
            {
                params.add(new OkHttpUtils.Param("outLinkerNames", builderName
                        .toString()));
                params.add(new OkHttpUtils.Param("outLinkerUrls", builderURL
                        .toString()));
                params.add(new OkHttpUtils.Param("purchasePrices", builderPrice
                        .toString()));
                return true;
            }
            return false;
        }
        return true;
    }
}
