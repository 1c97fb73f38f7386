/*
 * Blank check: null, an empty string, or only characters up to U+0020 (which trim removes) all
 * count as blank.
 */
package com.pridatra.app.util;

public class StringUtils{

   /**
    * 判断String为空或空串 ("", " ".equals(str))
    * @param str
    * @return
    */
   public static boolean isBlank(String str){
       if(str==null || "".equals(str.trim())){
           return true;
       }
       return false;
   }

}
