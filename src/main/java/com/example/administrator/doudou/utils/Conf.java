/*
 * Keeps every server endpoint as a static final URL string, all built once from HOST when the
 * class is first loaded. Request code such as HomeFragment's loadData passes these straight to
 * OkHttp as the post URL.
 */
package com.example.administrator.doudou.utils;

/**
 * 接口地址. Each is HOST plus the constant's own name; HOST is read once from the system property
 * doudou.server (default http://localhost:8080/).
 */
public class Conf {
    public static final String HOST = System.getProperty("doudou.server", "http://localhost:8080/");

    public static final String AddAddress_do = HOST + "AddAddress_do";
    public static final String AddEvaluate_id = HOST + "AddEvaluate_id";
    public static final String AddOrder_do = HOST + "AddOrder_do";
    public static final String AddShoppingCart_do = HOST + "AddShoppingCart_do";
    /**
     * Add_id and the Add… constants above are separate paths; the whole name, suffix included, is
     * the path.
     */
    public static final String Add_id = HOST + "Add_id";
    public static final String Addfavorite_id = HOST + "Addfavorite_id";
    public static final String Charge_id = HOST + "Charge_id";
    public static final String Check_do = HOST + "Check_do";
    public static final String DelAddressById_do = HOST + "DelAddressById_do";
    public static final String DeleteShopping_do = HOST + "DeleteShopping_do";
    public static final String Delfavorite_id = HOST + "Delfavorite_id";
    public static final String FindAllClassify_do = HOST + "FindAllClassify_do";
    public static final String FindAllValid_id = HOST + "FindAllValid_id";
    public static final String FindLogistics_id = HOST + "FindLogistics_id";
    public static final String FindMsg_id = HOST + "FindMsg_id";
    public static final String FindOrderBystatus_id = HOST + "FindOrderBystatus_id";
    public static final String FindOrderMsg_id = HOST + "FindOrderMsg_id";
    /**
     * GetAlipayInfo_id and GetAlipayInfos_id differ only by the final s, so they reach different
     * paths.
     */
    public static final String GetAlipayInfo_id = HOST + "GetAlipayInfo_id";
    public static final String GetAlipayInfos_id = HOST + "GetAlipayInfos_id";
    public static final String GetLiveUrl_id = HOST + "GetLiveUrl_id";
    public static final String IntegralGoodsAll_id = HOST + "IntegralGoodsAll_id";
    public static final String Login_id = HOST + "Login_id";
    public static final String MemberMessage_id = HOST + "MemberMessage_id";
    public static final String Name_id = HOST + "Name_id";
    public static final String PayCharge_id = HOST + "PayCharge_id";
    public static final String Picture_id = HOST + "Picture_id";
    public static final String QueryTrade_id = HOST + "QueryTrade_id";
    public static final String SelAddressByUserId_do = HOST + "SelAddressByUserId_do";
    public static final String SelChannelClassifyNext_do = HOST + "SelChannelClassifyNext_do";
    public static final String SelChannelClassify_do = HOST + "SelChannelClassify_do";
    public static final String SelEvaluate_do = HOST + "SelEvaluate_do";
    /** 首页商品, paged */
    public static final String SelHomeGoods_do = HOST + "SelHomeGoods_do";
    public static final String SelGoodsById_do = HOST + "SelGoodsById_do";
    /**
     * SelGoodsLxById_do and SelGoodsLxById_id differ only in their suffix, so they are two
     * distinct paths.
     */
    public static final String SelGoodsLxById_do = HOST + "SelGoodsLxById_do";
    public static final String SelGoodsLxById_id = HOST + "SelGoodsLxById_id";
    public static final String SelMhParentingChannel_do = HOST + "SelMhParentingChannel_do";
    public static final String SelMh_id = HOST + "SelMh_id";
    public static final String SelParentingChannelById_do = HOST + "SelParentingChannelById_do";
    public static final String SelShoppingById_do = HOST + "SelShoppingById_do";
    public static final String SelUserById_do = HOST + "SelUserById_do";
    public static final String Selfavorite_do = HOST + "Selfavorite_do";
    public static final String SendSms_id = HOST + "SendSms_id";
    public static final String Settlement_id = HOST + "Settlement_id";
    public static final String Sex_id = HOST + "Sex_id";
    /**
     * The _do and _id suffixes are kept as written, since each forms part of its path.
     */
    public static final String SpikeGoodsAll_do = HOST + "SpikeGoodsAll_do";
    public static final String SubmitOrder_id = HOST + "SubmitOrder_id";
    public static final String UpdateAddress_do = HOST + "UpdateAddress_do";
    public static final String UpdateStatusBy_id = HOST + "UpdateStatusBy_id";
    public static final String UpdateTbId_id = HOST + "UpdateTbId_id";
    public static final String UserMessage_id = HOST + "UserMessage_id";
    public static final String VerifyPaymentPassword_id = HOST + "VerifyPaymentPassword_id";
    public static final String WxCharge_id = HOST + "WxCharge_id";
    public static final String WxOrder_id = HOST + "WxOrder_id";
    public static final String WxPayment_id = HOST + "WxPayment_id";
    public static final String WxShoppingCartOrder_id = HOST + "WxShoppingCartOrder_id";
    public static final String WxShoppingCartPayment_id = HOST + "WxShoppingCartPayment_id";
    /**
     * The only name starting in lower case; its path keeps that case exactly.
     */
    public static final String selAdvert_do = HOST + "selAdvert_do";
}
