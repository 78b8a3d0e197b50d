/*
 * Result of an ad report request: the status string that BasicRequestBean requires, plus a
 * message.
 */
package com.dranero.sspsdk.bean;

public class AdReportResult extends BasicRequestBean {
    private String status;
    private String msg;

    public String getMsg() {
        return msg;
    }

    @Override
    public String getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }
}
