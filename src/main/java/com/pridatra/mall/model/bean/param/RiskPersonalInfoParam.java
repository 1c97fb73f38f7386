package com.pridatra.mall.model.bean.param;

import java.util.ArrayList;
import java.util.List;

/**
 * Risk record of how the personal-info form was filled: per field, each value typed with the time
 * it was written and how long it took.
 */
public class RiskPersonalInfoParam {

    public String userId;
    public String userName;
    public String idCredit;
    public List<subParam> profession = new ArrayList<>();
    public List<subParam> company = new ArrayList<>();
    public List<subParam> workArea = new ArrayList<>();
    public List<subParam> areaCode = new ArrayList<>();
    public List<subParam> phone = new ArrayList<>();
    public List<subParam> extensionNumber = new ArrayList<>();
    public List<subParam> email = new ArrayList<>();
    public List<subParam> detailAddress = new ArrayList<>();
    public List<subParam> homeContact = new ArrayList<>();
    public List<subParam> homeContactPhone = new ArrayList<>();
    public List<subParam> homeContactRelation = new ArrayList<>();
    public List<subParam> otherContact = new ArrayList<>();
    public List<subParam> otherContactPhone = new ArrayList<>();
    public List<subParam> otherContactRelation = new ArrayList<>();

    public static class subParam {
        public String content;
        public long writeTime;
        public long howLong;
    }
}
