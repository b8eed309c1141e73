/*
 * Carries the reply to a shop send request: the base result plus a typed payload holding a return
 * address string and a dispatch settings bean.
 */
package com.velriro.lxq.manager.bean;

public class AShopSendResultBean extends GetResult {

    private OrderResultObj resultObj;

    /**
     * Narrows the parent's return type so callers reach the return address and dispatch settings
     * without a cast; it returns this class's own field, which only setResultObj fills.
     */
    @Override
    public OrderResultObj getResultObj() {
        return resultObj;
    }

    public void setResultObj(OrderResultObj resultObj) {
        this.resultObj = resultObj;
    }

    public static class OrderResultObj extends ResultObj {
        private String retUrl;
        private ShopDispatchSetBean dispatchSet;

        public String getRetUrl() {
            return retUrl;
        }

        public void setRetUrl(String retUrl) {
            this.retUrl = retUrl;
        }

        public ShopDispatchSetBean getDispatchSet() {
            return dispatchSet;
        }

        public void setDispatchSet(ShopDispatchSetBean dispatchSet) {
            this.dispatchSet = dispatchSet;
        }
    }

}
