/*
 * Renders product report groups. Each row shows a name, GMV, SKU count and an expandable nested
 * list of second-level entries drawn by CustomerSecondListAdapter. Expansion state lives in each
 * ProductReport's type flag. Tapping a row's clickpart flips that flag and sends message 101 to
 * the owner's handler, and the next getView shows or hides the nested list and swaps the
 * plus/minus icon. The presenter supplies the filter values that are forwarded to
 * CustomerSKUListActivity when a GMV figure is tapped.
 */
package com.elvatro.saler.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.manager.productreport.CustomerSKUListActivity;
import com.elvatro.saler.model.ProductReport;
import com.elvatro.saler.mvp.presenter.CustomerReportPresenter;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.MyListView;

import java.util.List;

public class CustomerProductReportAdapter extends MyBaseAdapt<ProductReport> implements View.OnClickListener {

	protected Context context;
	protected List<ProductReport> list;
	protected Handler handler;
	/**
	 * Source of report_type, smi_id, brand_main and the date range. It decides whether GMV is
	 * clickable and fills the intent extras, so it must be set before getView runs.
	 */
	protected CustomerReportPresenter mProductReportPresenter;

	public CustomerProductReportAdapter(Context context, List<ProductReport> list, Handler handler, CustomerReportPresenter mProductReportPresenter) {
		super();
		this.context = context;
		this.list = list;
		this.handler = handler;
		this.mProductReportPresenter = mProductReportPresenter;
	}

	@Override
	public void setList(List<ProductReport> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.product_report_item, null);
			holderView.name = convertView.findViewById(R.id.name);
			holderView.gmv = (TextView) convertView.findViewById(R.id.gmv);
			holderView.user_count = convertView.findViewById(R.id.user_count);
			holderView.shops = convertView.findViewById(R.id.xListView);
			holderView.clickmore = convertView.findViewById(R.id.clickmore);
			holderView.expand_tip = convertView.findViewById(R.id.expand_tip);
			holderView.clickpart = convertView.findViewById(R.id.clickpart);
			// Position tags let the shared onClick map a clicked view back to its list index.
			holderView.clickpart.setTag(Integer.valueOf(position));
			holderView.shops.setTag(Integer.valueOf(position));
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
			holderView.shops.setTag(Integer.valueOf(position));
		}
		final AQuery aq = new AQuery(convertView);
		if (this.list != null && this.list.size() > 0) {
			final ProductReport data = this.list.get(position);
			aq.id(holderView.name).text(data.getName() + ">").clicked(new View.OnClickListener() {
				public void onClick(View v) {
				}
			});
			aq.id(holderView.gmv).text(MyTool.get1WanText(context, data.getGmv()) + ">");
			// For any report type other than "1", the GMV text becomes a link. getReport_type must
			// be non-null, or equals throws.
			if(!mProductReportPresenter.getReport_type().equals("1")) {
				aq.id(holderView.gmv).clicked(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, CustomerSKUListActivity.class);
						intent.putExtra("name", list.get(position).getName());
						intent.putExtra("smi_id", mProductReportPresenter.getSmi_id());
						intent.putExtra("report_type", mProductReportPresenter.getReport_type());
						intent.putExtra("brand_main", mProductReportPresenter.getBrand_main());
						intent.putExtra("start_date", mProductReportPresenter.getStart_date());
						intent.putExtra("end_date", mProductReportPresenter.getEnd_date());
						context.startActivity(intent);
					}
				});
			}

			aq.id(holderView.user_count).text("SKU数：" + data.getSku_count());
			if (data.getList() != null) {
				// A fresh nested adapter is built on every bind and shares the group's SecondBean
				// list and the presenter.
				final CustomerSecondListAdapter adapt = new CustomerSecondListAdapter(this.context, data.getList(), mProductReportPresenter);
				aq.id(holderView.shops).adapter(adapt);

				if (data.isType()) {
					aq.id(holderView.shops).visible();
					final HolderView holderView1 = holderView;

					// clickmore ends hidden in both branches. The moretype flag is still restored
					// from the model into the nested adapter, so it carries over between binds.
					if (data.isMoretype()) {
						aq.id(holderView.clickmore).gone();
					} else {
						aq.id(holderView.clickmore).gone();
					}
					adapt.setMoretype(data.isMoretype());
					// Tapping clickmore marks the group as fully shown in both the model and the
					// nested adapter, redraws the nested list and hides the button.
					aq.id(holderView.clickmore).clicked(new View.OnClickListener() {
						public void onClick(View v) {
							data.setMoretype(true);
							adapt.setMoretype(true);
							adapt.notifyDataSetChanged();
							aq.id(holderView1.clickmore).gone();
						}
					});

					aq.id(holderView.expand_tip).image(R.mipmap.minus);
				} else {
					aq.id(holderView.shops).gone();
					aq.id(holderView.clickmore).gone();
					aq.id(holderView.expand_tip).image(R.mipmap.plus);

				}
			} else {
				// Groups without a nested list keep the icon's space but show no icon.
				aq.id(holderView.expand_tip).invisible();
				aq.id(holderView.clickmore).gone();
			}

		}
		// Rows alternate colours: even positions such as 0 and 2 get white, and odd positions such
		// as 1 get #F8F8F8.
		if (position % 2 == 0) {
			aq.id(holderView.clickpart).backgroundColor(Color.parseColor("#FFFFFF"));

		} else {
			aq.id(holderView.clickpart).backgroundColor(Color.parseColor("#F8F8F8"));
		}
		holderView.clickpart.setOnClickListener(this);
		return convertView;
	}

	private class HolderView {
		TextView name, gmv;
		TextView user_count;
		MyListView shops;
		Button clickmore;
		RelativeLayout clickpart;
		ImageView expand_tip;

	}

	@Override
	public void onClick(View v) {
		// The Integer tag is used as the list index. Flipping isType toggles expansion; for
		// example, a collapsed row at index 3 becomes expanded. The new state is drawn only on a
		// later getView after message 101 reaches the handler.
		int tag = (Integer) v.getTag();
		if (list.get(tag).isType()) {
			list.get(tag).setType(false);
		} else {
			list.get(tag).setType(true);
		}
		handler.sendEmptyMessage(101);

	}
}
