/*
 * Holds one account record as a plain bean. The record covers the shop and bound account ids, the
 * holder's name, account number and phone, the balances, and the fields of a withdrawal trade with
 * its fee, audit and transfer details. Every getter and setter only reads or writes its field,
 * with no validation, conversion or link between fields. Callers must therefore keep related
 * values, such as the balances, consistent themselves.
 */
package com.velriro.lxq.manager.bean;

/**
 * 绑定账户 收款账户
 *
 */
public class AccountBean extends BaseBean {
    /**
     * Java serialization matches stored streams against this value; changing it makes instances
     * written under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -5427561191343667215L;

    /**
     * These four amounts are kept as text, unlike the double balances below; nothing here parses
     * them, so callers convert, and null means unset.
     */
    private String feeSubsidy;
    private String tradeFee;
    private String requestingBalance;
    private String requestedBalance;
    private String indexNum;// 流水号
    /**
     * The int codes here default to 0 when unset and no range is checked, so 0 cannot be told
     * apart from a code that was never filled.
     */
    private int tradeType;// 交易类型
    private int shopAccountId;
    private int tradeId;
    private int result;// 操作结果
    private int auditType;// 审核方式
    private String auditName;// 审核管理员名称
    /**
     * The long time fields carry no unit in this class and are stored exactly as given; unset ones
     * read as 0.
     */
    private long auditTime;// 审核时间
    private long transferTime;// 转账时间
    private int shopBundleAccountId;
    private String remark;
    /**
     * 提现流程的描述
     */
    private String trade;
    private String accountName;// 账户名称
    private String phone; // 手机号码
    /**
     * avaBalance, balance and frezen are separate doubles that no method ties together, so
     * updating one leaves the others unchanged. Doubles also carry binary rounding: 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double avaBalance;// 账户金额
    private int shopId;
    private int status;
    private int shopAccounts;
    private double balance;// 账户可用余额
    private double frezen;// 账户不可用余额
    private long addTime;// 添加时间
    private int accountType;// 账户类型
    /**
     * cashData is a long and cashNumber a double, and neither is checked against the balances.
     */
    private long cashData;
    private double cashNumber;
    private int state;// 类型
    private String name;// 开户人姓名
    private String account;// 账号
    /**
     * accountId, shopAccountId and shopBundleAccountId are independent ints that the bean does not
     * keep consistent.
     */
    private int accountId;// 绑定账户id

    /**
     * Each accessor below returns or stores the field as it is, so a setter accepts null for the
     * String fields and the getter then returns null.
     */
    public String getFeeSubsidy() {
        return feeSubsidy;
    }

    public void setFeeSubsidy(String feeSubsidy) {
        this.feeSubsidy = feeSubsidy;
    }

    public String getTradeFee() {
        return tradeFee;
    }

    public void setTradeFee(String tradeFee) {
        this.tradeFee = tradeFee;
    }

    public String getRequestingBalance() {
        return requestingBalance;
    }

    public void setRequestingBalance(String requestingBalance) {
        this.requestingBalance = requestingBalance;
    }

    public String getRequestedBalance() {
        return requestedBalance;
    }

    public void setRequestedBalance(String requestedBalance) {
        this.requestedBalance = requestedBalance;
    }

    public String getIndexNum() {
        return indexNum;
    }

    public void setIndexNum(String indexNum) {
        this.indexNum = indexNum;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public int getShopAccountId() {
        return shopAccountId;
    }

    public void setShopAccountId(int shopAccountId) {
        this.shopAccountId = shopAccountId;
    }

    public int getTradeId() {
        return tradeId;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public String getAuditName() {
        return auditName;
    }

    public void setAuditName(String auditName) {
        this.auditName = auditName;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public long getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(long transferTime) {
        this.transferTime = transferTime;
    }

    public int getShopBundleAccountId() {
        return shopBundleAccountId;
    }

    public void setShopBundleAccountId(int shopBundleAccountId) {
        this.shopBundleAccountId = shopBundleAccountId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getAvaBalance() {
        return avaBalance;
    }

    public void setAvaBalance(double avaBalance) {
        this.avaBalance = avaBalance;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShopAccounts() {
        return shopAccounts;
    }

    public void setShopAccounts(int shopAccounts) {
        this.shopAccounts = shopAccounts;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getFrezen() {
        return frezen;
    }

    public void setFrezen(double frezen) {
        this.frezen = frezen;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public long getCashData() {
        return cashData;
    }

    public void setCashData(long cashData) {
        this.cashData = cashData;
    }

    public double getCashNumber() {
        return cashNumber;
    }

    public void setCashNumber(double cashNumber) {
        this.cashNumber = cashNumber;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    /**
     * name, account, accountName and phone are stored as given, without trimming or format checks.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getAccountId() {
        return accountId;
    }

    /**
     * Setters can overwrite a field at any time, so a bean shared across threads needs outside
     * synchronization.
     */
    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

}
