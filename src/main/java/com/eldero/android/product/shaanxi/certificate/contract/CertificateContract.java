/*
 * Declares the callback a certificate screen implements to receive a loaded list of certificates.
 */
package com.eldero.android.product.shaanxi.certificate.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.shaanxi.certificate.model.CertificateBean;

import java.util.List;

public class CertificateContract {
  public interface CertificateView extends BaseView {
    void showCertificates(List<CertificateBean> list);
  }
}
