/*
 * Shows each ProductSmall as a list row with its name, formatted price, quantity and code, and
 * opens ProductSmallReportActivity when a row's relativeLayout1 area is tapped. getView binds the
 * row and stores its position as that area's tag, and onClick reads the tag back to find the item
 * in the same list. Taps do nothing while smiId is null or empty.
 */
package com.elvatro.saler.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.model.ProductSmall;
import com.elvatro.saler.saleman.ProductSmallReportActivity;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

public class ProductSmallListAdapter extends MyBaseAdapt<ProductSmall> implements View.OnClickListener {
	protected Context context;
	protected List<ProductSmall> list;
	/**
	 * Passed to the report screen as "SmiId", and also decides whether taps navigate at all.
	 */
	protected String smiId;

	public ProductSmallListAdapter(Context context, List<ProductSmall> list, String smiId) {
		this.context = context;
		this.list = list;
		this.smiId = smiId;
	}

	@Override
	public void setList(List<ProductSmall> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView hv = null;
		if (convertView == null) {
			hv = new HolderView();
			// Inflated with a null parent, so the row root's XML layout params are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.product_small_item, null);
			hv.name = convertView.findViewById(R.id.name);
			hv.money = (TextView) convertView.findViewById(R.id.money);
			hv.product_code = (TextView) convertView.findViewById(R.id.product_code);
			hv.amout = (TextView) convertView.findViewById(R.id.amout);
			hv.relativeLayout1 = convertView.findViewById(R.id.relativeLayout1);
			convertView.setTag(hv);
		} else {
			hv = (HolderView) convertView.getTag();
		}
		// recycled rows must carry the current position for the click handler
		hv.relativeLayout1.setTag(position);
		AQuery aq = new AQuery(convertView);
		if (list != null && list.size() > 0) {
			ProductSmall ps = list.get(position);
			aq.id(hv.name).text(ps.getI_name());
			// The price is the yuan sign followed by MyTool.get2double applied to getPrice_s.
			aq.id(hv.money).text("￥" + MyTool.get2double(ps.getPrice_s()));
			aq.id(hv.amout).text("数量：" + ps.getShop_amount_final());
			aq.id(hv.product_code).text(ps.getBianma());

		}
		hv.relativeLayout1.setOnClickListener(this);
		return convertView;
	}

	private class HolderView {
		TextView name, money, product_code, amout;
		RelativeLayout relativeLayout1;
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer that getView set, and a view without that tag would fail this
		// cast.
		final int position = (Integer) v.getTag();
		if (!TextUtils.isEmpty(smiId)) {
			// 跳转
			Intent intent = new Intent(context, ProductSmallReportActivity.class);
			intent.putExtra("SmiId", smiId);
			intent.putExtra("ProductName", list.get(position).getI_name());
			// The item's getShop_id is what the report screen receives as ProductId.
			intent.putExtra("ProductId", list.get(position).getShop_id());
			context.startActivity(intent);
		}
	}
}
