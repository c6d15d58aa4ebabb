package hc.mhis.paic.com.essclibrary.common;

/**
 * 人脸检测提示码、动作码对应的提示文字
 */
public class Tips {

    public static String getDescription(int code) {
        switch (code) {
            case 1001:
                return "请正对屏幕，保持不动";
            case 1004:
                return "请不要向左转头";
            case 1005:
                return "请不要向右转头";
            case 1006:
            case 1007:
                return "请不要歪头";
            case 1008:
                return "请不要抬头";
            case 1009:
                return "请不要低头";
            case 1010:
                return "光线太暗，请到明亮处";
            case 1011:
                return "光线太强";
            case 1012:
                return "画面模糊，请保持不动";
            case 1013:
                return "请离远一点";
            case 1014:
                return "请靠近一点";
            case 1016:
            case 1018:
                return "请将人脸放入框内";
            case 1017:
                return "请保证只有一张人脸";
            case 1019:
            case -4:
                return "请不要遮挡眼睛";
            case 1020:
                return "请按提示完成动作";
            case 1021:
                return "动作完成";
            case 1022:
                return "检测完成";
            case 2000:
                return "请眨眨眼";
            case 2010:
                return "请张张嘴";
            case 2020:
                return "请摇摇头";
            case 2030:
                return "请向右转头";
            case 2040:
                return "请向左转头";
            default:
                return "";
        }
    }
}
