package com.eldero.android.product.shaanxi.certificate.model;

import android.support.annotation.Keep;

/**
 * 我的证照
 */
@Keep
public class CertificateBean {
    private String licenseNo;//证照编号
    private String licenseTypeName;//证照名称

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getLicenseTypeName() {
        return licenseTypeName;
    }
}
