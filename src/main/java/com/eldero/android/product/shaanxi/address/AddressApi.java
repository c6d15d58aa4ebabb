/*
 * Builds the HTTP requests for listing, adding, editing, setting the default and deleting a user's
 * addresses; it only prepares requests and sends nothing itself. Listing, default choice and
 * deletion start from RequestFactory.newUrlRequest and return GetRequest, while add and edit start
 * from newParamRequest and return PostRequest, which matches the get and post calls
 * AddressPresenter makes on them. Every request carries userid and usertype, and the three that
 * act on one existing address also carry iid.
 */
package com.eldero.android.product.shaanxi.address;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;

public class AddressApi {
    private final String myListUrl = "https://address-service.example/portal/interface/address/address_my_list.do";
    private final String addUrl = "https://address-service.example/portal/interface/address/address_add.do";
    private final String editUrl = "https://address-service.example/portal/interface/address/address_edit.do";
    private final String defaultChooseUrl = "https://address-service.example/portal/interface/address/default_choose.do";
    private final String deleteUrl = "https://address-service.example/portal/interface/address/address_delete.do";

    public GetRequest buildMyListRequest(String uid, String utype) {
        return RequestFactory.newUrlRequest(myListUrl)
                .addParam("userid", uid)
                .addParam("usertype", utype);
    }

    /**
     * status is passed through as given; elsewhere in the list screen 2 marks the default address
     * and 1 a normal one.
     */
    public PostRequest buildAddRequest(String uid, String utype, String username, String phone,
                                       String linkAddress, String detailAddress, String status) {
        return RequestFactory.newParamRequest(addUrl)
                .addParam("userid", uid)
                .addParam("usertype", utype)
                .addParam("username", username)
                .addParam("phone", phone)
                .addParam("linkaddress", linkAddress)
                .addParam("detailaddress", detailAddress)
                .addParam("status", status);
    }

    /**
     * Takes the same fields as buildAddRequest plus iid, which names the address to overwrite.
     */
    public PostRequest buildEditRequest(String iid, String uid, String utype, String username, String phone,
                                        String linkAddress, String detailAddress, String status) {
        return RequestFactory.newParamRequest(editUrl)
                .addParam("iid", iid)
                .addParam("userid", uid)
                .addParam("usertype", utype)
                .addParam("username", username)
                .addParam("phone", phone)
                .addParam("linkaddress", linkAddress)
                .addParam("detailaddress", detailAddress)
                .addParam("status", status);
    }

    /**
     * status is the wanted new state, "2" to make this address the default or "1" to clear it, as
     * chosen by the adapter's default toggle.
     */
    public GetRequest buildDefaultChooseRequest(String iid, String uid, String type, String status) {
        return RequestFactory.newUrlRequest(defaultChooseUrl)
                .addParam("iid", iid)
                .addParam("userid", uid)
                .addParam("usertype", type)
                .addParam("status", status);
    }

    /**
     * Removal is keyed by iid and the user alone; the list position the caller tracks is not part
     * of the request.
     */
    public GetRequest buildDeleteRequest(String iid, String uid, String type) {
        return RequestFactory.newUrlRequest(deleteUrl)
                .addParam("iid", iid)
                .addParam("userid", uid)
                .addParam("usertype", type);
    }
}
