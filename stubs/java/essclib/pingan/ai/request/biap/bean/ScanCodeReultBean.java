// Stand-in for PingAn's BIAP bean (essclib.pingan.ai.request.biap.bean, not served): the QR scan
// result handed back to the ESSC H5 page (code "001" = scanned, "002" = failed).
package essclib.pingan.ai.request.biap.bean;

import java.io.Serializable;

public class ScanCodeReultBean implements Serializable {

    private final String code;
    private final String result;

    public ScanCodeReultBean(String code, String result) {
        this.code = code;
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
