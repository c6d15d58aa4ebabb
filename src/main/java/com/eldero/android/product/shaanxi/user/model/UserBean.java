/*
 * Holds one user's profile as string fields, filled either through the no-argument constructor and
 * setters or all at once through the full constructor. Personal and organisation data share the
 * bean: SsoRequests.bindInspurUser reads type and unit_credentials_type to decide which fields to
 * send. Several fields have a Decrypt getter that returns the stored value unchanged when it is
 * empty and otherwise passes it to CryptoUtils.decrypt with fixed key and IV constants. The plain
 * getters always return the stored form.
 */
package com.eldero.android.product.shaanxi.user.model;

import android.support.annotation.Keep;

import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.StringUtils;

@Keep
public class UserBean {
    /**
     * Sent as userid by bindInspurUser, without encryption.
     */
    private String userId;
    private String lc_userid;
    private String userAccount;
    private String userName;
    /**
     * bindInspurUser treats "1" as an organisation account and treats every other value, null
     * included, as a person.
     */
    private String type;
    private String mobile_telephone;
    private String credentials_number;
    /**
     * sex and email start as empty strings, so a bean built with the no-argument constructor sends
     * "" rather than null for them in bindInspurUser. The full constructor overwrites both with
     * whatever it is given.
     */
    private String sex = "";
    private String email = "";
    private String real_auth;
    private String safe_level;
    private String living_city;
    private String adress_provinces;
    private String address_city;
    private String address_district;
    private String address_detail;
    private String clientId;
    /**
     * bindInspurUser reads the raw value: it sends it whole as credit_code and, when
     * unit_credentials_type is "0", cuts it to nine characters for org_no.
     */
    private String unit_credentials_number;
    /**
     * "0" is the only value the shown code tests for, and it switches on both credit_code and the
     * cut of the unit number.
     */
    private String unit_credentials_type;
    private String unit_address_provinces;
    private String unit_address_city;
    private String unit_address_district;
    private String unit_address_detail;
    private String operator_name;
    private String operatore_credentials_number;
    private String corporation_status;
    private String accessToken;

    /**
     * Leaves every field null except sex and email, which keep their "" initial values.
     */
    public UserBean() {

    }

    /**
     * Assigns all 27 fields in parameter order without checks, so passing null for sex or email
     * replaces their "" defaults with null.
     */
    public UserBean(String userId, String lc_userid, String userAccount, String userName, String type, String mobile_telephone, String credentials_number, String sex, String email, String real_auth, String safe_level, String living_city, String adress_provinces, String address_city, String address_district, String address_detail, String clientId, String unit_credentials_number, String unit_credentials_type, String unit_address_provinces, String unit_address_city, String unit_address_district, String unit_address_detail, String operator_name, String operatore_credentials_number, String corporation_status,String accessToken) {
        this.userId = userId;
        this.lc_userid = lc_userid;
        this.userAccount = userAccount;
        this.userName = userName;
        this.type = type;
        this.mobile_telephone = mobile_telephone;
        this.credentials_number = credentials_number;
        this.sex = sex;
        this.email = email;
        this.real_auth = real_auth;
        this.safe_level = safe_level;
        this.living_city = living_city;
        this.adress_provinces = adress_provinces;
        this.address_city = address_city;
        this.address_district = address_district;
        this.address_detail = address_detail;
        this.clientId = clientId;
        this.unit_credentials_number = unit_credentials_number;
        this.unit_credentials_type = unit_credentials_type;
        this.unit_address_provinces = unit_address_provinces;
        this.unit_address_city = unit_address_city;
        this.unit_address_district = unit_address_district;
        this.unit_address_detail = unit_address_detail;
        this.operator_name = operator_name;
        this.operatore_credentials_number = operatore_credentials_number;
        this.corporation_status = corporation_status;
        this.accessToken=accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLc_userid() {
        return lc_userid;
    }

    public void setLc_userid(String lc_userid) {
        this.lc_userid = lc_userid;
    }

    /**
     * Returns the stored form; bindInspurUser passes this value, not getUserAccountDecrypt, to
     * AesCrypto.encrypt.
     */
    public String getUserAccount() {
        return userAccount;
    }

    /**
     * When StringUtils.isEmpty reports the value empty, it is returned unchanged and decrypt is
     * never called on it. Any other value is decrypted with the same key and IV constants that
     * every Decrypt getter here uses.
     */
    public String getUserAccountDecrypt() {
        return StringUtils.isEmpty(userAccount)?userAccount:CryptoUtils.decrypt(userAccount,"<ENCRYPT_KEY>","<ENCRYPT_IV>");
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Uses the same empty check as getUserAccountDecrypt. bindInspurUser sends the raw userName
     * instead, as the person's name or as org_name.
     */
    public String getUserNameDecrypt(){
        return StringUtils.isEmpty(userName)?userName:CryptoUtils.decrypt(userName,"<ENCRYPT_KEY>","<ENCRYPT_IV>");
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobile_telephone() {
        return mobile_telephone;
    }

    /**
     * Decrypts the phone the same way. bindInspurUser encrypts the raw value instead and sends it
     * as phone.
     */
    public String getMobile_telephoneDecrypt(){
        return StringUtils.isEmpty(mobile_telephone)?mobile_telephone:CryptoUtils.decrypt(mobile_telephone,"<ENCRYPT_KEY>","<ENCRYPT_IV>");
    }

    public void setMobile_telephone(String mobile_telephone) {
        this.mobile_telephone = mobile_telephone;
    }

    public String getCredentials_number() {
        return credentials_number;
    }

    /**
     * Same pattern for the personal credential number. For non-organisation users, bindInspurUser
     * encrypts the raw value as card_no.
     */
    public String getCredentials_numberDecrypt() {
        return StringUtils.isEmpty(credentials_number)?credentials_number:CryptoUtils.decrypt(credentials_number,"<ENCRYPT_KEY>","<ENCRYPT_IV>");
    }

    public void setCredentials_number(String credentials_number) {
        this.credentials_number = credentials_number;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getReal_auth() {
        return real_auth;
    }

    public void setReal_auth(String real_auth) {
        this.real_auth = real_auth;
    }

    public String getSafe_level() {
        return safe_level;
    }

    public void setSafe_level(String safe_level) {
        this.safe_level = safe_level;
    }

    public String getLiving_city() {
        return living_city;
    }

    public void setLiving_city(String living_city) {
        this.living_city = living_city;
    }

    public String getAdress_provinces() {
        return adress_provinces;
    }

    public void setAdress_provinces(String adress_provinces) {
        this.adress_provinces = adress_provinces;
    }

    public String getAddress_city() {
        return address_city;
    }

    public void setAddress_city(String address_city) {
        this.address_city = address_city;
    }

    public String getAddress_district() {
        return address_district;
    }

    public void setAddress_district(String address_district) {
        this.address_district = address_district;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUnit_credentials_number() {
        return unit_credentials_number;
    }

    /**
     * Decrypt variant of the unit number. The cut in bindInspurUser works on the raw stored
     * string, not on this result.
     */
    public String getUnit_credentials_numberDecrypt(){
        return StringUtils.isEmpty(unit_credentials_number)?unit_credentials_number:CryptoUtils.decrypt(unit_credentials_number,"<ENCRYPT_KEY>","<ENCRYPT_IV>");
    }

    public void setUnit_credentials_number(String unit_credentials_number) {
        this.unit_credentials_number = unit_credentials_number;
    }

    public String getUnit_credentials_type() {
        return unit_credentials_type;
    }

    public void setUnit_credentials_type(String unit_credentials_type) {
        this.unit_credentials_type = unit_credentials_type;
    }

    public String getUnit_address_provinces() {
        return unit_address_provinces;
    }

    public void setUnit_address_provinces(String unit_address_provinces) {
        this.unit_address_provinces = unit_address_provinces;
    }

    public String getUnit_address_city() {
        return unit_address_city;
    }

    public void setUnit_address_city(String unit_address_city) {
        this.unit_address_city = unit_address_city;
    }

    public String getUnit_address_district() {
        return unit_address_district;
    }

    public void setUnit_address_district(String unit_address_district) {
        this.unit_address_district = unit_address_district;
    }

    public String getUnit_address_detail() {
        return unit_address_detail;
    }

    public void setUnit_address_detail(String unit_address_detail) {
        this.unit_address_detail = unit_address_detail;
    }

    public String getOperator_name() {
        return operator_name;
    }

    /**
     * Same pattern. The raw operator_name is the name bindInspurUser sends when type is "1".
     */
    public String getOperator_nameDecrypt(){
        return StringUtils.isEmpty(operator_name)?operator_name:CryptoUtils.decrypt(operator_name,"<ENCRYPT_KEY>","<ENCRYPT_IV>");
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getOperatore_credentials_number() {
        return operatore_credentials_number;
    }

    /**
     * Same pattern. For organisation users, bindInspurUser encrypts the raw operator credential
     * number as card_no.
     */
    public String getOperatore_credentials_numberDecrypt(){
        return StringUtils.isEmpty(operatore_credentials_number)?operatore_credentials_number:CryptoUtils.decrypt(operatore_credentials_number,"<ENCRYPT_KEY>","<ENCRYPT_IV>");
    }

    public void setOperatore_credentials_number(String operatore_credentials_number) {
        this.operatore_credentials_number = operatore_credentials_number;
    }

    public String getCorporation_status() {
        return corporation_status;
    }

    public void setCorporation_status(String corporation_status) {
        this.corporation_status = corporation_status;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
