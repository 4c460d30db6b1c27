/*
 * Wraps one page of work-order summaries (woos) with a total count, as a serializable bean. Each
 * WoosBean maps its numeric work-order state and approval state to labels and colours.
 * isPermission checks the current user through App.getInstance() and the permission model to
 * decide whether an action is allowed on that order.
 */
package com.solvera.bean.work;

import com.solvera.App;
import com.solvera.R;
import com.solvera.model.PermissionModel;
import com.solvera.utils.resources.ResourceUtil;

import java.io.Serializable;
import java.util.List;

public class WorkListBean implements Serializable{

	private int total;
	private List<WoosBean> woos;


	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<WoosBean> getWoos() {
		return woos;
	}

	public void setWoos(List<WoosBean> woos) {
		this.woos = woos;
	}

	public static class WoosBean implements Serializable {

		private int wo_id;
		private String skills_name;
		private long create_time;
		private String user_name;
		private int business_type;
		private String serial_number;
		private String wo_from;
		private int wo_state;
		private int create_user;
		private int accept_user;
		private String wo_name;
		private long dispatch_time;
		/**
		 * Starts at -1, so an object whose approval state is never assigned counts as not yet
		 * approved.
		 */
		private int approval_state = -1; //-1:未审批 0: 审批完成  1：审批中 2：审批通过 3： 拒绝审批


		/**
		 * Same test as isNoApproval: true only for -1.
		 */
		public boolean isApproval_state(){
			return approval_state == -1;
		}

		/**
		 * Any value outside -1 to 3 falls back to the same text as -1.
		 */
		public String getApproval_stateStr() {

			if (approval_state == -1) return "未审批";
			if (approval_state == 0) return "审批完成";
			if (approval_state == 1) return "审批中";
			if (approval_state == 2) return "审批通过";
			if (approval_state == 3) return "审批拒绝";
			return "未审批";

		}

		public boolean isNoApproval() {
			return approval_state == -1;
		}

		public boolean isPending() {
			return approval_state == 1;
		}

		/**
		 * True only for state 2; state 0 has its own text in getApproval_stateStr but does not
		 * satisfy this check.
		 */
		public boolean isApprovalCompleted() {
			return approval_state == 2;
		}

		public boolean isApprovalFail() {
			return approval_state == 3;
		}

		public boolean isFollowingUp() {  //是否是跟进中状态
			return wo_state == 1;
		}

		public int getApproval_state() {
			return approval_state;
		}

		public void setApproval_state(int approval_state) {
			this.approval_state = approval_state;
		}

		public int getAccept_user() {
			return accept_user;
		}

		public void setAccept_user(int accept_user) {
			this.accept_user = accept_user;
		}

		public int getWo_id() {
			return wo_id;
		}

		public void setWo_id(int wo_id) {
			this.wo_id = wo_id;
		}

		public String getSkills_name() {
			return skills_name;
		}

		public void setSkills_name(String skills_name) {
			this.skills_name = skills_name;
		}

		public long getCreate_time() {
			return create_time;
		}

		public void setCreate_time(long create_time) {
			this.create_time = create_time;
		}

		public String getUser_name() {
			return user_name == null ? "" : user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public int getBusiness_type() {
			return business_type;
		}

		public void setBusiness_type(int business_type) {
			this.business_type = business_type;
		}

		public String getSerial_number() {
			return serial_number;
		}

		public void setSerial_number(String serial_number) {
			this.serial_number = serial_number;
		}

		public String getWo_from() {
			return wo_from;
		}

		public void setWo_from(String wo_from) {
			this.wo_from = wo_from;
		}

		public int getCreate_user() {
			return create_user;
		}

		public void setCreate_user(int create_user) {
			this.create_user = create_user;
		}

		public int getWo_state() {
			return wo_state;
		}

		public void setWo_state(int wo_state) {
			this.wo_state = wo_state;
		}

		public String getWo_name() {
			return wo_name;
		}

		public void setWo_name(String wo_name) {
			this.wo_name = wo_name;
		}

		public long getDispatch_time() {
			return dispatch_time;
		}

		public void setDispatch_time(long dispatch_time) {
			this.dispatch_time = dispatch_time;
		}

		/**
		 * Because | binds tighter than &&, the first test reads: state 0 and (the creator is the
		 * current user or the dispatch permission is set). Both sides of | are always evaluated
		 * once state is 0. An example: state 0, another user as creator and the permission flag
		 * set gives true. State 1 depends only on the accept user, and states 2, 3 or others give
		 * false.
		 */
		public boolean isPermission() {

			if (wo_state == 0 &&
					App.getInstance().isSelf(create_user) |
							PermissionModel.getInstash().check().WO_LIST_DISPATCH) {   //待处理的工单，创建人或有派单权限的人可以派单

				return true;

			}

			if (wo_state == 1 && App.getInstance().isSelf(accept_user)) {  //跟进中的工单，只允许接单人终止工单
				return true;
			}

			return false;

		}

		/**
		 * Colours come through ResourceUtil; unmatched states reuse the state-0 colour.
		 */
		public int getStateColor() {

			switch (wo_state) {
				case 0:
					return ResourceUtil.getColor(R.color.wo_state_0);
				case 1:
					return ResourceUtil.getColor(R.color.wo_state_1);
				case 2:
					return ResourceUtil.getColor(R.color.wo_state_2);
				case 3:
					return ResourceUtil.getColor(R.color.wo_state_3);

			}

			return ResourceUtil.getColor(R.color.wo_state_0);

		}

		/**
		 * The same fallback as getStateColor: any state other than 1 to 3 shows the state-0 text.
		 */
		public String getStateText() {

			switch (wo_state) {
				case 0:
					return "待处理";
				case 1:
					return "跟进中";
				case 2:
					return "已结单";
				case 3:
					return "已关闭";

			}

			return "待处理";

		}

	}

}
