/*
 * Drives a fragment screen with three four-column tile grids, headed 客户, 订单 and 产品, and a message
 * list beneath them. init builds each grid from the list that MyTool.GetSControlData returns for
 * group key "1", "2" or "3". A tap on any tile passes that key and the tile position to
 * ItemClicked, which opens the matching screen. onResume asks SControlFPresenter for messages, and
 * ShowMoreMessage fills the lower list. It uses mRecy and seeMoreColors, so it needs init to have
 * run first.
 */
package com.elvatro.saler;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.elvatro.saler.adapter.DuangMessageListAdapter;
import com.elvatro.saler.aftersale.SpecialAfterSaleOrderActivity;
import com.elvatro.saler.base.BaseMvpFragment;
import com.elvatro.saler.loc.LocationActivity;
import com.elvatro.saler.manager.BUserApplyActivity;
import com.elvatro.saler.manager.RankListActivity;
import com.elvatro.saler.manager.duang.DuangMessageInsertActivity;
import com.elvatro.saler.manager.duang.DuangMessageListActivity;
import com.elvatro.saler.manager.duang.DuangMessageListModel;
import com.elvatro.saler.manager.duang.SControlFPresenter;
import com.elvatro.saler.manager.newreport.NewCustomerReportActivity;
import com.elvatro.saler.manager.productreport.ProductReportActivity;
import com.elvatro.saler.manager.ruleprice.SaleRulePriceListActivity;
import com.elvatro.saler.model.BaseData;
import com.elvatro.saler.model.ManagerIndexInfo;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.saleman.AddressCompletionActivity;
import com.elvatro.saler.saleman.FindStoreListActivity;
import com.elvatro.saler.saleman.LostCustomerListActivity;
import com.elvatro.saler.saleman.PubilcStoreListActivity;
import com.elvatro.saler.saleman.SalesReportActivity;
import com.elvatro.saler.saleman.ServiceListActivity;
import com.elvatro.saler.saleman.SetTraceActivity;
import com.elvatro.saler.saleman.TraceAnalysisListActivity;
import com.elvatro.saler.saleman.TraceLevelListActivity;
import com.elvatro.saler.saleman.TraceListActivity;
import com.elvatro.saler.saleman.crazy.SalerTaskListActivity;
import com.elvatro.saler.saleman.feedback.FeedbackInferiorityListActivity;
import com.elvatro.saler.saleman.order.OrderBNewListActivity;
import com.elvatro.saler.saleman.order.ReverseOrderListActivity;
import com.elvatro.saler.saleman.plan.SalerPlanListActivity;
import com.elvatro.saler.trace.InventoryStoreListActivity;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

@CreatePresenter(presenter = SControlFPresenter.class)
public class SControlFActivity extends BaseMvpFragment{

	/**
	 * Each numbered trio of adapter, list and view is one tile grid. The suffix 1, 2 or 3 matches
	 * the group key that is passed both to GetSControlData and to ItemClicked.
	 */
	private CommonAdapter<BaseData> controladapter1;
	private List<BaseData> dataList1;
	private HRecyclerView mRecyclerControlData1;
	private CommonAdapter<BaseData> controladapter2;
	private List<BaseData> dataList2;
	private HRecyclerView mRecyclerControlData2;
	private CommonAdapter<BaseData> controladapter3;
	private List<BaseData> dataList3;
	private HRecyclerView mRecyclerControlData3;

	@PresenterVariable
	SControlFPresenter mpresenter;
	/**
	 * Holds the group key of the last tapped grid. Each click listener overwrites it before
	 * calling ItemClicked, so its starting value "1" is never used for routing.
	 */
	private String type="1";
	private ManagerIndexInfo info;
	private HRecyclerView mRecy;
	/**
	 * Holds the link's original text colour states so that ShowMoreMessage can restore them after
	 * an empty result has turned the link gray.
	 */
	private ColorStateList seeMoreColors;
	
	@Override
	public int getLayoutId() {
		return R.layout.control_fragment;
	}
	
	@Override
	public void init() {
		aq.id(R.id.textView1).text("客户");
		aq.id(R.id.textView2).text("订单");
		aq.id(R.id.textView3).text("产品");
		// Only three groups are filled, so the fourth card is hidden.
		aq.id(R.id.cardview4).gone();
		
		// The adapters below bind these same list instances. A position in convert or in
		// ItemClicked therefore indexes the list built here for that group.
		dataList1 = MyTool.GetSControlData(info, "1");
		dataList2 = MyTool.GetSControlData(info, "2");
		dataList3 = MyTool.GetSControlData(info, "3");
		mRecyclerControlData1 = (HRecyclerView)findViewById(R.id.controldata1);
		mRecyclerControlData2 = (HRecyclerView)findViewById(R.id.controldata2);
		mRecyclerControlData3 = (HRecyclerView)findViewById(R.id.controldata3);
		// Every grid uses four columns, and load-more is turned off because each tile list is
		// fixed once init has built it.
		mRecyclerControlData1.setLayoutManager(new GridLayoutManager(mActivity, 4));
		mRecyclerControlData1.setLoadMoreEnabled(false);
		mRecyclerControlData2.setLayoutManager(new GridLayoutManager(mActivity, 4));
		mRecyclerControlData2.setLoadMoreEnabled(false);
		mRecyclerControlData3.setLayoutManager(new GridLayoutManager(mActivity, 4));
		mRecyclerControlData3.setLoadMoreEnabled(false);
		
		controladapter1=new CommonAdapter<BaseData>(mActivity, R.layout.control_item, dataList1) {
			
			@Override
			public void convert(BaseViewHolder holder, int position) {
				// convert reads the item from the captured list by position and loads its image
				// through the fragment's aq into the holder's view.
				aq.id(holder.getView(R.id.img)).image(dataList1.get(position).getImg());
				holder.setText(R.id.text, dataList1.get(position).getText());
			}
		};
		controladapter1.setOnItemClickListener(new com.lvr.library.adapter.CommonAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// The key is also passed as an argument, so ItemClicked never reads the field.
				// Tile 3 in this grid calls ItemClicked with position 3 and "1".
				type="1";
				ItemClicked(view, holder, position, type);
			}
		});
		controladapter2=new CommonAdapter<BaseData>(mActivity, R.layout.control_item, dataList2) {
			
			@Override
			public void convert(BaseViewHolder holder, int position) {
				aq.id(holder.getView(R.id.img)).image(dataList2.get(position).getImg());
				holder.setText(R.id.text, dataList2.get(position).getText());
				
			}
		};
		controladapter2.setOnItemClickListener(new com.lvr.library.adapter.CommonAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				type="2";
				ItemClicked(view, holder, position, type);
			}
		});
		controladapter3=new CommonAdapter<BaseData>(mActivity, R.layout.control_item, dataList3) {
			
			@Override
			public void convert(BaseViewHolder holder, int position) {
				aq.id(holder.getView(R.id.img)).image(dataList3.get(position).getImg());
				holder.setText(R.id.text, dataList3.get(position).getText());
				
			}
		};
		controladapter3.setOnItemClickListener(new com.lvr.library.adapter.CommonAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				type="3";
				ItemClicked(view, holder, position, type);
			}
		});
		
		mRecyclerControlData1.setAdapter(controladapter1);
		mRecyclerControlData2.setAdapter(controladapter2);
		mRecyclerControlData3.setAdapter(controladapter3);
		
		mRecy = (HRecyclerView)findViewById(R.id.m_list_recycler);
		mRecy.setLayoutManager(new LinearLayoutManager(mContext));
		mRecy.setLoadMoreEnabled(false);
		
		// These colours must be read before any ShowMoreMessage call has had a chance to set the
		// text gray.
		seeMoreColors = ((TextView)aq.id(R.id.m_see_morelist).getView()).getTextColors();
		aq.id(R.id.m_see_morelist).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the full message list with a "type" extra of "0".
				startActivity(new Intent(mContext, DuangMessageListActivity.class).putExtra("type", "0"));
			}
		});
	}
	
	/**
	 * Routes a tile tap by group key t first and then by position. The cases assume the tile order
	 * that GetSControlData returns for each key, so reordering those tiles means renumbering these
	 * cases. A position that no case matches, such as 16 in group "1" or 4 in group "2", falls to
	 * default and opens nothing. For example, t "2" with position 1 opens ReverseOrderListActivity
	 * with SaleUserId set to the current user's id.
	 */
	public void ItemClicked(View view, RecyclerView.ViewHolder holder, int itemposition,String t){
		Intent intent;
		if (t.equals("1")) {//客户
			switch (itemposition) {
			case 0://客户关怀
				startActivity(new Intent(mActivity, SetTraceActivity.class));
				break;
			case 1://客户跟进 
				startActivity(new Intent(mActivity, TraceListActivity.class));
				break;
			case 2://客户分级 
				startActivity(new Intent(mActivity, TraceLevelListActivity.class));
				break;
			case 3://客户分析 
				startActivity(new Intent(mActivity, TraceAnalysisListActivity.class));
				break;
			case 4://客户定位 
				startActivity(new Intent(mActivity, LocationActivity.class));
				break;
			case 5:
				startActivity(new Intent(mActivity, PubilcStoreListActivity.class));
				break;
			case 6://流失客户 
				startActivity(new Intent(mActivity, LostCustomerListActivity.class));
				break;
			case 7://新增客户 
				intent=new Intent(mActivity, NewCustomerReportActivity.class);
				// The id is read from the user field at tap time, not at init.
				intent.putExtra("SalerId", user.getId());
				startActivity(intent);
				break;
			case 8://销售日报
				startActivity(new Intent(mActivity, SalesReportActivity.class));
				break;
			case 9:
				startActivity(new Intent(mActivity, SalerTaskListActivity.class));
				break;
			case 10:
				startActivity(new Intent(mActivity, RankListActivity.class));
				break;
			case 11://寻找店铺
				startActivity(new Intent(mActivity, FindStoreListActivity.class));
				break;
			case 12://b端用户申请
				intent=new Intent(mActivity, BUserApplyActivity.class);
				// This path opens the application screen with isManager false. The same activity
				// is shared with a manager path.
				intent.putExtra("isManager", false);
				startActivity(intent);
				break;
			case 13://销售计划
				startActivity(new Intent(mActivity, SalerPlanListActivity.class));
				break;
			case 14://盘库
				startActivity(new Intent(mActivity, InventoryStoreListActivity.class));
				break;
			case 15://补全地址
				startActivity(new Intent(mActivity, AddressCompletionActivity.class));
				break;

			default:
				break;
			}
		} else if (t.equals("2")) {//订单
			switch (itemposition) {
			case 0://普通订单
				// Both order lists are limited to the current user through the SaleUserId extra.
				intent=new Intent(mActivity, OrderBNewListActivity.class);
				intent.putExtra("SaleUserId",user.getId());
				startActivity(intent);
				break;
			case 1://退货单
				intent=new Intent(mActivity, ReverseOrderListActivity.class);
				intent.putExtra("SaleUserId",user.getId());
				startActivity(intent);
				break;
			case 2://售后服务单
				startActivity(new Intent(mActivity, ServiceListActivity.class));
				break;
			case 3://异常单
				intent = new Intent(mActivity, SpecialAfterSaleOrderActivity.class);
				// The exception-order screen receives "salesperson" as its "type".
				intent.putExtra("type", "salesperson");
				startActivity(intent);
				break;

			default:
				break;
			}
		}else if (t.equals("3")) {//产品
			switch (itemposition) {
			case 0://产品信息反馈
				intent=new Intent(mActivity, ProductReportActivity.class);
				// The product report uses "saleman" as its type, while the next two screens
				// receive "salesperson".
				intent.putExtra("type", "saleman");
				startActivity(intent);	
				break;
			case 1://固定价
				intent = new Intent(mActivity, SaleRulePriceListActivity.class);
				intent.putExtra("type", "salesperson");
				startActivity(intent);
				break;
			case 2://劣质品反馈
				intent = new Intent(mActivity, FeedbackInferiorityListActivity.class);
				intent.putExtra("type", "salesperson");
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows the message list, or an empty state when model.getContent() has size 0. In the empty
	 * state the list is hidden and the link shows 暂无数据 in gray and cannot be clicked. Any other
	 * size restores the link and shows the list. model and its content must be non-null, or the
	 * size check throws.
	 */
	public void ShowMoreMessage(DuangMessageListModel model){
		if (model.getContent().size()==0) {
			aq.id(R.id.m_list_recycler).gone();
			aq.id(R.id.m_see_morelist).text("暂无数据").textColor(getResources().getColor(R.color.gray)).clickable(false);
		} else {
			aq.id(R.id.m_see_morelist).text("查看更多").clickable(true);
			((TextView)aq.id(R.id.m_see_morelist).getView()).setTextColor(seeMoreColors);
			aq.id(R.id.m_list_recycler).visible();
			// A new adapter is built and set on every call, replacing the previous one on mRecy.
			final DuangMessageListAdapter tadapter = new DuangMessageListAdapter(model);
		    tadapter.SetOnitemClickListent(new DuangMessageListAdapter.itemClickListent() {
				
				@Override
				public void Showlist(String messageId) {
					// A tapped message opens DuangMessageInsertActivity with its id in the
					// "messageId" extra.
					startActivity(new Intent(mContext, DuangMessageInsertActivity.class).putExtra("messageId", messageId));
				}
			});
			mRecy.setAdapter(tadapter);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// With no user or user id, no request is made and the list keeps its last state. Otherwise
		// the request repeats on every resume with the arguments 1, "" and "".
		if(user!=null && user.getId()!=null){
			mpresenter.ShowMessageListMore(user, 1, "", "");
		}
	}
}
