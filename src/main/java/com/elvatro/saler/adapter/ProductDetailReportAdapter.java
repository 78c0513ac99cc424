/*
 * Lists a product's report periods in a ListView: each row shows the period's time, its GMV
 * formatted by MyTool.get1WanText, and its user count. Rows are recycled through a HolderView kept
 * in the view's tag. Backgrounds are striped by position.
 */
package com.elvatro.saler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.model.ProductDetailReport;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

/**
 * Rows of the product trend report: one row per period with its time, GMV and user count. The
 * owner swaps the rows with setList and rebinds them on message 101 of the handler.
 */
public class ProductDetailReportAdapter extends MyBaseAdapt<ProductDetailReport> {

	protected Context context;
	protected List<ProductDetailReport> list;
	protected Handler handler;

	public ProductDetailReportAdapter(Context context, List<ProductDetailReport> list, Handler handler) {
		super();
		this.context = context;
		this.list = list;
		this.handler = handler;
	}

	@Override
	public void setList(List<ProductDetailReport> list) {
		// Only swaps the reference; rows keep their old binding until the list view rebinds them.
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null; an empty list gives no rows.
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			// Inflated with no parent, so the list view does not pass its layout params to the row
			// root.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.product_report_small_item, null);
			holderView.name = convertView.findViewById(R.id.name);
			holderView.gmv = (TextView) convertView.findViewById(R.id.gmv);
			holderView.user_count = (TextView) convertView.findViewById(R.id.user_count);
			holderView.clickpart = convertView.findViewById(R.id.clickpart);
			// The holder rides on the row view, so a recycled view finds its TextViews without
			// searching again.
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		AQuery aq = new AQuery(convertView);
		// This guard skips binding, but getCount has already read the list's size by this point.
		if (this.list != null && this.list.size() > 0) {
			ProductDetailReport data = this.list.get(position);
			aq.id(holderView.name).text(data.getTime());
			// The GMV goes through get1WanText with the context, not straight from the model.
			aq.id(holderView.gmv).text(MyTool.get1WanText(context, data.getGmv()));
			aq.id(holderView.user_count).text(data.getUser_count());
		}
		// Set on every bind because a recycled row keeps the colour of its last position; for
		// example, a view used for position 4 is white and turns grey when reused for position 5.
		if (position % 2 == 0) {
			aq.id(holderView.clickpart).backgroundColor(Color.parseColor("#FFFFFF"));
		} else {
			aq.id(holderView.clickpart).backgroundColor(Color.parseColor("#F8F8F8"));
		}
		return convertView;
	}

	/**
	 * Caches a row's views between binds.
	 */
	private class HolderView {
		TextView name, gmv, user_count;
		RelativeLayout clickpart;
	}
}
