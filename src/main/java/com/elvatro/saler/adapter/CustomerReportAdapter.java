/*
 * Shows customer report groups. Each row has a title, a count suffixed with 家 and a collapsible
 * nested list of customers drawn by CustomerSmallListAdapter. Each CustomerReport's type flag
 * holds whether the group is expanded: tapping clickpart flips it and sends message 101 to the
 * handler. Tapping checkall opens ReportListActivity for that group with the values stored by
 * setType and setIntentData, so those setters need to run before the user can tap.
 */
package com.elvatro.saler.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.manager.customerreport.ReportListActivity;
import com.elvatro.saler.model.CustomerReport;
import com.elvatro.saler.utils.view.MyListView;

import java.util.List;

public class CustomerReportAdapter extends MyBaseAdapt<CustomerReport> implements View.OnClickListener {

	protected Context context;
	protected Handler handler;

	protected List<CustomerReport> list;
	/**
	 * Report mode passed to the nested adapter, where it picks which figure each customer row
	 * shows. It is also sent with the check-all intent, and the value 4 hides check-all.
	 */
	protected int ReportType;
	protected String abcdType;				//跳转至下级ABCD页面必传初始值
	protected String date1;					//跳转至下级ABCD页面必传初始值
	protected String date2;					//跳转至下级ABCD页面必传初始值
	protected String groupId;				//跳转至下级ABCD页面必传初始值
	protected List<List<String>> strlist;
	protected String sort;

	public CustomerReportAdapter(Context context, List<CustomerReport> list, Handler handler) {
		super();
		this.context = context;
		this.list = list;
		this.handler = handler;
	}

	@Override
	public void setList(List<CustomerReport> list) {
		this.list = list;
	}

	public void setType(int type) {
		this.ReportType = type;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	/**
	 * Stores the filters that onClick copies into the check-all intent.
	 */
	public void setIntentData(String abcdType, String date1, String date2, String groupId, List<List<String>> strlist,
							  String sort) {
		this.abcdType = abcdType;
		this.date1 = date1;
		this.date2 = date2;
		this.groupId=groupId;
		this.strlist=strlist;
		this.sort=sort;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.report_item, null);
			holderView.name = convertView.findViewById(R.id.name);
			holderView.all_money = (TextView) convertView.findViewById(R.id.all_money);
			holderView.shops = convertView.findViewById(R.id.xListView);
			holderView.expand_tip = convertView.findViewById(R.id.expand_tip);
			holderView.clickpart = convertView.findViewById(R.id.clickpart);
			holderView.checkall = convertView.findViewById(R.id.checkall);
			// Tags carry the position so onClick can find the group behind a tapped view.
			holderView.checkall.setTag(Integer.valueOf(position));
			holderView.clickpart.setTag(Integer.valueOf(position));
			holderView.shops.setTag(Integer.valueOf(position));

			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
			holderView.shops.setTag(Integer.valueOf(position));
			holderView.checkall.setTag(Integer.valueOf(position));
		}
		AQuery aq = new AQuery(convertView);
		if (this.list != null && this.list.size() > 0) {
			final CustomerReport data = this.list.get(position);
			aq.id(holderView.name).text(data.getTitle());
			aq.id(holderView.all_money).text(data.getCount() + "家");
			// A new nested adapter is created on each bind from the group's item list and the
			// current ReportType.
			final CustomerSmallListAdapter adapt = new CustomerSmallListAdapter(this.context, data.getList(), ReportType);
			aq.id(holderView.shops).adapter(adapt);

			if (data.isType()) {
				aq.id(holderView.shops).visible();
				// The count is a string parsed here, so a non-numeric value throws
				// NumberFormatException. Check-all is switched on only above ten customers: "12"
				// shows it, while "8" does not.
				if (Integer.parseInt(data.getCount()) > 10) {
					aq.id(holderView.checkall).visible();
				}
				aq.id(holderView.expand_tip).image(R.mipmap.minus);
				// Type 4 overrides the count test and hides check-all in expanded rows.
				if (ReportType == 4) {
					aq.id(holderView.checkall).gone();
				}
			} else {
				aq.id(holderView.shops).gone();
				aq.id(holderView.checkall).gone();
				aq.id(holderView.expand_tip).image(R.mipmap.plus);

			}
		}
		// Both listeners point at this adapter, so onClick dispatches by view id.
		holderView.checkall.setOnClickListener(this);
		holderView.clickpart.setOnClickListener(this);
		return convertView;
	}

	private class HolderView {
		TextView name, all_money;
		MyListView shops;
		LinearLayout checkall;
		RelativeLayout clickpart;
		ImageView expand_tip;

	}

	@Override
	public void onClick(View v) {
		int tag = (int) v.getTag();
		switch (v.getId()) {
			case R.id.clickpart:
				if (list.get(tag).isType()) {
					list.get(tag).setType(false);
				} else {
					list.get(tag).setType(true);
				}
				handler.sendEmptyMessage(101);
				break;
			case R.id.checkall: // 点击看全部
				// The extras carry the group's title and post value plus the stored filters, with
				// ReportType sent as an int.
				Intent intent = new Intent(context, ReportListActivity.class);
				intent.putExtra("title", list.get(tag).getTitle());
				intent.putExtra("post", list.get(tag).getPost());
				intent.putExtra("ReportType", ReportType);
				intent.putExtra("abcdType", abcdType);
				intent.putExtra("date1", date1);
				intent.putExtra("date2", date2);
				intent.putExtra("groupId", groupId);
				intent.putExtra("sort", sort);
				context.startActivity(intent);

				break;

			default:
				break;
		}
	}

}
