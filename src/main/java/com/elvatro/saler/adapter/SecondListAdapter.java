/*
 * Lists second-level category rows of a product report, each with a name, GMV and user count, and
 * opens SKUListActivity for the tapped category. The row count is capped at three until
 * setMoretype(true) expands it to the full list. getView tags the clickpart view with its
 * position. onClick reads that tag and combines the row's category name with the filter values
 * held by the shared ProductReportPresenter.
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
import com.elvatro.saler.manager.productreport.SKUListActivity;
import com.elvatro.saler.model.ProductReport.SecondBean;
import com.elvatro.saler.mvp.presenter.ProductReportPresenter;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

@SuppressWarnings("rawtypes")
public class SecondListAdapter extends MyBaseAdapt<SecondBean> implements View.OnClickListener {
	protected Context context;
	protected List<SecondBean> list;
	protected ProductReportPresenter mProductReportPresenter;
	/**
	 * False means collapsed, which shows at most three rows.
	 */
	protected boolean moretype = false;

	public SecondListAdapter(Context context, List<SecondBean> list,ProductReportPresenter mProductReportPresenter) {
		this.context = context;
		this.list = list;
		this.mProductReportPresenter = mProductReportPresenter;
	}

	@Override
	public void setList(List<SecondBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// When collapsed, five items give 3 and two items give 2. When expanded, the full size is
		// returned.
		if(!moretype){
			if(list.size()>3){
				return 3;
			}else{
			   return list.size();	
			}
		}else{
		return list.size();
		}
	}

	/**
	 * Only flips the flag, and getCount reports the new size after notifyDataSetChanged.
	 */
	public void setMoretype(boolean moretype){
		this.moretype=moretype;
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return  position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView hv = null;
		if (convertView == null) {
			hv = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.product_report_small_item, null);
			hv.name = convertView.findViewById(R.id.name);
			hv.gmv = (TextView) convertView.findViewById(R.id.gmv);
			hv.user_count = (TextView) convertView.findViewById(R.id.user_count);
			hv.clickpart = convertView.findViewById(R.id.clickpart);
			convertView.setTag(hv);
		} else {
			hv = (HolderView) convertView.getTag();
		}
		// recycled rows must carry the current position for the click handler
		hv.clickpart.setTag(position);
		AQuery aq=new AQuery(convertView);

		if (list != null && list.size() > 0) {
			SecondBean fb = list.get(position);
			aq.id(hv.name).text(fb.getClassification_second());
			// The GMV text comes from MyTool.get1WanText, called with the context.
			aq.id(hv.gmv).text(MyTool.get1WanText(context,fb.getGmv()));
			aq.id(hv.user_count).text(fb.getUser_count());

		}
		// Even positions get the darker grey and odd positions the lighter grey, which stripes the
		// rows. The colour is set on each bind because rows are recycled.
		if(position % 2 ==0){
			aq.id(hv.clickpart).backgroundColor(Color.parseColor("#F3F3F3"));
		}else{
			aq.id(hv.clickpart).backgroundColor(Color.parseColor("#F8F8F8"));
		}
		hv.clickpart.setOnClickListener(this);
		return convertView;
	}

	private class HolderView {
		 TextView name,gmv,user_count;
			RelativeLayout clickpart;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		Intent intent = new Intent(context, SKUListActivity.class);
		intent.putExtra("name", list.get(position).getClassification_second());
		// Fixed to "2" because every row in this list is a second-level category.
		intent.putExtra("category_level", "2");
		// The filter values are read from the presenter at tap time, so they reflect what it holds
		// then, not when the row was drawn.
		intent.putExtra("report_type", mProductReportPresenter.getReport_type());
		intent.putExtra("brand_main", mProductReportPresenter.getBrand_main());
		intent.putExtra("group_id", mProductReportPresenter.getGroup_id());
		intent.putExtra("data_type", mProductReportPresenter.getData_type());
		intent.putExtra("time", mProductReportPresenter.getTime());
		intent.putExtra("sales_user_id", mProductReportPresenter.getSales_user_id());
		context.startActivity(intent);
	}
}
