// Stand-in for the not-served WeBank OCR SDK (com.webank.mbank.ocr, not served on Maven Central): an ID-card scan result.
package com.webank.mbank.ocr.net;

public class EXIDCardResult {
    /** 1 = front side, 2 = back side. */
    public int type;
    public String address;
    public String birth;
    public String cardNum;
    public String name;
    public String nation;
    public String sex;
    public String frontFullImageSrc;
    public String frontWarning;
    public String frontMultiWarning;
    public String frontClarity;
    public String backFullImageSrc;
    public String validDate;
    public String office;
    public String backWarning;
    public String backMultiWarning;
    public String backClarity;
}
