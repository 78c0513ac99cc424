/*
 * Holds one product record as plain fields with getters and setters. Apart from count and nums,
 * every scalar value is kept as a String, so numbers and flags arrive and leave as text and each
 * caller parses them. Only getDealer_price and getOnlineprice convert: each turns its stored text
 * into a double and falls back to 0.00 when the text is null or empty. List fields keep whatever
 * list object their setter received, with no copy. No call order is required; unset fields stay
 * null, count starts at 1 and nums at 0.0.
 */
package com.elvatro.saler.model;

import android.text.TextUtils;

import java.util.List;

/**
 * With no constructor declared, the implicit no-argument one leaves every String and list null,
 * count at 1 and nums at 0.0. It does not implement Serializable, unlike Intents, so it cannot be
 * written through Java serialization as it stands.
 */
public class HelpHimModel {

    /**
     * Each field is filled only through its setter; none is validated, trimmed or defaulted, so an
     * absent value reads back as null.
     */
    private String  add_text;
    private String  is_area_price;
    /**
     * Kept and returned as raw text, unlike onlineprice, which getOnlineprice converts to a
     * double; the two are separate fields, and setting one leaves the other unchanged.
     */
    private String  onlineprice_c;
    /**
     * getMarketprice returns this text untouched, so a caller comparing it with getOnlineprice
     * must parse it first.
     */
    private String  marketprice;
    private String  goods_type;
    private String  is_rule_goods;
    private String  flag_header_icon;
    private String  goods_icon_banner;
    private String  sale_qty;
    private String  presell_count;
    private String  presale_limit;
    private String  can_presell_plevel;
    private String unit_name;
    private String  membermoney_b;
    /**
     * Set as text through setOnlineprice but read back only as a number through getOnlineprice,
     * which is why the field and its getter differ in type.
     */
    private String onlineprice;        //参考零售价
    private String  unit_name_b;
    private String  i_enable;
    private String  i_flag;
    private String  i_parent;
    private String  i_name;
    private String  is_enable;
    private String  source;
    private String  can_use_vm;

    private String is_ladder;

    private String vm;

    private String path;

    private String can_presell;

    private String spec;

    private String product_point;

    private String xiaoliang;

    private String delivery_time;
    private String packing_spec;

    private String stock_status;

    private String stock_word;

    private String stock_num;

    /**
     * Unlike most list fields here, this one is typed List<String>, so its getter and setter keep
     * the element type.
     */
    private List<String>  flag_icons_r;

    /**
     * List<?> leaves the element type open. Callers must check or cast each element they read, and
     * through the wildcard type they can add nothing but null.
     */
    private List<?>  stock;
    private String  has_spu;

    private List<?>  ps_promotion_info;

    private List<?>  promotion_info;

    private List<?>  flag_info;

    private List<?>  activity_desc;

    private List<?>  ladder_price;
    private String  volume;

    private String  bianma;

    private String  cart_count;
    private String  line_price;

    private String  vm_return;
    private List<?>  flag_icons_rt;

    private  List<String>   flag_icons_b;

    private  List<String>   flag_icons_te;

    private List<?>  product_additional;

    /**
     * unitName, unit_name, unit_name_b and minUnitName are four independent fields with their own
     * accessors; setting one never fills another.
     */
    private String unitName;                   //规格单位
    private String  specification;
    private String   spid;
    private String   category_id;

    private String   weight;
    private String  membermoney;
    private String     i_picture;
    private String displayModel;
    private String entityType;
    private String productModel;
    /**
     * id, goods_id, spid and sku are separate values; nothing here links them or derives one from
     * another.
     */
    private String id;
    private String sku;
    private String product_name;
    private String supplierId;
    private String direct_id;//直送订单次商品
    /**
     * A double, so fractional quantities such as 2.5 are kept; it starts at 0.0 and is independent
     * of count.
     */
    private double nums;//商品数量

    /**
     * Starts at 1, so a new object reports one unit before setCount runs. setCount stores any int,
     * zero and negatives included, without a check and without touching nums.
     */
    private int count=1;

    /**
     * Held as text and never compared with count or nums here, so any minimum-order rule has to be
     * applied by the caller.
     */
    private  String  min_order;       //起售量
    private  String  minUnitName;     //商品规格单位
    private  String  original_price;  //原价

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getNums() {
        return nums;
    }

    public void setNums(double nums) {
        this.nums = nums;
    }

    public String getDirect_id() {
        return direct_id;
    }

    public void setDirect_id(String direct_id) {
        this.direct_id = direct_id;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * Set as text but read as a double via getDealer_price. An invalid string is stored without
     * complaint and only fails when it is read.
     */
    private String   dealer_price;             //我的价格

    /**
     * Null or empty text gives 0.00; otherwise Double.parseDouble decides, so "12.50" gives 12.5
     * and "7" gives 7.0. A lone space is not empty to TextUtils.isEmpty, so it reaches parseDouble
     * and throws NumberFormatException, as does any non-numeric text. The exception is not caught
     * here. Because of the fallback, a missing price and a real price of zero both read as 0.0.
     */
    public double getDealer_price() {
        if (TextUtils.isEmpty(dealer_price))
        {
            return 0.00;
        }
        return Double.parseDouble(dealer_price);
    }

    /**
     * Stores the text unchecked; a value that is not a number surfaces only when getDealer_price
     * parses it.
     */
    public void setDealer_price(String dealer_price) {
        this.dealer_price = dealer_price;
    }

    /**
     * i_disable, i_enable and is_enable are three separate text fields; none is derived from or
     * kept in step with the others.
     */
    private String   i_disable;                //是否可用

    public String getI_disable() {
        return i_disable;
    }

    public void setI_disable(String i_disable) {
        this.i_disable = i_disable;
    }

    private String   suit_store;                //适用门店
    public String getSuit_store() {
        return suit_store;
    }

    public void setSuit_store(String suit_store) {
        this.suit_store = suit_store;
    }

    /**
     * Follows the same rule as getDealer_price: null or empty text yields 0.00, "19.9" yields
     * 19.9, and non-numeric text such as "abc" throws NumberFormatException to the caller.
     */
    public double getOnlineprice() {
        if (TextUtils.isEmpty(onlineprice))
        {
            return 0.00;
        }
        return Double.parseDouble(onlineprice);
    }

    /**
     * Accepts any text without parsing, so a bad value is only detected later by getOnlineprice.
     */
    public void setOnlineprice(String onlineprice) {
        this.onlineprice = onlineprice;
    }

    public String getBianma() {
        return bianma;
    }

    public void setBianma(String bianma) {
        this.bianma = bianma;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * Reads brand_id, which is declared further down; the position of a field in a Java class has
     * no effect on access.
     */
    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }


    private String   brand_id;

    public String getXiaoliang() {
        return xiaoliang;
    }

    public void setXiaoliang(String xiaoliang) {
        this.xiaoliang = xiaoliang;
    }

    public String getMembermoney() {
        return membermoney;
    }

    public void setMembermoney(String membermoney) {
        this.membermoney = membermoney;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getI_picture() {
        return i_picture;
    }

    public void setI_picture(String i_picture) {
        this.i_picture = i_picture;
    }

    public String getProduct_point() {
        return product_point;
    }

    public void setProduct_point(String product_point) {
        this.product_point = product_point;
    }

    public String getCan_presell() {
        return can_presell;
    }

    public void setCan_presell(String can_presell) {
        this.can_presell = can_presell;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getSale_qty() {
        return sale_qty;
    }

    public void setSale_qty(String sale_qty) {
        this.sale_qty = sale_qty;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnit_name_b() {
        return unit_name_b;
    }

    public void setUnit_name_b(String unit_name_b) {
        this.unit_name_b = unit_name_b;
    }

    public String getMembermoney_b() {
        return membermoney_b;
    }

    public void setMembermoney_b(String membermoney_b) {
        this.membermoney_b = membermoney_b;
    }

    public String getCan_presell_plevel() {
        return can_presell_plevel;
    }

    public void setCan_presell_plevel(String can_presell_plevel) {
        this.can_presell_plevel = can_presell_plevel;
    }

    public String getI_flag() {
        return i_flag;
    }

    public void setI_flag(String i_flag) {
        this.i_flag = i_flag;
    }

    public String getPresale_limit() {
        return presale_limit;
    }

    public void setPresale_limit(String presale_limit) {
        this.presale_limit = presale_limit;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPresell_count() {
        return presell_count;
    }

    public void setPresell_count(String presell_count) {
        this.presell_count = presell_count;
    }

    public String getOnlineprice_c() {
        return onlineprice_c;
    }

    public void setOnlineprice_c(String onlineprice_c) {
        this.onlineprice_c = onlineprice_c;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    private String   goods_id;

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getI_parent() {
        return i_parent;
    }

    public void setI_parent(String i_parent) {
        this.i_parent = i_parent;
    }

    public String getDisplayModel() {
        return displayModel;
    }

    public void setDisplayModel(String displayModel) {
        this.displayModel = displayModel;
    }

    public String getMin_order() {
        return min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    public String getMinUnitName() {
        return minUnitName;
    }

    public void setMinUnitName(String minUnitName) {
        this.minUnitName = minUnitName;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getI_name() {
        return i_name;
    }

    public void setI_name(String i_name) {
        this.i_name = i_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getI_enable() {
        return i_enable;
    }

    public void setI_enable(String i_enable) {
        this.i_enable = i_enable;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCan_use_vm() {
        return can_use_vm;
    }

    public void setCan_use_vm(String can_use_vm) {
        this.can_use_vm = can_use_vm;
    }

    public String getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(String is_enable) {
        this.is_enable = is_enable;
    }

    public String getAdd_text() {
        return add_text;
    }

    public void setAdd_text(String add_text) {
        this.add_text = add_text;
    }

    public String getIs_area_price() {
        return is_area_price;
    }

    public void setIs_area_price(String is_area_price) {
        this.is_area_price = is_area_price;
    }

    public String getIs_rule_goods() {
        return is_rule_goods;
    }

    public void setIs_rule_goods(String is_rule_goods) {
        this.is_rule_goods = is_rule_goods;
    }

    public String getFlag_header_icon() {
        return flag_header_icon;
    }

    public void setFlag_header_icon(String flag_header_icon) {
        this.flag_header_icon = flag_header_icon;
    }

    public String getGoods_icon_banner() {
        return goods_icon_banner;
    }

    public void setGoods_icon_banner(String goods_icon_banner) {
        this.goods_icon_banner = goods_icon_banner;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getVm() {
        return vm;
    }

    public void setVm(String vm) {
        this.vm = vm;
    }

    public String getVm_return() {
        return vm_return;
    }

    public void setVm_return(String vm_return) {
        this.vm_return = vm_return;
    }

    /**
     * Returned as the stored text, with no parsing or zero fallback, unlike getDealer_price and
     * getOnlineprice.
     */
    public String getLine_price() {
        return line_price;
    }

    public void setLine_price(String line_price) {
        this.line_price = line_price;
    }

    public String getStock_status() {
        return stock_status;
    }

    public void setStock_status(String stock_status) {
        this.stock_status = stock_status;
    }

    public String getStock_word() {
        return stock_word;
    }

    public void setStock_word(String stock_word) {
        this.stock_word = stock_word;
    }

    /**
     * Text only. A numeric stock check requires the caller to parse it, and null comes back if the
     * value was never set.
     */
    public String getStock_num() {
        return stock_num;
    }

    public void setStock_num(String stock_num) {
        this.stock_num = stock_num;
    }

    public String getIs_ladder() {
        return is_ladder;
    }

    public void setIs_ladder(String is_ladder) {
        this.is_ladder = is_ladder;
    }

    public String getPacking_spec() {
        return packing_spec;
    }

    public void setPacking_spec(String packing_spec) {
        this.packing_spec = packing_spec;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    /**
     * Returned as text rather than a boolean, so the caller decides which values count as set.
     */
    public String getHas_spu() {
        return has_spu;
    }

    public void setHas_spu(String has_spu) {
        this.has_spu = has_spu;
    }

    /**
     * Returned as text and not tied to count or nums; changing either of those leaves this value
     * as it was.
     */
    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }

    /**
     * Hands back the same list object the setter stored, not a copy, so edits made through it
     * change what every later caller sees.
     */
    public List<String> getFlag_icons_r() {
        return flag_icons_r;
    }

    /**
     * Keeps the given reference as it is, null included; later changes to the caller's list show
     * through getFlag_icons_r.
     */
    public void setFlag_icons_r(List<String> flag_icons_r) {
        this.flag_icons_r = flag_icons_r;
    }

    public List<?> getFlag_icons_rt() {
        return flag_icons_rt;
    }

    public void setFlag_icons_rt(List<?> flag_icons_rt) {
        this.flag_icons_rt = flag_icons_rt;
    }

    public List<String> getFlag_icons_b() {
        return flag_icons_b;
    }

    public void setFlag_icons_b(List<String> flag_icons_b) {
        this.flag_icons_b = flag_icons_b;
    }

    public List<String> getFlag_icons_te() {
        return flag_icons_te;
    }

    public void setFlag_icons_te(List<String> flag_icons_te) {
        this.flag_icons_te = flag_icons_te;
    }

    /**
     * The return type is List<?>, so elements come back as Object and need a cast before use.
     */
    public List<?> getStock() {
        return stock;
    }

    public void setStock(List<?> stock) {
        this.stock = stock;
    }

    public List<?> getPs_promotion_info() {
        return ps_promotion_info;
    }

    public void setPs_promotion_info(List<?> ps_promotion_info) {
        this.ps_promotion_info = ps_promotion_info;
    }

    public List<?> getPromotion_info() {
        return promotion_info;
    }

    public void setPromotion_info(List<?> promotion_info) {
        this.promotion_info = promotion_info;
    }

    public List<?> getFlag_info() {
        return flag_info;
    }

    public void setFlag_info(List<?> flag_info) {
        this.flag_info = flag_info;
    }

    /**
     * Same wildcard list as getStock; no ordering or element shape is enforced here.
     */
    public List<?> getLadder_price() {
        return ladder_price;
    }

    public void setLadder_price(List<?> ladder_price) {
        this.ladder_price = ladder_price;
    }

    public List<?> getProduct_additional() {
        return product_additional;
    }

    public void setProduct_additional(List<?> product_additional) {
        this.product_additional = product_additional;
    }

    public List<?> getActivity_desc() {
        return activity_desc;
    }

    /**
     * Stores the reference without copying, as every list setter in this class does; passing null
     * makes getActivity_desc return null.
     */
    public void setActivity_desc(List<?> activity_desc) {
        this.activity_desc = activity_desc;
    }


}
