/*
 * Holds the server's named configs as nested read-only objects: ApiData maps each name to a
 * Config, and that Config's val carries the prices. A reader walks getConfigs(), the entry for a
 * name, getVal(), then a price getter.
 */
package com.selvivex.belteza.net.response;

import java.util.Map;

/** Named server configs; "price_config" holds the current and former plan prices in yuan. */
public class CarouselConfigResp {

    public static class ApiData {
        /**
         * Keyed by config name, such as "price_config"; looking up a name the server did not send
         * gives null.
         */
        private Map<String, Config> configs;

        public Map<String, Config> getConfigs() {
            return configs;
        }
    }

    public static class Config {
        private ConfigVal val;

        public ConfigVal getVal() {
            return val;
        }
    }

    public static class ConfigVal {
        private double yearPrice;
        private double foreverPrice;
        private double preYearPrice;
        private double preForeverPrice;

        public double getYearPrice() {
            return yearPrice;
        }

        public double getForeverPrice() {
            return foreverPrice;
        }

        public double getPreYearPrice() {
            return preYearPrice;
        }

        /** The former forever price. */
        public double getPrePreForeverPrice() {
            return preForeverPrice;
        }
    }
}
