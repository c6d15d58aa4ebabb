package com.eldero.android.product.shaanxi.office.model;

import android.support.annotation.Keep;

/**
 * 我的办件
 */
@Keep
public class OfficeMineBean extends ApplyCaseBean {
}
