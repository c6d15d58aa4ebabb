package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.imageio.ImageIO;

import standin.server.StandInServer.Answer;
import standin.server.StandInServer.Call;

/**
 * The e-social-security card: signature, the ESSC H5 page and the BIAP photo check.
 * The people holding a card are those of essc/persons.json (ID number aac002, name aac003); the
 * photo check is an identity-verification stand-in: it passes only such a person with a JPEG photo
 * that decodes to an image.
 */
class Essc {

    static void register(StandInServer server) {
        server.route("/portal/interfaces/setsignature.do", Essc::setsignature);
        server.route("/essc/index.html", Essc::page);
        server.route("/biap/checkPhoto", Essc::checkPhoto);
    }

    /** a person of the data with this ID number and name */
    private static boolean listed(String idNumber, String name) throws IOException {
        for (JsonElement p : StandInServer.data("essc/persons.json").getAsJsonArray("persons")) {
            JsonObject person = p.getAsJsonObject();
            if (person.get("aac002").getAsString().equalsIgnoreCase(idNumber)
                    && person.get("aac003").getAsString().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** the signature (a query string for the ESSC page) of a card holder, else msg */
    static Answer setsignature(Call call) throws IOException {
        JsonObject answer = new JsonObject();
        if (listed(call.param("aac002"), call.param("aac003"))) {
            String signNo = digest(call.param("channelNo") + "|" + call.param("aac002") + "|" + call.param("aac003"));
            answer.addProperty("sign", "channelNo=" + call.param("channelNo") + "&signNo=" + signNo);
            answer.addProperty("msg", "成功");
        } else {
            answer.addProperty("sign", "");
            answer.addProperty("msg", "未查询到该人员的电子社保卡信息");
        }
        return Answer.json(answer);
    }

    /** the ESSC H5 page, a plain page */
    static Answer page(Call call) throws IOException {
        byte[] html = Files.readAllBytes(StandInServer.DATA.toPath().resolve("essc/index.html"));
        return new Answer(200, "text/html;charset=utf-8", html);
    }

    /** BIAP checkPhoto: multipart fields of the H5 face request and the photo; msgCode 000000 = passed */
    static Answer checkPhoto(Call call) throws IOException {
        byte[] photo = call.files.get("photo");
        JsonObject answer = new JsonObject();
        if (!jpeg(photo)) {
            answer.addProperty("msgCode", "100002");
            answer.addProperty("msg", "未上传人脸照片");
        } else if (!listed(call.param("idcardNo"), call.param("name"))) {
            answer.addProperty("msgCode", "100001");
            answer.addProperty("msg", "人员信息不存在");
        } else {
            answer.addProperty("msgCode", "000000");
            answer.addProperty("msg", "认证通过");
        }
        return Answer.json(answer);
    }

    /** a JPEG (FF D8) that ImageIO decodes to an image */
    private static boolean jpeg(byte[] photo) {
        if (photo == null || photo.length < 3 || (photo[0] & 0xff) != 0xff || (photo[1] & 0xff) != 0xd8) {
            return false;
        }
        try {
            return ImageIO.read(new ByteArrayInputStream(photo)) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static String digest(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, d)).substring(0, 32);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
