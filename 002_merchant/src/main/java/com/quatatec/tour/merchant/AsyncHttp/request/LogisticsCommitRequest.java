/*
 * Request holder extending BaseRequest with three string fields whose names start with flow, plus
 * an int orderId, all set and read through plain accessors.
 */
package com.quatatec.tour.merchant.AsyncHttp.request;

import com.quatatec.tour.merchant.AsyncHttp.net.BaseRequest;

public class LogisticsCommitRequest extends BaseRequest{

    private String flowName;
    private String flowNo;
    private String flowTel;
    /**
     * Held as a primitive int, so an order id that was never set reads as 0.
     */
    private int orderId;

    public String getFlowName() {
        return flowName;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public String getFlowTel() {
        return flowTel;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public void setFlowTel(String flowTel) {
        this.flowTel = flowTel;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
