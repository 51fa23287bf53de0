package com.syvolin.shaketool.Bean;

/** Answer of the network time service: {"data":{"t":"<millis>"}}. */
public class TaoBaoTime {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String t;

        public String getT() {
            return t;
        }
    }
}
