/*
 * Three-level region tree parsed from JSON: each CityBean has an id, a name and cities, and each
 * CitiesBean holds its counties as CitiesBean_2 leaves. Only sortLetters and letter can be set, so
 * they are filled in by app code after parsing.
 */
package com.jallerex.yunlibrary.bean;

import java.util.List;

/**
 * 省市区数据（assets/city.json）：省 -> 市 -> 区县
 */
public class CityBean {
    private int id;
    private String name;
    private List<CitiesBean> cities;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public static class CitiesBean {
        private int id;
        private String name;
        private List<CitiesBean_2> counties;
        // 拼音首字母，以及是否为该字母的第一项（显示字母标题）
        private String sortLetters;
        /**
         * The boxed Boolean stays null until setLetter runs, so unboxing it into a boolean before
         * then throws.
         */
        private Boolean letter;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CitiesBean_2> getCounties() {
            return counties;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public Boolean getLetter() {
            return letter;
        }

        /**
         * Returns the same value as getLetter, under the is-prefixed name.
         */
        public Boolean isLetter() {
            return letter;
        }

        public void setLetter(Boolean letter) {
            this.letter = letter;
        }

        public static class CitiesBean_2 {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
