/*
 * Orders shops by their getAuditState rank in ascending order, so rank 1 (active shops) comes
 * first and rank 5 (unknown) comes last.
 */
package com.velriro.lxq.manager.fragment;

import com.velriro.lxq.manager.bean.Commonbean;

import java.util.Comparator;

final class ShopAuditComparator implements Comparator {
    private final ExchangeShopFragment fragment;

    ShopAuditComparator(ExchangeShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int left = ExchangeShopFragment.getAuditState((Commonbean) lhs);
        int right = ExchangeShopFragment.getAuditState((Commonbean) rhs);
        // Ranks lie between 1 and 5, so this three-way compare and plain subtraction would give
        // the same sign.
        return left < right ? -1 : left == right ? 0 : 1;
    }
}
