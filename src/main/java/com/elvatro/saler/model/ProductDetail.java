/*
 * Stores one product's values as plain fields, each with a getter and a setter, and has no other
 * logic. Single values, including flags, prices and counts, are kept as Strings, so any parsing or
 * comparison happens in callers. Nested data is held in lists of LadderPrice, Spec, Coupon,
 * Description and similar types, plus one FullCut. No field is given a value at construction and
 * none is a primitive, so each reads as null until its setter runs. The class implements
 * Serializable, so Java serialization can write an instance out whole, with all its lists.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized before the change then fail to
 * load with InvalidClassException.
 */
public class ProductDetail implements Serializable {

    /**
     * The ladder values are three separate fields: is_ladder is a String flag, ladder_price holds
     * LadderPrice entries and ladder_low_price is a String. Nothing here checks that they agree,
     * so whoever sets one must keep the others consistent.
     */
    private String ladder_low_price;
    private String is_ladder;
    /**
     * Each List field is stored by reference. The setter keeps the caller's list object and the
     * getter returns that same object, so a change made through either side shows up in this
     * instance.
     */
    private List<LadderPrice> ladder_price;
    private String ladder_recommend_words;
    private String id;
    private String i_name;
    private String product_point;
    private String bianma;
    /**
     * CompanyName is the only field that starts with a capital letter. Its accessors still follow
     * the usual pattern: getCompanyName and setCompanyName.
     */
    private String CompanyName;
    private String displaySupplier;
    private String can_use_vm;
    private String spec;
    /**
     * Counts such as xiaoliang, min_order and cart_count are Strings. A caller doing arithmetic
     * must parse them and handle null or non-numeric text.
     */
    private String xiaoliang;
    private String brand_id;
    /**
     * i_flag and real_i_flag, declared further down, are independent fields; setting one leaves
     * the other unchanged.
     */
    private String i_flag;
    private String has_spu;
    private String return_str;
    /**
     * full_cut holds a single FullCut, while activity_desc holds a list of the same type. The two
     * are set independently and are not derived from each other.
     */
    private FullCut full_cut;
    /**
     * onlineprice_c, onlineprice and marketprice are three separate String fields. None is
     * computed from another here.
     */
    private String onlineprice_c;
    private String vm;
    private String marketprice;
    private String onlineprice;
    private String unit_name;
    private String min_order;
    private String cpcs;
    private List<String> pic;
    /**
     * Serialization of an instance succeeds only if every object these lists reference, and each
     * list implementation itself, is serializable. Otherwise writeObject throws
     * NotSerializableException.
     */
    private List<ProductGifts> ps_gifts;
    /**
     * All the ps_promotion_* values, including the stock and surplus values, are Strings.
     * Comparing or subtracting them requires parsing in the caller, which must cope with null when
     * a value was never set.
     */
    private String ps_promotion_type;
    private String ps_promotion_bg_url;
    private List<String> ps_promotion_gifts_imgs;
    private String ps_promotion_gifts_price;
    private String ps_promotion_id;
    private String ps_promotion_rate;
    private String ps_promotion_buy_count;
    private String ps_promotion_gift_count;
    private String ps_promotion_gift_shop_id;
    private String ps_promotion_stock_personal;
    private String ps_promotion_stock_active;
    private String ps_promotion_stock_personal_surplus;
    private String ps_promotion_stock_active_surplus;
    private String ps_promotion_stock_personal_time;
    private String real_i_flag;
    /**
     * description and description_video share the Description element type but are distinct lists;
     * filling one does not fill the other.
     */
    private List<Description> description;
    private List<Description> description_video;
    private List<String> flag_icons_r;
    private List<String> flag_icons_rt;
    private List<String> flag_icons_b;
    private List<Puredesc> puredesc;
    private String is_collect;
    private String cart_count;
    private List<Coupon> coupon_list;
    private String is_sold_out;
    private String packing_spec;
    private String add_text;
    private List<ProductAdditional> product_additional;
    /**
     * specs and specs_1 are both List<Spec> and are set separately; no code here copies or merges
     * them.
     */
    private List<Spec> specs;
    private List<Spec> specs_1;
    private List<PromotionInfo> ps_promotion_info;
    private List<FullCut> activity_desc;
    private List<String> service_list;

    /**
     * Each accessor from here down returns or replaces its field unchanged, with no null check,
     * default, trimming or type conversion.
     */
    public String getLadder_low_price() {
        return ladder_low_price;
    }

    public void setLadder_low_price(String ladder_low_price) {
        this.ladder_low_price = ladder_low_price;
    }

    public String getIs_ladder() {
        return is_ladder;
    }

    public void setIs_ladder(String is_ladder) {
        this.is_ladder = is_ladder;
    }

    public List<LadderPrice> getLadder_price() {
        return ladder_price;
    }

    public void setLadder_price(List<LadderPrice> ladder_price) {
        this.ladder_price = ladder_price;
    }

    public String getLadder_recommend_words() {
        return ladder_recommend_words;
    }

    public void setLadder_recommend_words(String ladder_recommend_words) {
        this.ladder_recommend_words = ladder_recommend_words;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getI_name() {
        return i_name;
    }

    public void setI_name(String i_name) {
        this.i_name = i_name;
    }

    public String getProduct_point() {
        return product_point;
    }

    public void setProduct_point(String product_point) {
        this.product_point = product_point;
    }

    public String getBianma() {
        return bianma;
    }

    public void setBianma(String bianma) {
        this.bianma = bianma;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        // The parameter differs from the field only by case, so this assignment reaches the field
        // without "this." Renaming the parameter to CompanyName would shadow the field and turn
        // this line into a self-assignment.
        CompanyName = companyName;
    }

    public String getDisplaySupplier() {
        return displaySupplier;
    }

    public void setDisplaySupplier(String displaySupplier) {
        this.displaySupplier = displaySupplier;
    }

    public String getCan_use_vm() {
        return can_use_vm;
    }

    public void setCan_use_vm(String can_use_vm) {
        this.can_use_vm = can_use_vm;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getXiaoliang() {
        return xiaoliang;
    }

    public void setXiaoliang(String xiaoliang) {
        this.xiaoliang = xiaoliang;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getI_flag() {
        return i_flag;
    }

    public void setI_flag(String i_flag) {
        this.i_flag = i_flag;
    }

    public String getOnlineprice_c() {
        return onlineprice_c;
    }

    public void setOnlineprice_c(String onlineprice_c) {
        this.onlineprice_c = onlineprice_c;
    }

    public String getVm() {
        return vm;
    }

    public void setVm(String vm) {
        this.vm = vm;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getOnlineprice() {
        return onlineprice;
    }

    public void setOnlineprice(String onlineprice) {
        this.onlineprice = onlineprice;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getMin_order() {
        return min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    public String getCpcs() {
        return cpcs;
    }

    public void setCpcs(String cpcs) {
        this.cpcs = cpcs;
    }

    public List<ProductGifts> getPs_gifts() {
        return ps_gifts;
    }

    public void setPs_gifts(List<ProductGifts> ps_gifts) {
        this.ps_gifts = ps_gifts;
    }

    public String getPs_promotion_type() {
        return ps_promotion_type;
    }

    public void setPs_promotion_type(String ps_promotion_type) {
        this.ps_promotion_type = ps_promotion_type;
    }

    public String getPs_promotion_bg_url() {
        return ps_promotion_bg_url;
    }

    public void setPs_promotion_bg_url(String ps_promotion_bg_url) {
        this.ps_promotion_bg_url = ps_promotion_bg_url;
    }

    public List<String> getPs_promotion_gifts_imgs() {
        return ps_promotion_gifts_imgs;
    }

    public void setPs_promotion_gifts_imgs(List<String> ps_promotion_gifts_imgs) {
        this.ps_promotion_gifts_imgs = ps_promotion_gifts_imgs;
    }

    public String getPs_promotion_gifts_price() {
        return ps_promotion_gifts_price;
    }

    public void setPs_promotion_gifts_price(String ps_promotion_gifts_price) {
        this.ps_promotion_gifts_price = ps_promotion_gifts_price;
    }

    public String getPs_promotion_id() {
        return ps_promotion_id;
    }

    public void setPs_promotion_id(String ps_promotion_id) {
        this.ps_promotion_id = ps_promotion_id;
    }

    public String getPs_promotion_rate() {
        return ps_promotion_rate;
    }

    public void setPs_promotion_rate(String ps_promotion_rate) {
        this.ps_promotion_rate = ps_promotion_rate;
    }

    public String getPs_promotion_buy_count() {
        return ps_promotion_buy_count;
    }

    public void setPs_promotion_buy_count(String ps_promotion_buy_count) {
        this.ps_promotion_buy_count = ps_promotion_buy_count;
    }

    public String getPs_promotion_gift_count() {
        return ps_promotion_gift_count;
    }

    public void setPs_promotion_gift_count(String ps_promotion_gift_count) {
        this.ps_promotion_gift_count = ps_promotion_gift_count;
    }

    public String getPs_promotion_gift_shop_id() {
        return ps_promotion_gift_shop_id;
    }

    public void setPs_promotion_gift_shop_id(String ps_promotion_gift_shop_id) {
        this.ps_promotion_gift_shop_id = ps_promotion_gift_shop_id;
    }

    public String getPs_promotion_stock_personal() {
        return ps_promotion_stock_personal;
    }

    public void setPs_promotion_stock_personal(String ps_promotion_stock_personal) {
        this.ps_promotion_stock_personal = ps_promotion_stock_personal;
    }

    public String getPs_promotion_stock_active() {
        return ps_promotion_stock_active;
    }

    public void setPs_promotion_stock_active(String ps_promotion_stock_active) {
        this.ps_promotion_stock_active = ps_promotion_stock_active;
    }

    public String getPs_promotion_stock_personal_surplus() {
        return ps_promotion_stock_personal_surplus;
    }

    public void setPs_promotion_stock_personal_surplus(String ps_promotion_stock_personal_surplus) {
        this.ps_promotion_stock_personal_surplus = ps_promotion_stock_personal_surplus;
    }

    public String getPs_promotion_stock_active_surplus() {
        return ps_promotion_stock_active_surplus;
    }

    public void setPs_promotion_stock_active_surplus(String ps_promotion_stock_active_surplus) {
        this.ps_promotion_stock_active_surplus = ps_promotion_stock_active_surplus;
    }

    public String getPs_promotion_stock_personal_time() {
        return ps_promotion_stock_personal_time;
    }

    public void setPs_promotion_stock_personal_time(String ps_promotion_stock_personal_time) {
        this.ps_promotion_stock_personal_time = ps_promotion_stock_personal_time;
    }

    public String getReal_i_flag() {
        return real_i_flag;
    }

    public void setReal_i_flag(String real_i_flag) {
        this.real_i_flag = real_i_flag;
    }

    /**
     * Returns the stored list itself, not a copy. Callers that add or remove pictures through it
     * change this object's state.
     */
    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public List<Description> getDescription() {
        return description;
    }

    public void setDescription(List<Description> description) {
        this.description = description;
    }

    public List<Description> getDescription_video() {
        return description_video;
    }

    public void setDescription_video(List<Description> description_video) {
        this.description_video = description_video;
    }

    public List<String> getFlag_icons_r() {
        return flag_icons_r;
    }

    public void setFlag_icons_r(List<String> flag_icons_r) {
        this.flag_icons_r = flag_icons_r;
    }

    public List<String> getFlag_icons_rt() {
        return flag_icons_rt;
    }

    public void setFlag_icons_rt(List<String> flag_icons_rt) {
        this.flag_icons_rt = flag_icons_rt;
    }

    public List<String> getFlag_icons_b() {
        return flag_icons_b;
    }

    public void setFlag_icons_b(List<String> flag_icons_b) {
        this.flag_icons_b = flag_icons_b;
    }

    public List<Puredesc> getPuredesc() {
        return puredesc;
    }

    public void setPuredesc(List<Puredesc> puredesc) {
        this.puredesc = puredesc;
    }

    public List<Spec> getSpecs() {
        return specs;
    }

    public void setSpecs(List<Spec> specs) {
        this.specs = specs;
    }

    public List<Spec> getSpecs_1() {
        return specs_1;
    }

    public void setSpecs_1(List<Spec> specs_1) {
        this.specs_1 = specs_1;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    /**
     * Returns the stored coupon list, or null if setCoupon_list was never called. Callers must
     * check for null before iterating.
     */
    public List<Coupon> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<Coupon> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public String getIs_sold_out() {
        return is_sold_out;
    }

    public void setIs_sold_out(String is_sold_out) {
        this.is_sold_out = is_sold_out;
    }

    public String getPacking_spec() {
        return packing_spec;
    }

    public void setPacking_spec(String packing_spec) {
        this.packing_spec = packing_spec;
    }

    public String getAdd_text() {
        return add_text;
    }

    public void setAdd_text(String add_text) {
        this.add_text = add_text;
    }


    public List<ProductAdditional> getProduct_additional() {
        return product_additional;
    }

    public void setProduct_additional(List<ProductAdditional> product_additional) {
        this.product_additional = product_additional;
    }

    public String getHas_spu() {
        return has_spu;
    }

    public void setHas_spu(String has_spu) {
        this.has_spu = has_spu;
    }

    public String getReturn_str() {
        return return_str;
    }

    public void setReturn_str(String return_str) {
        this.return_str = return_str;
    }

    /**
     * Returns the single FullCut instance. For the list of FullCut entries, use getActivity_desc.
     */
    public FullCut getFull_cut() {
        return full_cut;
    }

    public void setFull_cut(FullCut full_cut) {
        this.full_cut = full_cut;
    }

    public List<PromotionInfo> getPs_promotion_info() {
        return ps_promotion_info;
    }

    public void setPs_promotion_info(List<PromotionInfo> ps_promotion_info) {
        this.ps_promotion_info = ps_promotion_info;
    }

    public List<FullCut> getActivity_desc() {
        return activity_desc;
    }

    public void setActivity_desc(List<FullCut> activity_desc) {
        this.activity_desc = activity_desc;
    }

    public List<String> getService_list() {
        return service_list;
    }

    public void setService_list(List<String> service_list) {
        this.service_list = service_list;
    }
}
