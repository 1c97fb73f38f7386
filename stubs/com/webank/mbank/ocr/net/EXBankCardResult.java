// Stand-in for the not-served WeBank OCR SDK (com.webank.mbank.ocr, not served on Maven Central): a bank-card scan result.
package com.webank.mbank.ocr.net;

public class EXBankCardResult {
    public String bankcardFullPhoto;
    public String bankcardNo;
    public String bankcardValidDate;
}
