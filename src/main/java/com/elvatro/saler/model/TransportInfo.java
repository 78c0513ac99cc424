/*
 * Holds tracking details for one shipment, with order and express numbers, a provider name, a
 * goods image and a list of Transport groups. getDatalist turns those groups into one flat list of
 * TransportItem2 rows, in the order they appear.
 */
package com.elvatro.saler.model;

import java.util.ArrayList;
import java.util.List;

public class TransportInfo {
    private List<TransportItem2> datalist;

    private List<Transport> data;
    private String goods_img;
    private String order_number;
    private String express_no;
    private String provider_name;

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public List<Transport> getData() {
        return data;
    }

    public void setData(List<Transport> data) {
        this.data = data;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    /**
     * Rebuilds datalist from data on every call, replacing anything stored by setDatalist. A group
     * with one item yields one row carrying its status. A group with several items first yields
     * that status row for its first item, then one row with an empty status for each item, the
     * first included, so 3 items give 4 rows. A group with no items adds nothing.
     */
    public List<TransportItem2> getDatalist() {
        datalist = new ArrayList<>();
        for (Transport obj : data) {
            if (obj.getTrace_data().size() > 0) {
                TransportItem2 tItem = new TransportItem2();
                tItem.setStatus_desc(obj.getStatus_desc());
                tItem.setTrace_message(obj.getTrace_data().get(0).getTrace_message());
                tItem.setTrace_time(obj.getTrace_data().get(0).getTrace_time());

                datalist.add(tItem);
            }
            if (obj.getTrace_data().size() > 1) {
                for (TransportItem item : obj.getTrace_data()) {
                    TransportItem2 tItem = new TransportItem2();
                    tItem.setStatus_desc("");
                    tItem.setTrace_message(item.getTrace_message());
                    tItem.setTrace_time(item.getTrace_time());

                    datalist.add(tItem);
                }
            }
        }
        return datalist;
    }

    public void setDatalist(List<TransportItem2> datalist) {
        this.datalist = datalist;
    }
}
