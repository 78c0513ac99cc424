/*
 * Holds one shopping entry as a mutable bean. It combines a goods item, its group shop and its
 * group promotion, all typed as classes nested in ShoppingListEntity, with a group type string, an
 * int and a boolean. Each field has a plain getter and setter that read or write it without
 * checks.
 */
package com.elvatro.saler.model;

public class ShoppingEntity {
    /**
     * The three bean fields hold references to the objects passed in. The setters store them
     * without copying, so later changes to those objects show through here.
     */
    private ShoppingListEntity.GoodsDataBean.GoodsListBean goods_list;
    private ShoppingListEntity.GoodsDataBean.GroupShopBean group_shop;
    private int end_of_abel;
    private ShoppingListEntity.GoodsDataBean.GroupPromotionBean group_promotion;
    private String group_type;
    private boolean interval;

    public boolean isInterval() {
        return interval;
    }

    public void setInterval(boolean interval) {
        this.interval = interval;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public ShoppingListEntity.GoodsDataBean.GroupPromotionBean getGroup_promotion() {
        return group_promotion;
    }

    public void setGroup_promotion(ShoppingListEntity.GoodsDataBean.GroupPromotionBean group_promotion) {
        this.group_promotion = group_promotion;
    }

    public int getEnd_of_abel() {
        return end_of_abel;
    }

    public void setEnd_of_abel(int end_of_abel) {
        this.end_of_abel = end_of_abel;
    }

    public ShoppingListEntity.GoodsDataBean.GroupShopBean getGroup_shop() {
        return group_shop;
    }

    public void setGroup_shop(ShoppingListEntity.GoodsDataBean.GroupShopBean group_shop) {
        this.group_shop = group_shop;
    }

    public ShoppingListEntity.GoodsDataBean.GoodsListBean getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(ShoppingListEntity.GoodsDataBean.GoodsListBean goods_list) {
        this.goods_list = goods_list;
    }
}
