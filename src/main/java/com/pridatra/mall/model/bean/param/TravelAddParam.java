package com.pridatra.mall.model.bean.param;

/**
 * A traveller as sent to add or update; travelId is set only for an update.
 */
public class TravelAddParam {

    public int travelId;
    public String ident;
    public String chineseName;
    public String city;
    public String province;
    public String dateIdent;
    public String dateOfBirth;
    public String englishNameIs;
    public String theEnglishName;
    public String lifeWhere;
    public String passportDate;
    public String passportNo;
    public String phone;
    public String placeOfIssue;
    public String sex;
}
