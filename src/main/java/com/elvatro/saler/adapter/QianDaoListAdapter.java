/*
 * Renders QianDaoDetail records as list rows, choosing the label text by record type and the
 * distance format by size. getView inflates a row once and caches its views in a holder, then
 * fills every field from the item at that position. Rows have no click handling. setList replaces
 * the backing list, and callers refresh the view afterwards.
 */
package com.elvatro.saler.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvatro.saler.R;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

@SuppressWarnings("rawtypes")
public class QianDaoListAdapter extends MyBaseAdapt<QianDaoDetail> {
	protected Context context;
	protected List<QianDaoDetail> list;

	public QianDaoListAdapter(Context context,  List<QianDaoDetail> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public void setList( List<QianDaoDetail> list) {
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
		return  position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView hv = null;
		if (convertView == null) {
			hv = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.qiandaodetail_item, null);
			hv.name = convertView.findViewById(R.id.name);
			hv.address = (TextView) convertView.findViewById(R.id.address);
			hv.create_time = convertView.findViewById(R.id.create_time);
			hv.consignee = convertView.findViewById(R.id.consignee);
			hv.mobile = convertView.findViewById(R.id.mobile);
			hv.objective = convertView.findViewById(R.id.objective);
			hv.result = convertView.findViewById(R.id.result);
			hv.next_plan = convertView.findViewById(R.id.next_plan);
			hv.edit_text = convertView.findViewById(R.id.edit_text);
			hv.time_str = convertView.findViewById(R.id.time_str);
			hv.distance = convertView.findViewById(R.id.distance);
			convertView.setTag(hv);
		} else {
			hv = (HolderView) convertView.getTag();
		}
		AQuery aq=new AQuery(convertView);
		if (list != null && list.size() > 0) {
			QianDaoDetail qdd = list.get(position);
			// getIs_update must be non-null. "0" hides edit_text and any other value shows it.
			// Visibility is set on every bind so a recycled row does not keep its earlier state.
			if(qdd.getIs_update().equals("0")){
				aq.id(hv.edit_text).gone();
			}else{
				aq.id(hv.edit_text).visible();
			}
			aq.id(hv.time_str).text(qdd.getTime_str());
			// getDistance must be an integer string, because parseInt throws NumberFormatException
			// on anything else, such as "12.5" or null.
			int distan = Integer.parseInt(qdd.getDistance());
			// Above 1000 the value is divided by 1000, passed to MyTool.gettwodouble and shown in
			// red with "KM". For 2500 that passes 2.5. A value of exactly 1000 or less keeps the
			// raw string with "M" in light blue.
			if(distan > 1000){
				aq.id(hv.distance).text(MyTool.gettwodouble((double)distan/1000)+"KM").textColor(Color.parseColor("#ff0000"));
			}else{
				aq.id(hv.distance).text(qdd.getDistance()+"M").textColor(Color.parseColor("#59d5ff"));
			}
			aq.id(hv.name).text(qdd.getName());
			aq.id(hv.address).text(qdd.getAddress());
			// Type "1" fills the six text views with visit labels. Any other type reuses the same
			// views for accompanied-visit labels, so mobile shows the purpose and result shows the
			// BD analysis.
			if(qdd.getType().equals("1")){
				aq.id(hv.create_time).text("签到时间:"+qdd.getCreate_time());
				aq.id(hv.consignee).text("拜访客户:"+qdd.getConsignee());
				aq.id(hv.mobile).text("联系电话:"+qdd.getMobile());
				aq.id(hv.objective).text("拜访目的:"+qdd.getObjective());
				aq.id(hv.result).text("拜访结果:"+qdd.getResult());
				aq.id(hv.next_plan).text("下一步计划:"+qdd.getNext_plan());
			}else{
				aq.id(hv.create_time).text("陪访时间:"+qdd.getCreate_time());
				aq.id(hv.consignee).text("陪访BD:"+qdd.getBd_user_name());
				aq.id(hv.mobile).text("陪访目的:"+qdd.getObjective());
				aq.id(hv.objective).text("陪访结果:"+qdd.getResult());
				aq.id(hv.result).text("BD长短板分析:"+qdd.getBd_analysis());
				aq.id(hv.next_plan).text("BD培养计划:"+qdd.getBd_plan());
				
			}

		}
		return convertView;
	}

	private class HolderView {
		 /**
		  * The field names follow the type "1" layout, and for other types several of these views
		  * show different data, as set in getView.
		  */
		 TextView name,address;
		 TextView create_time;
		 TextView consignee;
		 TextView mobile;
		 TextView objective;
		 TextView result;
		 TextView next_plan;
		 TextView edit_text;
		 TextView time_str;
		 TextView distance;
	}
}
