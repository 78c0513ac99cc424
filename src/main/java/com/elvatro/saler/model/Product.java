/*
 * Holds one product's data as a serializable, mutable bean. Most values are kept as the raw
 * strings they arrive as, and only the prices, the count and the checked flag are typed. Two
 * constructors build an instance from a ProductDetail or from an InvoiceProduct, and each fills a
 * different subset of fields, leaving the rest at null, 0 or 0.0. Everything else goes through
 * plain getters and setters, none of which validates or converts anything, so the list fields are
 * stored and returned as the exact references passed in.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */

public class Product implements Serializable{
    /**
     * Neither constructor sets original_price or oldprice, so both read 0.0 until their setters
     * are called.
     */
    private double original_price;
    private String order_no;
    private String product_level;
    private String product_point;
    private String i_enable;
    private String real_i_flag;
    /**
     * marketprice and onlineprice_c are copied unchanged as text from ProductDetail, while the
     * parsed online price lives in the double onlineprice further down.
     */
    private String marketprice;
    private String onlineprice_c;
    private double oldprice;
    private String min_order;
    private String cart_count;
    private String stock_status;
    private String stock_word;
    private String has_spu;
    private String i_parent;

    private String count_gift;
    private String dealer_id;
    private String dealer_name;
    /**
     * imgArr is separate from i_picture and neither constructor fills it; the ProductDetail
     * constructor keeps only the first picture, in i_picture.
     */
    private List<String> imgArr;
    private String shopAmount;
    private String specification;
    private String originalAmount;
    private String purchasePrice;
    private String delivery_time;
    private String giftAmount;
    private String packing_spec;
    private String description;
    private String suit_store;
    private String i_picture;
    private String count_org;
    private String shop_amount;
    private String shop_amount_final;
    private String stock_status_word;
    private String sale_qty;
    /**
     * Starts as false, but as a boxed Boolean it can be set to null through setChecked, and a
     * caller that unboxes getChecked() would then get a NullPointerException.
     */
    private Boolean isChecked = false;
    private PromotionAdditional promotion_additional;

    /**
     * Of these icon lists the ProductDetail constructor fills only flag_icons_r, flag_icons_rt and
     * flag_icons_b; flag_icons_te and flag_icons stay null unless set.
     */
    private List<String> flag_icons_te;
    private List<String> flag_icons_b;
    private List<String> flag_icons_rt;
    private List<String> flag_icons_r;
    private List<String> flag_icons;
    /**
     * ps_gifts is never filled by a constructor, while activity_desc comes from ProductDetail.
     */
    private List<PsGifts> ps_gifts;
    private List<FullCut> activity_desc;

    /**
     * The four ladder fields are copied together from ProductDetail; is_ladder stays a string and
     * is not interpreted here.
     */
    private String ladder_low_price;
    private String is_ladder;
    private List<LadderPrice> ladder_price;
    private String ladder_recommend_words;

    private String id;            //商品id
    private String type;
    private List<ProductAdditional> product_additional; //增项信息
    private List<PromotionInfo> ps_promotion_info; //商品参加的促销活动
    private String add_text;

    private String uuid;
    private String spec;
    private String i_flag;
    private String xiaoliang;
    private String vm;
    /**
     * The ProductDetail constructor sets onlineprice and price to the same parsed value, while the
     * InvoiceProduct constructor sets only price and leaves onlineprice at 0.0.
     */
    private double onlineprice;
    private double price;
    private String i_name;
    /**
     * Stays 0 when built from ProductDetail; holds the parsed invoice quantity when built from
     * InvoiceProduct.
     */
    private int count;
    /**
     * The InvoiceProduct constructor puts the invoice's product id here, not in id, so id stays
     * null for invoice-built products.
     */
    private String shop_id;
    private String unit_name;
    private String promotion_price;
    private String bianma;

    /**
     * Leaves every field at its default except isChecked, which is false; ProductCart uses it to
     * build a placeholder holding only an id and a zero online price.
     */
    public Product(){}

    /**
     * Copies the listing and pricing fields from a product detail. It fails part-way, with an
     * exception, if the picture list is empty or the online price is not numeric.
     */
    public Product(ProductDetail productDetail) {
        this.id = productDetail.getId();
        this.product_point = productDetail.getProduct_point();
        this.spec = productDetail.getSpec();
        this.i_name = productDetail.getI_name();
        this.i_flag = productDetail.getI_flag();
        this.real_i_flag = productDetail.getReal_i_flag();
        // Only the first picture is kept. getPic() must return a non-empty list, or get(0) throws
        // IndexOutOfBoundsException, or NullPointerException if the list itself is null.
        this.i_picture = productDetail.getPic().get(0);
        this.xiaoliang = productDetail.getXiaoliang();
        this.vm = productDetail.getVm();
        this.marketprice = productDetail.getMarketprice();
        this.onlineprice_c = productDetail.getOnlineprice_c();
        // The same online price string is parsed twice, so both fields start equal: "12.50" gives
        // 12.5 in onlineprice and in price. A null string throws NullPointerException and
        // non-numeric text throws NumberFormatException.
        this.onlineprice = Double.parseDouble(productDetail.getOnlineprice());
        this.price = Double.parseDouble(productDetail.getOnlineprice());
        this.min_order = productDetail.getMin_order();
        this.unit_name  =  productDetail.getUnit_name();
        this.cart_count = productDetail.getCart_count();
        this.flag_icons_r = productDetail.getFlag_icons_r();
        this.flag_icons_rt = productDetail.getFlag_icons_rt();
        this.flag_icons_b = productDetail.getFlag_icons_b();
        this.packing_spec = productDetail.getPacking_spec();
        this.product_additional = productDetail.getProduct_additional();
        this.add_text = productDetail.getAdd_text();
        this.has_spu = productDetail.getHas_spu();
        this.ps_promotion_info = productDetail.getPs_promotion_info();
        this.activity_desc = productDetail.getActivity_desc();
        this.ladder_low_price = productDetail.getLadder_low_price();
        this.is_ladder = productDetail.getIs_ladder();
        this.ladder_price = productDetail.getLadder_price();
        this.ladder_recommend_words = productDetail.getLadder_recommend_words();
    }

    /**
     * Builds an invoice line item holding only id-like, quantity, price and naming fields; the
     * listing fields such as pictures, flags and ladder prices stay null.
     */
    public Product(InvoiceProduct invoiceProduct) {
        this.shop_id = invoiceProduct.getProduct_id();
        this.order_no = invoiceProduct.getOrder_no();
        this.bianma = invoiceProduct.getBianma();
        // Integer.parseInt takes only whole-number text: "3" gives 3, while "3.0" or an empty
        // string throws NumberFormatException before any later field is set.
        this.count = Integer.parseInt(invoiceProduct.getCount());
        this.price = Double.parseDouble(invoiceProduct.getPrice());
        // Derived from the parsed double rather than the original text, so it uses Java's double
        // formatting: an invoice price of "12" becomes 12.0 and is stored as "12.0".
        this.promotion_price = this.price + "";
        this.unit_name = invoiceProduct.getUnit_name();
        this.i_name = invoiceProduct.getI_name();
    }

    /**
     * Returns the boxed flag as stored, which may be null if setChecked was given null.
     */
    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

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

    public String getSuit_store() {
        return suit_store;
    }

    public void setSuit_store(String suit_store) {
        this.suit_store = suit_store;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public String getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getPacking_spec() {
        return packing_spec;
    }

    public void setPacking_spec(String packing_spec) {
        this.packing_spec = packing_spec;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShopAmount() {
        return shopAmount;
    }

    public void setShopAmount(String shopAmount) {
        this.shopAmount = shopAmount;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCount_org() {
        return count_org;
    }

    public void setCount_org(String count_org) {
        this.count_org = count_org;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Holds the ProductDetail online price or the InvoiceProduct price, depending on which
     * constructor built the object, unless it is changed later.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Text, unlike price; for invoice-built products it mirrors price as shown above, otherwise it
     * stays null until set.
     */
    public String getPromotion_price() {
        return promotion_price;
    }

    public void setPromotion_price(String promotion_price) {
        this.promotion_price = promotion_price;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getI_name() {
        return i_name;
    }

    public void setI_name(String i_name) {
        this.i_name = i_name;
    }

    public String getI_picture() {
        return i_picture;
    }

    public void setI_picture(String i_picture) {
        this.i_picture = i_picture;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getI_flag() {
        return i_flag;
    }

    public void setI_flag(String i_flag) {
        this.i_flag = i_flag;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public List<String> getFlag_icons() {
        return flag_icons;
    }

    public void setFlag_icons(List<String> flag_icons) {
        this.flag_icons = flag_icons;
    }

    /**
     * Zero for products built from ProductDetail or with the no-arg constructor.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBianma() {
        return bianma;
    }

    public void setBianma(String bianma) {
        this.bianma = bianma;
    }

    public String getShop_amount() {
        return shop_amount;
    }

    public void setShop_amount(String shop_amount) {
        this.shop_amount = shop_amount;
    }

    public String getShop_amount_final() {
        return shop_amount_final;
    }

    public void setShop_amount_final(String shop_amount_final) {
        this.shop_amount_final = shop_amount_final;
    }

    public String getCount_gift() {
        return count_gift;
    }

    public void setCount_gift(String count_gift) {
        this.count_gift = count_gift;
    }

    public String getDealer_id() {
        return dealer_id;
    }

    public void setDealer_id(String dealer_id) {
        this.dealer_id = dealer_id;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * product.
     */
    public List<String> getImgArr() {
        return imgArr;
    }

    public void setImgArr(List<String> imgArr) {
        this.imgArr = imgArr;
    }

    public String getSale_qty() {
        return sale_qty;
    }

    public void setSale_qty(String sale_qty) {
        this.sale_qty = sale_qty;
    }

    public String getStock_status_word() {
        return stock_status_word;
    }

    public void setStock_status_word(String stock_status_word) {
        this.stock_status_word = stock_status_word;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_level() {
        return product_level;
    }

    public void setProduct_level(String product_level) {
        this.product_level = product_level;
    }

    public String getProduct_point() {
        return product_point;
    }

    public void setProduct_point(String product_point) {
        this.product_point = product_point;
    }

    public String getI_enable() {
        return i_enable;
    }

    public void setI_enable(String i_enable) {
        this.i_enable = i_enable;
    }

    public String getReal_i_flag() {
        return real_i_flag;
    }

    public void setReal_i_flag(String real_i_flag) {
        this.real_i_flag = real_i_flag;
    }

    public String getXiaoliang() {
        return xiaoliang;
    }

    public void setXiaoliang(String xiaoliang) {
        this.xiaoliang = xiaoliang;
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

    public String getOnlineprice_c() {
        return onlineprice_c;
    }

    public void setOnlineprice_c(String onlineprice_c) {
        this.onlineprice_c = onlineprice_c;
    }

    /**
     * Zero for invoice-built products and for ProductCart placeholders.
     */
    public double getOnlineprice() {
        return onlineprice;
    }

    public void setOnlineprice(double onlineprice) {
        this.onlineprice = onlineprice;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public double getOldprice() {
        return oldprice;
    }

    public void setOldprice(double oldprice) {
        this.oldprice = oldprice;
    }

    public String getMin_order() {
        return min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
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

    public List<String> getFlag_icons_te() {
        return flag_icons_te;
    }

    public void setFlag_icons_te(List<String> flag_icons_te) {
        this.flag_icons_te = flag_icons_te;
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
     * Returns the same list reference that the constructor or setter stored, or null if neither
     * supplied one.
     */
    public List<ProductAdditional> getProduct_additional() {
        return product_additional;
    }

    public void setProduct_additional(List<ProductAdditional> product_additional) {
        this.product_additional = product_additional;
    }

    public List<PsGifts> getPs_gifts() {
        return ps_gifts;
    }

    public void setPs_gifts(List<PsGifts> ps_gifts) {
        this.ps_gifts = ps_gifts;
    }

    public PromotionAdditional getPromotion_additional() {
        return promotion_additional;
    }

    public void setPromotion_additional(PromotionAdditional promotion_additional) {
        this.promotion_additional = promotion_additional;
    }

    public String getAdd_text() {
        return add_text;
    }

    public void setAdd_text(String add_text) {
        this.add_text = add_text;
    }

    public String getHas_spu() {
        return has_spu;
    }

    public void setHas_spu(String has_spu) {
        this.has_spu = has_spu;
    }

    public String getI_parent() {
        return i_parent;
    }

    public void setI_parent(String i_parent) {
        this.i_parent = i_parent;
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
}
