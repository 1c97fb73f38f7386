/*
 * Holds one image source String plus a list of imageURL entries, each a type and content pair.
 */
package com.pridatra.mall.model.bean.response;

import com.pridatra.app.data.BaseBean;

import java.util.List;

public class UploadFilesResponse extends BaseBean<UploadFilesResponse> {

  public String imgSrc;

  public List<imageURL> imgUrls;

  public static class imageURL {

    public String type;

    public String content;
  }

}
