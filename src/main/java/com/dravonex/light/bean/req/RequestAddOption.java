/*
 * Holds the list of options to add. Each entry is a name paired with the wid of the wave it
 * belongs to.
 */
package com.dravonex.light.bean.req;

import java.util.List;

/**
 * Request body adding the options in dates, each naming its wave by wid.
 */
public class RequestAddOption {
    /**
     * Stays null until setDates is called.
     */
    private List<RquestAddOptionBean> dates;

    public List<RquestAddOptionBean> getDates() {
        return dates;
    }

    public void setDates(List<RquestAddOptionBean> dates) {
        this.dates = dates;
    }

    /**
     * Static nested class, so entries can be made without a RequestAddOption instance.
     */
    public static class RquestAddOptionBean {
        private String name;
        private String wid;

        /**
         * wid has no getter or setter, so only this constructor sets it.
         */
        public RquestAddOptionBean(String name, String wid) {
            this.name = name;
            this.wid = wid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
