/*
 * Serializable record of one ticket policy: ids and names, prices as strings, purchase limits,
 * validity and booking-time rules, age limits, and invoice and refund text. TicketListAdapter
 * shows ticketName in group headers and policyName, advanceDay, timeLimit, pMode, tcPrice and
 * price in rows. BookingClickListener reads policyId, and TicketInfoClickListener passes the whole
 * object as an Intent extra, which relies on Serializable.
 */
package com.lanvebex.lvcheng.ticket.model;

import java.io.Serializable;

/*景区产品信息*/
public class TicketModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Empty constructor: every field keeps its default, 0 for ints and null for strings, until
	 * set.
	 */
	public TicketModel() {
	}
	public int	policyId	;//政策ID	
	public String	policyName	;//政策名称	
	public String	remark	;//备注	
	/**
	 * Shown in list rows with a ¥ prefix and struck through; tcPrice is shown without any marks as
	 * the row's price.
	 */
	public String	price	;//门市价	
	public String	tcPrice	;//同程价格	
	/**
	 * TicketListAdapter.payWayName gives 0 and 1 their own labels and maps every other value, 3
	 * included, to one fallback label.
	 */
	public int	pMode	;//支付方式 0景区现付,1在线支付,3其他支付	
	public String	gMode	;//取票类型	
	public int	minT	;//每次购买的数量、最小值	
	public int	maxT	;//每次购买的数量、最大值	
	public String	dpPrize	;//分销门市价	
	public String	orderUrl	;//在线支付URL地址	
	public int	realName	;//是否需要实名制	
	public int	useCard	;//是否需要卡片	
	/**
	 * Selects the group icon in TicketListAdapter.getGroupView. Ids without a case there get no
	 * icon.
	 */
	public int	ticketId	;//门票分类ID	
	public String	ticketName	;//门票类型名称	
	public String	eDate;//	政策失效日期	
	public String	bDate;//	政策生效日期	
	public int	openDateType	;//开放日期类型 	
	public String	openDateValue;//	开放日期数值	
	public String	closeDate;//	关闭日期	
	public int	timeInterval	;//有效时间段	
	/**
	 * Inserted as-is into each row's booking-time text.
	 */
	public String	timeLimit;//	预定时间限制	
	public int	ticketLimit	;//取票时间限制 	
	public String	verifyType	;//核销类型	
	/**
	 * At 0, TicketListAdapter shows the same-day booking text. Any other value is printed as the
	 * number of days in advance, e.g. 3 appears as 3 followed by the day word.
	 */
	public int	advanceDay	;//提前预定天数	0为当天
	public int	vertifyTimeLimit	;//预约时间限制	
	public String	containItems;//	可含项目	
	public int	isNeedMail	;//是否支持邮寄	
	public int	minAge	;//最小年龄	
	public int	maxAge	;//最大年龄	
	public String	invoiceInfo;//	发票信息	
	public String	refundRule;//	关于退款规则说明	
	public int	day	;//天数	
	public String	time;//	用时	

	/**
	 * Prints every field by name. The dates come out as bDate then eDate, the reverse of their
	 * declaration order.
	 */
	@Override
	public String toString() {
		return "TicketModel [policyId=" + policyId + ", policyName="
				+ policyName + ", remark=" + remark + ", price=" + price
				+ ", tcPrice=" + tcPrice + ", pMode=" + pMode + ", gMode="
				+ gMode + ", minT=" + minT + ", maxT=" + maxT + ", dpPrize="
				+ dpPrize + ", orderUrl=" + orderUrl + ", realName=" + realName
				+ ", useCard=" + useCard + ", ticketId=" + ticketId
				+ ", ticketName=" + ticketName + ", bDate=" + bDate + ", eDate="
				+ eDate + ", openDateType=" + openDateType + ", openDateValue="
				+ openDateValue + ", closeDate=" + closeDate
				+ ", timeInterval=" + timeInterval + ", timeLimit=" + timeLimit
				+ ", ticketLimit=" + ticketLimit + ", verifyType=" + verifyType
				+ ", advanceDay=" + advanceDay + ", vertifyTimeLimit="
				+ vertifyTimeLimit + ", containItems=" + containItems
				+ ", isNeedMail=" + isNeedMail + ", minAge=" + minAge
				+ ", maxAge=" + maxAge + ", invoiceInfo=" +invoiceInfo+  ", refundRule=" + refundRule
				+ ", day=" + day + ", time=" + time + "]";
	} 
	
	
}
