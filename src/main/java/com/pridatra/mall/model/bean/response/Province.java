/*
 * Models a three-level region tree: a province holds cities, each city holds regions, and each
 * region holds a list of plain name strings, as the sample shows. BaseBean is typed with an
 * ArrayList of Province, so a reply is the full province list.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class Province extends BaseBean<ArrayList<Province>> {


    /**
     * name : 安徽省
     * array : [{"code":"340100","name":"合肥市","array":[{"code":"340104","name":"蜀山区","array":["蜀山区"]},{"code":"340121","name":"长丰县","array":["长丰县"]}]}]
     */
    public String name;

    public List<ArrayCity> array;

    public static class ArrayCity {

        public String code;
        public String name;

        public List<ArrayRegion> array;


    }

    public static class ArrayRegion {
        /**
         * code : 340100
         * name : 合肥市
         * array : ["蜀山区"]
         */

        public String code;
        public String name;

        public List<String> array;


    }
}
