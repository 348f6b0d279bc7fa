/*
 * Request body for creating a hotel order, extending JsonSendModel. It gathers the stay (hotel,
 * room type, rate plan, string dates, arrival window), the price (a BigDecimal total plus a
 * per-night NightlyRate list), guest and room counts, payment and confirmation choices, and nested
 * Contact, CreditCard, Invoice, per-room CreateOrderRoom and ExtendInfo objects. IsForceGuarantee
 * is a boxed Boolean and stays null until set, while the other flags are primitives that default
 * to false. Its field names and types match SendHotelOrderModel in the order package.
 */
package com.lanvebex.lvcheng.hotel.bean;

import com.lanvebex.lvcheng.hotel.bean.order.Contact;
import com.lanvebex.lvcheng.hotel.bean.order.CreateOrderRoom;
import com.lanvebex.lvcheng.hotel.bean.order.CreditCard;
import com.lanvebex.lvcheng.hotel.bean.order.ExtendInfo;
import com.lanvebex.lvcheng.hotel.bean.order.Invoice;

import java.math.BigDecimal;
import java.util.List;

/**
 * 发送下订单数据结构
 * 
 * 
 */
public class SendHotelOrderModel extends JsonSendModel {
	/**
	 * Kept fixed so serialized instances stay readable; changing it makes older streams fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 酒店ID
	 */
	public String HotelId;

	/**
	 * 入店时间
	 */
	public String ArrivalDate;

	/**
	 * 离店时间
	 */
	public String DepartureDate;

	/**
	 * 客人类型
	 */
	public String CustomerType;

	/**
	 * 总价格(ElongRateType为2或3时，该值没有用，填NULL)
	 */
	public BigDecimal TotalPrice;

	/**
	 * 币种
	 */
	public String CurrencyCode;

	/**
	 * 每日价格明细(ElongRateType为2或3时，该值没有用，填NULL)
	 */
	public List<NightlyRate> NightlyRates;

	/**
	 * 房间数
	 */
	public int NumberOfRooms;

	/**
	 * 客人数
	 */
	public int NumberOfCustomers;

	/**
	 * 确认类型， 2：扣卡担保，3：先付全款
	 */
	public String ConfirmationType;

	/**
	 * 支付方式
	 */
	public String PaymentType;

	/**
	 * 房型ID
	 */
	public String RoomTypeId;

	/**
	 * 价格模式Id
	 */
	public int RatePlanId;

	/**
	 * 预计到店时间
	 */
	public String EarliestArrivalTime;

	/**
	 * 预计离店时间
	 */
	public String LatestArrivalTime;

	/**
	 * 联系人
	 */
	public Contact Contact;

	/**
	 * 信用卡
	 */
	public CreditCard CreditCard;

	/**
	 * 发票
	 */
	public Invoice Invoice;

	/**
	 * 每个房间的客人信息
	 */
	public List<CreateOrderRoom> OrderRooms;

	/**
	 * 扩展信息
	 */
	public ExtendInfo ExtendInfo;

	/**
	 * 预约号，从去哪儿获取
	 */
	public String AffiliateConfirmationId;

	/**
	 * 给艺龙的备注
	 */
	public String NoteToElong;

	/**
	 * 给酒店的备注
	 */
	public String NoteToHotel;

	/**
	 * 客人IP地址
	 */
	public String CustomerIPAddress;

	/**
	 * 是否使用担保规则
	 */
	public Boolean IsForceGuarantee;

	/**
	 * 旧参数，true（填写信用卡）， false（填写酒店号）
	 */
	public boolean IsGuaranteeOrCharged;

	/**
	 * 旧参数，同IsGuaranteeOrCharged
	 */
	public boolean IsNewPaymentFlow;

	/**
	 * 是否需要发票
	 */
	public boolean IsNeedInvoice;

	/**
	 * 卡号
	 */
	public String SupplierCardNo;

	/**
	 * 可忽略此项
	 */
	public int MustVouchInRuleType;

}
