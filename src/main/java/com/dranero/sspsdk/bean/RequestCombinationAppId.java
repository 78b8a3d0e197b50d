/*
 * Response bean for a combination app id request: a status and a list of CombinationAppBean key
 * and ch pairs.
 */
package com.dranero.sspsdk.bean;

import java.util.List;

public class RequestCombinationAppId extends BasicRequestBean {
    private String status;
    /**
     * Stays null until setData is called.
     */
    private List<CombinationAppBean> data;

    public List<CombinationAppBean> getData() {
        return data;
    }

    @Override
    public String getStatus() {
        return status;
    }

    public void setData(List<CombinationAppBean> data) {
        this.data = data;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }
}
