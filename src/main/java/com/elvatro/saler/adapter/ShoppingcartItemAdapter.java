/*
 * Shows the gift items attached to a cart line, scaling each gift's quantity by the purchased
 * count. Each bind computes count times gift count divided by buy count in integer arithmetic,
 * prints the result, and hides the whole row when the result is zero. One AQuery built from the
 * context is reused for all holders.
 */
package com.elvatro.saler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.model.PsGifts;

import java.util.List;

public class ShoppingcartItemAdapter extends RecyclerView.Adapter<ShoppingcartItemAdapter.ShoppingcartItemViewHolder> {

    private Context context;
    private List<PsGifts> list;
    private AQuery aq;
    /**
     * The purchased quantity the gift rules apply to. It is unboxed in arithmetic, so it must not
     * be null.
     */
    private Integer count;

    public ShoppingcartItemAdapter(List<PsGifts> list, Context context, Integer count) {
        this.context = context;
        this.list = list;
        this.count = count;
        aq = new AQuery(context);
    }


    @Override
    public ShoppingcartItemAdapter.ShoppingcartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_psgifts, parent, false);
        return new ShoppingcartItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ShoppingcartItemViewHolder holder, int position) {
        // The picture is requested only when getI_picture is non-null.
        if(list.get(position).getI_picture()!=null){
            aq.id(holder.i_picture).image(list.get(position).getI_picture());
        }
        aq.id(holder.i_name).text(list.get(position).getI_name());
        aq.id(holder.spec).text(list.get(position).getSpec());
        // The product is divided after multiplying. For count 5, gift 1 and buy 2 this gives 5*1/2
        // = 2, shown as "(2件)". Both counts must be numeric strings, and a buy count of "0" throws
        // ArithmeticException.
        aq.id(holder.gift_count).text("(" + count * Integer.parseInt(list.get(position).getGift_count()) / Integer.parseInt(list.get(position).getBuy_count()) + "件)");
        aq.id(holder.onlineprice).text(list.get(position).getPrice());
        aq.id(holder.unit_name).text("/" + list.get(position).getUnit_name());
        // Uses the same formula as above. Count 1 with gift 1 and buy 2 gives 0, so the row is
        // hidden instead of showing zero gifts.
        if(count * Integer.parseInt(list.get(position).getGift_count()) / Integer.parseInt(list.get(position).getBuy_count())==0){
            aq.id(holder.product_item_layout).gone();
        }else{
            aq.id(holder.product_item_layout).visible();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ShoppingcartItemViewHolder extends RecyclerView.ViewHolder {

        ImageView i_picture;
        TextView i_name;
        TextView spec;
        TextView gift_count;
        TextView onlineprice;
        TextView unit_name;
        RelativeLayout product_item_layout;


        public ShoppingcartItemViewHolder(View itemView) {
            super(itemView);
            i_picture = itemView.findViewById(R.id.i_picture);
            i_name = itemView.findViewById(R.id.i_name);
            spec = itemView.findViewById(R.id.spec);
            gift_count = itemView.findViewById(R.id.gift_count);
            onlineprice = itemView.findViewById(R.id.onlineprice);
            unit_name = itemView.findViewById(R.id.unit_name);
            product_item_layout=itemView.findViewById(R.id.product_item_layout);

        }
    }
}
