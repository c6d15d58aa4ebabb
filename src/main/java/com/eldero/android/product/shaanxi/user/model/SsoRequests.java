/*
 * Builds POST requests for the single sign-on service and manages the signed-in user kept on the
 * device. Each request method gets a PostRequest from RequestFactory.post, chains form parameters
 * onto it and returns it to the caller. Login and bind fields go through AesCrypto.encrypt with
 * one shared key constant, while registration and password changes Base64-encode the passwords
 * instead. getCurrentUser and logout work on the same user table reached through DaoManager, and
 * that table holds the UserBean rows that bindInspurUser reads.
 */
package com.eldero.android.product.shaanxi.user.model;

import android.util.Base64;

import com.eldero.android.location.UserInfoHelper;
import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.common.AesCrypto;
import com.eldero.android.product.common.DaoManager;

/**
 * 单点登录（SSO）相关接口请求
 */
@SuppressWarnings("WeakerAccess")
public class SsoRequests {

    /**
     * The class has no fields, so any instance behaves the same as any other.
     */
    public SsoRequests() {
    }

    // 登陆:用户名和密码
    public PostRequest loginWithPassword(String userType, String username, String password) {
        // Username and password are encrypted with the same AesCrypto key, and userType is passed
        // through unchanged. loginWithVcode posts to this same endpoint.
        return RequestFactory.post("https://gov-service.example/province/interface/sso/login2.do")
                .param("user_type", userType)
                .param("username", AesCrypto.encrypt(username, "<SSO_AES_KEY>"))
                .param("password", AesCrypto.encrypt(password, "<SSO_AES_KEY>"));
    }

    // 登陆：手机号和验证码
    public PostRequest loginWithVcode(String account, String vcode) {
        // Uses the same endpoint as loginWithPassword, with user_type fixed to "0". Only the
        // account is encrypted; the vcode is sent exactly as given.
        return RequestFactory.post("https://gov-service.example/province/interface/sso/login2.do")
                .param("user_type", "0")
                .param("username", AesCrypto.encrypt(account, "<SSO_AES_KEY>"))
                .param("vcode", vcode);
    }

    // 个人注册
    public PostRequest registerUser(String userAccount,
                                    String username,
                                    String passwd,
                                    String credentialsNumber,
                                    String mobile,
                                    String email) {
        // The password is Base64-encoded from its bytes in the platform default charset, and
        // NO_WRAP stops a line break being appended, so "abc" becomes "YWJj". toUpperCase turns a
        // trailing 'x' into 'X'. A null passwd or credentialsNumber throws NullPointerException
        // while the parameters are being added. Sex and the four address fields are always sent as
        // empty strings.
        return RequestFactory.post("https://gov-service.example/province/interface/sso/user_register.do")
                .param("user_type", "0")
                .param("userAccount", userAccount)
                .param("username", username)
                .param("userpasswd", Base64.encodeToString(passwd.getBytes(), Base64.NO_WRAP))
                .param("credentials_number", credentialsNumber.toUpperCase())       // 注意：身份证要转成大写的
                .param("mobile_telephone", mobile)
                .param("email", email)
                .param("sex", "")
                .param("adress_provinces", "")
                .param("adress_city", "")
                .param("adress_district", "")
                .param("adress_detail", "");
    }

    // 注册-机构
    public PostRequest registerOrg(String unitAccount,
                                   String unitName,
                                   String passwd,
                                   String corpType,
                                   String unitCredentialsNumber,
                                   String operatorName,
                                   String operatoreCredentialsNumber,
                                   String mobile) {
        // Fixes user_type to "1" and encodes the password the same way as registerUser. The
        // credential numbers are sent as given, and the four unit address fields are sent as empty
        // strings.
        return RequestFactory.post("https://gov-service.example/province/interface/sso/org_register.do")
                .param("user_type", "1")
                .param("unitaccount", unitAccount)
                .param("unitname", unitName)
                .param("unitpasswd", Base64.encodeToString(passwd.getBytes(), Base64.NO_WRAP))
                .param("corptype", corpType)
                .param("unit_credentials_number", unitCredentialsNumber)
                .param("operator_name", operatorName)
                .param("operatore_credentials_number", operatoreCredentialsNumber)
                .param("mobile_telephone", mobile)
                .param("unit_adress_provinces", "")
                .param("unit_address_city", "")
                .param("unit_address_district", "")
                .param("unit_address_detail", "");
    }

    // 绑定
    public PostRequest bindInspurUser(UserBean user) {
        // The value starts as the stored unit number and is cut only when unit_credentials_type is
        // "0". The cut keeps the nine characters from length-10 up to, but not including, the last
        // one, so an 18-character value gives substring(8, 17), which is indexes 8 to 16. On that
        // branch a value shorter than 10 characters throws StringIndexOutOfBoundsException, and
        // null throws NullPointerException.
        String unit_credentials_number = user.getUnit_credentials_number();

        //  统一社会信用代码
        if("0".equals(user.getUnit_credentials_type())){
            //  取组织机构代码
            unit_credentials_number = unit_credentials_number.substring(unit_credentials_number.length() -10,unit_credentials_number.length() -1);
        }

        // When getType() is "1", the request uses the operator name, the unit address and the
        // operator credential number, sends type "21" and sets org_name to userName. Any other
        // type, null included, uses the personal fields and sends type "11". credit_code carries
        // the full unit number only when its type is "0", while org_no carries the possibly cut
        // value. Account, phone and card number are the raw stored values passed to
        // AesCrypto.encrypt, not the Decrypt results from UserBean.
        return RequestFactory.post("https://gov-service.example/province/interface/sso/inspur_user_bind2.do")
                .param("userid", user.getUserId())
                .param("account", AesCrypto.encrypt(user.getUserAccount(), "<SSO_AES_KEY>"))
                .param("name", "1".equals(user.getType()) ? user.getOperator_name() : user.getUserName())
                .param("phone", AesCrypto.encrypt(user.getMobile_telephone(), "<SSO_AES_KEY>"))
                .param("address", "1".equals(user.getType()) ? user.getUnit_address_detail() : user.getAddress_detail())
                .param("card_no", "1".equals(user.getType()) ?
                        AesCrypto.encrypt(user.getOperatore_credentials_number(), "<SSO_AES_KEY>") :
                        AesCrypto.encrypt(user.getCredentials_number(), "<SSO_AES_KEY>"))
                .param("sex", user.getSex())
                .param("email", user.getEmail())
                .param("type", "1".equals(user.getType()) ? "21" : "11")
                .param("icregnumber", "")
                .param("credit_code", "0".equals(user.getUnit_credentials_type()) ? user.getUnit_credentials_number() : "")
                .param("org_name", "1".equals(user.getType()) ? user.getUserName() : "")
                .param("org_no", unit_credentials_number);
    }

    // 发送验证码
    public PostRequest sendCode(String phone) {
        // Only the phone is sent here; checkCode sends the same phone together with the received
        // code.
        return RequestFactory.post("https://gov-service.example/province/interface/sso/code_send.do")
                .param("phone", phone);
    }

    // 验证验证码
    public PostRequest checkCode(String phone, String code) {
        return RequestFactory.post("https://gov-service.example/province/interface/sso/code_check.do")
                .param("phone", phone)
                .param("code", code);
    }

    // 修改密码，旧密码为空时传空串
    public PostRequest updatePassword(String userType, String type, String username, String userpasswdNew, String userpasswdOld, String mobile_telephone, String vcode) {
        // userpasswdNew is always Base64-encoded, so a null value throws NullPointerException.
        // userpasswdOld is encoded only when StringUtils.isEmpty says it has content. Username and
        // mobile_telephone go unencrypted here, unlike in the login requests.
        return RequestFactory.post("https://gov-service.example/province/interface/sso/password_update.do")
                .param("usertype", userType)
                .param("type", type)
                .param("username", username)
                .param("userpasswdNew", Base64.encodeToString(userpasswdNew.getBytes(), Base64.NO_WRAP))
                .param("userpasswdOld", StringUtils.isEmpty(userpasswdOld) ? "" : Base64.encodeToString(userpasswdOld.getBytes(), Base64.NO_WRAP))
                .param("mobile_telephone", mobile_telephone)
                .param("vcode", vcode);
    }


    // 获取本地保存的登录用户
    public UserBean getCurrentUser() {
        // Returns the user row through unique(), and that row is what logout deletes.
        return DaoManager.getInstance().getUserDao().queryBuilder().unique();
    }

    // 注销
    public void logout() {
        // Clears UserInfoHelper first and then deletes every stored UserBean row, so
        // getCurrentUser has no row to return afterwards.
        UserInfoHelper.clearUserInfo();
        DaoManager.getInstance().getUserDao().deleteAll();
    }

    //更新安全等级
    public PostRequest updateSafeLevel(String auth_type, String auth_value, String credentials) {
        // All three values are sent as given, with no encryption or encoding. The credential
        // parameter is named credentialsNumber here, not credentials_number as in registration.
        return RequestFactory.post("https://gov-service.example/province/interface/sso/safelevel_update.do")
                .param("auth_type", auth_type)
                .param("auth_value", auth_value)
                .param("credentialsNumber", credentials);
    }

    // 获取支付宝认证参数
    public PostRequest getAlipayParam(String name, String idcard) {
        // name and idcard are sent in plain form, with no AesCrypto or Base64 step.
        return RequestFactory.post("https://gov-service.example/portal_xcx/interfaces/getAlipayParam.do")
                .param("name", name)
                .param("idcard", idcard);
    }

}
