// Stand-in for PingAn's BIAP bean (essclib.pingan.ai.request.biap.bean, not served): the face-photo
// check answer (msgCode "000000" = passed); code "001"/"002" is set by the caller for the H5 page.
package essclib.pingan.ai.request.biap.bean;

public class CheckPhotoReultBean {

    private String code;
    private String msgCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
