/*
 * Models a purchase list as a tree of plain holder classes with no logic beyond reading and
 * writing fields. The root holds a Tip footer, a limit text, a list of groups, a totals record and
 * an int selected_all. Each group pairs a shop record and a promotion header with a list of line
 * items, and each line item nests goods detail, coin info and three lists of flags and promotions.
 * Data goes in through setters, apart from the public checked field of packagePriceBean and the
 * package-access footer of Tip. Getters return the stored references themselves, and no call order
 * is enforced: a getter used before its setter returns null, 0 or false.
 */
package com.elvatro.saler.model;

import java.util.List;

/**
 * @describe 进货单
 */

public class ShoppingListEntity {

    /**
     * Null until setTips runs, so a read such as getTips().getFooter() needs a null check on the
     * wrapper first.
     */
    private Tip tips;
    /**
     * A plain String held directly on the root, unlike the footer, which sits inside Tip; it is
     * the one camelCase field of the root, so its accessors drop the underscore style used by the
     * others.
     */
    private String limitCountTips;
    /**
     * Null until set, so an unset list and an empty list are different states. The getter returns
     * this same list object and the setter keeps the caller's reference, so adding or removing
     * elements through either changes this entity.
     */
    private List<GoodsDataBean> goods_data;
    /**
     * Totals record; null until setTotal_goods runs.
     */
    private TotalGoodsBean total_goods;
    /**
     * An int that reads 0 if setSelected_all was never called. GroupShopBean.selected is a String
     * and GoodsListBean.selected is an int, so comparing the three levels needs conversion, and
     * nothing here keeps them in step.
     */
    private int selected_all;

    public Tip getTips() {
        return tips;
    }

    public void setTips(Tip tips) {
        this.tips = tips;
    }

    public String getLimitCountTips() {
        return limitCountTips;
    }

    public void setLimitCountTips(String limitCountTips) {
        this.limitCountTips = limitCountTips;
    }

    public List<GoodsDataBean> getGoods_data() {
        return goods_data;
    }

    /**
     * Stores the reference given, so later changes the caller makes to that list show up here;
     * passing null clears the groups.
     */
    public void setGoods_data(List<GoodsDataBean> goods_data) {
        this.goods_data = goods_data;
    }

    public TotalGoodsBean getTotal_goods() {
        return total_goods;
    }

    public void setTotal_goods(TotalGoodsBean total_goods) {
        this.total_goods = total_goods;
    }

    public int getSelected_all() {
        return selected_all;
    }

    public void setSelected_all(int selected_all) {
        this.selected_all = selected_all;
    }

    /**
     * Recommendation record referenced from GoodsBean.recommend_package. The count and both prices
     * are Strings, so any arithmetic on them needs parsing, and this class does not check that
     * they hold numbers.
     */
    public static class RecommendPackage {
        private String ladder_recommend_words;
        /**
         * GoodsListBean also has a field named online_price. The two are separate fields, and
         * setting one leaves the other unchanged.
         */
        private String online_price;
        private String recommend_count;
        private String recommend_price;

        public String getRecommend_count() {
            return recommend_count;
        }

        public void setRecommend_count(String recommend_count) {
            this.recommend_count = recommend_count;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        public String getLadder_recommend_words() {
            return ladder_recommend_words;
        }

        public void setLadder_recommend_words(String ladder_recommend_words) {
            this.ladder_recommend_words = ladder_recommend_words;
        }

        public String getOnline_price() {
            return online_price;
        }

        public void setOnline_price(String online_price) {
            this.online_price = online_price;
        }
    }

    /**
     * One group of the list: a group_type text, a shop record, a promotion header and the line
     * items under them. Any of the four can be null, because nothing here sets defaults.
     */
    public static class GoodsDataBean {

        /**
         * Free text; any String is accepted, including null or empty.
         */
        private String group_type;
        private GroupPromotionBean group_promotion;
        private GroupShopBean group_shop;
        /**
         * Line items of this group. Like goods_data on the root, they are stored and returned by
         * reference.
         */
        private List<GoodsListBean> goods_list;

        public String getGroup_type() {
            return group_type;
        }

        public GroupShopBean getGroup_shop() {
            return group_shop;
        }

        public void setGroup_shop(GroupShopBean group_shop) {
            this.group_shop = group_shop;
        }

        public void setGroup_type(String group_type) {
            this.group_type = group_type;
        }


        public GroupPromotionBean getGroup_promotion() {
            return group_promotion;
        }

        public void setGroup_promotion(GroupPromotionBean group_promotion) {
            this.group_promotion = group_promotion;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }


        /**
         * Shop record of a group: two id Strings, a tag and its text, and a selected flag kept as
         * a String. The item and root flags are ints, so code comparing this flag uses String
         * equality while they use int comparison.
         */
        public static class GroupShopBean {

            /**
             * supplier_id and shop_id are independent Strings; nothing here requires either to be
             * non-null or links one to the other.
             */
            private String supplier_id;
            private String shop_id;
            /**
             * GroupPromotionBean has fields with the same names, tips_tag and tips_word. They are
             * distinct, and nothing copies values between the two records.
             */
            private String tips_tag;
            private String tips_word;
            private String selected;

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getTips_tag() {
                return tips_tag;
            }

            public void setTips_tag(String tips_tag) {
                this.tips_tag = tips_tag;
            }

            public String getTips_word() {
                return tips_word;
            }

            public void setTips_word(String tips_word) {
                this.tips_word = tips_word;
            }

            public String getSelected() {
                return selected;
            }

            /**
             * Takes any String, null included, with no normalisation.
             */
            public void setSelected(String selected) {
                this.selected = selected;
            }
        }


        /**
         * Promotion header of a group: a tag, a tag picture, a text and an optional button.
         * ext_button stays null unless it is set, so code that renders the button must check it
         * first.
         */
        public static class GroupPromotionBean {

            private String tips_tag;
            private String tags_pic;
            private String tips_word;
            private ExtButtonBean ext_button;

            public String getTips_tag() {
                return tips_tag;
            }

            public void setTips_tag(String tips_tag) {
                this.tips_tag = tips_tag;
            }

            public String getTags_pic() {
                return tags_pic;
            }

            public void setTags_pic(String tags_pic) {
                this.tags_pic = tags_pic;
            }

            public String getTips_word() {
                return tips_word;
            }

            public void setTips_word(String tips_word) {
                this.tips_word = tips_word;
            }

            /**
             * Returns null when no button was set; check it before reading word or target.
             */
            public ExtButtonBean getExt_button() {
                return ext_button;
            }

            public void setExt_button(ExtButtonBean ext_button) {
                this.ext_button = ext_button;
            }

            /**
             * A button with a label in word and a destination given by target and target_type.
             * Both are plain Strings, and this class does not check that they agree.
             */
            public static class ExtButtonBean {

                private String word;
                private String target;
                private String target_type;

                public String getWord() {
                    return word;
                }

                public void setWord(String word) {
                    this.word = word;
                }

                public String getTarget() {
                    return target;
                }

                public void setTarget(String target) {
                    this.target = target;
                }

                public String getTarget_type() {
                    return target_type;
                }

                public void setTarget_type(String target_type) {
                    this.target_type = target_type;
                }
            }
        }


        /**
         * One line item of a group. Several facts appear both here and in the nested GoodsBean
         * (goods_id, sku, min_order, sale_qty, unit_name, brand_id, can_pre_sell). The two copies
         * are independent fields that nothing keeps in sync, and can_pre_sell is an int here but a
         * String in GoodsBean.
         */
        public static class GoodsListBean {

            /**
             * min_order, price and the other amount fields of this class are Strings, so
             * arithmetic on them needs parsing. The stock fields are ints and default to 0.
             */
            private String min_order;
            private String sku;
            private String goods_id;
            private String price;
            /**
             * Null until setGoods runs, so a read such as getGoods().getI_name() needs a null
             * check.
             */
            private GoodsBean goods;

            /**
             * An int, unlike the String selected of GroupShopBean; it reads 0 if never set.
             */
            private int selected;
            private String brand_id;

            /**
             * This getter comes before its field. Java resolves a field wherever it is declared in
             * the class, so moving either line changes nothing.
             */
            public String getLine_price() {
                return line_price;
            }

            public void setLine_price(String line_price) {
                this.line_price = line_price;
            }

            private String line_price;
            /**
             * stock and stock_qty are two separate ints with no relation enforced here. Each reads
             * 0 until set, so 0 alone does not show whether a value was ever supplied.
             */
            private int stock;

            private int stock_qty;


            /**
             * Declared ahead of its field, like getLine_price.
             */
            public int getSales_limit_count() {
                return sales_limit_count;
            }

            public void setSales_limit_count(int sales_limit_count) {
                this.sales_limit_count = sales_limit_count;
            }

            /**
             * An int, so an unset limit and a limit of 0 look the same to any reader.
             */
            private int sales_limit_count;
            private int stock_status;
            /**
             * pre_stock and pre_stock_qty are a second pair of ints next to stock and stock_qty.
             * can_pre_sell is an int here but a String in GoodsBean, so moving a value between
             * them needs parsing.
             */
            private int pre_stock;
            private int pre_stock_qty;
            private int can_pre_sell;
            /**
             * stock_word and status_word are Strings kept beside the numeric stock fields. Nothing
             * recomputes them when stock_status or stock changes.
             */
            private String stock_word;
            private String status_word;
            private int point;
            private String display_group;
            private String online_price;
            private String sale_qty;
            private String unit_name;


            /**
             * presellStatus is a camelCase String among snake_case fields. It is separate from the
             * int can_pre_sell, and neither is derived from the other.
             */
            public String getPresellStatus() {
                return presellStatus;
            }

            public void setPresellStatus(String presellStatus) {
                this.presellStatus = presellStatus;
            }

            private String presellStatus;

            /**
             * Null until set. has_gold_promotion is a separate int on the item, so it can be
             * non-zero while gold_coin is null, and code must check each one on its own.
             */
            private GoldCoinBean gold_coin;

            private int has_gold_promotion;

            /**
             * created_at and updated_at are raw Strings; no date parsing or format check happens
             * here.
             */
            private String created_at;
            private String updated_at;
            /**
             * These ids are ints here, but the promotion_id fields of PromotionInfoBean and
             * SharePromotionInfoBean are Strings. Matching these ids against list entries needs a
             * conversion on one side.
             */
            private int promotion_id;
            private int share_promotion_id;
            /**
             * Each of the three lists is null until set and is stored and returned by reference,
             * so a caller that iterates them must handle null.
             */
            private List<FlagInfoBean> flag_info;
            private List<PromotionInfoBean> promotion_info;
            private List<SharePromotionInfoBean> share_promotion_info;

            /**
             * A String, while stock and sales_limit_count are ints, so comparing it with those
             * values needs parsing first.
             */
            private String buy_num;

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getSelected() {
                return selected;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getStock_qty() {
                return stock_qty;
            }

            public void setStock_qty(int stock_qty) {
                this.stock_qty = stock_qty;
            }

            public int getStock_status() {
                return stock_status;
            }

            public void setStock_status(int stock_status) {
                this.stock_status = stock_status;
            }

            public int getPre_stock() {
                return pre_stock;
            }

            public void setPre_stock(int pre_stock) {
                this.pre_stock = pre_stock;
            }

            public int getPre_stock_qty() {
                return pre_stock_qty;
            }

            public void setPre_stock_qty(int pre_stock_qty) {
                this.pre_stock_qty = pre_stock_qty;
            }

            public int getCan_pre_sell() {
                return can_pre_sell;
            }

            public void setCan_pre_sell(int can_pre_sell) {
                this.can_pre_sell = can_pre_sell;
            }

            public String getStock_word() {
                return stock_word;
            }

            public void setStock_word(String stock_word) {
                this.stock_word = stock_word;
            }

            public String getStatus_word() {
                return status_word;
            }

            public void setStatus_word(String status_word) {
                this.status_word = status_word;
            }

            public int getPoint() {
                return point;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public String getDisplay_group() {
                return display_group;
            }

            public void setDisplay_group(String display_group) {
                this.display_group = display_group;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getMin_order() {
                return min_order;
            }

            public void setMin_order(String min_order) {
                this.min_order = min_order;
            }

            public String getOnline_price() {
                return online_price;
            }

            public void setOnline_price(String online_price) {
                this.online_price = online_price;
            }

            public String getSale_qty() {
                return sale_qty;
            }

            public void setSale_qty(String sale_qty) {
                this.sale_qty = sale_qty;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public GoldCoinBean getGold_coin() {
                return gold_coin;
            }

            public void setGold_coin(GoldCoinBean gold_coin) {
                this.gold_coin = gold_coin;
            }

            public int getHas_gold_promotion() {
                return has_gold_promotion;
            }

            public void setHas_gold_promotion(int has_gold_promotion) {
                this.has_gold_promotion = has_gold_promotion;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public int getPromotion_id() {
                return promotion_id;
            }

            public void setPromotion_id(int promotion_id) {
                this.promotion_id = promotion_id;
            }

            public int getShare_promotion_id() {
                return share_promotion_id;
            }

            public void setShare_promotion_id(int share_promotion_id) {
                this.share_promotion_id = share_promotion_id;
            }

            public List<FlagInfoBean> getFlag_info() {
                return flag_info;
            }

            public void setFlag_info(List<FlagInfoBean> flag_info) {
                this.flag_info = flag_info;
            }

            public List<PromotionInfoBean> getPromotion_info() {
                return promotion_info;
            }

            public void setPromotion_info(List<PromotionInfoBean> promotion_info) {
                this.promotion_info = promotion_info;
            }

            public List<SharePromotionInfoBean> getShare_promotion_info() {
                return share_promotion_info;
            }

            public void setShare_promotion_info(List<SharePromotionInfoBean> share_promotion_info) {
                this.share_promotion_info = share_promotion_info;
            }

            /**
             * Coin details for an item: coin and coin_qty as Strings, an int is_hidden and an icon
             * String. is_hidden reads 0 when never set, so an unset flag and an explicit 0 behave
             * the same in any check on it.
             */
            public static class GoldCoinBean {

                private String coin;
                private String coin_qty;
                private int is_hidden;
                private String coin_icon;

                public String getCoin() {
                    return coin;
                }

                public void setCoin(String coin) {
                    this.coin = coin;
                }

                public String getCoin_qty() {
                    return coin_qty;
                }

                public void setCoin_qty(String coin_qty) {
                    this.coin_qty = coin_qty;
                }

                public int getIs_hidden() {
                    return is_hidden;
                }

                public void setIs_hidden(int is_hidden) {
                    this.is_hidden = is_hidden;
                }

                public String getCoin_icon() {
                    return coin_icon;
                }

                public void setCoin_icon(String coin_icon) {
                    this.coin_icon = coin_icon;
                }
            }

            /**
             * Goods detail nested under a line item, holding catalog data, sale settings, icons,
             * package price options and an optional recommendation. Fields named like those on
             * GoodsListBean are separate copies, and changing one through its setter leaves the
             * other untouched.
             */
            public static class GoodsBean {

                /**
                 * goods_icon_banner and flag_header_icon are single Strings, separate from the
                 * flag_icons list below.
                 */
                private String goods_icon_banner;
                private String flag_header_icon;
                /**
                 * delivery_time_span and delivery_time_tips are two independent Strings, each with
                 * its own accessors.
                 */
                private String delivery_time_span;

                public String getDelivery_time_tips() {
                    return delivery_time_tips;
                }

                public void setDelivery_time_tips(String delivery_time_tips) {
                    this.delivery_time_tips = delivery_time_tips;
                }

                private String delivery_time_tips;
                /**
                 * id and goods_id are both Strings here, and neither is derived from the other.
                 */
                private String id;
                private String i_name;
                /**
                 * i_enable and can_pre_sell are Strings in this class, not ints.
                 */
                private String i_enable;
                private String can_pre_sell;
                private String brand_id;
                private String i_picture;
                /**
                 * sale_unit, min_unit_name and unit_name are three separate unit Strings, and none
                 * is derived from another.
                 */
                private String sale_unit;
                private String source;
                private String product_model;
                private String min_unit_name;
                private String category_id;
                private String specification;
                private String goods_type;
                /**
                 * Typed Object, so it can hold a value of any type. A reader must check the
                 * runtime type with instanceof before casting, or the cast throws
                 * ClassCastException.
                 */
                private Object storage_id;
                /**
                 * An int flag that reads 0 both when unset and when set to 0. It is stored apart
                 * from recommend_package and package_price, and nothing keeps them consistent.
                 */
                private int has_ladder_discount;
                private String goods_id;
                private String sku;
                private String min_order;
                private String sale_qty;
                /**
                 * org_price is a String beside the item-level price and line_price; no relation
                 * among them is computed.
                 */
                private String org_price;
                /**
                 * sales_mode is free text, and no set of allowed values is checked here.
                 */
                private String sales_mode;
                private String unit_name;
                /**
                 * sale_quantity sits next to sale_qty; they are two fields with separate
                 * accessors.
                 */
                private String sale_quantity;
                /**
                 * Plain icon Strings, separate from the FlagInfoBean list on the line item, whose
                 * entries each carry their own icon.
                 */
                private List<String> flag_icons;
                /**
                 * Package price options, stored and returned by reference; each option carries its
                 * own checked field.
                 */
                private List<packagePriceBean> package_price;

                public RecommendPackage getRecommend_package() {
                    return recommend_package;
                }

                public void setRecommend_package(RecommendPackage recommend_package) {
                    this.recommend_package = recommend_package;
                }

                /**
                 * Uses the RecommendPackage class declared at the root level rather than a class
                 * nested here. Null until set.
                 */
                private RecommendPackage recommend_package;

                /**
                 * One package option, referenced by this lowercase class name in the package_price
                 * list above. Its four data fields are Strings with accessors.
                 */
                public static class packagePriceBean {

                    private String package_name;
                    private String package_count;
                    private String discount;
                    private String price;
                    /**
                     * Public with no accessor; it starts false on every new instance and is read
                     * and written directly. Nothing here clears the other options when one is set,
                     * so more than one can be true at once.
                     */
                    public boolean checked = false;

                    public String getPackage_name() {
                        return package_name;
                    }

                    public void setPackage_name(String package_name) {
                        this.package_name = package_name;
                    }

                    public String getPackage_count() {
                        return package_count;
                    }

                    public void setPackage_count(String package_count) {
                        this.package_count = package_count;
                    }

                    public String getDiscount() {
                        return discount;
                    }

                    public void setDiscount(String discount) {
                        this.discount = discount;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }
                }

                public String getGoods_icon_banner() {
                    return goods_icon_banner;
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

                public String getI_enable() {
                    return i_enable;
                }

                public void setI_enable(String i_enable) {
                    this.i_enable = i_enable;
                }

                public String getCan_pre_sell() {
                    return can_pre_sell;
                }

                public void setCan_pre_sell(String can_pre_sell) {
                    this.can_pre_sell = can_pre_sell;
                }

                public String getBrand_id() {
                    return brand_id;
                }

                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }

                public String getI_picture() {
                    return i_picture;
                }

                public void setI_picture(String i_picture) {
                    this.i_picture = i_picture;
                }

                public String getSale_unit() {
                    return sale_unit;
                }

                public void setSale_unit(String sale_unit) {
                    this.sale_unit = sale_unit;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public String getProduct_model() {
                    return product_model;
                }

                public void setProduct_model(String product_model) {
                    this.product_model = product_model;
                }

                public String getMin_unit_name() {
                    return min_unit_name;
                }

                public void setMin_unit_name(String min_unit_name) {
                    this.min_unit_name = min_unit_name;
                }

                public String getCategory_id() {
                    return category_id;
                }

                public void setCategory_id(String category_id) {
                    this.category_id = category_id;
                }

                public String getSpecification() {
                    return specification;
                }

                public void setSpecification(String specification) {
                    this.specification = specification;
                }

                public String getGoods_type() {
                    return goods_type;
                }

                public void setGoods_type(String goods_type) {
                    this.goods_type = goods_type;
                }

                public Object getStorage_id() {
                    return storage_id;
                }

                public void setStorage_id(Object storage_id) {
                    this.storage_id = storage_id;
                }

                public int getHas_ladder_discount() {
                    return has_ladder_discount;
                }

                public void setHas_ladder_discount(int has_ladder_discount) {
                    this.has_ladder_discount = has_ladder_discount;
                }

                public List<String> getFlag_icons() {
                    return flag_icons;
                }

                public void setFlag_icons(List<String> flag_icons) {
                    this.flag_icons = flag_icons;
                }

                /**
                 * Returns the list itself, so setting checked on an element read through it
                 * changes the stored option.
                 */
                public List<packagePriceBean> getPackage_price() {
                    return package_price;
                }

                public void setPackage_price(List<packagePriceBean> package_price) {
                    this.package_price = package_price;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getSku() {
                    return sku;
                }

                public void setSku(String sku) {
                    this.sku = sku;
                }

                public String getMin_order() {
                    return min_order;
                }

                public void setMin_order(String min_order) {
                    this.min_order = min_order;
                }

                public String getSale_qty() {
                    return sale_qty;
                }

                public void setSale_qty(String sale_qty) {
                    this.sale_qty = sale_qty;
                }

                public String getOrg_price() {
                    return org_price;
                }

                public void setOrg_price(String org_price) {
                    this.org_price = org_price;
                }

                public String getSales_mode() {
                    return sales_mode;
                }

                public void setSales_mode(String sales_mode) {
                    this.sales_mode = sales_mode;
                }

                public String getUnit_name() {
                    return unit_name;
                }

                public void setUnit_name(String unit_name) {
                    this.unit_name = unit_name;
                }

                public String getSale_quantity() {
                    return sale_quantity;
                }

                public void setSale_quantity(String sale_quantity) {
                    this.sale_quantity = sale_quantity;
                }

                public void setGoods_icon_banner(String goods_icon_banner) {
                    this.goods_icon_banner = goods_icon_banner;
                }

                public String getDelivery_time_span() {
                    return delivery_time_span;
                }

                public void setDelivery_time_span(String delivery_time_span) {
                    this.delivery_time_span = delivery_time_span;
                }

                public String getFlag_header_icon() {
                    return flag_header_icon;
                }

                public void setFlag_header_icon(String flag_header_icon) {
                    this.flag_header_icon = flag_header_icon;
                }
            }

            /**
             * One flag entry of a line item. The promotion id, type, icon and value are Strings,
             * and start_time and end_time are raw Strings. There is no time parsing here, and no
             * check that the start comes before the end.
             */
            public static class FlagInfoBean {

                private String promotion_id;
                private String type;
                private String icon;
                private String value;

                private String start_time;
                private String end_time;

                public String getPromotion_id() {
                    return promotion_id;
                }

                public void setPromotion_id(String promotion_id) {
                    this.promotion_id = promotion_id;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }
            }

            /**
             * One promotion option of a line item. It mixes int flags with String ids and texts
             * and keeps a boolean isCheck. It has two sets of end-time fields, end_time and the
             * camelCase endTime with distanceEndTime, which are independent of each other.
             */
            public static class PromotionInfoBean {

                /**
                 * disable, is_default and is_update are ints that read 0 when unset. Nothing here
                 * prevents disable and is_default from both being non-zero.
                 */
                private int disable;
                private String head_icon;
                private String promotion_id;
                private String title;
                private String type;
                private String value;

                private int is_default;

                /**
                 * False on new instances. Under JavaBeans naming the accessors isCheck() and
                 * setCheck() describe a property called check, not isCheck.
                 */
                private boolean isCheck;

                private int is_update;

                /**
                 * distanceEndTime and endTime are Strings, and neither is computed from the other
                 * or from end_time.
                 */
                private String distanceEndTime;
                private String endTime;

                /**
                 * An int limit that reads 0 when unset, kept per promotion and separate from
                 * GoodsListBean.sales_limit_count.
                 */
                private int limit_count;

                /**
                 * The accessors for restrictionTitle come before its field, which Java allows.
                 */
                public String getRestrictionTitle() {
                    return restrictionTitle;
                }

                public void setRestrictionTitle(String restrictionTitle) {
                    this.restrictionTitle = restrictionTitle;
                }

                public String getDistanceEndTime() {
                    return distanceEndTime;
                }

                public void setDistanceEndTime(String distanceEndTime) {
                    this.distanceEndTime = distanceEndTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                private String restrictionTitle;

                public int getLimit_count() {
                    return limit_count;
                }

                public void setLimit_count(int limit_count) {
                    this.limit_count = limit_count;
                }

                private String start_time;
                private String end_time;

                public String getHead_icon() {
                    return head_icon;
                }

                public void setHead_icon(String head_icon) {
                    this.head_icon = head_icon;
                }

                public int getDisable() {
                    return disable;
                }

                public void setDisable(int disable) {
                    this.disable = disable;
                }

                public String getPromotion_id() {
                    return promotion_id;
                }

                public void setPromotion_id(String promotion_id) {
                    this.promotion_id = promotion_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public int getIs_default() {
                    return is_default;
                }

                public void setIs_default(int is_default) {
                    this.is_default = is_default;
                }

                public boolean isCheck() {
                    return isCheck;
                }

                /**
                 * Assigns without a this prefix; the parameter is named check, so nothing shadows
                 * the field.
                 */
                public void setCheck(boolean check) {
                    isCheck = check;
                }

                public int getIs_update() {
                    return is_update;
                }

                public void setIs_update(int is_update) {
                    this.is_update = is_update;
                }
            }

            /**
             * Has the same shape as PromotionInfoBean but lacks value, limit_count, endTime,
             * distanceEndTime and restrictionTitle. The two classes share no supertype, so code
             * that handles both must treat each type on its own.
             */
            public static class SharePromotionInfoBean {

                private String head_icon;
                private int disable;
                private int is_update;
                private String promotion_id;
                private String title;
                private String type;
                private String start_time;
                private String end_time;

                private int is_default;

                /**
                 * Same accessor pattern as in PromotionInfoBean: isCheck() and setCheck(), false
                 * on new instances.
                 */
                private boolean isCheck;

                public String getHead_icon() {
                    return head_icon;
                }

                public void setHead_icon(String head_icon) {
                    this.head_icon = head_icon;
                }

                public int getDisable() {
                    return disable;
                }

                public void setDisable(int disable) {
                    this.disable = disable;
                }

                public int getIs_update() {
                    return is_update;
                }

                public void setIs_update(int is_update) {
                    this.is_update = is_update;
                }

                public String getPromotion_id() {
                    return promotion_id;
                }

                public void setPromotion_id(String promotion_id) {
                    this.promotion_id = promotion_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public int getIs_default() {
                    return is_default;
                }

                public void setIs_default(int is_default) {
                    this.is_default = is_default;
                }

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }
            }
        }

    }

    /**
     * Totals for the whole list, with total_money and discount as Strings. Nothing here sums the
     * line items, so these values hold whatever was set and can differ from a total computed from
     * the items.
     */
    public static class TotalGoodsBean {

        private String total_money;
        private String discount;

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }

    /**
     * footer has package access rather than private. Other classes in com.elvatro.saler.model can
     * read or write it without going through the accessors.
     */
    public static class Tip {

        /**
         * Null on a new Tip until setFooter runs or another class in the package writes it.
         */
        String footer;

        public String getFooter() {
            return footer;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }
    }




}
