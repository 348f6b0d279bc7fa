/*
 * Holds one order's contact, product, payment, staff and head-count values as private fields
 * behind getter/setter pairs, and is Serializable. Several pairs of accessors are aliases over one
 * field. Travel date and start time share orderStartTime, and order amount and price share price.
 * The contact name, mobile and email accessors share userName, phone and email. Writing through
 * either name changes what both return. The static getStateById turns a numeric order state into a
 * display label and reads no instance field.
 */
package com.lanvebex.lvcheng.order.model;

import java.io.Serializable;

public class OrderModel implements Serializable {

    /**
     * Record id, separate from orderCode, user_id and ProductID, which each have their own
     * accessors.
     */
    private int ID;
    /**
     * 订单编号
     */
    private String orderCode;
    /**
     * 联系人
     */
    private String userName;
    /**
     * 联系人电话
     */
    private String phone;
    /*
    订票来源
     */

    private  int  ordersource;
    /*
      是否点评过
     */
    private int review_status;

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    /**
     * Kept apart from phone: setPhone and setContact_mphone never touch it, and setUserPhone never
     * touches phone.
     */
    private String UserPhone;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    /**
     * 联系人邮箱
     */
    private String email;
    /*
    结算价
     */
    private double price;

    /**
     * Price is also exposed as the order amount further down, so setPrice and setOrderAmount
     * overwrite each other.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * 备注
     */
    private String otherDetails;
    private String orderName;
    /**
     * 产品ID
     */
    private int ProductID;
    /**
     * 支付状态
     */
    private int PayStatus;
    /**
     * CreateTime, orderStartTime, end_date and finish_time are all strings, so ordering or
     * comparing them is textual unless a caller parses them.
     */
    private String CreateTime;
    private String orderStartTime;
    private String end_date;
    private int orderNumber;
    private int user_id;
    private String finish_time;
    /*
    支付流水号
     */
    private  String trade_no;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * 支付方式
     */
    private  int pay_type;


    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    /**
     * paid and real_pay are kept as strings, not numbers like price, so any arithmetic on them
     * needs parsing by the caller.
     */
    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getReal_pay() {
        return real_pay;
    }

    public void setReal_pay(String real_pay) {
        this.real_pay = real_pay;
    }
    private  String  real_pay;

    private  String paid;



    /**
     * @return the travel_date
     */
    public String getTravel_date() {
        // Returns orderStartTime rather than a separate travel date field, so it always equals
        // getOrderStartTime().
        return orderStartTime;
    }

    /**
     * @param orderStartTime the travel_date to set
     */
    public void setTravel_date(String orderStartTime) {
        // Writes the same field as setOrderStartTime; the last call of either wins.
        this.orderStartTime = orderStartTime;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * @return the orderType
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * @param orderType the orderType to set
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }


    private String orderType;

    public String getOrderName() {
        return orderName;
    }

    /*
    是否参加Cct活动
     */

   private  int cct_user;

    /**
     * Participation flag kept as an int; the accessors pass the value through with no range check.
     */
    public int getCct_user() {
        return cct_user;
    }

    public void setCct_user(int cct_user) {
        this.cct_user = cct_user;
    }

    public int getReview_status() {
        return review_status;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    /**
     * Alias of getPrice: there is no separate amount field.
     */
    public double getOrderAmount() {
        return price;
    }

    public void setOrderAmount(double orderAmount) {
        this.price = orderAmount;
    }

    public int getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(int payStatus) {
        PayStatus = payStatus;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Maps an order state code to its label: 0 awaiting customer-service confirmation, 1
     * confirmed, 2 cancelled, 3 completed, 4 refund refused, 5 refund failed, 6 refunded. Each
     * case returns directly, so no break is needed.
     */
    public static String getStateById(int i) {
        switch (i) {
            case 0:
                return "等待客服确认";
            case 1:
                return "已确认";
            case 2:
                return "已取消";
            case 3:
                return "已完成";
            case 4:
                return "不同意退款";
            case 5:
                return "退款失败";
            case 6:
                return "已退款";
        }
        // Reached for any code outside 0 to 6, including negatives; for example getStateById(7)
        // yields this generic pending label, which differs from the label for 0.
        return "待确认";
    }

    /**
     * Reads the same field as getTravel_date.
     */
    public String getOrderStartTime() {
        return orderStartTime;
    }

    public void setOrderStartTime(String orderStartTime) {
        this.orderStartTime = orderStartTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    public void setOtherDetails(String otherDetails) {
        this.otherDetails = otherDetails;
    }

    /**
     * @return the finish_time
     */
    public String getFinish_time() {
        return finish_time;
    }

    /**
     * @param finish_time the finish_time to set
     */
    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public int getAdult_count() {
        return adult_count;
    }

    public void setAdult_count(int adult_count) {
        this.adult_count = adult_count;
    }

    public int getChild_count() {
        return child_count;
    }

    public void setChild_count(int child_count) {
        this.child_count = child_count;
    }

    /**
     * Head counts are stored as given; nothing here checks them against the travellers or the
     * price.
     */
    private int adult_count;
    private int child_count;

    /**
     * The three contact_ accessors below are aliases of userName, phone and email, so setting a
     * contact value replaces what getUserName, getPhone or getEmail return.
     */
    public String getContact_name() {
        return userName;
    }

    public void setContact_name(String contact_name) {
        this.userName = contact_name;
    }

    public String getContact_mphone() {
        return phone;
    }

    public void setContact_mphone(String contact_mphone) {
        this.phone = contact_mphone;
    }

    public String getContact_email() {
        return email;
    }

    public void setContact_email(String contact_email) {
        this.email = contact_email;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private String imgUrl;
    private int is_package;

    public int getIs_package() {
        return is_package;
    }

    public void setIs_package(int is_package) {
        this.is_package = is_package;
    }

    public int getDirector_id() {
        return director_id;
    }

    public void setDirector_id(int director_id) {
        this.director_id = director_id;
    }

    public String getDirectorName() {
        return DirectorName;
    }

    public void setDirectorName(String directorName) {
        DirectorName = directorName;
    }

    public int getSale_id() {
        return sale_id;
    }

    public void setSale_id(int sale_id) {
        this.sale_id = sale_id;
    }

    public String getSaleName() {
        return SaleName;
    }

    public void setSaleName(String saleName) {
        SaleName = saleName;
    }

    /**
     * Staff ids and names are independent fields: setting director_id does not update
     * DirectorName, and the same holds for the sales pair.
     */
    private int director_id;
    private String DirectorName;
    private int sale_id;
    private String SaleName;
    /**
     * 产品分类
     */
    private int Product_type;

   /**
    * Separate from Product_type above; the two have their own accessors, and no setter updates
    * both.
    */
   private  int product_category;

    public int getProduct_category() {
        return product_category;
    }

    public void setProduct_category(int product_category) {
        this.product_category = product_category;
    }

    public int getProduct_type() {
        return Product_type;
    }

    public void setProduct_type(int product_type) {
        Product_type = product_type;
    }

    public int getSingleroom_count() {
        return singleroom_count;
    }

    public void setSingleroom_count(int singleroom_count) {
        this.singleroom_count = singleroom_count;
    }

    /**
     * 单房差
     */
    private int singleroom_count;

    public int getOrdersource() {
        return ordersource;
    }

    public void setOrdersource(int ordersource) {
        this.ordersource = ordersource;
    }
}
