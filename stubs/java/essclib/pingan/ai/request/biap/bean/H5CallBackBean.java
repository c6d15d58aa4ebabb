// Stand-in for PingAn's BIAP bean (essclib.pingan.ai.request.biap.bean, not served): the JSON the
// ESSC H5 page passes to the native bridge (back-icon flag, screen brightness action).
package essclib.pingan.ai.request.biap.bean;

public class H5CallBackBean {

    private String flag;
    private String action;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
