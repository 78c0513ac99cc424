/*
 * Draws the second-level entries of one product report group. Each row shows a name, GMV and SKU
 * count on a light grey background. Tapping a row opens CustomerSKUListActivity for that entry,
 * with smi_id, report type, brand and date range taken from the shared presenter; these are the
 * same extras the parent adapter sends from its GMV link. The parent creates one instance per
 * group on each bind and sets moretype on it.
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
import com.elvatro.saler.manager.productreport.CustomerSKUListActivity;
import com.elvatro.saler.model.ProductReport;
import com.elvatro.saler.mvp.presenter.CustomerReportPresenter;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

public class CustomerSecondListAdapter extends MyBaseAdapt<ProductReport.SecondBean> implements View.OnClickListener {

	protected Context context;
	protected List<ProductReport.SecondBean> list;
	/**
	 * Defaults to false. The parent sets it from the group's moretype flag and switches it to true
	 * when clickmore is tapped.
	 */
	protected boolean moretype = false;
	protected CustomerReportPresenter mProductReportPresenter;

	public CustomerSecondListAdapter(Context context, List<ProductReport.SecondBean> list, CustomerReportPresenter mProductReportPresenter) {
		super();
		this.context = context;
		this.list = list;
		this.mProductReportPresenter = mProductReportPresenter;
	}

	@Override
	public void setList(List<ProductReport.SecondBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null; the parent only builds this adapter when the group's list is
		// non-null.
		return this.list.size();
	}

	public void setMoretype(boolean moretype) {
		this.moretype = moretype;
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
			convertView = LayoutInflater.from(this.context).inflate(R.layout.product_report_small_item, null);
			holderView.name = convertView.findViewById(R.id.name);
			holderView.gmv = (TextView) convertView.findViewById(R.id.gmv);
			holderView.user_count = convertView.findViewById(R.id.user_count);
			holderView.clickpart = convertView.findViewById(R.id.clickpart);
			// The row's position is stored on clickpart so onClick can use it as the index.
			holderView.clickpart.setTag(Integer.valueOf(position));
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
			holderView.clickpart.setTag(Integer.valueOf(position));
		}
		AQuery aq = new AQuery(convertView);
		if (this.list != null && this.list.size() > 0) {
			ProductReport.SecondBean data = this.list.get(position);
			aq.id(holderView.name).text(data.getName());
			aq.id(holderView.gmv).text(MyTool.get1WanText(context, data.getGmv()));
			aq.id(holderView.user_count).text("SKU数：" + data.getSku_count());

		}

		// Every row uses #F8F8F8, which matches the odd-row colour in the parent list.
		aq.id(holderView.clickpart).backgroundColor(Color.parseColor("#F8F8F8"));

		holderView.clickpart.setOnClickListener(this);
		return convertView;
	}

	private class HolderView {
		TextView name, gmv;
		TextView user_count;
		RelativeLayout clickpart;

	}

	@Override
	public void onClick(View v) {
		// The tag is read back as an index into the list, so the name sent belongs to the tapped
		// entry. For example, tag 2 sends list.get(2).getName().
		int tag = (int) v.getTag();
		Intent intent = new Intent(context, CustomerSKUListActivity.class);
		intent.putExtra("name", list.get(tag).getName());
		intent.putExtra("smi_id", mProductReportPresenter.getSmi_id());
		intent.putExtra("report_type", mProductReportPresenter.getReport_type());
		intent.putExtra("brand_main", mProductReportPresenter.getBrand_main());
		intent.putExtra("start_date", mProductReportPresenter.getStart_date());
		intent.putExtra("end_date", mProductReportPresenter.getEnd_date());
		context.startActivity(intent);
	}
}
