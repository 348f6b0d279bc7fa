/*
 * Holds one travel product as a serializable bean. The fields carry identity, pricing, listing
 * state, image paths, descriptive texts, cruise route ids and creation metadata, and each has a
 * plain getter and setter with no checks or conversion. Nested lists attach rooms, itinerary days
 * and related products, and a keyed map attaches trips, so one instance can carry a whole product
 * page's data. The nested JourneyEntity describes one itinerary day with meal and hotel fields,
 * and the static getTypeName turns an integer type code into a Chinese label. No method here
 * depends on another being called first, and any field left unset stays null or 0.
 */
package com.lanvebex.lvcheng.product.model;

import com.lanvebex.lvcheng.order.model.Trip;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述: 产品信息
 */
public class ProductInfo implements Serializable {

    /**
     * Primitive int, so an instance that has never been given an id reports 0 rather than null,
     * and nothing here can tell that unset state apart from a real id of 0.
     */
    private int id;
    /**
     * 图片地址
     */
    private String imgUrl;
    /**
     * Held as free text; nothing in this class parses or validates it, and toString prints it in
     * quotes.
     */
    private String travel_dates;
    private String number;
    private int category;
    private int sales;
    /**
     * The listing state is kept as a String, so checks must compare against the strings "0" and
     * "1" with equals rather than as numbers. A null here means the state was never set.
     */
    private String issale; //0未上架，1上架
    private String xs_show_img;
    /**
     * 0为新品，1为爆款,2预售
     */
    private int product_type;
    /**
     * The price fields use different types: price and show_price are int and start at 0, while
     * starting_price is a String that stays null until set. Code that mixes them has to convert
     * explicitly.
     */
    private int price;
    private String traffice;
    private String starting_price;
    private int show_price;
    /**
     * tags sits beside tagId, tagOne, tagTwo and tagName; each is stored and returned on its own,
     * and no code here keeps them consistent with one another.
     */
    private String tags;


    /**
     * These four fields are not printed by toString, so a logged product will not show them even
     * when they are set.
     */
    private String titleName;
    private String tagName;
    private String startDate;
    private String company;



    /**
     * The field name starts with a capital letter, so setRooms assigns it without this. The list
     * reference is stored as given, so later changes a caller makes to that list show up here too.
     */
    private List<RoomModel> Rooms;

    /**
     * Declared as LinkedHashMap rather than Map, so iterating the keys follows the order in which
     * entries were put, and the setter accepts only that type. Serializing a product that has
     * entries needs Trip to be serializable as well, otherwise writeObject fails with
     * NotSerializableException.
     */
    private LinkedHashMap<String,List<Trip>> CalendarData;



    public String getTagOne() {
        return tagOne;
    }

    public void setTagOne(String tagOne) {
        this.tagOne = tagOne;
    }

    /**
     * Declared below its accessors, which Java allows because members resolve regardless of
     * declaration order.
     */
    private String tagOne;


    public String getXs_show_img() {
        return xs_show_img;
    }

    public void setXs_show_img(String xs_show_img) {
        this.xs_show_img = xs_show_img;
    }

    /**
     * recomList is also public, so callers can read or replace it directly as well as through
     * these accessors; both routes reach the same reference.
     */
    public List<ProductInfo> getRecomList() {
        return recomList;
    }

    public void setRecomList(List<ProductInfo> recomList) {
        this.recomList = recomList;
    }

    /**
     * A list of ProductInfo nested inside a ProductInfo. toString leaves it out, so printing a
     * product whose related list points back to itself does not recurse. Java serialization does
     * walk into it and handles such a cycle by back-reference.
     */
    public List<ProductInfo> recomList;

    public List<RoomModel> getRooms() {
        return Rooms;
    }

    /**
     * The parameter is lowercase and the field is uppercase, so the unqualified assignment reaches
     * the field. Renaming the parameter to Rooms would turn this into a self-assignment that
     * leaves the field unchanged.
     */
    public void setRooms(List<RoomModel> rooms) {
        Rooms = rooms;
    }

    public String getStarting_price() {
        return starting_price;
    }

    public void setStarting_price(String starting_price) {
        this.starting_price = starting_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getTravel_dates() {
        return travel_dates;
    }

    public void setTravel_dates(String travel_dates) {
        this.travel_dates = travel_dates;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getLights() {
        return lights;
    }

    public void setLights(int lights) {
        this.lights = lights;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    /**
     * Returns the raw String with no default. A product whose listing state was never set gives
     * null, so a check written as "1".equals(getIssale()) avoids a NullPointerException.
     */
    public String getIssale() {
        return issale;
    }

    public void setIssale(String issale) {
        this.issale = issale;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDeparture_name() {
        return departure_name;
    }

    public void setDeparture_name(String departure_name) {
        this.departure_name = departure_name;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination_name() {
        return destination_name;
    }

    public void setDestination_name(String destination_name) {
        this.destination_name = destination_name;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getTraffice() {
        return traffice;
    }

    public void setTraffice(String traffice) {
        this.traffice = traffice;
    }

    public String getVisa() {
        return visa;
    }

    public void setVisa(String visa) {
        this.visa = visa;
    }

    public int getBefore_days() {
        return before_days;
    }

    public void setBefore_days(int before_days) {
        this.before_days = before_days;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public int getNeed_deposit() {
        return need_deposit;
    }

    public void setNeed_deposit(int need_deposit) {
        this.need_deposit = need_deposit;
    }

    public int getRoom_together() {
        return room_together;
    }

    public void setRoom_together(int room_together) {
        this.room_together = room_together;
    }

    public String getRedEnvelope() {
        return redEnvelope;
    }

    public void setRedEnvelope(String redEnvelope) {
        this.redEnvelope = redEnvelope;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getCodeTempId() {
        return codeTempId;
    }

    public void setCodeTempId(String codeTempId) {
        this.codeTempId = codeTempId;
    }

    public String getMd_show_img() {
        return md_show_img;
    }

    public void setMd_show_img(String md_show_img) {
        this.md_show_img = md_show_img;
    }

    public String getMd_img_one() {
        return md_img_one;
    }

    public void setMd_img_one(String md_img_one) {
        this.md_img_one = md_img_one;
    }

    public String getMd_img_two() {
        return md_img_two;
    }

    public void setMd_img_two(String md_img_two) {
        this.md_img_two = md_img_two;
    }

    public String getMd_img_three() {
        return md_img_three;
    }

    public void setMd_img_three(String md_img_three) {
        this.md_img_three = md_img_three;
    }

    public String getMd_img_four() {
        return md_img_four;
    }

    public void setMd_img_four(String md_img_four) {
        this.md_img_four = md_img_four;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getXs_img_one() {
        return xs_img_one;
    }

    public void setXs_img_one(String xs_img_one) {
        this.xs_img_one = xs_img_one;
    }

    public String getXs_img_two() {
        return xs_img_two;
    }

    public void setXs_img_two(String xs_img_two) {
        this.xs_img_two = xs_img_two;
    }

    public String getXs_img_three() {
        return xs_img_three;
    }

    public void setXs_img_three(String xs_img_three) {
        this.xs_img_three = xs_img_three;
    }

    public String getXs_img_four() {
        return xs_img_four;
    }

    public void setXs_img_four(String xs_img_four) {
        this.xs_img_four = xs_img_four;
    }

    public String getService_flag() {
        return service_flag;
    }

    public void setService_flag(String service_flag) {
        this.service_flag = service_flag;
    }

    public String getReason_one() {
        return reason_one;
    }

    public void setReason_one(String reason_one) {
        this.reason_one = reason_one;
    }

    public String getReason_two() {
        return reason_two;
    }

    public void setReason_two(String reason_two) {
        this.reason_two = reason_two;
    }

    public String getReason_three() {
        return reason_three;
    }

    public void setReason_three(String reason_three) {
        this.reason_three = reason_three;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getCostinclude_txt() {
        return costinclude_txt;
    }

    public void setCostinclude_txt(String costinclude_txt) {
        this.costinclude_txt = costinclude_txt;
    }

    public String getCostuninclude_txt() {
        return costuninclude_txt;
    }

    public void setCostuninclude_txt(String costuninclude_txt) {
        this.costuninclude_txt = costuninclude_txt;
    }

    public String getRestriction_txt() {
        return restriction_txt;
    }

    public void setRestriction_txt(String restriction_txt) {
        this.restriction_txt = restriction_txt;
    }

    public String getReserve_notice_txt() {
        return reserve_notice_txt;
    }

    public void setReserve_notice_txt(String reserve_notice_txt) {
        this.reserve_notice_txt = reserve_notice_txt;
    }

    public String getVisa_explain_txt() {
        return visa_explain_txt;
    }

    public void setVisa_explain_txt(String visa_explain_txt) {
        this.visa_explain_txt = visa_explain_txt;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteTypeId() {
        return routeTypeId;
    }

    public void setRouteTypeId(String routeTypeId) {
        this.routeTypeId = routeTypeId;
    }

    public String getCruiseId() {
        return cruiseId;
    }

    public void setCruiseId(String cruiseId) {
        this.cruiseId = cruiseId;
    }

    public String getSetOutPortId() {
        return setOutPortId;
    }

    public void setSetOutPortId(String setOutPortId) {
        this.setOutPortId = setOutPortId;
    }

    public String getArrivePortId() {
        return ArrivePortId;
    }

    /**
     * Uses the same capital-letter pattern as setRooms: the bare assignment targets the
     * ArrivePortId field only because the parameter name differs in case.
     */
    public void setArrivePortId(String arrivePortId) {
        ArrivePortId = arrivePortId;
    }

    public String getAfterPortId() {
        return afterPortId;
    }

    public void setAfterPortId(String afterPortId) {
        this.afterPortId = afterPortId;
    }

    public String getAfterPortName() {
        return afterPortName;
    }

    public void setAfterPortName(String afterPortName) {
        this.afterPortName = afterPortName;
    }

    public String getCruiseSetOutDate() {
        return cruiseSetOutDate;
    }

    public void setCruiseSetOutDate(String cruiseSetOutDate) {
        this.cruiseSetOutDate = cruiseSetOutDate;
    }

    public String getCruiseArriveDate() {
        return cruiseArriveDate;
    }

    public void setCruiseArriveDate(String cruiseArriveDate) {
        this.cruiseArriveDate = cruiseArriveDate;
    }

    public String getSearch_key() {
        return search_key;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * An unset price reads as 0, the same as a stored price of 0, because the field is a primitive
     * int.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPeerAdultPrice() {
        return peerAdultPrice;
    }

    public void setPeerAdultPrice(int peerAdultPrice) {
        this.peerAdultPrice = peerAdultPrice;
    }

    public int getPeerChildPrice() {
        return peerChildPrice;
    }

    public void setPeerChildPrice(int peerChildPrice) {
        this.peerChildPrice = peerChildPrice;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getLast_buy_time() {
        return last_buy_time;
    }

    public void setLast_buy_time(String last_buy_time) {
        this.last_buy_time = last_buy_time;
    }

    public int getShow_price() {
        return show_price;
    }

    public void setShow_price(int show_price) {
        this.show_price = show_price;
    }

    public String getShow_platform() {
        return show_platform;
    }

    public void setShow_platform(String show_platform) {
        this.show_platform = show_platform;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagTwo() {
        return tagTwo;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTagTwo(String tagTwo) {
        this.tagTwo = tagTwo;
    }

    public List<JourneyEntity> getJourney() {
        return Journey;
    }

    /**
     * Assigns the capitalised Journey field declared further down; the passed list is kept by
     * reference, not copied.
     */
    public void setJourney(List<JourneyEntity> journey) {
        Journey = journey;
    }


    /**
     * 驴币
     */
    private int peerAdultPrice;
    /**
     * 儿童驴币
     */
    private int peerChildPrice;
    /**
     * 创建用户
     */
    private String create_user;
    /**
     * 创建时间
     */
    private String insert_date;
    /**
     * 更新时间
     */
    private String last_update;
    /**
     * These fields are declared after the accessors that use them; moving them would change
     * nothing, since Java resolves fields regardless of declaration order.
     */
    private String last_buy_time;
    private String show_platform;
    private String tagId;
    private String tagTwo;
    /**
     * days and lights are separate ints, and no relation between them is checked; both start at 0.
     */
    private int days;
    private int lights;
    private String title;
    private String subtitle;
    private String departure;
    private String departure_name;
    private String destination;
    private String destination_name;
    private String line;
    private String visa;
    private int before_days;
    private String service_phone;
    private String money_type;
    /**
     * need_deposit and room_together are ints rather than booleans, so any integer value is stored
     * exactly as given.
     */
    private int need_deposit;
    private int room_together;
    private String redEnvelope;
    private String coupons;
    private String codeTempId;
    private String md_show_img;
    private String md_img_one;
    private String md_img_two;
    private String md_img_three;
    private String md_img_four;
    private String xs_img_one;
    private String xs_img_two;
    private String xs_img_three;
    private String xs_img_four;
    private String service_flag;
    private String reason_one;
    private String reason_two;
    private String reason_three;
    private String recommend;
    private String costinclude_txt;
    private String costuninclude_txt;
    private String restriction_txt;
    private String reserve_notice_txt;
    private String visa_explain_txt;
    private String routeId;
    private String routeTypeId;
    private String cruiseId;
    private String setOutPortId;
    /**
     * Capitalised like Rooms and Journey; toString prints it under the key ArrivePortId, keeping
     * the capital.
     */
    private String ArrivePortId;
    private String afterPortId;
    private String afterPortName;
    private String cruiseSetOutDate;
    private String cruiseArriveDate;
    private String search_key;
    private String status;


    /**
     * Static and Serializable, so entries can be created and serialized without an enclosing
     * ProductInfo. It has no toString of its own, so the outer toString prints each entry as its
     * class name and hash code.
     */
    public static class JourneyEntity implements Serializable {

        /**
         * These fields are package-private, so code in com.lanvebex.lvcheng.product.model can read
         * and write them directly and bypass the setters.
         */
        String hotel;
        int breakfast;
        int lunch;
        /**
         * A new entry starts with dinner and day at 1, breakfast and lunch at 0, and the Strings
         * at null. Code that builds entries from partial input inherits these values for anything
         * it skips.
         */
        int dinner=1;
        String title;
        int day=1;
        String comment;

        public int getBreakfast() {
            return breakfast;
        }

        public void setBreakfast(int breakfast) {
            this.breakfast = breakfast;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getDinner() {
            return dinner;
        }

        public void setDinner(int dinner) {
            this.dinner = dinner;
        }

        public String getHotel() {
            return hotel;
        }

        public void setHotel(String hotel) {
            this.hotel = hotel;
        }

        public int getLunch() {
            return lunch;
        }

        public void setLunch(int lunch) {
            this.lunch = lunch;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Maps a type code to its display label with a switch: 1 visa, 2 cruise, 3 independent travel,
     * 4 domestic tour, 5 outbound tour, 6 WiFi, 7 hotel, 8 attraction tickets, 9 nearby tours. For
     * example, getTypeName(2) returns "邮轮". It reads no instance state, so it can be called
     * without a product.
     */
    public static String getTypeName(int type) {
        String typeName;
        switch (type) {
            case 1:
                typeName = "签证";
                break;
            case 2:
                typeName = "邮轮";
                break;
            case 3:
                typeName = "自由行";
                break;
            case 4:
                typeName = "国内游";
                break;
            case 5:
                typeName = "出境游";
                break;
            case 6:
                typeName = "WiFi";
                break;
            case 7:
                typeName = "酒店";
                break;
            case 8:
                typeName = "景点门票";
                break;
            case 9:
                typeName = "周边游";
                break;
            // Any code outside 1 to 9, including 0 and negative numbers, lands here with the same
            // label as case 4. So getTypeName(0) and getTypeName(4) both return "国内游", and the
            // result cannot tell an unknown code from 4.
            default:
                typeName = "国内游";
                break;
        }
        return typeName;
    }

    /**
     * Holds the itinerary days; getJourney and setJourney reach it, and toString prints it through
     * List.toString.
     */
    private List<JourneyEntity> Journey;

    @Override
    public String toString() {
        // Builds a single line by concatenation, and null Strings appear as 'null'. category and
        // product_type are ints but are wrapped in quotes like Strings, so a category of 3 prints
        // as category='3' while days of 3 prints as days=3. It leaves out xs_show_img, tags,
        // tagOne, titleName, tagName, startDate, company, Rooms, CalendarData and recomList.
        return "ProductInfo{" +
                "id=" + id +
                ", number='" + number + '\'' +
                ", category='" + category + '\'' +
                ", days=" + days +
                ", lights=" + lights +
                ", travel_dates='" + travel_dates + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", product_type='" + product_type + '\'' +
                ", issale='" + issale + '\'' +
                ", departure='" + departure + '\'' +
                ", departure_name='" + departure_name + '\'' +
                ", destination='" + destination + '\'' +
                ", destination_name='" + destination_name + '\'' +
                ", line='" + line + '\'' +
                ", traffice='" + traffice + '\'' +
                ", visa='" + visa + '\'' +
                ", before_days=" + before_days +
                ", service_phone='" + service_phone + '\'' +
                ", money_type='" + money_type + '\'' +
                ", need_deposit=" + need_deposit +
                ", room_together=" + room_together +
                ", redEnvelope='" + redEnvelope + '\'' +
                ", coupons='" + coupons + '\'' +
                ", codeTempId='" + codeTempId + '\'' +
                ", md_show_img='" + md_show_img + '\'' +
                ", md_img_one='" + md_img_one + '\'' +
                ", md_img_two='" + md_img_two + '\'' +
                ", md_img_three='" + md_img_three + '\'' +
                ", md_img_four='" + md_img_four + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", xs_img_one='" + xs_img_one + '\'' +
                ", xs_img_two='" + xs_img_two + '\'' +
                ", xs_img_three='" + xs_img_three + '\'' +
                ", xs_img_four='" + xs_img_four + '\'' +
                ", service_flag='" + service_flag + '\'' +
                ", reason_one='" + reason_one + '\'' +
                ", reason_two='" + reason_two + '\'' +
                ", reason_three='" + reason_three + '\'' +
                ", recommend='" + recommend + '\'' +
                ", costinclude_txt='" + costinclude_txt + '\'' +
                ", costuninclude_txt='" + costuninclude_txt + '\'' +
                ", restriction_txt='" + restriction_txt + '\'' +
                ", reserve_notice_txt='" + reserve_notice_txt + '\'' +
                ", visa_explain_txt='" + visa_explain_txt + '\'' +
                ", routeId='" + routeId + '\'' +
                ", routeTypeId='" + routeTypeId + '\'' +
                ", cruiseId='" + cruiseId + '\'' +
                ", setOutPortId='" + setOutPortId + '\'' +
                ", ArrivePortId='" + ArrivePortId + '\'' +
                ", afterPortId='" + afterPortId + '\'' +
                ", afterPortName='" + afterPortName + '\'' +
                ", cruiseSetOutDate='" + cruiseSetOutDate + '\'' +
                ", cruiseArriveDate='" + cruiseArriveDate + '\'' +
                ", search_key='" + search_key + '\'' +
                ", status='" + status + '\'' +
                ", price=" + price +
                ", peerAdultPrice=" + peerAdultPrice +
                ", peerChildPrice=" + peerChildPrice +
                ", create_user='" + create_user + '\'' +
                ", insert_date='" + insert_date + '\'' +
                ", last_update='" + last_update + '\'' +
                ", sales=" + sales +
                ", last_buy_time='" + last_buy_time + '\'' +
                ", show_price=" + show_price +
                ", show_platform='" + show_platform + '\'' +
                ", tagId='" + tagId + '\'' +
                ", tagTwo='" + tagTwo + '\'' +
                ", Journey=" + Journey +
                '}';
    }

    /**
     * Like the other accessors, these store and return the value unchanged, and what they hold
     * never appears in toString output.
     */
    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Returns the stored map itself, so a caller that adds or removes entries changes this
     * product's data.
     */
    public LinkedHashMap<String, List<Trip>> getCalendarData() {
        return CalendarData;
    }

    /**
     * Assigns the capitalised CalendarData field; passing null clears it, and getCalendarData then
     * returns null.
     */
    public void setCalendarData(LinkedHashMap<String, List<Trip>> calendarData) {
        CalendarData = calendarData;
    }
}
