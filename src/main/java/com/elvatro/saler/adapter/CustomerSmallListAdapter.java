/*
 * Lists the customers within one report group. Each row shows the customer's name, a store label
 * built from two codes, the salesperson, and one figure chosen by the report type. ReportType is
 * fixed at construction, so the parent builds a new adapter when the type changes. Tapping a row
 * opens TraceDetailActivity for that customer, identified only by its smi id.
 */
package com.elvatro.saler.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.model.CustomerReportItem;
import com.elvatro.saler.model.SaleTraceData;
import com.elvatro.saler.saleman.detail.TraceDetailActivity;

import java.util.List;

public class CustomerSmallListAdapter extends MyBaseAdapt<CustomerReportItem> implements View.OnClickListener {

	protected Context context;
	protected List<CustomerReportItem> list;
	protected int ReportType;

	public CustomerSmallListAdapter(Context context, List<CustomerReportItem> list, int ReportType) {
		super();
		this.context = context;
		this.list = list;
		this.ReportType = ReportType;
	}

	@Override
	public void setList(List<CustomerReportItem> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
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
			convertView = LayoutInflater.from(this.context).inflate(R.layout.product_small_item, null);
			holderView.name = convertView.findViewById(R.id.name);
			holderView.money = (TextView) convertView.findViewById(R.id.money);
			holderView.product_code = convertView.findViewById(R.id.product_code);
			holderView.amout = (TextView) convertView.findViewById(R.id.amout);
			holderView.relativeLayout1 = convertView.findViewById(R.id.relativeLayout1);
			holderView.relativeLayout1.setTag(Integer.valueOf(position));
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
			holderView.relativeLayout1.setTag(Integer.valueOf(position));
		}
		AQuery aq = new AQuery(convertView);
		if (this.list != null && this.list.size() > 0) {
			CustomerReportItem data = this.list.get(position);
			aq.id(holderView.name).text(data.getName());
			String type = "";
			// getType and getNature are compared with equals, so both must be non-null. Type codes
			// "0", "1" and "2" give a prefix; any other code gives an empty one.
			if (data.getType().equals("0")) {
				type = "未选";
			} else if (data.getType().equals("1")) {
				type = "街边";
			} else if (data.getType().equals("2")) {
				type = "市场";
			} else {
				type = "";
			}
			// money is made visible first because the else branch below may have left a recycled
			// row invisible.
			aq.id(holderView.money).visible();
			// Nature picks the store kind and its colour. For example, type "1" with nature "3"
			// reads 街边大型专业店 in #ff7c57, and any nature outside 1 to 4 hides the label.
			if (data.getNature().equals("1")) {
				aq.id(holderView.money).text(type + "公牛店").textColor(Color.parseColor("#ffc764"));
			} else if (data.getNature().equals("2")) {
				aq.id(holderView.money).text(type + "小型专业店").textColor(Color.parseColor("#6699ff"));
			} else if (data.getNature().equals("3")) {
				aq.id(holderView.money).text(type + "大型专业店").textColor(Color.parseColor("#ff7c57"));
			} else if (data.getNature().equals("4")) {
				aq.id(holderView.money).text(type + "批发店").textColor(Color.parseColor("#51c8a3"));
			} else {
				aq.id(holderView.money).invisible();
			}
			aq.id(holderView.money).textSize(14);

			// Types 0 and 4 both show the level with 级, type 1 the sales amount, type 2 the order
			// count, and type 3 the last-order value as is. Any other type leaves amout untouched,
			// so a reused row keeps its old text.
			if (ReportType == 0) {
				aq.id(holderView.amout).text(data.getLevel() + "级");
			} else if (ReportType == 1) {
				aq.id(holderView.amout).text("销售额:" + data.getOrder_money());
			} else if (ReportType == 2) {
				aq.id(holderView.amout).text("订货频次:" + data.getOrder_count());
			} else if (ReportType == 3) {
				aq.id(holderView.amout).text(data.getOrder_last());
			} else if (ReportType == 4) {
				aq.id(holderView.amout).text(data.getLevel() + "级");
			}
			aq.id(holderView.product_code).text("销售:" + data.getTrue_name()).textSize(14);
		}
		holderView.relativeLayout1.setOnClickListener(this);
		return convertView;
	}

	private class HolderView {
		TextView name, money;
		TextView product_code, amout;
		RelativeLayout relativeLayout1;
	}

	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		// Only the smi id is copied into a new SaleTraceData, which is sent under the key
		// SalerData.
		CustomerReportItem ValuationCustomer = list.get(tag);
		SaleTraceData mTraceData = new SaleTraceData();
		mTraceData.setSmi(ValuationCustomer.getSmi_id());
		Intent intent = new Intent(context, TraceDetailActivity.class);
		intent.putExtra("SalerData", mTraceData);
		context.startActivity(intent);
	}
}
