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
import com.elvatro.saler.manager.productreport.ProductDetailReportActivity;
import com.elvatro.saler.manager.productreport.SKUListActivity;
import com.elvatro.saler.model.ProductReport;
import com.elvatro.saler.mvp.presenter.ProductReportPresenter;
import com.elvatro.saler.utils.MyTool;
import com.elvatro.saler.utils.view.MyListView;

import java.util.List;

/**
 * Rows of the product report (by category or by brand). A row with second-level entries expands
 * into a nested SecondListAdapter; expanding and collapsing go through the handler (message 101),
 * whose owner rebinds the list. The name opens the row's trend in ProductDetailReportActivity, the
 * GMV of a brand row opens its SKU list. Both screens get the presenter's current filters.
 */
public class ProductReportAdapter extends MyBaseAdapt<ProductReport> implements View.OnClickListener {

	protected Context context;
	protected List<ProductReport> list;
	protected Handler handler;
	protected ProductReportPresenter mProductReportPresenter;
	protected String roletype;

	public ProductReportAdapter(Context context, List<ProductReport> list, Handler handler, ProductReportPresenter mProductReportPresenter, String roletype) {
		super();
		this.context = context;
		this.list = list;
		this.handler = handler;
		this.mProductReportPresenter = mProductReportPresenter;
		this.roletype = roletype;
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
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// onClick reads this tag as the index of the report to toggle.
		holderView.clickpart.setTag(Integer.valueOf(position));
		final AQuery aq = new AQuery(convertView);
		if (this.list != null && this.list.size() > 0) {
			final ProductReport data = this.list.get(position);
			aq.id(holderView.name).text(data.getName() + ">").clicked(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(context, ProductDetailReportActivity.class);
					intent.putExtra("type", roletype);
					intent.putExtra("name", data.getName());
					intent.putExtra("category_level", "1");
					putFilters(intent);
					context.startActivity(intent);
				}
			});
			aq.id(holderView.gmv).text(MyTool.get1WanText(context, data.getGmv()) + ">");
			// As in the customer report, only a brand row ("2") opens the SKU list from its GMV; a
			// category row reaches its SKUs through the second-level rows.
			if (!mProductReportPresenter.getReport_type().equals("1")) {
				aq.id(holderView.gmv).clicked(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, SKUListActivity.class);
						intent.putExtra("name", data.getName());
						intent.putExtra("category_level", "1");
						putFilters(intent);
						context.startActivity(intent);
					}
				});
			}
			aq.id(holderView.user_count).text(data.getUser_count());

			if (data.getList() != null && data.getList().size() > 0) {
				aq.id(holderView.expand_tip).visible();
				// A new nested adapter is built on every bind, so the "more" state lives on the
				// row and is copied into the adapter.
				final SecondListAdapter adapt = new SecondListAdapter(this.context, data.getList(), mProductReportPresenter);
				adapt.setMoretype(data.isMoretype());
				aq.id(holderView.shops).adapter(adapt);

				if (data.isType()) {
					aq.id(holderView.shops).visible();
					// The nested list shows 3 entries until "more" is tapped.
					if (!data.isMoretype() && data.getList().size() > 3) {
						aq.id(holderView.clickmore).visible();
					} else {
						aq.id(holderView.clickmore).gone();
					}
					aq.id(holderView.clickmore).clicked(new View.OnClickListener() {
						public void onClick(View v) {
							data.setMoretype(true);
							handler.sendEmptyMessage(101);
						}
					});
					aq.id(holderView.expand_tip).image(R.mipmap.minus);
				} else {
					aq.id(holderView.shops).gone();
					aq.id(holderView.clickmore).gone();
					aq.id(holderView.expand_tip).image(R.mipmap.plus);
				}
			} else {
				aq.id(holderView.shops).gone();
				aq.id(holderView.expand_tip).invisible();
				aq.id(holderView.clickmore).gone();
			}
		}
		// Row backgrounds alternate: even positions white, odd positions light grey.
		if (position % 2 == 0) {
			aq.id(holderView.clickpart).backgroundColor(Color.parseColor("#FFFFFF"));
		} else {
			aq.id(holderView.clickpart).backgroundColor(Color.parseColor("#F8F8F8"));
		}
		holderView.clickpart.setOnClickListener(this);
		return convertView;
	}

	private void putFilters(Intent intent) {
		intent.putExtra("report_type", mProductReportPresenter.getReport_type());
		intent.putExtra("brand_main", mProductReportPresenter.getBrand_main());
		intent.putExtra("group_id", mProductReportPresenter.getGroup_id());
		intent.putExtra("data_type", mProductReportPresenter.getData_type());
		intent.putExtra("time", mProductReportPresenter.getTime());
		intent.putExtra("sales_user_id", mProductReportPresenter.getSales_user_id());
	}

	private class HolderView {
		TextView name, gmv;
		TextView user_count;
		MyListView shops;
		Button clickmore;
		RelativeLayout clickpart;
		ImageView expand_tip;
	}

	/**
	 * Flips the expanded flag of the tapped row; message 101 asks the owner to rebind the list.
	 */
	@Override
	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		list.get(tag).setType(!list.get(tag).isType());
		handler.sendEmptyMessage(101);
	}
}
