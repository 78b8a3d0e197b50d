/*
 * Response to an ad weight request: a status, a list of AdWeightInfoBean entries, a message, a
 * time string and an integer error code. Its toString prints every field for logging.
 */
package com.dranero.sspsdk.bean;

import java.util.List;

public class AdWeight extends BasicRequestBean {


    private String status;
    /**
     * Each entry names a platform, an id and a type; the list stays null until setData is called.
     */
    private List<AdWeightInfoBean> data;
    private String msg;
    private String time;
    /**
     * An int field, so it reads 0 when it was never set.
     */
    private int error_code;

    public List<AdWeightInfoBean> getData() {
        return data;
    }

    public int getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public void setData(List<AdWeightInfoBean> data) {
        this.data = data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The list is printed through each AdWeightInfoBean's own toString, so every entry appears in
     * full.
     */
    @Override
    public String toString() {
        return "AdWeight{" +
                "status='" + status + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", time='" + time + '\'' +
                ", error_code=" + error_code +
                '}';
    }
}
